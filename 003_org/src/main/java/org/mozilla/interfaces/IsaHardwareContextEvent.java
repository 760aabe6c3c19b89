/*
 * Marker IsaContextEvent subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaHardwareContextEvent extends IsaContextEvent {
  final static String ISAHARDWARECONTEXTEVENT_IID =
    "{b51a0bb2-c79a-4d78-a770-a6fb2f1af4e5}";

}
