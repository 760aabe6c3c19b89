/*
 * Starts, serves and stops a single embedded XPCOM runtime for the process. Lazy initialization
 * through getInstance runs morphoInit on the "main" thread, on the SWT display thread (the caller
 * waits), or on the calling thread. morphoInit locates the XPCOM bin directory, builds a location
 * provider of component directories, starts XPCOM, launches a background thread that periodically
 * drains XPCOM events through the main thread's display, and notifies contributed IXPCOMPlugin
 * implementations. shutdown undoes this in reverse and swaps in a fresh uninitialized singleton.
 * The initialization flags and the pending-runner set are shared between the initializing thread
 * and waiting callers, and fInitRunners' monitor pairs runner registration with completion.
 */
package com.elnerix.morpho.core;

import com.elnerix.morpho.core.eclipse.MorphoComponentsPlugin;
import com.elnerix.morpho.core.eclipse.XPCOMUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIThread;
import org.mozilla.interfaces.nsIThreadManager;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;

/**
 * This is the main class for accessing various info related to morpho
 *
 */
public class Morpho {
	private static Logger LOGGER = Logger.getLogger(Morpho.class);
	
	/**
	 * Null before morphoInit reaches Mozilla.getInstance and again after shutdown; getRegistrar
	 * throws while it is null.
	 */
	private Mozilla mMozilla;
	
	/**
	 * Created eagerly; shutdown replaces it only when the current instance had been initialized,
	 * so isInitialized and getInstance then see a fresh object.
	 */
	private static Morpho s_instance = new Morpho();
	
    /**
     * Set true at the end of morphoInit even when a step inside it failed, so getInstance does not
     * retry after a logged failure.
     */
    private volatile boolean bInitialized = false;
    /**
     * Set at the start of morphoInit and never cleared on this instance, so later initialize or
     * morphoInit calls on it return at once; only a replacement instance starts clear.
     */
    private volatile boolean bInitializeOngoing = false;
    /**
     * Holds runners queued to the display by non-main callers; morphoInit cancels every member
     * when it finishes, under this set's monitor.
     */
    private Set<CancelableRunner> fInitRunners = new HashSet<CancelableRunner>();

	/**
	 * Static, so it outlives instance replacement; it is read only when morphoInit builds the
	 * location provider, so directories added afterwards reach only the next XPCOM start.
	 */
	private static List<String> mComponentDirs = new LinkedList<String>();

	/**
	 * Created at most once per instance by initializeCleanupThread; shutdown stops it and clears
	 * the field.
	 */
	private CleanupThread mXPCOMProcessThread = null;
	
	/**
	 * Returns if the morpho is initialized for safe access
	 */
	
	public static boolean isInitialized() {
		// Reads the current singleton, so after shutdown has replaced an initialized instance this
		// returns false.
		return s_instance.bInitialized;
	}

	public static Morpho getInstance() {
        // Fast path: no locking once the volatile flag is set.
        if (s_instance.bInitialized) {
            return s_instance;
        }

		CWException.register();
	    LOGGER.debug("Starting to initialize Morpho component..");
		try {
			s_instance.initialize();
		} catch (Exception e) {
			// Outside Eclipse an exception from initialize is dropped and the uninitialized
			// instance is still returned.
			if (isEclipseEnviron()) {
				LOGGER.error("Error initializing morpho.", e);
				String msg = "Set the following in your environment\n"
					+ "to help debug:\n  NSPR_LOG_FILE=c:/temp/nspr.log\n" +
							"  NSPR_LOG_MODULES=all:5\n";
				LOGGER.debug(msg);
				JOptionPane.showMessageDialog(null,
				"There was an error initializing XPCOM.");
				MorphoComponentsPlugin.logError(
				MorphoComponentsPlugin.class, "Error getting xpcom/bin dir.", e);
			} 
		}
		// The instance may be uninitialized here, for example when initialize returned early
		// because another thread's init was already under way.
		return s_instance;
	}

	private Morpho() {
	}

	public static void addComponentDir(String dir) {
		mComponentDirs.add(dir);
	}

    /**
     * Decided only by thread name: the JVM launcher thread is normally named "main", and any other
     * thread given that name counts too.
     */
    boolean isMainThread(Thread t) {
        return t.getName().equals("main");
    }

