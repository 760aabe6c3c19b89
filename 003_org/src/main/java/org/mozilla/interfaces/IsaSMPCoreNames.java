/*
 * Int-indexed list of strings: size gives the count and get returns one entry.
 */
package org.mozilla.interfaces;

public interface IsaSMPCoreNames extends nsISupports {

	public static final String ISASMPCORENAMES_IID =
    "{ecce152f-5e67-4f4f-91d0-6c95cec385db}";

  int size();

  String get(int __AttoxReserved);

}
