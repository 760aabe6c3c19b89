/*
 * Named, typed launch configuration that reports whether it is launched. It hands out its system,
 * SMP, CCS, trace, general and launch-group settings as separate sub-objects.
 */
package org.mozilla.interfaces;

public interface IsaLaunchConfig extends nsISupports {
  final static String ISALAUNCHCONFIG_IID =
    "{155b1103-acff-4b6c-b4a2-3a3aee0986d5}";

  String getName()
    ;

  String getType()
    ;

  boolean isLaunched()
    ;

  IsaSystemLaunchConfig getSystemLaunchConfig()
    ;

  IsaSMPLaunchConfig getSMPLaunchConfig()
    ;

  IsaCCSLaunchConfig getCCSLaunchConfig()
    ;

  IsaTraceLaunchConfig getTraceLaunchConfig()
    ;

  IsaGeneralLaunchConfig getGeneralLaunchConfig()
    ;

  IsaLaunchGroupConfig getLaunchGroupConfig()
    ;

}