    /**
     * API to initialize XPCOM
     * @throws Exception
     * init if not already done; if on the main thread, done on this thread;
     * if on a different thread, a request is sent to the SWT main thread
     * and we wait for the SWT main thread to finish.
     */
    protected void initialize() throws Exception {
        // Same monitor as the synchronized morphoInit, so this check waits while another thread is
        // inside morphoInit.
        synchronized (this) {
            // A caller arriving here does not wait for the other init and gets back a possibly
            // unfinished instance.
            if (bInitializeOngoing) {
                return;
            }
        }
        // Wrapped as a Runnable so the same step can run inline or be queued to another thread's
        // display.
        Runnable init = new Runnable() {
            public void run() {
                morphoInit();
            }
        };
        if (isMainThread(Thread.currentThread())) {
            LOGGER.debug("Initializing on main thread.");
            init.run();	
            LOGGER.debug("Done with init from main thread");
        } else {
            // get the main display
            Display d = getMainDisplay();
            // A display of this very thread is not waited on: nothing else would run the queued init.
            if (d != null && d.getThread() != Thread.currentThread()) {
                // get the main display thread
                LOGGER.debug("Sending init runner call to main thread from thread " +
                    Thread.currentThread().getName());
                // queue the call
                CancelableRunner fRunner = new CancelableRunner(init);
                // Queued before registration: if the display thread finishes morphoInit in
                // between, the check below sees bInitialized and cancels this runner itself;
                // otherwise morphoInit cancels it when done.
                d.asyncExec(fRunner);
                synchronized (fInitRunners) {
                    if (bInitialized) {
                        fRunner.cancel();
                    } else {
                        fInitRunners.add(fRunner);
                    }
                }
                // Blocks this thread, so the display thread must keep dispatching events for the
                // queued init to run.
                fRunner.waitForFinish();
                LOGGER.debug("Done with syncExec of init runner.");
                
            } else {
                // With no other thread's display to hand the work to, the init runs on the calling
                // thread itself.
                LOGGER.debug("Calling init runner on called thread.");
                init.run();
                LOGGER.debug("Done with init runner");
            }
        }
	}
	
	/*
	 * Return the main display whether or not we're on a separate
	 * thread from the SWT main thread.
	 */
	private Display getMainDisplay() {
		// get the display of the current thread. This will be 
		// the main display thread if caller/application followed SWT rules
		// and used the dialog UI interfaces of the main display thread.
		Display disp = Display.findDisplay(Thread.currentThread());
		// Only reached when the calling thread owns no display; a display found for it is returned
		// and initialize then runs init inline.
		if (disp == null) {
			// get the main display that was originally started.
			// this may get us a pointer to the main display (particularly if 	
			// caller/application did not follow SWT rules and used the methods
			// and interfaces of the main thread on a different thread).
			disp = Display.getDefault();
            // A default display owned by the current thread is not used;
            // it is disposed and the init runs on the calling thread instead.
            if (disp != null &&Thread.currentThread().equals(disp.getThread())) {
				// Display.getDefault creates a display on the calling thread when none exists yet;
				// that display is disposed so the caller falls back to running init itself.
				disp.dispose();
				disp = null;
			}			
		}
		return disp;
	}
	
    /**
     * Synchronized and returns early once a thread exists, so a second call on the same instance
     * starts nothing.
     */
    private synchronized void initializeCleanupThread() {
        if (mXPCOMProcessThread != null) {
        	return;
        }
        
        // The thread that ran morphoInit becomes the "main thread" whose display the cleanup
        // thread later posts to.
        Thread mainThread = Thread.currentThread();       
        // The missing-display warning is only checked when debug logging is on.
        if (LOGGER.isDebugEnabled()) {
        	Display disp = Display.findDisplay(mainThread);
        	if (disp == null) {
        		LOGGER.warn("No display to start the cleanup thread");
        	}
        }
        
        // Only the exact string "true", the default, enables the thread; when disabled, shutdown
        // drains events directly instead.
        String enableCleanup = System.getProperty("xpcom.java.cleanup.thread.enabled", "true");
        
        if (enableCleanup != null && enableCleanup.equals("true")) {
        	LOGGER.debug("Initializing cleanup thread from thread " + mainThread.getName());
        	mXPCOMProcessThread = new CleanupThread(mainThread);
        	mXPCOMProcessThread.start();
        }
        else {
        	LOGGER.debug("XPCOM cleanup thread not created by request.");
        }
    }
    
