/*
 * Snapshot of one script error, built from a ScriptErrorInitData. The inherited getMessage and
 * getErrorMessage return the same text, and the raw flags become a ScriptErrorType.
 */
package com.teamdev.jxbrowser.gecko.console;

public class ScriptErrorEvent extends MessageEvent {

  private String category;
  private long columnNumber;
  private String errorMessage;
  private ScriptErrorType type;
  private long lineNumber;
  private String sourceLine;
  private String sourceName;

  public ScriptErrorEvent(ScriptErrorInitData data) {
    // Passing the error message up keeps getMessage useful for listeners that treat every event as
    // a plain MessageEvent.
    super(data.getErrorMessage());
    this.category = data.getCategory();
    this.columnNumber = data.getColumnNumber();
    this.errorMessage = data.getErrorMessage();
    // Raw flags are cast to int, and only the exact values 0, 1, 2, 4 and 5 (a strict warning) are
    // mapped.
    switch ((int) data.getType()) {
      case 0:
        this.type = ScriptErrorType.ERROR;
        break;
      case 1:
        this.type = ScriptErrorType.WARNING;
        break;
      case 2:
        this.type = ScriptErrorType.EXCEPTION;
        break;

      case 4:
      case 5:
        this.type = ScriptErrorType.STRICT;
        break;
      // Any other value, such as 3 or 8, leaves type null, so getType may return null.
      default:
    }
    this.lineNumber = data.getLineNumber();
    this.sourceLine = data.getSourceLine();
    this.sourceName = data.getSourceName();
  }

  public String getCategory() {
    return category;
  }

  public long getColumnNumber() {
    return columnNumber;
  }

  public ScriptErrorType getType() {
    return type;
  }

  public long getLineNumber() {
    return lineNumber;
  }

  public String getSourceLine() {
    return sourceLine;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
