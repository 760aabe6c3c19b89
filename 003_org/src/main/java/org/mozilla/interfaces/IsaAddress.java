package org.mozilla.interfaces;

/**
 * <p>
 * <b>THREAD SAFETY:</b>
 * Implementations of this interface must be thread safe.
 * </p>
 *
 * <p>
 * <b>NIL BEHAVIOR:</b>
 * It is expected that implementations of this interface support
 * the nil idiom.  See isaBase for more details.
 * </p>
 *
 */
public interface IsaAddress
    extends nsISupports
{
    public final static String ISAADDRESS_IID =
        "{e093c5f8-7934-491d-a303-dada2b44d6b2}";

    /**
     * getByte returns short, which holds a byte value from 0 to 255 without sign wrap.
     */
    public int size();

    public short getByte(int n);

    public String asHexString();

    public String asDecString();

    /**
     * Hex and decimal string forms both exist, both to read and to set the value.
     */
    public void fromHexString(String v);

    public void fromDecString(String v);
}
