package org.mozilla.interfaces;

/**
 * This interface allows extension of the script timeout
 */

public interface IcwTestTimeExtend extends nsISupports
{
  /**
   * waitForResource returns an id; pass that same id to endWaiting.
   */
  public static final String ICWTESTTIMEEXTEND_IID = "{3f75c2fb-0189-4baf-b8f4-436303aaa20c}";

  public int waitForResource(String name);

  public void endWaiting(int id);
}
