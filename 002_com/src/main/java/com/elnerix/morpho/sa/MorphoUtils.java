package com.elnerix.morpho.sa;

import com.elnerix.morpho.core.CWException;
import com.elnerix.morpho.core.Morpho;
import com.elnerix.morpho.sa.destarter.DEStarterImpl;
import com.elnerix.morpho.sa.eclipse.Activator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.mozilla.interfaces.IcwError;
import org.mozilla.interfaces.IcwErrorInfo;
import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.IsaDEStarter;
import org.mozilla.interfaces.IsaDataConsumer;
import org.mozilla.interfaces.IsaDataConsumerReader;
import org.mozilla.interfaces.IsaDataConsumerVector;
import org.mozilla.interfaces.IsaDataProducer;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.XPCOMException;

/**
 * Utility functions for Elnerix software analysis
 */
public class MorphoUtils {

	private static Logger LOGGER = Logger.getLogger(MorphoUtils.class);

	/**
	 * Convert a C++ IcwError to a Java RuntimeException
	 */
	public static RuntimeException convertIcwError(IcwError e) {
		RuntimeException r = new RuntimeException(e.getMessage());
		IcwError cause = e.getCausedBy();
		if (cause != null) {
			r.initCause(convertIcwError(cause));
		}
		return r;
	}

	/**
	 * Exception must not already have a cause: Throwable.initCause then throws
	 * IllegalStateException, which is not caught here.
	 */
	public static void attachXPCOMException(Throwable exception, nsISupports callee) {
		try {
			// If callee does not expose IcwErrorInfo, the XPCOMException is swallowed and
			// exception is left unchanged.
			IcwErrorInfo ei = (IcwErrorInfo) callee.queryInterface(
			IcwErrorInfo.ICWERRORINFO_IID);

			IcwError e = ei.getError();
			if (e != null) {
				exception.initCause(convertIcwError(e));
			}
		}
		catch (XPCOMException exc) {
			// We came from an exception but failed to fetch the IcwError?  Whatever, we'll keep the
			// exception and report the message as it is.
		}
	}

	/**
	 * Prefers the IcwError message from callee; falls back to the exception's localized message
	 * when none is available.
	 */
	public static String extractXpcomErrorMessage(Throwable exception, nsISupports callee) {
		try {
			IcwErrorInfo ei = (IcwErrorInfo) callee.queryInterface(
			IcwErrorInfo.ICWERRORINFO_IID);

			IcwError e = ei.getError();
			if (e != null) {
				return e.getMessage();
			}
		}
		catch (XPCOMException exc) {
			// We came from an exception but failed to fetch the IcwError?  Whatever, we'll use
			// the default exception message.
		}
		return exception.getLocalizedMessage();
	}
	
	/**
	 * Attaches only when each side accepts the other; a one-sided match is refused and reported as
	 * false.
	 */
	public static boolean connectConsumerToProducer(IsaDataProducer producer,
			IsaDataConsumer consumer) {

		boolean dcCanConnectToDp = consumer.canConnect(producer);
		boolean dpCanConnectToDc = producer.canConnect(consumer);
		
		if(dcCanConnectToDp && dpCanConnectToDc) {
			producer.attach(consumer);
			return true;
		} else {
			LOGGER.debug("Couldn't connect consumer to producer. " + 
					producer.getName() + " and " + consumer.getName() + 
					" are not compatible");
			return false;
		}
	}
	
	/**
	 * Returns the data consumers available in XPCOM
	 */
	public static IsaDataConsumerVector getDataConsumers(){
		
		IcwRegistrar registrar =Morpho.getInstance().getRegistrar();
		
		// Creates a new reader instance on every call, so each call makes a fresh XPCOM lookup.
		IsaDataConsumerReader dcReader = (IsaDataConsumerReader)registrar
		.createInstanceByContractID(
				"@elnerix.com/fsl.components.sa.dataconsumer.reader;1",
				null, IsaDataConsumerReader.ISADATACONSUMERREADER_IID);
		
		return dcReader.getDataConsumers();
	}
	
