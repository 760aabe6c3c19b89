/*
 * Reads the connection settings for a remote debug probe from one Eclipse launch configuration and
 * exposes them through an XPCOM interface. The constructor reads the panel-level connection type
 * once and caches it. Almost every getter then uses that cached name both to decide whether a
 * setting applies and to build its attribute key from a shared prefix, the panel name and a
 * setting suffix. Some getters depend on others: the serial number needs isUtapSerialNoSpecified,
 * the Aurora data rate needs hasAurora, and the command converter prefixes combine the debug
 * interface, the Aurora type and the lane counts. A CoreException while reading is printed, and
 * the getter returns its default ("", false, 0 or "unsupported").
 */
package com.elnerix.morpho.sa.launchConfig;

import com.elnerix.morpho.core.JavaNSIFactoryFactory;
import com.elnerix.morpho.sa.SA_LAUNCHCONFIG_CCS;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.mozilla.interfaces.IsaCCSLaunchConfig;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.IXPCOMThreadsafe;

public class CCSLaunchConfig implements IsaCCSLaunchConfig, IXPCOMThreadsafe
{
	/**
	 * May be null; each getter that reads it checks for null, either directly or through the
	 * gating getter it calls first.
	 */
	private ILaunchConfiguration m_launchConfig = null;
	/**
	 * Set once in the constructor from the "Connection Type CW Panel" attribute and never
	 * refreshed. It is compared against GTAP_CONN, UTAP_CONN and ETAP_CONN and is spliced into
	 * attribute keys; "" means no panel, and per-panel getters then return their defaults.
	 */
	private String m_connTypeInternal = "";

	/**
	 * Values returned by getDebugConnectionType for debugInterface ids 0, 1 and 2.
	 */
	private static final String GTAP_JTAG_OVER_JTAG = "jtag-over-jtag";
	private static final String GTAP_JTAG_OVER_AURORA = "jtag-over-aurora";
	private static final String GTAP_AURORA = "aurora";
	/**
	 * Names produced by getAuroraType for auroraType 1 and 0 respectively.
	 */
	private static final String AURORA_SIMPLEX = "simplex";
	private static final String AURORA_DUPLEX = "duplex"; 
	
	/**
	 * Prefix of every per-panel attribute key, which is built as this prefix, then the panel name,
	 * then a ".setting" suffix.
	 */
	private static final String CW_SHADOWED_PREF = "com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.";
	/**
	 * Panel names that m_connTypeInternal is matched against and that form the middle of attribute
	 * keys.
	 */
	private static final String GTAP_CONN = "Gigabit Tap Remote Connection";
	private static final String UTAP_CONN = "USB TAP Remote Connection";
	private static final String ETAP_CONN = "PowerTap Remote Connection";
	
	
	public CCSLaunchConfig(ILaunchConfiguration launchConfig) {
		m_launchConfig = launchConfig;
		// Must follow the assignment above, because getConnectionTypeInternal reads
		// m_launchConfig.
		m_connTypeInternal = getConnectionTypeInternal();
	}
	
