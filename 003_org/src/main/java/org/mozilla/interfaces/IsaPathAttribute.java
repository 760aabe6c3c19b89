/*
 * Path configuration attribute whose getter takes a flag that selects the expanded or unexpanded
 * path.
 */
package org.mozilla.interfaces;

public interface IsaPathAttribute extends IsaConfigAttribute {
  final static String ISAPATHATTRIBUTE_IID =
    "{d0046462-a5b6-48ef-8b24-80b84f1eebc9}";

  String getValue(boolean expanded)
    ;

  void setValue(String path)
    ;

}
