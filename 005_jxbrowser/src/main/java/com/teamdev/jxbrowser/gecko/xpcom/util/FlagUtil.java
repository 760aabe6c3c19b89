package com.teamdev.jxbrowser.gecko.xpcom.util;

/**
 * Bit tests on the engine's flag words.
 */
public class FlagUtil {

  /**
   * True when every bit of mask is set in flags.
   */
  public static boolean checkFlag(long flags, long mask) {
    return (flags & mask) == mask;
  }
}
