/*
 * Path field definition whose default can be read expanded or unexpanded; getDataExpression takes
 * an already expanded path.
 */
package org.mozilla.interfaces;

public interface IsaPathField extends IsaFieldDefinition {
  final static String ISAPATHFIELD_IID =
    "{1442689f-ae21-43b8-be0f-7211d87a0b95}";

  String getDefaultValue(boolean expanded)
    ;

  IsaPathExpression getDataExpression(long op, String expandedPath)
    ;

}
