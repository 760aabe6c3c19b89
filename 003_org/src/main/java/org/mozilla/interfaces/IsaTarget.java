/*
 * Plugin subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaTarget extends IsaPlugin {

	public static final String ISATARGET_IID =
    "{58548da8-c405-4a11-9459-651e499fac20}";

}
