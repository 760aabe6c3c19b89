/*
 * Declares a visitor subtype, extending IsaAnalysisDataVisitor, with one callback that receives a
 * Nexus message event.
 */
package org.mozilla.interfaces;

public interface IsaNexusMessageEventVisitor extends IsaAnalysisDataVisitor {

  public static final String ISANEXUSMESSAGEEVENTVISITOR_IID =
    "{9c0e70ff-0be0-4c11-a60f-988f53ccb3d9}";

  public void visitNexusMessage(IsaNexusMessageEvent event);
}
