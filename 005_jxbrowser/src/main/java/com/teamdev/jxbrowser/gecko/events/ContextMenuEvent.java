package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import java.net.URI;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.MouseEvent;

/**
 * 
 * This class is a container for all the information about the ContextMenu Event
 */
public class ContextMenuEvent extends WebBrowserEvent {
  /**
   * Bitfield built from the CONTEXT_* constants of ContextMenuListener; several bits can be set at
   * once.
   */
  private final long contextFlags;
  private final MouseEvent mouseEvent;
  private final Node targetNode;
  private final String associatedLink;
  private final URI imageSrc;
  private final URI backgroundImageSrc;
  private final int x;
  private final int y;

  private static final long serialVersionUID = 7930346690573168042L;

  public ContextMenuEvent(WebBrowser source, long contextFlags, Event event, Node targetNode,
      String associatedLink, URI imageSrc, URI backgroundImageSrc) {
    super(source);
    this.contextFlags = contextFlags;
    // Throws ClassCastException unless the event is a MouseEvent. This must be assigned before the
    // coordinates below are read from it.
    this.mouseEvent = (MouseEvent) event;
    this.associatedLink = associatedLink;
    this.backgroundImageSrc = backgroundImageSrc;
    this.imageSrc = imageSrc;
    this.targetNode = targetNode;
    // Client coordinates are copied once here, so getX and getY never go back to the DOM event.
    this.x = mouseEvent.getClientX();
    this.y = mouseEvent.getClientY();
  }

  /**
   * Returns bitfield, containing the information about what type of
   * {@link com.teamdev.jxbrowser.gecko.events.ContextMenuListener} object was listened to.
   * 
   * @return The field CONTEXT_* of {@link com.teamdev.jxbrowser.gecko.events.ContextMenuListener}
   *         bitfield
   */
  public long getContextFlags() {
    return contextFlags;
  }

  /**
   * Return information about mouse event, acts as a container for the coordinates of the mouse
   * during the context menu event
   * 
   * @return Instance of MouseEvent
   */
  public Event getMouseEvent() {
    // Declared as Event but always holds the MouseEvent cast in the constructor, so callers may
    // cast it back.
    return mouseEvent;
  }

  /**
   * Returns the documentNode object for which the context menu event fired
   * 
   * @return instance of documentNode
   */
  public Node getTargetNode() {
    return targetNode;
  }

  /**
   * Returns the associated Link URI if any
   * 
   * @return The Associated URI
   */
  public String getAssociatedLink() {
    return associatedLink;
  }

  /**
   * Returns the source URI of image
   * 
   * @return Uri of the image
   */
  public URI getImageSrc() {
    return imageSrc;
  }

  /**
   * Return the source URI of background image
   * 
   * @return Uri of the background image
   */
  public URI getBackgroundImageSrc() {
    return backgroundImageSrc;
  }

  /**
   * Returns the x coordinate of the cursor for the event instance which occurred.
   * 
   * @return Integer
   */
  public int getX() {
    return x;
  }

  /**
   * Returns the y coordinate of the cursor for the event instance thie occurred.
   * 
   * @return Integer y
   */
  public int getY() {
    return y;
  }
}
