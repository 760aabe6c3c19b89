/*
 * Indexed plugin list; unlike the int-indexed launch and log vectors, its size and index are long.
 */
package org.mozilla.interfaces;

public interface IsaPluginVector extends nsISupports {
  final static String ISAPLUGINVECTOR_IID =
    "{ea891f42-ba11-4244-bb21-3d621371f883}";

  IsaPlugin get(long i)
    ;

  long size()
    ;

}
