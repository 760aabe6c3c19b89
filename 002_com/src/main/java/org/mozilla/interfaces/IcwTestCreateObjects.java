package org.mozilla.interfaces;

/**
 * This interface is a helper used to create objects needed
 * for tests.
 */
public interface IcwTestCreateObjects extends nsISupports
{

  /**
   * Test objects are stored and fetched under a long id that the caller chooses.
   */
  public static final String ICWTESTCREATEOBJECTS_IID = "{3b8dce5b-3f04-426b-982c-45e8a0a4cb66}";
  
  public IcwTestObject getObject(long id);

  public void setObject(long id, IcwTestObject obj);

  public long getValueFromObject(long id);
  
}
