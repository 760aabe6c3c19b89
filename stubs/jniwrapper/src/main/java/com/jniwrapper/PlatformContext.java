/*
 * Stand-in for JNIWrapper's PlatformContext (not served by any registry): called members only.
 * The operating system comes from os.name and the JVM's bitness from sun.arch.data.model.
 */
package com.jniwrapper;

import java.util.Locale;

public class PlatformContext {

  private static String osName() {
    return System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
  }

  public static boolean isWindows() {
    return osName().startsWith("windows");
  }

  public static boolean isLinux() {
    return osName().startsWith("linux");
  }

  public static boolean isMacOS() {
    String os = osName();
    return os.startsWith("mac") || os.startsWith("darwin");
  }

  /** True on a 32-bit JVM. */
  public static boolean isX32() {
    return "32".equals(System.getProperty("sun.arch.data.model"));
  }
}
