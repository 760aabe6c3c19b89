/*
 * Visitor with one method per consumer kind, trace or profile, so a consumer's accept can call the
 * method that matches its kind.
 */
package org.mozilla.interfaces;

public interface IsaDataConsumerVisitor extends nsISupports {

  public static final String ISADATACONSUMERVISITOR_IID =
    "{9c1b8382-fdc2-4b18-9ef2-1eb902490a78}";

  public void visitTraceConsumer(IsaTraceConsumer consumer);

  public void visitProfileConsumer(IsaProfileConsumer profileConsumer);
}
