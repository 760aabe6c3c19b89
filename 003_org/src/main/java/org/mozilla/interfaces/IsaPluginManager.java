/*
 * Registry view that returns one plugin by UUID or all plugins as an IsaPluginVector.
 */
package org.mozilla.interfaces;

public interface IsaPluginManager extends nsISupports {
  final static String ISAPLUGINMANAGER_IID =
    "{cd5f8cea-3fb5-48e8-b618-d0a00186276b}";

  IsaPlugin getPlugin(String uuid)
    ;

  IsaPluginVector getPlugins()
    ;

}
