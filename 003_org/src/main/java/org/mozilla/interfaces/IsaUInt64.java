/*
 * Number exchanged as decimal or hex strings or as two long parts, with set taking both parts in
 * one call.
 */
package org.mozilla.interfaces;

public interface IsaUInt64 extends nsISupports {

	public static final String ISAUINT64_IID =
    "{ae1fc7bb-cfe7-4242-a778-54b2e00e08e3}";

  String asDecString();

  String asHexString();

  void fromDecString(String value);

  void fromHexString(String value);

  long getUpper();

  long getLower();

  void set(long upper, long lower);

}
