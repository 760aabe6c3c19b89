package com.teamdev.jxbrowser.gecko.events;

/**
 * 
 * An adapter supplying the {@link RequestListener} interface with empty methods.
 */
public abstract class RequestAdapter implements RequestListener {

  /**
   * All five bodies are empty so a subclass overrides only the events it handles.
   */
  public void stateChanged(StateEvent stateEvent) {}

  public void progressChanged(ProgressEvent progressEvent) {}

  public void locationChanged(LocationEvent locationEvent) {}

  public void statusChanged(StatusEvent statusEvent) {}

  public void securityChanged(SecurityEvent securityEvent) {}

}
