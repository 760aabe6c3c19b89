package com.elnerix.morpho.sa.launchConfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaCCSLaunchConfig;
import org.mozilla.interfaces.nsISupports;

/**
 * Exposes the connection settings of a launch configuration to XPCOM.
 */
public class CCSLaunchConfig implements IsaCCSLaunchConfig
{ 
	/**
	 * A null configuration is accepted; every getter then returns its default.
	 */
	private ILaunchConfiguration m_launchConfig = null;
	private String m_connTypeInternal = ""; //$NON-NLS-1$
	
	// Debug Interface Types 
	private static final String GTAP_JTAG_OVER_JTAG = "jtag-over-jtag";   //$NON-NLS-1$
	private static final String GTAP_JTAG_OVER_AURORA = "jtag-over-aurora"; //$NON-NLS-1$
    private static final String GTAP_AURORA = "aurora";                   //$NON-NLS-1$
	
    // AuroraType Options
    private static final String AURORA_SIMPLEX = "simplex";              //$NON-NLS-1$
    private static final String AURORA_DUPLEX = "duplex";                //$NON-NLS-1$
    
    // Launch Config Attributes
    private static final String CW_SHADOWED_PREF = "com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF."; //$NON-NLS-1$
    /**
     * These names are matched against the panel connection type and also form the middle of
     * attribute keys, as CW_SHADOWED_PREF + name + "." + attribute.
     */
    private static final String GTAP_CONN = "Gigabit Tap Remote Connection"; //$NON-NLS-1$
    private static final String UTAP_CONN = "USB TAP Remote Connection"; //$NON-NLS-1$
    private static final String ETAP_CONN = "PowerTap Remote Connection"; //$NON-NLS-1$
	
	/**
	 * Constructor
	 * @param launchConfig
	 */
	public CCSLaunchConfig(ILaunchConfiguration launchConfig)
	{
		m_launchConfig = launchConfig;
		// The panel type is read once here, while every other attribute is read again on each
		// call.
		m_connTypeInternal = getConnectionTypeInternal();
	}	

    /**
     * Description: Returns the Connection Type
     * Inputs: nothing
     * Output: the last dot-separated segment of the connection type, or empty if not set
     */
	public String getConnectionType() {
        String connType = ""; //$NON-NLS-1$
        String shortenedType = ""; //$NON-NLS-1$

		try {
			if (m_launchConfig != null) {
                	
                connType = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.core.settings.DebuggerCommonData.Connection Type", connType); //$NON-NLS-1$
            }
		} 
		catch (CoreException e) {
			// An unreadable attribute is printed and treated as not set.
			e.printStackTrace();
		}        
        // shorten the connection type for sa
        if (!connType.equals("")) { //$NON-NLS-1$
            // For example "x.y.z" gives "z"; a value without dots is returned whole.
            String[] connTypeSplit = connType.split("\\."); //$NON-NLS-1$
            shortenedType = connTypeSplit[connTypeSplit.length -1];
        }
        
        return shortenedType;
    }
	
    /**
     * Description: Returns the Connection Type Internal value
     * Inputs: nothing
     * Output: Connection Type Internal
     */
	private String getConnectionTypeInternal() {
        String connectionTypeInternal = ""; //$NON-NLS-1$

		try {
			if (m_launchConfig != null) {
                	
                connectionTypeInternal = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.core.settings.DebuggerCommonData.Connection Type CW Panel", connectionTypeInternal); //$NON-NLS-1$
            }
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}        
        
        return connectionTypeInternal;
    }
	
	/**
	 * Debug Interface Options: jtag-over-jtag, jtag-over-aurora or aurora.
	 * 
	 * Only GTAP connections have a debug interface; otherwise "unsupported" is returned.
	 */
	public String getDebugConnectionType()
	{
		// Returned for non-GTAP connections, for a missing attribute (read as -1) and for any id
		// other than 0, 1 or 2.
		String gtapConnType = "unsupported"; //$NON-NLS-1$

		try {
			if (m_launchConfig != null) {
                	
				if (m_connTypeInternal.equals(GTAP_CONN))
				{
					int gtapConnId = -1;
					String attrKey = null;
                
	                attrKey = CW_SHADOWED_PREF + GTAP_CONN + "." + "debugInterface"; //$NON-NLS-1$ //$NON-NLS-2$
	                gtapConnId = m_launchConfig.getAttribute(attrKey, gtapConnId);
	                switch (gtapConnId) 
	                {
	                	case 0:
	                		gtapConnType = GTAP_JTAG_OVER_JTAG;
	                		break;
	                	case 1:
	                		gtapConnType = GTAP_JTAG_OVER_AURORA;
	                		break;
	                	case 2:
	                		gtapConnType = GTAP_AURORA;
	                		break;	
	                }
				}
            }
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}
		
		return gtapConnType;	
	}
    
