package org.mozilla.interfaces;

/**
 * Vector of configurations.
 */
public interface IsaConfigurationVector
    extends nsISupports
{
    public final static String ISACONFIGURATIONVECTOR_IID =
        "{b5e1eb0f-dbe7-44ea-8a19-3752732bc4cd}";
    // {b5e1eb0f-dbe7-44ea-8a19-3752732bc4cd}

    /**
     * Get configuration.
     *
     * @param idx Index of the configuration.
     * @return The configuration
     */
    public IsaConfiguration get(long idx);

    /**
     * Long index; get takes idx below size(); there is no accept, unlike the block vector.
     */
    public long size();
}
