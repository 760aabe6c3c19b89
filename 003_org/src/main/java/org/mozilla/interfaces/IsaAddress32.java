/*
 * 32-bit address exposed as upper and lower int halves, which set replaces together in one call.
 */
package org.mozilla.interfaces;

public interface IsaAddress32
    extends IsaAddress
{
    public final static String ISAADDRESS32_IID =
        "{32886de3-c47c-4a67-81b8-4f3c69c8ccd0}";

    public int getUpper();

    public int getLower();

    public void set(int aUpper, int aLower);
}
