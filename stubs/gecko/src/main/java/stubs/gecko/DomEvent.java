/*
 * Part of the Gecko engine stand-in: DOM events that a page creates (document.createEvent) and
 * dispatches (node.dispatchEvent). The window root's listeners hear each event, then the inline
 * on<type> handlers of the target and its ancestors run; unless one prevents it, the engine's own
 * action follows (a link click loads the link, a context menu goes to the chrome's context-menu
 * listener).
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMKeyEvent;
import org.mozilla.interfaces.nsIDOMMouseEvent;
import org.mozilla.xpcom.internal.Supports;

public class DomEvent extends Supports implements nsIDOMEvent {

  private String type = "";
  private boolean bubbles;
  private boolean cancelable;
  private boolean defaultPrevented;

  public String getType() {
    return type;
  }

  public void initEvent(String eventType, boolean canBubble, boolean cancelableArg) {
    type = eventType;
    bubbles = canBubble;
    cancelable = cancelableArg;
  }

  public boolean getBubbles() {
    return bubbles;
  }

  public void preventDefault() {
    if (cancelable) {
      defaultPrevented = true;
    }
  }

  public boolean getDefaultPrevented() {
    return defaultPrevented;
  }

  /** document.createEvent: mouse, key or plain events. */
  static DomEvent create(String kind) {
    String k = kind.toLowerCase();
    if (k.startsWith("mouseevent")) {
      return new Mouse();
    }
    return k.startsWith("keyevent") || k.startsWith("keyboardevent") ? new Key() : new DomEvent();
  }

  /** An input event: the modifier keys held. */
  public abstract static class Input extends DomEvent {
    private boolean ctrl;
    private boolean alt;
    private boolean shift;
    private boolean meta;

    void initInput(String typeArg, boolean canBubble, boolean cancelableArg, boolean ctrlKey, boolean altKey,
                   boolean shiftKey, boolean metaKey) {
      initEvent(typeArg, canBubble, cancelableArg);
      ctrl = ctrlKey;
      alt = altKey;
      shift = shiftKey;
      meta = metaKey;
    }

    public boolean getShiftKey() {
      return shift;
    }

    public boolean getCtrlKey() {
      return ctrl;
    }

    public boolean getMetaKey() {
      return meta;
    }

    public boolean getAltKey() {
      return alt;
    }
  }

  /** A mouse event. */
  public static class Mouse extends Input implements nsIDOMMouseEvent {
    private int clientX;
    private int clientY;
    private int button;

    public void initMouseEvent(String typeArg, boolean canBubble, boolean cancelableArg, Object view, int detail,
                               int screenX, int screenY, int clientXArg, int clientYArg, boolean ctrlKey,
                               boolean altKey, boolean shiftKey, boolean metaKey, int buttonArg, Object relatedTarget) {
      initInput(typeArg, canBubble, cancelableArg, ctrlKey, altKey, shiftKey, metaKey);
      clientX = clientXArg;
      clientY = clientYArg;
      button = buttonArg;
    }

    public int getClientX() {
      return clientX;
    }

    public int getClientY() {
      return clientY;
    }

    public int getButton() {
      return button;
    }
  }

  /** A key event (the engine's initKeyEvent). */
  public static class Key extends Input implements nsIDOMKeyEvent {
    private long keyCode;
    private long charCode;

    public void initKeyEvent(String typeArg, boolean canBubble, boolean cancelableArg, Object view, boolean ctrlKey,
                             boolean altKey, boolean shiftKey, boolean metaKey, int keyCodeArg, int charCodeArg) {
      initInput(typeArg, canBubble, cancelableArg, ctrlKey, altKey, shiftKey, metaKey);
      keyCode = keyCodeArg;
      charCode = charCodeArg;
    }

    public long getKeyCode() {
      return keyCode;
    }

    public long getCharCode() {
      return charCode;
    }
  }
}
