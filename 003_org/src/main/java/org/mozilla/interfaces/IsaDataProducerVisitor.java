/*
 * Visitor with one method for trace producers and one for profile producers, the two kinds that
 * accept can dispatch to.
 */
package org.mozilla.interfaces;

public interface IsaDataProducerVisitor extends nsISupports {

  public static final String ISADATAPRODUCERVISITOR_IID =
    "{b54869a6-f4ee-4771-9c1f-4e61b2acc883}";

  public void visitTraceProducer(IsaTraceProducer traceProducer);

  public void visitProfileProducer(IsaProfileProducer profileProducer);
}
