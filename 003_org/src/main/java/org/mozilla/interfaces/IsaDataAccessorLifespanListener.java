/*
 * Callback pair that receives the affected IsaDataAccessor in onCreate and in onDelete.
 */
package org.mozilla.interfaces;

public interface IsaDataAccessorLifespanListener extends nsISupports {

  public static final String ISADATAACCESSORLIFESPANLISTENER_IID =
    "{44b477d8-126d-4643-8e13-bd56fb02f632}";

  public void onCreate(IsaDataAccessor accessor);

  public void onDelete(IsaDataAccessor accessor);
}
