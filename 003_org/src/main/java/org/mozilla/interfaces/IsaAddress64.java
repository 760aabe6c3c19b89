/*
 * 64-bit address exposed as upper and lower long halves, which set replaces together in one call.
 */
package org.mozilla.interfaces;

public interface IsaAddress64
    extends IsaAddress
{
    public final static String ISAADDRESS64_IID =
        "{404329d7-4ebb-4e09-941f-2c8b98d47538}";

    public long getUpper();

    public long getLower();

    public void set(long upper, long lower);
}
