/*
 * An event whose source is a NativeWidget, since the only constructor takes one, so getWidget's
 * cast holds for events built here.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.util.EventObject;

public class NativeWindowEvent extends EventObject {

  private static final long serialVersionUID = 3878795573059683052L;

  public NativeWindowEvent(NativeWidget source) {
    super(source);
  }

  public NativeWidget getWidget() {
    return (NativeWidget)getSource();
  }
}
