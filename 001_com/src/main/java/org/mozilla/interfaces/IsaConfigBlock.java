package org.mozilla.interfaces;

/**
 * A named block of attributes that can hold nested blocks, which makes the configuration a tree.
 */
public interface IsaConfigBlock extends nsISupports {

  public static final String ISACONFIGBLOCK_IID =
    "{ef8b613b-abd6-4f77-8248-f723250c1ff4}";

  /**
   * Get the name associated with the configuration block.
   */
  public String getName();

  /**
   * Get the unique name associated with the configuration block.
   */
  public String getUniqueName();

  /**
   * Returns the appropiate configuration attributes
   */
  public IsaConfigAttributeVector getAttributes();

  /**
   * Returns the configuration blocks nested within this configuration block.
   */
  public IsaConfigBlockVector getConfigBlocks();

  /**
   * Visitor entry point for walking this block. Nested blocks come from getConfigBlocks().
   */
  public void accept(IsaConfigBlockVisitor visitor);
}
