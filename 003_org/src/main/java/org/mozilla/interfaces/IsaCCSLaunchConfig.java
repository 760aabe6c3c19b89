package org.mozilla.interfaces;

/**
 * Provides the methods to get the values related to CCS for the launch configuration to be used with the StargedAnalysis framework
 */
public interface IsaCCSLaunchConfig
    extends nsISupports
{
    /**
     * getUtapSerialNo returns "" when no serial is given, so test isUtapSerialNoSpecified rather
     * than the string. The Aurora data rate is a decimal int. The CCS port is a String holding
     * only the port.
     */
    public final static String ISACCSLAUNCHCONFIG_IID =
        "{6c8a119b-4c51-4788-adeb-1cd9f0edc908}"; // {6c8a119b-4c51-4788-adeb-1cd9f0edc908}

    /**
     * The type of the connection to use debug with the target
     */
    public String getConnectionType();

    /**
     * The debug connection type
     */
    public String getDebugConnectionType();

    /**
     * Returns true if aurora is used, false otherwise
     */
    public boolean hasAurora();

    /**
     * @return AuroraDataRate as a decimal value
     */
    public int getAuroraDataRate();

    /**
     * ip address or hostname of the CCS server
     */
    public String getCCSServerIPAddressOrHostname();

    /**
     * ip address or hostname of the tap /TCF server
     */
    public String getTapIPAddressOrHostname();

    /**
     * Has the serial no of the utap been specified
     */
    public boolean isUtapSerialNoSpecified();

    /**
     * If it has been specified, returns UTAP Serial No, if not returns ""
     */
    public String getUtapSerialNo();

    /**
     * Prefix to add to CCS debug commands to send to the target
     */
    public String getDebugCommandConverterPrefix();

    /**
     * Prefix to add to CCS Aurora commands to send to the target
     */
    public String getAuroraCommandConverterPrefix();

    /**
     * The CCS port - just the port
     */
    public String getCCSPort();

    /**
     * True if the user has specified a CCS exe to use ("-ccsexe" option)
     */
    public boolean isCCSExeSpecified();

    /**
     * The CCS executable ("-ccsexe" option) to use
     */
    public String getCCSExeName();
}