	/**
	 * Returns true if Aurora is enabled and false otherwise
	 * For now, it is only enabled for gigatap connections
	 *
	 * @return
	 */
	public boolean hasAurora()
	{
		boolean hasAurora = false;
		String attrKey = null;
		
		try {
			if (m_launchConfig != null) 
			{
				// Only GTAP connections can report Aurora; others return false without reading any
				// attribute.
				if (m_connTypeInternal.equals(GTAP_CONN))
				{	
					attrKey = CW_SHADOWED_PREF + GTAP_CONN + "." + "hasAurora"; //$NON-NLS-1$ //$NON-NLS-2$
					hasAurora = m_launchConfig.getAttribute(attrKey, hasAurora);
				}	
	        }
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}	
		return hasAurora;
	}
	
	/**
	 * Returns the Aurora data Rate
	 *
	 * @return
	 */
	public int getAuroraDataRate()
	{
		int auroraDataRate = 0;
		String attrKey = null;
		
		try {
			// A true result means the configuration is non-null, so the attribute read below is
			// reached only then.
			if (hasAurora()) 
			{
				attrKey = CW_SHADOWED_PREF + GTAP_CONN + "." + "auroraDataRate"; //$NON-NLS-1$ //$NON-NLS-2$
				auroraDataRate = m_launchConfig.getAttribute(attrKey, auroraDataRate);
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}
		return auroraDataRate;
	}
    
    /**
     * CCS Server IP Address or Hostname
     *
     * @return IP address or hostname
     */
	public String getCCSServerIPAddressOrHostname()
	{
		boolean useRemoteCCS = false;
		String useRemoteCCSKey = ""; //$NON-NLS-1$
		// The loopback address is returned unless useRemoteCCS is set; a set flag with no stored
		// address still falls back to it.
		String ipOrHostName = "127.0.0.1"; //default to local loopback //$NON-NLS-1$
		String ipOrHostNameKey = "";  //$NON-NLS-1$
		
		try {
			if (m_launchConfig != null && !m_connTypeInternal.isEmpty()) 
			{
				useRemoteCCSKey = CW_SHADOWED_PREF + m_connTypeInternal + "." + "useRemoteCCS";                         //$NON-NLS-1$ //$NON-NLS-2$
				useRemoteCCS = m_launchConfig.getAttribute(useRemoteCCSKey, false);
				if (useRemoteCCS) 
				{
					ipOrHostNameKey = CW_SHADOWED_PREF + m_connTypeInternal + "." + "CCSIPAddress";					//$NON-NLS-1$ //$NON-NLS-2$
					ipOrHostName = m_launchConfig.getAttribute(ipOrHostNameKey, ipOrHostName);
				}								
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}	
		return ipOrHostName;
	}
    
    /**
     * TAP IP Address or Hostname
     *
     * @return IP address or hostname
     */
	public String getTapIPAddressOrHostname()
	{
		String ipOrHostName = "";  //$NON-NLS-1$
		String ipOrHostNameKey = "";  //$NON-NLS-1$
		
		try {
			// USB TAP connections have no hostname here, so they get "" just like an unknown
			// connection type.
			if (m_launchConfig != null && !m_connTypeInternal.isEmpty() && !m_connTypeInternal.equals(UTAP_CONN)) 
			{
				ipOrHostNameKey = CW_SHADOWED_PREF + m_connTypeInternal + "." + "hostname"; //$NON-NLS-1$ //$NON-NLS-2$
				ipOrHostName = m_launchConfig.getAttribute(ipOrHostNameKey, ipOrHostName);
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}	
		return ipOrHostName;
	}

	/**
	 * Returns whether CW specifies serial number, or just uses the default.
	 * 
	 * @return
	 */
	public boolean isUtapSerialNoSpecified()
	{
	  String attrKey = null;
	  boolean useDefaultSerialNo = false;
	  boolean isUtapSerialNoSpecified = false;
	  try {
          if (m_launchConfig != null) {
				if (m_connTypeInternal.equals(UTAP_CONN)) {
					attrKey = CW_SHADOWED_PREF + UTAP_CONN + "." + "useDefaultSerialNo";  //$NON-NLS-1$//$NON-NLS-2$ 
					useDefaultSerialNo = m_launchConfig.getAttribute(attrKey, useDefaultSerialNo);
					// A missing useDefaultSerialNo reads as false, so a UTAP connection counts as
					// specified unless the default is requested.
					isUtapSerialNoSpecified = !useDefaultSerialNo;
				}
          }
      } catch (CoreException e) {
          e.printStackTrace();
      }
      
      return isUtapSerialNoSpecified;	}

  /**
   * Returns the serial number of the UTAP.
   * 
   * @return String serial number; empty if no serial number is specified 
   */
  public String getUtapSerialNo()
  {
    String attrKey = null;
    String serialNo = ""; //$NON-NLS-1$
    try {
      // A true result also means the configuration is non-null.
      if (isUtapSerialNoSpecified()) {  
        attrKey = CW_SHADOWED_PREF + UTAP_CONN + "." + "serialNo";  //$NON-NLS-1$//$NON-NLS-2$ 
        serialNo = m_launchConfig.getAttribute(attrKey, serialNo);
      }
    } catch (CoreException e) {
        e.printStackTrace();
    }      
    return serialNo;
  }
	
   /**
     *  Returns the Debug Command Converter Prefix needed when sending DE commands to the Command Converter
     * @return String of the command Converter prefix, or "unsupported" if it does not have any of these
     */
    public String getDebugCommandConverterPrefix()
    {
    	String prefix = "unsupported";  //$NON-NLS-1$
    	
    	// See what connection we are using
        if (m_connTypeInternal.equals(GTAP_CONN)) 
        {
        	String gtapConnType = getDebugConnectionType();
        	if (gtapConnType.equals(GTAP_JTAG_OVER_JTAG)) 
        	{
        		prefix = "gtap:jtag:0:";  //$NON-NLS-1$
        	}
        	else if (gtapConnType.equals(GTAP_JTAG_OVER_AURORA)) 
        	{
        		prefix = "gtap:jtag:1:";  //$NON-NLS-1$
        	} 
        	else if (gtapConnType.equals(GTAP_AURORA)) 
        	{
        		// For example duplex with 4 transmit lanes gives "gtap:aurora:x4:"; an unknown
        		// Aurora type gives just "gtap:aurora:".
        		prefix = "gtap:aurora:" + getAuroraLaneCCStr();  //$NON-NLS-1$
        	}    
        }
        else if (m_connTypeInternal.equals(ETAP_CONN)) 
        {
        	prefix = "powertap:";        //$NON-NLS-1$
        }
        else if (m_connTypeInternal.equals(UTAP_CONN)) 
        {
        	prefix = "utap:"; //$NON-NLS-1$
        }
        
    	return prefix;
    }
    
   /**
     *  Returns the Command Converter Aurora Prefix needed when sending aurora commands to the Command Converter
     * @return String of the command Converter prefix, or "unsupported" if there is no aurora connection
     */
    public String getAuroraCommandConverterPrefix()
    {
    	String prefix = "unsupported";  //$NON-NLS-1$
    	
    	// See if we have an aurora connection
    	if (hasAurora())
    	{
            // hasAurora does not check the debug interface, but the lane string is filled only for
            // the aurora interface, so jtag-over-aurora yields "gtap:aurora:".
            prefix = "gtap:aurora:" + getAuroraLaneCCStr();       //$NON-NLS-1$
    	}
    	
    	return prefix;
    }
  
    /**
     * Returns a string representation of the aurora lane information for the Command Converter
     * 
     * @return String of the aurora lane information.
     */
    private String getAuroraLaneCCStr() 
    {
    	int auroraTx = getAuroraTransmitLanes();
    	int auroraRx = getAuroraReceiveLanes();
    	String auroraLaneInfo = ""; //$NON-NLS-1$
		String auroraType = getAuroraType();
		
		// the format is x<numLanes>:
		// 	or 
		//	x<numTXLanes>x<numRxLanes>:
		
		// so if aurora type exists
		if (auroraType.equals(AURORA_DUPLEX))
		{
			// Duplex uses only the transmit count, e.g. 4 lanes gives "x4:"; simplex with 2
			// transmit and 1 receive lane gives "x2x1:".
			auroraLaneInfo = "x" + auroraTx + ":";	//$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (auroraType.equals(AURORA_SIMPLEX))
		{
			auroraLaneInfo = "x" + auroraTx + "x" + auroraRx + ":"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// Empty when the type is "unsupported"; lane counts of 0 appear as written, e.g. "x0:".
		return auroraLaneInfo;
	}
	
	/**
	 * Returns the Aurora Type Aurora Simplex or Aurora Duplex
	 * 
	 * @return String of the Aurora Type.
	 */
	private String getAuroraType()
	{
		String auroraTypeStr = "unsupported"; //$NON-NLS-1$
		int auroraTypeInt = -1;
		String attrKey = null;

		try {
			if (m_launchConfig != null)
			{
				// getDebugConnectionType reads its attribute again on every call.
				if (m_connTypeInternal.equals(GTAP_CONN) && getDebugConnectionType().equals(GTAP_AURORA))
				{
					attrKey = CW_SHADOWED_PREF + GTAP_CONN + "." + "auroraType"; //$NON-NLS-1$ //$NON-NLS-2$
					auroraTypeInt = m_launchConfig.getAttribute(attrKey, auroraTypeInt);
					// 0 means duplex and 1 simplex; any other value, or no stored value, leaves
					// "unsupported".
					if (auroraTypeInt == 0)
					{
						auroraTypeStr = AURORA_DUPLEX;
					}
					else if (auroraTypeInt == 1)
					{
						auroraTypeStr = AURORA_SIMPLEX;
					}
				}
			}
		}
		catch (CoreException e) {
			e.printStackTrace();
		}

		return auroraTypeStr; 
	}
	
	/**
	 * Gets aurora transmit lanes
	 * 
	 * @return integer number of transmit lanes or 0 if not set
	 */
	private int getAuroraTransmitLanes()
	{
		int auroraTransmitLanes = 0;
		String attrKey = null;

		try {
			if (m_launchConfig != null)
			{
				// Non-aurora connections, and a missing attribute, give 0.
				if (m_connTypeInternal.equals(GTAP_CONN) && getDebugConnectionType().equals(GTAP_AURORA))
				{
					attrKey = CW_SHADOWED_PREF + GTAP_CONN + "." + "auroraTransmitLanes"; //$NON-NLS-1$ //$NON-NLS-2$
					auroraTransmitLanes = m_launchConfig.getAttribute(attrKey, auroraTransmitLanes);
				}	
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}

		return auroraTransmitLanes;
	}
	
	
	/**
	 * 
	 * Gets aurora receive lanes
	 * 
	 * @return integer number of receive lanes or 0 if not set
	 */
	private int getAuroraReceiveLanes()
	{
		int auroraReceiveLanes = 0;
		String attrKey = null;

		try {
			if (m_launchConfig != null)
			{
				// Non-aurora connections, and a missing attribute, give 0.
				if (m_connTypeInternal.equals(GTAP_CONN) && getDebugConnectionType().equals(GTAP_AURORA))
				{
					attrKey = CW_SHADOWED_PREF + GTAP_CONN + "." + "auroraReceiveLanes"; //$NON-NLS-1$ //$NON-NLS-2$
					auroraReceiveLanes = m_launchConfig.getAttribute(attrKey, auroraReceiveLanes);
				}	
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}

		return auroraReceiveLanes;
	}
    
    /**
     * CCS Server port number
     * @return CCS Port Number String
     */
    public String getCCSPort()
    {
		String portKey = "";  //$NON-NLS-1$
		String ccsPort = "";  //$NON-NLS-1$
        
        try {
			// The port is kept as text; "" is returned when it is not set or the connection type
			// is unknown.
			if (m_launchConfig != null && !m_connTypeInternal.isEmpty()) 
			{
				portKey = CW_SHADOWED_PREF + m_connTypeInternal + "." + "CCSPortNumber";  //$NON-NLS-1$//$NON-NLS-2$
				ccsPort = m_launchConfig.getAttribute(portKey, ccsPort);								
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}	
		return ccsPort;
        
    }

	/**
	 * Returns if the CCS path is specified and can be used.
	 * @return boolean
	 */
	public boolean isCCSExeSpecified()
    {
		boolean isCCSExeSpecified = false;
		String ccsExeKey = "";  //$NON-NLS-1$

		try {
			if (m_launchConfig != null && !m_connTypeInternal.isEmpty()) 
			{
				ccsExeKey = ccsExeKey + CW_SHADOWED_PREF + m_connTypeInternal + "." + "specifyCCSExe"; //$NON-NLS-1$ //$NON-NLS-2$
				// A missing flag counts as not specified.
				isCCSExeSpecified = m_launchConfig.getAttribute(ccsExeKey, isCCSExeSpecified);
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}	

		return isCCSExeSpecified;

    }

	/**
	 * Returns the CCS executable path.
	 * @return String path to the exe.
	 */
	public String getCCSExeName()
    {
		String ccsExeNameKey = "";  //$NON-NLS-1$
		String ccsExeName = "";  //$NON-NLS-1$

		try {
			// A true result also guarantees a non-null configuration and a known connection type
			// for the key below.
			if (isCCSExeSpecified()) 
			{
				ccsExeNameKey = ccsExeNameKey + CW_SHADOWED_PREF + m_connTypeInternal + "." + "CCSExeName"; //$NON-NLS-1$ //$NON-NLS-2$
				ccsExeName = m_launchConfig.getAttribute(ccsExeNameKey, ccsExeName);
			}
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}	

		return ccsExeName;
    }
    
	/*
	 * (non-Javadoc)
	 * @see org.mozilla.interfaces.nsISupports#queryInterface(java.lang.String)
	 */
	public nsISupports queryInterface(String iid) {
		// Only this interface's IID and the nsISupports IID are answered; any other IID yields
		// null.
		if (iid.equals(IsaCCSLaunchConfig.ISACCSLAUNCHCONFIG_IID) || iid.equals(nsISupports.NS_ISUPPORTS_IID))
			return this;

		return null;
	}

}
