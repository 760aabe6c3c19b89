/*
 * Plugin that collects data under a progress monitor and can cancel that collection.
 */
package org.mozilla.interfaces;

public interface IsaProbe extends IsaPlugin {
  final static String ISAPROBE_IID =
    "{f7f48c8d-5600-4162-b691-21fe3ddf7364}";

  void collectData(IsaProgressMonitor pm)
    ;

  void cancelCollection()
    ;

}
