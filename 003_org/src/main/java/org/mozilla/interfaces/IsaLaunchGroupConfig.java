/*
 * Indexed list of launch group members, read through an int size and get.
 */
package org.mozilla.interfaces;

public interface IsaLaunchGroupConfig extends nsISupports {
  final static String ISALAUNCHGROUPCONFIG_IID =
    "{1ecedd30-3fbb-481b-b18c-1e2f652fc8c2}";

  int size()
    ;

  IsaLaunchGroupMember get(int i)
    ;

}
