/*
 * Lists the current data accessors and lets IsaDataAccessorLifespanListener objects be attached
 * and detached for onCreate and onDelete calls.
 */
package org.mozilla.interfaces;

public interface IsaDataAccessorManager extends nsISupports {

  public static final String ISADATAACCESSORMANAGER_IID =
    "{6b186605-5e2e-43ab-8029-43a564298cb5}";

  public IsaDataAccessorVector getDataAccessors();

  public void attach(IsaDataAccessorLifespanListener target);

  public void detach(IsaDataAccessorLifespanListener target);
}
