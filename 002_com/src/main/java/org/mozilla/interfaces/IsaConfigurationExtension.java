/*
 * Declares an XPCOM-style interface that adds plain or mutable config blocks and removes a block
 * by its string name.
 */
package org.mozilla.interfaces;

public interface IsaConfigurationExtension extends nsISupports {

  public static final String ISACONFIGURATIONEXTENSION_IID =
    "{2b53b0ed-cf0d-4a9f-8961-1396603f3b3f}";

  public void addConfigBlock(IsaConfigBlock configBlock);
  public void addMutableConfigBlock(IsaMutableConfigBlock configBlock);
  public void removeConfigBlock(String name);
}
