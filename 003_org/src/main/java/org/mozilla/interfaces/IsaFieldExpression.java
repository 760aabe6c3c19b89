/*
 * Subtype of the data expression that declares only its interface ID.
 */
package org.mozilla.interfaces;

public interface IsaFieldExpression extends IsaDataExpression {

  public static final String ISAFIELDEXPRESSION_IID =
    "{d25d9059-0d30-4d15-8bee-37814f2432f0}";
}
