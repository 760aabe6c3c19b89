/*
 * Stand-in for the native XPCOM components of the Morpho core and the SA plug-in (C++
 * components that cannot be had here). The XPCOM runtime stand-in loads this class when XPCOM
 * starts (Mozilla.STAND_IN_COMPONENTS) and it registers: the core's Registrar, the SA's deapi
 * manager and data-consumer reader, a script engine that runs Python text in Jython, and the
 * Python component loader, whose creation brings up the Jython runtime.
 */
package stubs.morpho;

import java.io.File;

import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.IcwScriptEngine;
import org.mozilla.interfaces.IsaDataConsumerReader;
import org.mozilla.interfaces.IsaDeapiManager;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.StandInComponents;
import org.mozilla.xpcom.internal.ComponentRegistry;
import org.mozilla.xpcom.internal.Supports;
import org.python.core.PySystemState;

public class MorphoNativeComponents implements StandInComponents {

  public static final String REGISTRAR_CONTRACTID = "@coremorpho.elnerix.com/fsl.components.core.Registrar;1";
  public static final String DEAPI_MANAGER_CONTRACTID = "@elnerix.com/fsl.components.sa.deapi.manager;1";
  public static final String DATACONSUMER_READER_CONTRACTID = "@elnerix.com/fsl.components.sa.dataconsumer.reader;1";
  public static final String SCRIPT_ENGINE_CONTRACTID = "@coremorpho.elnerix.com/fsl.components.core.scriptengine.python;1";
  public static final String PYTHON_LOADER_CONTRACTID = "@mozilla.org/module-loader/python;1";

  public void register(nsIComponentRegistrar registrar, final File greDir) {
    final ComponentRegistry registry = (ComponentRegistry) registrar;
    // Each component's CID is the IID of the interface it stands in for.
    registry.registerFactory(IcwRegistrar.ICWREGISTRAR_IID, "Core Registrar", REGISTRAR_CONTRACTID,
        new ComponentRegistry.Factory() {
          protected nsISupports create() {
            return new Registrar(registry);
          }
        });
    registry.registerFactory(IsaDeapiManager.ISADEAPIMANAGER_IID, "SA deapi manager", DEAPI_MANAGER_CONTRACTID,
        new ComponentRegistry.Factory() {
          protected nsISupports create() {
            return new DeapiManager();
          }
        });
    registry.registerFactory(IsaDataConsumerReader.ISADATACONSUMERREADER_IID, "SA data consumer reader",
        DATACONSUMER_READER_CONTRACTID, new ComponentRegistry.Factory() {
          protected nsISupports create() {
            return new DataConsumerReader(registry);
          }
        });
    registry.registerFactory(IcwScriptEngine.ICWSCRIPTENGINE_IID, "Python script engine", SCRIPT_ENGINE_CONTRACTID,
        new ComponentRegistry.Factory() {
          protected nsISupports create() {
            return new JythonScriptEngine(new File(greDir, "scripts"));
          }
        });
    registry.registerFactory(ComponentRegistry.cid(PYTHON_LOADER_CONTRACTID), "Python component loader",
        PYTHON_LOADER_CONTRACTID, new ComponentRegistry.Factory() {
          protected nsISupports create() {
            PySystemState.initialize();
            return new Supports() {
            };
          }
        });
  }
}
