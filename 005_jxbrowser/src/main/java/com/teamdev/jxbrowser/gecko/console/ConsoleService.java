package com.teamdev.jxbrowser.gecko.console;

/**
 * Console service singleton class.
 * 
 *
 */
public abstract class ConsoleService {

  /**
   * Created on the first getConsoleService call and reused afterwards.
   */
  private static ConsoleService instance;

  public static ConsoleService getConsoleService() {
    // Building the implementation registers the console observer, so this happens only once.
    if (null == instance) {
      instance = new ConsoleServiceImpl();
    }
    return instance;
  }

  /**
   * Adds a listener of console messages.
   * 
   * @param consoleListener
   */
  public abstract void addConsoleListener(ConsoleListener consoleListener);

  /**
   * Removes a listener of console messages.
   * 
   * @param consoleListener
   */
  public abstract void removeConsoleListener(ConsoleListener consoleListener);
}
