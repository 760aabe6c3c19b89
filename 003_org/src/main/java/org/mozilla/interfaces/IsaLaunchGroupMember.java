/*
 * Launch group entry whose enabled flag, name, mode and action are all returned as strings.
 */
package org.mozilla.interfaces;

public interface IsaLaunchGroupMember extends nsISupports {
  final static String ISALAUNCHGROUPMEMBER_IID =
    "{dc15d784-a5f1-4333-b7dd-0731f597aa89}";

  String getEnabled()
    ;

  String getName()
    ;

  String getMode()
    ;

  String getAction()
    ;

}
