/*
 * Mutable carrier for script error fields. ConsoleMessageObserver fills it through the setters,
 * and the ScriptErrorEvent constructor reads it through the getters. The type field holds the
 * engine's raw flags, not a ScriptErrorType.
 */
package com.teamdev.jxbrowser.gecko.console;

public class ScriptErrorInitData {

  private String category;
  private long columnNumber;
  private String errorMessage;
  private long type;
  private long lineNumber;
  private String sourceLine;
  private String sourceName;

  /**
   * Meant to be followed by the setters. Until a field is set, strings stay null and numbers stay
   * 0, and a type of 0 is read by ScriptErrorEvent as ERROR.
   */
  public ScriptErrorInitData() {
  }

  public ScriptErrorInitData(String category, long columnNumber,
          String errorMessage, long type, long lineNumber, String sourceLine, String sourceName) {
    super();
    this.category = category;
    this.columnNumber = columnNumber;
    this.errorMessage = errorMessage;
    this.type = type;
    this.lineNumber = lineNumber;
    this.sourceLine = sourceLine;
    this.sourceName = sourceName;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public long getColumnNumber() {
    return columnNumber;
  }

  public void setColumnNumber(long columnNumber) {
    this.columnNumber = columnNumber;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * Takes raw flags. For example, 5 later maps to STRICT, while 3 maps to no type at all.
   */
  public void setType(long type) {
    this.type = type;
  }

  public long getLineNumber() {
    return lineNumber;
  }

  public void setLineNumber(long lineNumber) {
    this.lineNumber = lineNumber;
  }

  public String getSourceLine() {
    return sourceLine;
  }

  public void setSourceLine(String sourceLine) {
    this.sourceLine = sourceLine;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    // Builds a single line. For example, category js, column 4 and type 1 give text that starts
    // "Category: js column:4 message:", followed by the message and then " type:1".
    result.append("Category: ").append(category).append(" column:").append(columnNumber).
            append(" message:").append(errorMessage).append(" type:").append(type).append(" line number:").
            append(lineNumber).append(" source line:").append(sourceLine).append("source name:").append(sourceName);

    return result.toString();
  }

  public long getType() {
    return type;
  }
}
