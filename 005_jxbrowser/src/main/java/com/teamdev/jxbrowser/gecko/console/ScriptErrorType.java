/*
 * Kinds of script error, each paired with the raw flag value that ScriptErrorEvent maps to it.
 * getType returns that number.
 */
package com.teamdev.jxbrowser.gecko.console;

public enum ScriptErrorType {
  ERROR(0L),
  WARNING(1L),
  EXCEPTION(2L),
  STRICT(4L);

  private final long value;

  private ScriptErrorType(long value) {
    this.value = value;
  }

  public long getType() {
    return value;
  }
}
