/*
 * Int-indexed list of core name strings with a size accessor.
 */
package org.mozilla.interfaces;

public interface IsaSystemCoreNames extends nsISupports {

	public static final String ISASYSTEMCORENAMES_IID =
    "{726e2a22-d4d7-496d-8d04-4598e5260f1a}";

  int size();

  String get(int __AttoxReserved);

}
