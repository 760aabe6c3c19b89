/*
 * Marker IsaCOFEvent subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaFunctionCallEvent extends IsaCOFEvent {
  final static String ISAFUNCTIONCALLEVENT_IID =
    "{dd1631f7-1942-48f2-a2a9-390b35543b29}";

}
