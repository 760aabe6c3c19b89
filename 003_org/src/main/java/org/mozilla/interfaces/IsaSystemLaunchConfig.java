/*
 * Launch settings that give a system type string, the selected core as an int, and the list of
 * core names.
 */
package org.mozilla.interfaces;

public interface IsaSystemLaunchConfig extends nsISupports {

	public static final String ISASYSTEMLAUNCHCONFIG_IID =
    "{8f2cb914-a0aa-453e-8382-b4e5541bff3d}";

  String getSystemType();

  int getSystemCoreSelected();

  IsaSystemCoreNames getSystemCoreNames();

}
