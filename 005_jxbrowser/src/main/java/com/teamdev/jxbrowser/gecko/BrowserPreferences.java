package com.teamdev.jxbrowser.gecko;

/**
 * Plain holder of per-browser settings. The setters only store values and apply nothing by
 * themselves. A new instance has every flag false and zoom 0, so callers must set each field they
 * rely on.
 */
public final class BrowserPreferences {

  /**
   * Indicates whether to allow HTTP authentication.
   */
  private boolean allowAuthentication;

  /**
   * Indicates whether to allow loading images in the page.
   */
  private boolean allowImages;

  /**
   * Indicates whether to allow JavaScript execution.
   */
  private boolean allowJavascript;

  /**
   * Indicates whether to allow meta-refresh redirection.
   */
  private boolean allowMetaRedirects;

  /**
   * Indicates whether to allow plug-in execution.
   */
  private boolean allowPlugins;

  /**
   * Indicates whether to allow loading content in sub-frames.
   */
  private boolean allowSubframes;

  /**
   * Current page zoom level.
   */
  private float zoom;

  public boolean isAllowAuthentication() {
    return allowAuthentication;
  }

  public void setAllowAuthentication(boolean allowAuthentication) {
    this.allowAuthentication = allowAuthentication;
  }

  public boolean isAllowImages() {
    return allowImages;
  }

  public void setAllowImages(boolean allowImages) {
    this.allowImages = allowImages;
  }

  public boolean isAllowJavascript() {
    return allowJavascript;
  }

  public void setAllowJavascript(boolean allowJavascript) {
    this.allowJavascript = allowJavascript;
  }

  public boolean isAllowMetaRedirects() {
    return allowMetaRedirects;
  }

  public void setAllowMetaRedirects(boolean allowMetaRedirects) {
    this.allowMetaRedirects = allowMetaRedirects;
  }

  public boolean isAllowPlugins() {
    return allowPlugins;
  }

  public void setAllowPlugins(boolean allowPlugins) {
    this.allowPlugins = allowPlugins;
  }

  public boolean isAllowSubframes() {
    return allowSubframes;
  }

  public void setAllowSubframes(boolean allowSubframes) {
    this.allowSubframes = allowSubframes;
  }

  public float getZoom() {
    return zoom;
  }

  /**
   * Not range-checked. Zero or negative values are stored as given.
   */
  public void setZoom(float zoom) {
    this.zoom = zoom;
  }
}
