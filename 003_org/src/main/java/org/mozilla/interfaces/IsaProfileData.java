/*
 * Marker type for profile analysis data that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaProfileData extends IsaAnalysisData {

	public static final String ISAPROFILEDATA_IID =
    "{ae8398d1-2f26-4a30-bf3b-a702c06beeac}";

}
