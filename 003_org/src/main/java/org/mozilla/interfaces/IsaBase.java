package org.mozilla.interfaces;

/**
 * <p> This is the base interface for all manager definitions. </p> 
 *
 * 
 * <p>
 * <b>THREAD SAFETY:</b>
 * Implementations of this interface are required to be thread-safe.
 * </p>
 * 
 * <p>
 * <b>NIL BEHAVIOR:</b>
 * Implementations of this type must be at least "nil-safe" i.e. they might
 * not participate in the nil concept but must be written not to crash
 * if methods are called on them after their file system specific
 * representation has gone away.
 * Implementations are encouraged to implement this type with full nil
 * behavior so that they return an object whose implementation is
 * empty.  See isaValueNil for more information on nil behavior.
 * </p>
 * 
 */
public interface IsaBase
    extends nsISupports
{
    /**
     * Base IID reference.
     */
    public static final String ISABASE_IID =
        "{fe5075ff-3c8f-4713-9de5-9b3c79456256}"; // {fe5075ff-3c8f-4713-9de5-9b3c79456256}
}
