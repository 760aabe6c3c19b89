/*
 * Immutable console event that holds the message text. For script errors the text is the error
 * message.
 */
package com.teamdev.jxbrowser.gecko.console;

public class MessageEvent {

  private final String message;

  public MessageEvent(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