	/**
	 * Returns data consumer for the consumer name
	 * @param consumerName - Name of data consumer
	 */
	public static IsaDataConsumer getDataConsumerByName(String consumerName){
		
		IsaDataConsumerVector dcVector = MorphoUtils.getDataConsumers();
		
		if(dcVector == null){
			LOGGER.debug("Error getting data consumer " + consumerName);
			return null;
		}
		
		for(int i =0;i < dcVector.size(); i++){
			IsaDataConsumer consumer = dcVector.get(i);
			if(consumerName.equalsIgnoreCase(consumer.getName())){
				return consumer;
			}
		}
		return null;
	}
	
	/**
	 * A thrown lookup or start falls back to DEStarterImpl, whose failure is thrown on; a null
	 * service starts nothing and does not fall back.
	 */
	public static void startDE() {
		final IcwRegistrar registrar = Morpho.getInstance().getRegistrar();
		IsaDEStarter DEStarterSvc = null; 
		// Start DE
		try {
			DEStarterSvc = ((IsaDEStarter) registrar
					.getServiceByContractID(
							"@elnerix.com/fsl.components.sa.destarter;1",
							IsaDEStarter.ISADESTARTER_IID));
			if (DEStarterSvc != null) {
				DEStarterSvc.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LOGGER.error(
					"Failed to retrieve the DE starter service, XPCOM registration broken. " +
					"Attempting to start DE directly. ", ex);
			try {
				new DEStarterImpl().start();
			} catch (XPCOMException xpcomEx) {
				LOGGER.error("Failed to start DE.");	
				throw xpcomEx;
			}
		}
		
		LOGGER.info("DE started successfully");
	}
	
	/**
	 * Status whose children unfold the IcwError chain lazily, one causedBy level per child.
	 */
	static class MorphoStatus extends Status {
		IcwError mError;
		
		public MorphoStatus(int severity, String pluginId, int code, String message, CWException exception) {
			super(severity, pluginId, code, message, exception);
			// extract the 2nd level error
			try {
				// On XPCOMException mError stays null, giving a plain status with no children.
				mError = exception.getError();
			} catch (XPCOMException e) {
				// just return a regular status with exception.getMessage() with
				// no children status
			}
		}
		
		MorphoStatus(String plugin, IcwError error) {
			// Child levels are always ERROR severity, whatever the parent's severity was.
			super(IStatus.ERROR, plugin, error.getMessage());
			try {
				mError = error.getCausedBy();
			} catch (CWException e) {
			}
		}
		
		@Override
		public IStatus[] getChildren() {
			if(mError != null) {
				// 2nd level error from morpho
				try {
					// Creates only one child; deeper levels appear when that child's getChildren
					// is asked.
					return new IStatus[] { new MorphoStatus(getPlugin(), mError) };
				} catch (CWException e) {
					LOGGER.error("Failed to create children status for a IcwError", e);
				}
			} 
			// should return an empty array
			return super.getChildren();
		}
		
		@Override
		public boolean isMultiStatus() {
			// True exactly when a further error level exists, matching whether getChildren returns
			// a child.
			if(mError != null) {
				return true;
			}
			return false;
		}
	}
	
	public static IStatus createStatus(int severity, String pluginId, int code, String message, CWException ex) {
		return new MorphoStatus(severity, pluginId, code, message, ex);
	}
	
	/**
	 * CWException is routed to MorphoStatus so its nested errors become children; other throwables
	 * give a plain Status.
	 */
	public static IStatus createStatus(int severity, String pluginId, int code, String message, Throwable ex) {
		if(ex instanceof CWException) {
			return createStatus(severity, pluginId, code, message, (CWException)ex);
		}
		return new Status(severity, pluginId, code, message, ex);
	}
	
	public static IStatus createStatus(String message, CWException ex) {
		// Fixed plugin id and code IStatus.OK; severity is always ERROR.
		return createStatus(IStatus.ERROR, Activator.PLUGIN_ID, IStatus.OK, message, ex);
	}
}
