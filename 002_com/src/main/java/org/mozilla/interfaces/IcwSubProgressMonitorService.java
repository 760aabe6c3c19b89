/*
 * Returns a child IcwProgressMonitor for a parent monitor and an amount of work given as maxWork.
 */
package org.mozilla.interfaces;

public interface IcwSubProgressMonitorService extends nsISupports {
    String ICWSUBPROGRESSMONITORSERVICE_IID = "{49a03e90-d714-4d93-a84f-bf3c29d6c882}";

    IcwProgressMonitor getSubProgressMonitor(IcwProgressMonitor parentMonitor, int maxWork);

}
