/*
 * Translates Gecko DOM key codes into AWT virtual key codes through a static table filled once at
 * class load; codes absent from the table yield -1.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.jniwrapper.PlatformContext;

import java.awt.event.KeyEvent;
import java.util.HashMap;

public class KeyCodesUtil {

    // Gecko DOM key codes mapped to AWT key codes
    private static HashMap<Integer, Integer> keyCodeMap = new HashMap<Integer, Integer>();

    static {
        keyCodeMap.put(9, KeyEvent.VK_TAB);

        keyCodeMap.put(219, KeyEvent.VK_OPEN_BRACKET);
        keyCodeMap.put(220, KeyEvent.VK_BACK_SLASH);
        keyCodeMap.put(221, KeyEvent.VK_CLOSE_BRACKET);
        keyCodeMap.put(93, KeyEvent.VK_CONTEXT_MENU);

        keyCodeMap.put(188, KeyEvent.VK_COMMA);

        keyCodeMap.put(190, KeyEvent.VK_PERIOD);
        keyCodeMap.put(191, KeyEvent.VK_SLASH);

        keyCodeMap.put(13, KeyEvent.VK_ENTER);
        keyCodeMap.put(107, KeyEvent.VK_EQUALS);
        keyCodeMap.put(109, KeyEvent.VK_MINUS);
        keyCodeMap.put(46, KeyEvent.VK_DELETE);
        // Code 0 maps differently on Windows and macOS, and other platforms get neither entry.
        if (PlatformContext.isWindows()) {
            keyCodeMap.put(0, KeyEvent.VK_UNDEFINED);
            keyCodeMap.put(524, KeyEvent.VK_WINDOWS);
        } else if (PlatformContext.isMacOS()) {
            keyCodeMap.put(0, KeyEvent.VK_BACK_QUOTE);
            keyCodeMap.put(224, KeyEvent.VK_META);
        }
    }

    /**
     * For example 188 returns VK_COMMA, while 65 is not in the table and returns -1, so callers
     * keep the raw code.
     */
    public static int getAwtKeyCode(int geckoKeyCode) {
        Integer keyCode = keyCodeMap.get(geckoKeyCode);
        if (keyCode == null) {
            return -1;
        }
        return keyCode;
    }
}