    /**
     * Background loop that sleeps, then has XPCOM events drained on the main thread when it has a
     * live display, otherwise on itself.
     */
    class CleanupThread extends Thread {
        private volatile boolean mbKeepGoing = true;
        /**
         * Latest runner posted to the main display, kept so cleanup can cancel it.
         */
        private CancelableRunner fRunner;
        /**
         * Milliseconds between drain passes.
         */
        private long mSleepTime = 25;
        
        private Thread mMainThread;
        
        public CleanupThread(Thread mainThread) {
        	super("Morpho_xpcom_processNextEvent");
        	mMainThread = mainThread;
        	String sleepTime = System.getProperty("xpcom.java.cleanup.thread.sleep.time", "25");
        	try {
        		mSleepTime = Long.parseLong(sleepTime);
        		// Values outside 0–600000 ms fall back to 25: "1000" gives 1000, "-5" and "700000"
        		// give 25, and unparsable text such as "abc" also gives 25 through the catch.
        		if (mSleepTime < 0 || mSleepTime > 600000) {
        			mSleepTime = 25;
        		}
        	}
        	catch (Throwable e) {
        		mSleepTime = 25;
        	}
        	LOGGER.debug("Cleanup thread sleep time is " + mSleepTime);
        }
        
        void cleanup() throws InterruptedException {
        	LOGGER.debug("Ending the xpcom cleanup thread.");
        	/*
        	 * Stop the loop, cancel any pending runner and, when called on the
        	 * main thread, keep dispatching its events until this thread ends.
        	 */
        	mbKeepGoing = false;
        	// The loop may be waiting on this runner; cancelling it keeps that wait from holding
        	// up shutdown.
        	if (fRunner != null) {
        		fRunner.cancel();
        	}
        	// From the main thread, a plain join could deadlock if the loop is waiting on a runner
        	// queued to this thread's own display.
        	if (mMainThread == Thread.currentThread()) {
        		Display disp = Display.findDisplay(mMainThread);
        		if (disp != null) {
        			// The cleanup thread may be blocked waiting on a runner queued to this
        			// display. Dispatching here lets that runner run before join blocks the main
        			// thread. The loop stops once the thread has died.
        			while (isAlive()) {
        				if (!disp.readAndDispatch()) {
        					// When no event is waiting, waits at most one sleep period plus 1 ms
        					// (26 ms by default) before dispatching again.
        					join(mSleepTime + 1);
        				}
        			}
        		}
        	}
        	// Either the thread is already dead, or the caller is not the main thread and must
        	// wait for the loop to end.
        	join();
        	LOGGER.debug("The cleanup thread is done.");
        	try {
        		// A final drain on the calling thread catches events posted after the loop's last
        		// pass.
        		doProcessXPCOMMainThreadEvents();
        	}
        	catch (Throwable ex) {
        		MorphoComponentsPlugin.logError(Morpho.class,
						"Failed to process XPCOM thread events during shutdown", ex);
        	}
        }
        
        public void run() {
        	LOGGER.debug("CleanupThread has started...");
        	// The flag is checked before each sleep, so a stop request takes effect after at most
        	// one sleep and one drain.
        	while (mbKeepGoing) {
        		try {
        			sleep(mSleepTime);
        			processXPCOMThreadEvents();
        		}
        		catch (InterruptedException e) {
        			// An interrupt during sleep ends the loop immediately, regardless of the flag.
        			LOGGER.info("Cleanup thread interrupted.");
        			break;
        		}
        	}
        	LOGGER.debug("CleanupThread exiting...");
        }
        
        /**
         * Processes the pending XPCOM thread events on the main thread.
         */
        void processXPCOMThreadEvents() {
        	// Looked up on every pass because the main display may be created or disposed while
        	// this thread runs.
        	Display mainThreadDisplay = Display.findDisplay(mMainThread);
    		/*
			 * Run only on the main thread which processes the xpcom events.
			 */
		 	if (mainThreadDisplay != null && !mainThreadDisplay.isDisposed()) {
				try {
					// A new runner each pass, stored so cleanup can cancel whichever one is
					// pending.
					fRunner = new CancelableRunner(new Runnable() {
						public void run() {
							doProcessXPCOMMainThreadEvents();
						}
					});
					// queue the call
					mainThreadDisplay.asyncExec(fRunner);
					// The next sleep starts only after the main thread has finished this drain, so
					// passes never overlap.
					fRunner.waitForFinish();
				}
				catch (SWTException ex) {
					// asyncExec throws SWTException when the display was disposed after the
					// isDisposed check; the pass is skipped and the loop continues.
					LOGGER.warn("Failed to queue async runnable", ex);
				}	
			}
			else {
				// Without a usable main display, the drain runs here and empties this cleanup
				// thread's own XPCOM event queue, since the drain works on the calling thread.
				doProcessXPCOMMainThreadEvents();
			}
        }
    }

