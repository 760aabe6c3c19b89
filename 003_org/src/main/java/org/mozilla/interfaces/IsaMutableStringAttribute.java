/*
 * Writable form of IsaStringAttribute that adds only a read-only flag setter.
 */
package org.mozilla.interfaces;

public interface IsaMutableStringAttribute extends IsaStringAttribute {
  final static String ISAMUTABLESTRINGATTRIBUTE_IID =
    "{53dbd999-38bf-45f0-ab03-030488b140e6}";

  void setReadOnly(boolean readOnly)
    ;

}
