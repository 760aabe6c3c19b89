/*
 * Indexed list of launch configurations, read through an int size and get.
 */
package org.mozilla.interfaces;

public interface IsaLaunchConfigVector extends nsISupports {
  final static String ISALAUNCHCONFIGVECTOR_IID =
    "{1ce232c7-e8c2-40bb-9314-b804659ca63c}";

  int size()
    ;

  IsaLaunchConfig get(int i)
    ;

}
