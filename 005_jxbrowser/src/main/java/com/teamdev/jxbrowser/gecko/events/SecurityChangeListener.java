package com.teamdev.jxbrowser.gecko.events;

/**
 * Provides methods that are invoked security changes to a selected browser.
 */
public interface SecurityChangeListener {
  /**
   * This method is invoked when the status of the security is changed. It provides the
   * SecurityEvent to access the security related information.
   * 
   * @param securityEvent
   */
  public void securityChanged(SecurityEvent securityEvent);
}
