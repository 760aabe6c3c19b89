package com.teamdev.jxbrowser.gecko.events;

import java.util.EventListener;

/**
 * 
 * Provides methods that are invoked when a context menu event occurs. The context menu event is
 * fired when the user right clicks or presses the AppKey on the keyboard.
 */
public interface ContextMenuListener extends EventListener {

  /**
   * Zero, so test for it with equality; masking with it is always zero.
   */
  long CONTEXT_NONE = 0x00000000;

  /**
   * Each flag is a separate bit, e.g. a link on an image gives 0x01 | 0x02 = 0x03.
   */
  long CONTEXT_LINK = 0x00000001;

  long CONTEXT_IMAGE = 0x00000002;

  long CONTEXT_DOCUMENT = 0x00000004;

  long CONTEXT_TEXT = 0x00000008;

  long CONTEXT_INPUT = 0x00000010;

  long CONTEXT_BACKGROUND_IMAGE = 0x00000020;

  /**
   * This method is invoked when context menu event is requested i.e. when the user right clicks or
   * presses the AppKey
   * 
   * @param event ContextMenuEvent
   */
  public void contextMenuRequested(ContextMenuEvent event);

}
