/*
 * Plugin consumer that accepts plugins through setPlugin, looks them up by UUID or as a list, and
 * reports whether its plugin requirements are satisfied.
 */
package org.mozilla.interfaces;

public interface IsaPluginClient extends nsISupports {
  final static String ISAPLUGINCLIENT_IID =
    "{78f89d0f-ac92-4548-99eb-3227ca0dead2}";

  void setPlugin(IsaPlugin plugin)
    ;

  IsaPlugin getPlugin(String uuid)
    ;

  IsaPluginVector getPlugins()
    ;

  boolean requiresPlugin(IsaPlugin plugin)
    ;

  boolean pluginsSatisfied()
    ;

}