	/**
	 * Steps run in a fixed order: locate the bin dir, load Mozilla, build the location provider,
	 * set PYTHONHOME, initXPCOM, start the cleanup thread, load Python, notify plug-ins. A
	 * Throwable from a required step skips the remaining steps but still marks the instance
	 * initialized.
	 */
	protected synchronized void morphoInit() {
        LOGGER.debug("morphoInit on thread: " + Thread.currentThread().getName());
        // Runners queued by several waiting threads can all reach here; only the first does the
        // work.
        if (bInitializeOngoing) {
            LOGGER.debug("morphoInit skipped on thread: " + Thread.currentThread().getName());
            return;
        }
        bInitializeOngoing = true;
		try {
			File xpcomBinDir = new File(getXPCOMBinDir());
			LOGGER.debug("xpcombindir: " + xpcomBinDir.getAbsolutePath());
			mMozilla = Mozilla.getInstance();
			LOGGER.debug("mMozilla.initialize start");
			mMozilla.initialize(xpcomBinDir);
			LOGGER.debug("mMozilla.initialize done");
            // the location provider supplies the component
            // directories XPCOM is started with.
            LocationProvider locProvider = getLocationProvider(xpcomBinDir);
            LOGGER.debug("mMozilla.initXPCOM start");
            try {
            	// Set before initXPCOM so the Python environment is in place when XPCOM starts; a
            	// failure is logged and startup continues.
            	setPythonHome(xpcomBinDir.toString() + "/python");
            }
            catch (Throwable ex) {
            	LOGGER.error("Failed to set python envinronment variable", ex);
            	MorphoComponentsPlugin.logError(MorphoComponentsPlugin.class,
                    "Failed to set python envinronment variable", ex);
            }
            // A null locProvider, returned when building it hit an IOException, is passed on
            // unchanged.
            mMozilla.initXPCOM(xpcomBinDir, locProvider);
            LOGGER.debug("mMozilla.initXPCOM done");
            LOGGER.debug("initializeCleanupThread start");
            // the cleanup thread is started only after initXPCOM.
            initializeCleanupThread();
            LOGGER.debug("initializeCleanupThread done");
            try {
                LOGGER.debug("forcePythonLoad start");
    	        // Needs mMozilla set and XPCOM running, since it goes through getRegistrar; a
    	        // failure here is logged and does not stop plug-in notification.
    	        forcePythonLoad();
                LOGGER.debug("forcePythonLoad done");
            } catch (Throwable ex) {
                LOGGER.error("Failed to force python to load", ex);
                MorphoComponentsPlugin.logError(MorphoComponentsPlugin.class,
                    "Failed to force python to load", ex);
            }
            // Runs last so plug-ins receive onXPCOMStarted with XPCOM fully up.
            initExtensions();
        } catch (Throwable ex) {
            LOGGER.error("Failed to initialize XPCOM", ex);
            MorphoComponentsPlugin.logError(MorphoComponentsPlugin.class,
                "Failed to initialize XPCOM", ex);
        }
        LOGGER.debug("Done with morphoInit on thread " + Thread.currentThread().getName());
        // Same monitor initialize uses to register runners, so no runner can be registered after
        // this loop and then be missed.
        synchronized (fInitRunners) {
            bInitialized = true;
            for (CancelableRunner runner : fInitRunners) {
                runner.cancel();
            }
        }
	}

    private static void setPythonHome(String value) {
		LOGGER.debug("Setting PYTHONHOME to " + value);
		FSLCoreJni.setEnvironment("PYTHONHOME", value);
    }
    
