package org.mozilla.interfaces;

/**
 * A named, commented configuration identified by UUID. Blocks and attributes are looked up by
 * their unique names, not by the names from getName().
 */
public interface IsaConfiguration extends nsISupports {

  public static final String ISACONFIGURATION_IID =
    "{32962d8a-5bff-46e5-9414-c91bbbf441b8}";

  /**
   * Returns the UUID for the configuration
   */
  public String getUUID();

  /**
   * Returns the name for the configuration
   */
  public String getName();

  /**
   * Sets the name for the configuration
   */
  public void setName(String name);

  /**
   * Returns the comments for the configuration
   */
  public String getComments();

  /**
   * Sets the comments for the configuration
   */
  public void setComments(String comments);

  /**
   * Returns a configuration block based on the uniqueName
   */
  public IsaConfigBlock getConfigBlock(String uniqueName);

  /**
   * Returns the appropriate configuration blocks
   */
  public IsaConfigBlockVector getConfigBlocks();

  /**
   * Returns the configuration attribute based on the uniqueName
   */
  public IsaConfigAttribute getAttribute(String uniqueName);
}
