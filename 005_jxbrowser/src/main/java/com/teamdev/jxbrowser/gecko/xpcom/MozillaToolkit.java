/*
 * Starts the embedded Gecko runtime for one platform and later shuts it down. initialize runs the
 * subclass's prepare hook and may add applet plugin paths. It then picks or builds a file location
 * provider and starts Mozilla and its embedding. Last it writes preferences and replaces the
 * prompt, helper-app and printing services with Java factories. The last two steps need a running
 * runtime, so the order inside initialize matters. terminate notifies the profile and then ends
 * embedding.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.teamdev.jxbrowser.gecko.printing.nsPrintingPromptFactory;
import com.teamdev.jxbrowser.gecko.prompt.HelperAppDialogFactory;
import com.teamdev.jxbrowser.gecko.prompt.nsPromptServiceFactory;

import java.io.File;
import java.util.UUID;

import org.mozilla.interfaces.nsIComponentManagerObsolete;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.xpcom.IAppFileLocProvider;
import org.mozilla.xpcom.Mozilla;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MozillaToolkit {
  private static final Logger logger = LoggerFactory.getLogger(MozillaToolkit.class);

  /**
   * Platform hook that runs first in initialize, before any system property is read or Mozilla is
   * touched.
   */
  protected abstract void prepare();

  public void initialize(IAppFileLocProvider appFileLocProvider, String browserType) {
    prepare();
    configureAppletPlugins();

    // Profiles are on by default, but only a value of "true" (case ignored) keeps them on, because
    // Boolean.valueOf returns false for any other text.
    boolean bUseProfile = Boolean
      .valueOf(System.getProperty("jxbrowser.xulrunner.use.profile", "true"));

    // A provider passed in by the caller wins, and then no profile directory is created here;
    // bUseProfile still decides whether notifyProfile runs.
    IAppFileLocProvider locationProvider = appFileLocProvider;
    if (locationProvider == null) {
      locationProvider = createLocationProvider(browserType, bUseProfile);
    }

    // The GRE directory reported by the provider serves as the path Mozilla loads from and as both
    // directories given to initEmbedding; the one-element array is the out-parameter the provider
    // interface expects.
    File mozillaPath = locationProvider.getFile("GreD", new boolean[] {false});
    Mozilla mozilla = Mozilla.getInstance();
    mozilla.initialize(mozillaPath);

    mozilla.initEmbedding(mozillaPath, mozillaPath, locationProvider);
    // Runs only when profiles are on, the same case in which createLocationProvider makes a
    // profile directory.
    if (bUseProfile) {
      mozilla.notifyProfile();
    }

    // Must come after initEmbedding, because preferences and component registration both go
    // through XPCOM services.
    configurePreferences();
    registerComponents();
  }

  private void configureAppletPlugins() {
    // Does nothing unless jxbrowser.run.applets is "true"; the XPCOM constructor sets that
    // property when not running under Web Start or an applet host.
    if (Boolean.valueOf(System.getProperty("jxbrowser.run.applets"))) {
      String javaHome = System.getProperty("java.home");
      String jxbrowserPluginPath = javaHome + File.separator + "bin" + File.separator
                                   + "new_plugin";
      String plugindir = System.getProperty("jxbrowser.plugin.dir");
      // Appends the JRE plugin folder to any existing list using a semicolon, so "a" becomes
      // "a;<java.home>/bin/new_plugin"; with no prior value only the JRE path is set.
      plugindir = (plugindir == null ? "" : plugindir + ";") + jxbrowserPluginPath;
      System.setProperty("jxbrowser.plugin.dir", plugindir);

      // Prepends the JRE's javaws, deploy and plugin jars, each followed by the platform path
      // separator, to the current boot class path.
      String bootClassPath = "";
      bootClassPath += javaHome + File.separator + "lib" + File.separator + "javaws.jar"
                       + File.pathSeparator;
      bootClassPath += javaHome + File.separator + "lib" + File.separator + "deploy.jar"
                       + File.pathSeparator;
      bootClassPath += javaHome + File.separator + "lib" + File.separator + "plugin.jar"
                       + File.pathSeparator;
      bootClassPath += System.getProperty("sun.boot.class.path");
      System.setProperty("sun.boot.class.path", bootClassPath);
    }
  }

  /**
   * Builds the default provider from the temp directory, the user home and, when profiles are on,
   * a profile folder. It throws right away if the home directory is missing or the folder cannot
   * be created.
   */
  private IAppFileLocProvider createLocationProvider(String browserType, boolean bUseProfile) {
    File tmpDir = new File(System.getProperty("java.io.tmpdir"));
    logger.debug("Temp directory: " + tmpDir);

    File userHome = new File(System.getProperty("user.home"));
    if (!userHome.exists()) {
      throw new RuntimeException(
        "XULRunner cannot be initialized because user home directory doesn't exist.");
    }
    logger.debug("User Home directory: " + userHome);

    String xulHome = System.getProperty("jxbrowser.xulrunner.dir");
    // With no explicit XULRunner directory, the base is ".JxBrowser" under the user home.
    if (xulHome == null) {
      xulHome = userHome.getAbsolutePath() + File.separator + ".JxBrowser";
    }

    File fProfileDir = null;
    if (bUseProfile) {
      // The default folder is "<base>/T-profile" for a browser type T; the
      // jxbrowser.xulrunner.profile.dir property, when set, replaces that path entirely.
      String profileDir = new File(new File(xulHome), browserType + "-profile").getAbsolutePath();
      profileDir = System.getProperty("jxbrowser.xulrunner.profile.dir", profileDir);

      fProfileDir = new File(profileDir);
      if (!fProfileDir.exists()) {
        if (!fProfileDir.mkdirs()) {
          throw new RuntimeException("Cannot create profile directory: " + fProfileDir);
        }
      }
    }
    // Logs null when profiles are off, and the provider then receives a null profile directory.
    logger.debug("Profile directory: " + fProfileDir);

    return new DefaultLocationProvider(fProfileDir, userHome, tmpDir);
  }

  public void terminate() {
    Mozilla mozilla = Mozilla.getInstance();
    // Notifies the profile before ending embedding, whether or not initialize ran with a profile.
    mozilla.notifyProfile();
    mozilla.termEmbedding();
  }

  /**
   * Runs after configurePreferences; each step unregisters the factory currently bound to a
   * contract ID and registers a Java factory for that contract.
   */
  private void registerComponents() {
    registerHelperAppFactory();
    registerPromptFactories();
    registerPrintingFactory();
  }

  private void registerPrintingFactory() {
    String cid = getCid("@mozilla.org/embedcomp/printingprompt-service;1");
    unregister(cid);

    // Unlike the other two registrations, the printing factory gets a freshly generated UUID as
    // its CID, and the contract ID is bound to that new CID.
    String newCid = UUID.randomUUID().toString();
    register(newCid, "@mozilla.org/embedcomp/printingprompt-service;1",
             "nsPrintingPromptService", new nsPrintingPromptFactory());
  }

  private void registerHelperAppFactory() {
    String cid = getCid("@mozilla.org/helperapplauncherdialog;1");
    unregister(cid);
    // Reuses the existing CID, so lookups by either CID or contract ID reach the Java factory.
    register(cid, "@mozilla.org/helperapplauncherdialog;1", "nsUnknownContentTypeDialog",
             new HelperAppDialogFactory());
  }

  private void registerPromptFactories() {
    String cid = getCid("@mozilla.org/embedcomp/prompt-service;1");
    unregister(cid);
    register(cid, "@mozilla.org/embedcomp/prompt-service;1", "nsPromptService",
             new nsPromptServiceFactory());
  }

  private void unregister(String cid) {
    nsIComponentRegistrar registrar = Mozilla.getInstance().getComponentRegistrar();
    nsIComponentManagerObsolete cmo =
      (nsIComponentManagerObsolete)registrar.queryInterface(
        nsIComponentManagerObsolete.NS_ICOMPONENTMANAGEROBSOLETE_IID);
    // Uses the obsolete component manager interface to find the current factory, because
    // unregisterFactory needs both the CID and that factory instance.
    nsIFactory factory = cmo.findFactory(cid);
    registrar.unregisterFactory(cid, factory);
  }

  /**
   * Resolves which CID currently implements a contract ID, so unregister removes the right
   * factory.
   */
  private String getCid(String contractID) {
    return Mozilla.getInstance().getComponentRegistrar().contractIDToCID(contractID);
  }

  private void register(String cid, String contractID, String name, nsIFactory factory) {
    // registerFactory takes cid, name, contractID in that order, which differs from this method's
    // parameter order.
    Mozilla.getInstance().getComponentRegistrar().registerFactory(cid, name, contractID, factory);
  }

  private void configurePreferences() {
    ProxyObjectManager proxyObjectManager = ProxyObjectManager.getInstance();
    // A synchronous main-thread proxy, so every preference write runs on Mozilla's main thread.
    nsIPrefService prefService = proxyObjectManager
      .proxyForService("@mozilla.org/preferences-service;1", nsIPrefService.class);

    //configure default download directory
    nsIPrefBranch db = prefService.getDefaultBranch("browser.download.");

    // Values on the default branch apply only where the profile holds no user value; boolean
    // preferences are passed as 1 and 0, and the download directory is the user home.
    db.setBoolPref("useDownloadDir", 1);
    db.setCharPref("dir", System.getProperty("user.home"));
    db.setIntPref("folderList", 1);
    db.setBoolPref("progressDnldDialog.enable_launch_reveal_buttons", 1);
    db.setBoolPref("progressDnlgDialog.dontAskForLaunch", 1);
    db.setBoolPref("manager.showAlertOnComplete", 0);
    db.setIntPref("manager.retention", 2);
    db.setBoolPref("manager.showWhenStarting", 1);
    db.setBoolPref("manager.useWindow", 1);
    db.setBoolPref("manager.closeWhenDone", 0);
    db.setIntPref("manager.openDelay", 0);
    db.setBoolPref("manager.focusWhenStarting", 0);
    db.setIntPref("manager.flashCount", 2);

    db = prefService.getDefaultBranch("print.");
    db.setBoolPref("use_global_printsettings", 1);

    // From here getBranch writes user values, which override defaults and are what savePrefFile
    // stores.
    db = prefService.getBranch("browser.");
    db.setBoolPref("xul.error_pages.enabled", 1);
    db.setBoolPref("xul.error_pages.expert_bad_cert", 1);
    db.setIntPref("ssl_override_behavior", 2);
    db.setBoolPref("tabfocus_applies_to_xul", 1);
    db.setBoolPref("typeaheadfind.enabletimeout", 1);
    // Overwrites the 2 written a few lines above, so 1 is the value that remains.
    db.setIntPref("ssl_override_behavior", 1);
    db.setCharPref("chromeURL", "chrome://browser/content/");
    db.setCharPref("hiddenWindowChromeURL", "chrome://browser/content/hiddenWindow.xul");
    db.setCharPref("safebrowsing.provider.0.privacy.fallbackutl",
                   "chrome://browser/content/preferences/phishEULA.xhtml");
    db.setCharPref("safebrowsing.provider.0.privacy.reportError",
                   "http://{moz:locale}.phish-error.mozilla.com/?hl={moz:locale}");

    db = prefService.getBranch("app.");
    db.setBoolPref("update.enabled", 0);

    db = prefService.getBranch("accessibility.");
    db.setBoolPref("blockautorefresh", 0);

    db = prefService.getBranch("places.frecency.");
    db.setIntPref("permRedirectVisitBonus", 0);
    db.setIntPref("tempRedirectVisitBonus", 0);

    db = prefService.getBranch("intl.charset.");
    db.setCharPref("detector", "universal_charset_detector");

    db = prefService.getBranch("security.");
    db.setBoolPref("disable_button.openCertManager", 0);

    db = prefService.getBranch("signed.");
    db.setBoolPref("applets.codebase_principal_support", 0);
    // A null file argument saves to the current preference file.
    prefService.savePrefFile(null);
  }
}
