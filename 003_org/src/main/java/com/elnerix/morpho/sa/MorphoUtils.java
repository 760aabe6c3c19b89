/*
 * Static helpers that connect the XPCOM side of the SA components to Java and Eclipse. They turn
 * IcwError chains into Java exception causes, messages or nested IStatus trees, wire data
 * consumers to producers, look consumers up through the registrar, and start the debugger engine.
 * The error helpers query the callee for IcwErrorInfo and fall back quietly when it is absent.
 * startDE prefers the XPCOM-registered starter service and falls back to a local DEStarterImpl,
 * which blocks until the engine publishes its IOR.
 */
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

public class MorphoUtils
{
    private static Logger LOGGER = Logger.getLogger(MorphoUtils.class);

    /**
     * Recursively maps an IcwError and its getCausedBy chain to nested RuntimeExceptions with the
     * same messages. An error A caused by B yields RuntimeException(A) whose cause is
     * RuntimeException(B), and the chain ends where getCausedBy returns null.
     */
    public static RuntimeException convertIcwError(IcwError e)
    {
        RuntimeException r = new RuntimeException(e.getMessage());

        IcwError cause = e.getCausedBy();
        if (cause != null)
            r.initCause(convertIcwError(cause));

        return r;
    }
    
    /**
     * Sets the callee's IcwError, converted, as the cause of exception. A callee without
     * IcwErrorInfo throws XPCOMException, which is swallowed and leaves exception unchanged.
     * Throwable.initCause accepts only one cause, so exception must not already carry one.
     */
    public static void attachXPCOMException(Throwable exception, nsISupports callee)
    {
        try
        {
            IcwErrorInfo ei = (IcwErrorInfo)callee.queryInterface(IcwErrorInfo.ICWERRORINFO_IID);
            IcwError e = ei.getError();
            if (e != null)
                exception.initCause(MorphoUtils.convertIcwError(e));
        }
        catch (XPCOMException e)
        {

        }
    }

    /**
     * Returns the message of the callee's IcwError when the callee exposes one, otherwise the
     * exception's localized message.
     */
    public static String extractXpcomErrorMessage(Throwable exception, nsISupports callee)
    {
        try
        {
            IcwErrorInfo ei = (IcwErrorInfo)callee.queryInterface(IcwErrorInfo.ICWERRORINFO_IID);
            IcwError e = ei.getError();

            if (e != null)
                return e.getMessage();

        }
        catch (XPCOMException e)
        {

        }

        return exception.getLocalizedMessage();
    }

    /**
     * Returns true if successfully connected DC to DP. Or else returns false.
     */
    public static boolean connectConsumerToProducer(IsaDataProducer producer, IsaDataConsumer consumer)
    {
        // Both checks run before the test, so each side is always asked, and attach happens only
        // when both agree.
        boolean dcCanConnectToDp = consumer.canConnect(producer);
        boolean dpCanConnectToDc = producer.canConnect(consumer);
        if (dcCanConnectToDp && dpCanConnectToDc)
        {
            producer.attach(consumer);
            return true;
        }
        else
        {
            LOGGER.debug("Couldn't connect consumer to producer. " + producer.getName() + " and "
                + consumer.getName() + " are not compatible");
            return false;
        }
    }

    public static IsaDataConsumerVector getDataConsumers()
    {
        // Each call creates a new reader instance by contract ID and returns that reader's
        // consumer vector.
        IcwRegistrar registrar = Morpho.getInstance().getRegistrar();
        IsaDataConsumerReader dcReader = (IsaDataConsumerReader) registrar.createInstanceByContractID(
                        "@elnerix.com/fsl.components.sa.dataconsumer.reader;1", null,
                        IsaDataConsumerReader.ISADATACONSUMERREADER_IID);
        return dcReader.getDataConsumers();
    }

    public static IsaDataConsumer getDataConsumerByName(String consumerName)
    {
        // Returns null when the vector is missing or nothing matches; otherwise the first consumer
        // whose name equals consumerName, ignoring case, wins. consumerName must be non-null once
        // the vector has entries.
        IsaDataConsumerVector dcVector = getDataConsumers();

        if (dcVector == null)
        {
            LOGGER.debug("Error getting data consumer " + consumerName);
            return null;
        }
        int i; 
        for (i = 0; i < dcVector.size(); i++)
        {
            IsaDataConsumer consumer = dcVector.get(i);
            if (consumerName.equalsIgnoreCase(consumer.getName()))
                return consumer;
        }
        return null;
    }

    public static void startDE()
    {
        IcwRegistrar registrar = Morpho.getInstance().getRegistrar();
        IsaDEStarter DEStarterSvc = null;
        
        try
        {
            // Any exception from the lookup or from start falls into the catch below, which starts
            // the engine in-process instead; only an XPCOMException from that direct start
            // propagates.
            DEStarterSvc = (IsaDEStarter) registrar.getServiceByContractID("@elnerix.com/fsl.components.sa.destarter;1",
                            IsaDEStarter.ISADESTARTER_IID);

            if (DEStarterSvc != null)
                DEStarterSvc.start();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            LOGGER.error("Failed to retrieve the DE starter service, XPCOM registration broken. Attempting to start DE directly. ", ex);
            
            try
            {
                new DEStarterImpl().start();
            }
            catch (XPCOMException e)
            {
                LOGGER.error("Failed to start DE.");
                throw e;
            }
        }
        LOGGER.info("DE started successfully");
    }
    
    /**
     * Status that exposes an IcwError chain as nested children. The root holds the CWException's
     * error, and getChildren wraps it in a child whose message is that error's message and whose
     * own mError is its cause. A chain E caused by C therefore gives root, child(E),
     * grandchild(C).
     */
    static class MorphoStatus extends Status
    {
        IcwError mError;
        
        public MorphoStatus(int severity, String pluginId, int code,
                                String message, CWException exception)
        {
            super(severity, pluginId, code, message, exception);
            
            try
            {
                // If getError fails, mError stays null, so this status reports only the inherited
                // children and is not multi.
                mError = exception.getError();
            }
            catch (XPCOMException e)
            {
                // nop
            }
        }
        
        MorphoStatus(String plugin, IcwError error)
        {
            super(IStatus.ERROR, plugin, error.getMessage());
            
            try
            {
                mError = error.getCausedBy();
            }
            catch (CWException e)
            {
                // nop
            }
        }
        
        @Override
        public IStatus[] getChildren()
        {
            if (mError != null)
            {
                try
                {
                    // The child is built anew on each call rather than cached.
                    return new IStatus[] { new MorphoStatus(getPlugin(), mError) };
                }
                catch (CWException e)
                {
                    LOGGER.error("Failed to create children status for a IcwError", e);
                }
            }
            
            return super.getChildren();
        }
        
        /**
         * True whenever an IcwError is held, which matches getChildren returning a child.
         */
        public boolean isMultiStatus()
        {
            if (mError != null)
                return true;
            
            return false;
        }
    }
    
    public static IStatus createStatus(int severity, String pluginId, int code,
            String message, CWException ex)
    {
        return new MorphoStatus(severity, pluginId, code, message, ex);
    }
    
    public static IStatus createStatus(String message, CWException ex)
    {
        // Uses error severity, this plug-in's id and code 0.
        return createStatus(IStatus.ERROR, Activator.PLUGIN_ID, 0, message, ex);
    }
}
