package org.mozilla.interfaces;

/**
 * This interface is a helper used to create objects needed
 * for tests.
 */
public interface IcwTestObject extends nsISupports
{
  /**
   * getNumber returns the object's long value and is used only in tests.
   */
  public static final String ICWTESTOBJECT_IID = "{b13b5c96-dfd0-4216-90d4-e2d48931d23a}";

  public long getNumber();
}