	/**
	 * Creation order is the start order; stopExtensions walks it backwards. Null until
	 * initExtensions gets past the registry check.
	 */
	private List<IXPCOMPlugin> fExtensionList;
    /**
     * Per extension, instances come first from its "init" elements' class attribute and then from
     * its contributor's activator, in registry order; each is then started in list order.
     */
    private void initExtensions() {
    	LOGGER.info("Calling onXPCOMStarted on plugins...");
    	IExtensionRegistry reg = Platform.getExtensionRegistry();
    	if (reg == null) {
    		return; // outside Eclipse: no registry, no plug-in to notify
    	}
    	IExtensionPoint ep = reg.getExtensionPoint("com.elnerix.morpho.core",
    			"MorphoXPCOMProvider");
    	fExtensionList = new ArrayList<IXPCOMPlugin>();
    	for (IExtension ext : ep.getExtensions()) {
    		IContributor contributor = ext.getContributor();
    		String name = contributor.getName();
    		try {
    			IConfigurationElement[] configElements = ext.getConfigurationElements();
    			for (IConfigurationElement element : configElements) {
    				// Elements with another name are logged and skipped without stopping the rest
    				// of this extension.
    				if (!"init".equals(element.getName())) {
    					LOGGER.error("Unknown extension element " + element.getName() + " found for " + name);
    					continue;
    				}
    				if (element.getAttribute("class") != null) {
    					Object initClass = element.createExecutableExtension("class");
    					// A class that does not implement IXPCOMPlugin fails this cast; the catch
    					// below then skips the remaining elements of this extension only.
    					fExtensionList.add((IXPCOMPlugin) initClass);
    				}
    			}
    		} catch (Exception ex) {
    			LOGGER.error("Unexpected exception for " + name, ex);
    		}
    		/*
    		 * Support for Initialization from plugin activator.
    		 */
    		IXPCOMPlugin act = getXPCOMPluginFromActivator(ext);
    		if (act != null) {
    			fExtensionList.add(act);
    		}
    	}
    	
    	boolean isDebugLogging = LOGGER.isDebugEnabled();
    	for (IXPCOMPlugin init : fExtensionList) {
    		try {
    			if (isDebugLogging) {
    				LOGGER.debug("Calling onXPCOMStarted on " + init);
    			}
    			init.onXPCOMStarted();
    			if (isDebugLogging) {
    				LOGGER.debug("Done calling onXPCOMStarted on " + init);
    			}
    		} catch (Throwable e) {
    			// A throwing plug-in is logged and the remaining plug-ins are still started.
    			LOGGER.error("Error calling onXPCOMStarted for" + init);
    		}
    	}
    }

    /*
     * Code that looks at the bundle activator for the plugin
     * and returns its singleton instance if it implements
     * IXPCOMPlugin.
     */
	private IXPCOMPlugin getXPCOMPluginFromActivator(IExtension ext) {
		// Starts the contributor bundle when needed, then asks its activator for an IXPCOMPlugin
		// singleton; any failure gives null.
		IContributor contributor = ext.getContributor();
		String name = contributor.getName();
		try {
			Bundle bundle = ensureBundleStarted(name);
			if (bundle == null) {
				return null;
			}
			try {
				return getXPCOMPluginInstance(bundle);
			} catch (Throwable e) {
				LOGGER.error("Error calling onXPCOMStarted for plugin " + name);
			}
		} catch (BundleException e) {
			LOGGER.error("Error getting bundle.", e);
		}
		return null;
	}

    /**
     * Stops plug-ins last-started-first: a list [A, B, C] is called as C, B, A. Does nothing if
     * initExtensions never built the list.
     */
    private void stopExtensions() {
    	LOGGER.info("Calling onXPCOMStopped on plugins...");
    	if (fExtensionList == null) {
    		return;
    	}
    	boolean isDebugLogging = LOGGER.isDebugEnabled();
    	for (int index  = fExtensionList.size() - 1; index >= 0; index --) {
    		IXPCOMPlugin init = fExtensionList.get(index);
    		try {
    			if (isDebugLogging) {
    				LOGGER.debug("Calling onXPCOMStopping on " + init);
    			}
    			init.onXPCOMStopping();
    			if (isDebugLogging) {
    				LOGGER.debug("Done calling onXPCOMStopping on " + init);
    			}
    		} catch (Throwable e) {
    			LOGGER.error("Error calling onXPCOMStarted for plugin " + init);
    		}
    	} 
    }
    