	/**
	 * Returns only the text after the last dot of the full connection type. For example, "a.b.Foo"
	 * gives "Foo", and a value with no dot is returned whole. A missing attribute, a null
	 * configuration or a read failure gives "".
	 */
	public String getConnectionType()
	{
		String connType = "";
		String connTypeSplit[]= null;
		String shortenedType = "";
		
		try {
			if (m_launchConfig != null){
				connType = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.core.settings.DebuggerCommonData.Connection Type", connType);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// The split runs only on a non-empty value, so an absent type skips it and stays "".
		if(!connType.equals(""))
		{
			connTypeSplit = connType.split("\\.");
			shortenedType = connTypeSplit[connTypeSplit.length-1]; 
		}
		
		return shortenedType;
	}
	
	/**
	 * Gives "" when the configuration is null, the attribute is missing or the read throws.
	 */
	private String getConnectionTypeInternal(){
		String connectionTypeInternal = "";
		
		try {
			if (m_launchConfig != null) {
				connectionTypeInternal = m_launchConfig.getAttribute("com.elnerix.cdt.debug.cw.core.settings.DebuggerCommonData.Connection Type CW Panel", connectionTypeInternal);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return connectionTypeInternal;
	}
	
	/**
	 * Applies only to the Gigabit Tap panel and maps its integer debugInterface attribute to a
	 * name. A missing attribute reads as the default -1, which, like any id other than 0, 1 or 2,
	 * leaves "unsupported".
	 */
	public String getDebugConnectionType()
	{
		String gtapConnType = "unsupported";
		try {
			if(m_launchConfig != null && m_connTypeInternal.equals(GTAP_CONN)){
				int gtapConnId = -1;
				String attrKey = CW_SHADOWED_PREF + GTAP_CONN + ".debugInterface";
				gtapConnId = m_launchConfig.getAttribute(attrKey, gtapConnId);
				
				switch(gtapConnId){
					case 0:
						gtapConnType = GTAP_JTAG_OVER_JTAG;
						break;
					case 1:
						gtapConnType = GTAP_JTAG_OVER_AURORA;
						break;
					case 2:
						gtapConnType = GTAP_AURORA;
						break;
					default:
						break;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return gtapConnType;
	}
	
	/**
	 * Only the Gigabit Tap panel carries this flag; every other panel, or a missing attribute,
	 * gives false.
	 */
	public boolean hasAurora(){
		boolean hasAurora = false;
		
		try {
			if(m_launchConfig != null && m_connTypeInternal.equals(GTAP_CONN)){
				String attrKey = CW_SHADOWED_PREF + GTAP_CONN + ".hasAurora";
				hasAurora = m_launchConfig.getAttribute(attrKey, hasAurora);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return hasAurora;
	}
	
	
	/**
	 * Reads the rate only when hasAurora is true, which also guarantees the Gigabit Tap panel and
	 * a non-null configuration; otherwise it returns 0.
	 */
	public int getAuroraDataRate(){
		int auroraDataRate = 0;
		
		try {
			if(hasAurora()){
				String attrKey = CW_SHADOWED_PREF + GTAP_CONN + ".auroraDataRate";
				auroraDataRate = m_launchConfig.getAttribute(attrKey, auroraDataRate);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return auroraDataRate;
	}	
	
	public String getCCSServerIPAddressOrHostname() 
	{
		String ipOrHostName = "";
		
		try {
			String ipOrHostNameKey = "";
			if(m_launchConfig != null && (m_connTypeInternal!="")){
				// The key is the shared prefix plus the panel name, e.g.
				// "com.elnerix.cdt.debug.cw.CW_SHADOWED_PREF.USB TAP Remote
				// Connection.CCSIPAddress".
				ipOrHostNameKey = CW_SHADOWED_PREF +m_connTypeInternal + ".CCSIPAddress";
				ipOrHostName = m_launchConfig.getAttribute(ipOrHostNameKey, ipOrHostName);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ipOrHostName;
	}

	/**
	 * The USB panel is excluded and gets ""; any other non-empty panel reads its ".hostname"
	 * attribute.
	 */
	public String getTapIPAddressOrHostname() 
	{
		String ipOrHostName = "";
		
		try {
			String ipOrHostNameKey = "";
			if(m_launchConfig != null && (m_connTypeInternal!="") && !m_connTypeInternal.equals(UTAP_CONN)){
				ipOrHostNameKey = CW_SHADOWED_PREF +m_connTypeInternal + ".hostname";
				ipOrHostName = m_launchConfig.getAttribute(ipOrHostNameKey, ipOrHostName);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ipOrHostName;
	}

	/**
	 * Inverts useDefaultSerialNo. On the USB panel with that attribute missing, the default false
	 * is read, so the result is true. Every other panel gives false.
	 */
	public boolean isUtapSerialNoSpecified() 
	{
		boolean useDefaultSerialNo= false;
		boolean isUtapSerialNoSpecified = false;
		
		try {
			if(m_launchConfig != null && m_connTypeInternal.equals(UTAP_CONN)){
				String attrKey = CW_SHADOWED_PREF + UTAP_CONN + ".useDefaultSerialNo";
				useDefaultSerialNo = m_launchConfig.getAttribute(attrKey, useDefaultSerialNo);
				isUtapSerialNoSpecified = !useDefaultSerialNo;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return isUtapSerialNoSpecified;
	}

	/**
	 * The serial number is read only when isUtapSerialNoSpecified is true; otherwise "" is
	 * returned.
	 */
	public String getUtapSerialNo()
	{
		String serialNo = "";
		
		try {
			if(isUtapSerialNoSpecified()){
				String attrKey = CW_SHADOWED_PREF + UTAP_CONN + ".serialNo";
				serialNo = m_launchConfig.getAttribute(attrKey, serialNo);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return serialNo;
	}
	
	/**
	 * Example: a Gigabit Tap panel with debugInterface 2, auroraType 1, 4 transmit lanes and 2
	 * receive lanes gives "gtap:aurora:x4x2:". A USB panel using the default serial number gives
	 * "usb" with no colon, and an unknown or empty panel gives "unsupported".
	 */
	public String getDebugCommandConverterPrefix()
	{
		String prefix = "unsupported";
	
		if(m_connTypeInternal.equals(GTAP_CONN)){

			String gtapConnType = getDebugConnectionType();
			if(gtapConnType.equals(GTAP_JTAG_OVER_JTAG)){
				prefix = "gtap:jtag:0:";
			}else if(gtapConnType.equals(GTAP_JTAG_OVER_AURORA)){
				prefix = "gtap:jtag:1:";
			}else if(gtapConnType.equals(GTAP_AURORA)){
				// If the aurora type is neither 0 nor 1, the lane string is "" and the prefix is
				// just "gtap:aurora:".
				prefix = "gtap:aurora:"+ getAuroraLaneCCStr();
			}
		}else if(m_connTypeInternal.equals(ETAP_CONN))
		{
			prefix = "powertap:";
		}else if(m_connTypeInternal.equals(UTAP_CONN))
		{
			if(isUtapSerialNoSpecified()){
				prefix = "utap:";
			}else
			{
				prefix = "usb";
			}
		}

		return prefix;
	}

	/**
	 * Needs only hasAurora. The lane counts and type are read only when the debug interface id is
	 * 2, so with any other interface this returns "gtap:aurora:" with no lane part.
	 */
	public String getAuroraCommandConverterPrefix()
	{
		String prefix = "unsupported";
		
		if(hasAurora()){
			prefix = "gtap:aurora:"+ getAuroraLaneCCStr();
		}
		
		return prefix;
	}
	
	// Builds the lane part of the aurora prefix, e.g. "x4:" (duplex) or "x4x2:" (simplex)
	private String getAuroraLaneCCStr()
	{
		int auroraTx = getAuroraTransmitLanes();
		int auroraRx = getAuroraReceiveLanes();
		String auroraLaneInfo = "";
		String auroraType = getAuroraType();
		
		
		// Receive lanes appear only for simplex; an "unsupported" type leaves the lane string
		// empty.
		if(auroraType.equals(AURORA_DUPLEX))
			auroraLaneInfo = "x" + auroraTx + ":";
		else if(auroraType.equals(AURORA_SIMPLEX)) 
			auroraLaneInfo = "x" + auroraTx + "x" + auroraRx + ":";

		return auroraLaneInfo;
		
	}

	/**
	 * Gives 0 -> duplex and 1 -> simplex. The attribute is read only on the Gigabit Tap panel with
	 * debug interface id 2; every other case, including a missing attribute (default -1), gives
	 * "unsupported".
	 */
	private String getAuroraType()
	{
		String auroraTypeStr = "unsupported";
		
		int auroraTypeInt = -1;
		
		try {
			if(m_launchConfig != null && m_connTypeInternal.equals(GTAP_CONN)){
				String attrKey = CW_SHADOWED_PREF + GTAP_CONN + ".auroraType";

				if(getDebugConnectionType().equals(GTAP_AURORA)){
					auroraTypeInt = m_launchConfig.getAttribute(attrKey, auroraTypeInt);
					if(auroraTypeInt == 0)
						auroraTypeStr = AURORA_DUPLEX;
					else if(auroraTypeInt == 1)
						auroraTypeStr = AURORA_SIMPLEX;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return auroraTypeStr;
	}

	/**
	 * Same gating as getAuroraType: 0 unless the panel is Gigabit Tap and the debug interface is
	 * Aurora.
	 */
	private int getAuroraTransmitLanes()
	{
		int auroraTransmitLanes = 0;

		try {
			if(m_launchConfig != null && m_connTypeInternal.equals(GTAP_CONN)){
				String attrKey = CW_SHADOWED_PREF + GTAP_CONN + ".auroraTransmitLanes";

				if(getDebugConnectionType().equals(GTAP_AURORA)){
					auroraTransmitLanes = m_launchConfig.getAttribute(attrKey, auroraTransmitLanes);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return auroraTransmitLanes;
	}

	/**
	 * Read under the same conditions as the transmit lanes; only the simplex lane string uses it.
	 */
	private int getAuroraReceiveLanes()
	{
		int auroraReceiveLanes = 0;

		try {
			if(m_launchConfig != null && m_connTypeInternal.equals(GTAP_CONN)){
				String attrKey = CW_SHADOWED_PREF + GTAP_CONN + ".auroraReceiveLanes";

				if(getDebugConnectionType().equals(GTAP_AURORA)){
					auroraReceiveLanes = m_launchConfig.getAttribute(attrKey, auroraReceiveLanes);
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return auroraReceiveLanes;
	}
	
	
	/**
	 * The port is stored and returned as a string, read from whichever panel is cached; "" when
	 * there is no panel.
	 */
	public String getCCSPort()
	{
		String ccsPort = "";
		
		try {
			String portKey = "";
			if(m_launchConfig != null && m_connTypeInternal != ""){
				portKey = CW_SHADOWED_PREF + m_connTypeInternal + ".CCSPortNumber";
				ccsPort = m_launchConfig.getAttribute(portKey, ccsPort);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ccsPort; 
	}
	
	public boolean isCCSExeSpecified()
	{
		boolean isCCSExeSpecified = false;
		try {
			String ccsExeKey = "";
			if(m_launchConfig != null && m_connTypeInternal != ""){
				ccsExeKey = ccsExeKey+ CW_SHADOWED_PREF + m_connTypeInternal + ".specifyCCSExe";
				isCCSExeSpecified = m_launchConfig.getAttribute(ccsExeKey, isCCSExeSpecified);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return isCCSExeSpecified;
	}

	/**
	 * The name is read only when isCCSExeSpecified is true for the current panel, so an unset flag
	 * yields "".
	 */
	public String getCCSExeName()
	{
		String ccsExeName = "";
		try {
			String ccsExeNameKey = "";
			if(isCCSExeSpecified()){
				ccsExeNameKey = ccsExeNameKey+ CW_SHADOWED_PREF + m_connTypeInternal + ".CCSExeName";
				ccsExeName = m_launchConfig.getAttribute(ccsExeNameKey, ccsExeName);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ccsExeName; 
	}
	
	
	
	/* Methods to support XPCOM */
	public nsISupports queryInterface( String iid )
	{
		// Answers only this interface's IID and nsISupports with this object; any other IID gets
		// null.
		if ( iid.equals(IsaCCSLaunchConfig.ISACCSLAUNCHCONFIG_IID ) ||
         iid.equals(nsISupports.NS_ISUPPORTS_IID ))
		{
			return this;
		}
		return null;
	}

	/**
	 * Shared by the class: set by registerWithXPCOM and cleared by unregisterWithXPCOM.
	 */
	private static nsIFactory sFactory = null;

	/**
	 * Creates the factory through JavaNSIFactoryFactory using the CID, description and contract id
	 * held in SA_LAUNCHCONFIG_CCS, and keeps it so it can be removed later.
	 */
	public static void registerWithXPCOM() throws Exception{
		sFactory = JavaNSIFactoryFactory.createFactory( CCSLaunchConfig.class, 
		                                                SA_LAUNCHCONFIG_CCS.CID_STR, 
																						SA_LAUNCHCONFIG_CCS.DESCRIPTION,
		                                                SA_LAUNCHCONFIG_CCS.CONTRACTID );
	}

	/**
	 * Removes the stored factory once. The field is then nulled, so later calls do nothing. The
	 * cast relies on createFactory having returned a JavaNSIFactoryFactory.
	 */
	public static void unregisterWithXPCOM(){
		if( sFactory != null ){
			((JavaNSIFactoryFactory) sFactory).removeFactory();
			sFactory = null;
		}
	}

}
