/*
 * Callback for console messages. It receives either a plain MessageEvent or its ScriptErrorEvent
 * subclass.
 */
package com.teamdev.jxbrowser.gecko.console;

public interface ConsoleListener {
  void actionPerformed(MessageEvent event);
}