    /**
     * Reads the Bundle-Activator header, loads that class through the bundle, and invokes a public
     * no-argument getDefault or else getInstance with a null receiver, so only a static method
     * succeeds. The result is returned only if it implements IXPCOMPlugin; every other outcome
     * returns null.
     */
    private IXPCOMPlugin getXPCOMPluginInstance(Bundle bundle) {
        if (bundle == null) {
            LOGGER.error("Bundle is null for getXPCOMPluginInstance.");
            return null;
        }
        Object activatorInstance = null;
	    try {
		    String activator = bundle.getHeaders().get("Bundle-Activator");
		    if (activator == null) {
		    	return null;
		    }
			Class<?> activatorClass = null;
			try {
		        activatorClass = bundle.loadClass(activator);
			}
			catch (Throwable e) {
				return null;
			}
			if (activatorClass == null) {
				return null;
		    }
			Method method = null;
			try {
				method = activatorClass.getMethod("getDefault");
			}
			catch (NoSuchMethodException e) {
				try {
					method = activatorClass.getMethod("getInstance");
				}
				catch (NoSuchMethodException ex1) {
					return null;
				}
			}
			catch (Throwable e) {
				// Other reflection failures, such as a SecurityException, also give null.
				return null;
			}
			if (method != null) {
				activatorInstance = method.invoke(null);
				if ((activatorInstance != null) && (activatorInstance instanceof IXPCOMPlugin)) {
					LOGGER.warn("The implicit use of the IXPCOMPlugin in plugin activators " +
							"has been deprecated. The plugin " + bundle.getSymbolicName() +
							" should be adapted to use the init element of the " +
							"morpho.xpcom.provider extension point instead.");
					return (IXPCOMPlugin) activatorInstance;
				}
			}
	    } catch (Throwable e) {
		    LOGGER.error("Error getting xpcom interface from plugin activator.", e);
	    }
	    return null;
    }
    
    /**
     * Only a bundle in RESOLVED state is started, transiently so the start is not persisted;
     * bundles in any other state are returned as they are, and a missing bundle returns null.
     */
    private Bundle ensureBundleStarted(String symbolicName) throws BundleException {
        Bundle bundle = Platform.getBundle(symbolicName);
        if (bundle != null) {
            if (bundle.getState() == Bundle.RESOLVED) {
                bundle.start(Bundle.START_TRANSIENT);
            }
        }
        else {
            LOGGER.error("Could not find bundle to load: " + symbolicName);
        }
        return bundle;
    }
    
	/**
	 * Creating one instance of the Python module loader by contract ID makes XPCOM load it now;
	 * only XPCOMException is handled here, and other errors reach the caller's catch.
	 */
	private void forcePythonLoad() {
		IcwRegistrar registrar = getRegistrar();
		try {
			registrar.createInstanceByContractID("@mozilla.org/module-loader/python;1", null,  nsISupports.NS_ISUPPORTS_IID);
		} catch (XPCOMException ex) {
			LOGGER.error("Failed to force python to load", ex);
		}
	}

	/**
	 * Static component directories are added first, then, in Eclipse, each contributed morpho
	 * directory, which is also appended to java.library.path for JNI use. On IOException the
	 * failure is logged and null is returned.
	 */
	private LocationProvider getLocationProvider(File xpcomBinDir) {
		try {
			LocationProvider locProvider = new LocationProvider(xpcomBinDir);
			locProvider.addComponentDirectories(mComponentDirs);
	        if (isEclipseEnviron()) {
	        	/*
	        	 * Map from bundle id to morpho component dir.
	        	 */
	        	Map<String, File> bundleToMorphoDirMap = XPCOMUtils.getMorphoExtensionPointDirs();
	        	/*
	        	 * Add the component dirs to the library path
	        	 * so we have a way of using JNI with extension point code.
	        	 * We only do this in eclipse.
	        	 */
	        	StringBuilder additionalLibraryPaths = new StringBuilder();
	        	String logData = "Adding the following dirs as xpcom component dirs:\n";
	        	String pathSep = System.getProperty("path.separator");
	        	for (File dir : bundleToMorphoDirMap.values()) {
	        		String pluginDir = dir.getAbsolutePath();
	        		// Only for the debug log; each directory is followed by the path separator.
	        		logData += pluginDir + pathSep;
	        		locProvider.addComponentDirectory(dir);
	        		additionalLibraryPaths.append(pathSep);
	        		additionalLibraryPaths.append(pluginDir);
	        	}
	        	LOGGER.debug(logData);
	        	
	        	// Left untouched when no directories were contributed.
	        	if (additionalLibraryPaths.length() > 0) {
	        		String libPath = System.getProperty("java.library.path");
	        		libPath += pathSep + additionalLibraryPaths.toString();
	        		System.setProperty("java.library.path", libPath);
	        	}
	        }
	        return locProvider;
		} catch (IOException e) {
			MorphoComponentsPlugin.logError(Morpho.class, "Failed to setup location provider: ", e);
		}
		return null;
    }
    
