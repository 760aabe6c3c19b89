/*
 * Launch settings that report whether SMP is enabled and give the list of SMP core names.
 */
package org.mozilla.interfaces;

public interface IsaSMPLaunchConfig extends nsISupports {

	public static final String ISASMPLAUNCHCONFIG_IID =
    "{50264734-6134-4aad-b6ac-e60521499aa5}";

  boolean isSMPEnabled();

  IsaSMPCoreNames getSMPCoreNames();

}
