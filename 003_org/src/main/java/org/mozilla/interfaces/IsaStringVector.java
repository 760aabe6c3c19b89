/*
 * Long-indexed string list with only accessors; size gives the number of entries.
 */
package org.mozilla.interfaces;

public interface IsaStringVector extends nsISupports {

	public static final String ISASTRINGVECTOR_IID =
    "{0d618b35-8584-48e5-8bb4-26737e01f231}";

  String get(long __AttoxReserved);

  long size();

}
