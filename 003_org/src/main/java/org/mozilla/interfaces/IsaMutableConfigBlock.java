/*
 * Editable configuration block: child blocks and attributes can be added, removed by name or
 * cleared all at once. Mutable children have their own add methods.
 */
package org.mozilla.interfaces;

public interface IsaMutableConfigBlock extends IsaConfigBlock {
  final static String ISAMUTABLECONFIGBLOCK_IID =
    "{ba262eee-b2d1-44d2-9547-f95781bbf946}";

  void addConfigBlock(IsaConfigBlock child)
    ;

  void addMutableConfigBlock(IsaMutableConfigBlock child)
    ;

  void removeConfigBlock(String childName)
    ;

  void removeAllConfigBlocks()
    ;

  void addAttribute(IsaConfigAttribute attr)
    ;

  void addMutableAttribute(IsaConfigAttribute attr)
    ;

  void removeAttribute(String attrName)
    ;

  void removeAllAttributes()
    ;

}