	/**
	 * A null argument makes getName throw NullPointerException, which is caught, so null is
	 * returned.
	 */
	public String getClassName(Class clazz) {
		try {
			return clazz.getName();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Short interface names get the package prefix, e.g. "nsIThread" becomes
	 * "org.mozilla.interfaces.nsIThread"; if this class's loader cannot find it, contributor
	 * bundles are searched.
	 */
	public Class getInterfaceClass(String iface) {
		String fullName = "org.mozilla.interfaces." + iface;
		try {
			return Class.forName(fullName);
		}
		catch (Exception e) {
	        return getClassFromExtensionBundle(fullName);
		}
	}

	/**
	 * Tries each extension's contributor bundle in registry order and returns the first class that
	 * loads; null if none does or outside Eclipse.
	 */
	private Class getClassFromExtensionBundle(String iface) {
	    IExtensionRegistry reg = Platform.getExtensionRegistry();
	    if (reg == null) {
	        return null; // outside Eclipse: no contributor bundles
	    }
		IExtensionPoint ep = reg.getExtensionPoint("com.elnerix.morpho.core",
				"MorphoXPCOMProvider");
        IExtension[] extensions = ep.getExtensions();
	    if (extensions != null) {
	        for (IExtension ext : extensions) {
                IContributor contributor = ext.getContributor();
                String name = contributor.getName();
                Bundle bundle = Platform.getBundle(name);
	            if (bundle != null) {
	                try {
	                    Class clazz = bundle.loadClass(iface);
	                    if (clazz != null) {
	                        return clazz;
	                    }
	                } catch (ClassNotFoundException e) {
	                
	                }
	            }
	        }
	    }
	    else {
	        return null;
	    }
        return null;
    }

    /**
     * A collected instance has already been replaced by shutdown, which then leaves it as it is.
     */
    @Override
	protected void finalize() throws Throwable {
		shutdown();
		super.finalize();
	}
	
	/**
	 * Synchronized and guarded by the singleton check, so only the current instance shuts down; on
	 * it a second call still re-runs stopExtensions unless bInitialized caused a replacement.
	 */
	public synchronized void shutdown() {
		if (s_instance != this) {
			return; // already shut down and replaced
		}
		// Plug-ins are told before XPCOM goes down so they can still use it.
		stopExtensions();
		LOGGER.debug("Shutting down morpho java instance.");
        if (mMozilla != null) {
            try {
                LOGGER.debug("Shutting down java xpcom factory...");
                // Runs before the event drain and XPCOM shutdown.
                JavaNSIFactoryFactory.shutdown();
            }
            catch (Throwable ex) {
                MorphoComponentsPlugin.logError(Morpho.class, "Failed to shutdown java nsi factories.", ex);
            }
            try {
            	if (mXPCOMProcessThread != null) {
            		LOGGER.debug("Killing xpcom cleanup thread...");
            		try {
            			// cleanup joins the thread and does a final drain;
            			// doProcessXPCOMMainThreadEvents calls getInstance, which still returns
            			// this instance because replacement happens only at the end.
            			mXPCOMProcessThread.cleanup();
            		}
            		catch (InterruptedException e) {   			
            		}
            		// Cleared even if the join was interrupted.
            		mXPCOMProcessThread = null;
            	}
            	else {
            		doProcessXPCOMMainThreadEvents();
            	}
            }
            catch (Throwable ex) {
            	MorphoComponentsPlugin.logError(Morpho.class,
						"Failed to process XPCOM thread events during shutdown", ex);
            }
            // The cached thread-manager service is dropped before XPCOM shuts down.
            fThreadManager = null;
            try {
            	LOGGER.debug("Shutting down mozilla xpcom");
       	     	this.mMozilla.shutdownXPCOM(null);
       	     	LOGGER.debug("XPCOM shutdown ok");
            } catch (Throwable e) {
      	    	MorphoComponentsPlugin.logError(Morpho.class,
       				"Failed to shutdown xpcom.", e);
            }
    	    this.mMozilla = null;
		}
		// A never-initialized instance stays the singleton, so a later getInstance initializes it
		// in place.
		if (bInitialized) {
            createMorphoInstance();
		}
	}
	
	/**
	 * Fetched lazily on the first drain and reused until shutdown clears it.
	 */
	private nsIThreadManager fThreadManager;
    /**
     * Empties the calling thread's XPCOM event queue without blocking, dispatching events until
     * none are pending. Every error is logged, never thrown. The registrar comes from getInstance,
     * so a call from another thread while morphoInit is still running waits in initialize on the
     * instance lock until it finishes.
     */
    public void doProcessXPCOMMainThreadEvents() {
    	try {
    		if (fThreadManager == null) {
    			IcwRegistrar registrar = getInstance().getRegistrar();
    			fThreadManager = (nsIThreadManager) registrar.getServiceByContractID(
    					"@mozilla.org/thread-manager;1", nsIThreadManager.NS_ITHREADMANAGER_IID);
    		}
    		nsIThread thread = fThreadManager.getCurrentThread();
    		if (thread != null) {
    			while (thread.hasPendingEvents()) {
    				/*
    				 * No need to wait.
    				 */
    				thread.processNextEvent(false);
    			} 	
    		}
    		else {
    			LOGGER.error("Failed to get the xpcom current thread for event processing.");
    		}
    	}
    	catch (Throwable th) {
    		LOGGER.error("Exception while executing pending events", th);
    	}
    }
    
    /**
     * The new instance has both flags false and no Mozilla, so the next getInstance starts XPCOM
     * again.
     */
    private static void createMorphoInstance() {
        s_instance = new Morpho();
    }
    
    public IcwRegistrar getRegistrar() {
    	// Read once into a local so a concurrent shutdown clearing the field cannot turn the check
    	// and the use into different values.
    	Mozilla mozilla = mMozilla;
    	if (mozilla == null) {
    		LOGGER.error("Failed to get the Registrar, XPCOM is shutdown (or was not initialized yet).");
            throw new XPCOMException("Failed to get Registrar, XPCOM is shutdown (or was not initialized yet).");
    	}
    	// The Registrar service is looked up by contract ID on every call rather than cached.
    	nsIServiceManager serviceManager = mozilla.getServiceManager();
		return (IcwRegistrar) serviceManager
            .getServiceByContractID("@coremorpho.elnerix.com/fsl.components.core.Registrar;1",
				IcwRegistrar.ICWREGISTRAR_IID);
    }

    /**
     * Internal method to force the regeneration of the component registry.
     */
    public void reregister() {
    	LOGGER.debug("Forcing registration of xpcom");
        nsIComponentRegistrar reg = mMozilla.getComponentRegistrar();
        reg.autoRegister(null);
    }

    /**
     * True once the plug-in's default instance exists, meaning the plug-in was activated inside
     * Eclipse or RCP.
     */
    public static boolean isEclipseEnviron() {
        /*
         * Sanity check that plugin is actually deployed
         * in either Eclipse or RCP. 
         */
        if (MorphoComponentsPlugin.getDefault() != null) {
            return true;
        }
        return false;
    }

    protected String getXPCOMBinDir()
    	throws Exception {
        if (!isEclipseEnviron()) {
            // Outside Eclipse the dir_xul system property names the directory; an unset or empty
            // property makes init fail.
            String dir = System.getProperty("dir_xul", "");
            if (dir.length() == 0) {
                LOGGER.error("Could not find xpcom/bin dir from core plugin.");
                throw new Exception("Not in eclipse environment and dir_xul is not set.");
            }
            return dir;
        }
        else {
        	Bundle bundle = Platform.getBundle("com.elnerix.morpho.core");
            if (bundle == null) {
                LOGGER.error("Failed to get com.elnerix.morpho.core bundle.");
            	throw new Exception("Failed to get morpho core plugin.");
            }
            URL platFormUrl = FileLocator.find(bundle, 
                new Path("xpcom/bin"), null);
            if (platFormUrl != null) {
            	try {
            		// FileLocator.toFileURL yields a local file URL, extracting the content if the
            		// bundle is packed; its path is returned.
            		URL localURL = FileLocator.toFileURL(FileLocator.resolve(platFormUrl));
            		return localURL.getPath();
            	}
            	catch (IOException e) {
            		MorphoComponentsPlugin.logError(Morpho.class, 
            			"Failed to get xpcom bin dir.", e);
            	}
            }
            // Reached when xpcom/bin is missing from the core bundle or resolving it threw
            // IOException, which was already logged.
            LOGGER.error("Could not find xpcom/bin dir from core plugin.");
            throw new Exception("Could not find xpcom/bin dir from core plugin.");
        }
    }

}
