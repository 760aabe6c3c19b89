package org.mozilla.interfaces;

/**
 * Provides factory methods for creating config blocks.
 */
public interface IsaConfigBlockFactory
    extends nsISupports
{
    /**
     * Creates a mutable config block named aName.
     */
    public final static String ISACONFIGBLOCKFACTORY_IID =
        "{47a14adc-2d04-4269-9756-2038f32da183}";
    // {47a14adc-2d04-4269-9756-2038f32da183}

    public IsaMutableConfigBlock createConfigBlock(String aName);
}
