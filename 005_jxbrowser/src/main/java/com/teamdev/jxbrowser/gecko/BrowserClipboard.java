/*
 * Exposes cut, copy, paste, delete, select-all and selection-display commands for a Gecko browser.
 * Each command works either on the whole frame or on one editable element passed as a DOM node.
 * Frame-wide commands reach nsIClipboardCommands through the browser's nsIBaseWindow and
 * nsIInterfaceRequestor. Element commands unwrap the node through DomProxyFactory.DomProxy to its
 * nsIEditor, and the focused-element variants get the element from nsIWebBrowserFocus. Actions run
 * in a Runnable handed to XPCOM.invokeLater, while the frame queries use XPCOM.invokeAndWait and
 * return the value the Runnable stored. The only state is the browser given at construction.
 */
package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.dom.DomProxyFactory;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.interfaces.nsIBaseWindow;
import org.mozilla.interfaces.nsIClipboardCommands;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMNSEditableElement;
import org.mozilla.interfaces.nsIEditor;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsISelectionController;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.w3c.dom.Node;

public class BrowserClipboard {

  /**
   * Browser whose window, focus and command interfaces every method queries; it is set once in the
   * constructor and never reassigned.
   */
  private final nsIWebBrowser browser;

  public BrowserClipboard(nsIWebBrowser browser) {
    this.browser = browser;
  }

  /**
   * Cuts selection of frame to the clipboard.
   */
  public void cutSelection() {
    // The command interface is looked up anew on each call, and the cut runs only when
    // canCutSelection reports true, so a call with nothing cuttable does nothing.
    XPCOM.invokeLater(new Runnable() {
      public void run() {
        // The browser is queried for nsIBaseWindow, that for nsIInterfaceRequestor, which then
        // supplies nsIClipboardCommands; every frame-wide method here repeats these three steps.
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        if (cmd.canCutSelection()) {
          cmd.cutSelection();
        }
      }
    });
  }
  /**
   * The node must be a DomProxyFactory.DomProxy, or the cast inside the Runnable throws
   * ClassCastException, and its implementing entity must answer to nsIDOMNSEditableElement.
   */
  public void cutSelection(final Node node) {
    XPCOM.invokeLater(new Runnable() {
      public void run() {
          DomProxyFactory.DomProxy domElement = (DomProxyFactory.DomProxy)node;
          // getImplementingEntity yields the underlying XPCOM object, which is queried for the
          // editable-element interface to reach its editor.
          nsISupports element = domElement.getImplementingEntity();
          nsIDOMNSEditableElement editableElement =
                 (nsIDOMNSEditableElement)element.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
          nsIEditor editor = editableElement.getEditor();
          // The cut and the caret re-enable happen only when the editor reports canCut; otherwise
          // the element is left as it was.
          if (editor.canCut()) {
              editor.cut();

              // Re-enable the caret after the edit.
              nsISelectionController controller = editor.getSelectionController();
              controller.setCaretEnabled(true);
          }
      }
    });
  }

  /**
   * Checks if the selection can be cut to the clipboard.
   */
  public boolean canCutSelection() {
    // Starts at false, so the method returns false if the Runnable stored nothing.
    final AtomicBoolean result = new AtomicBoolean();
    // invokeAndWait rather than invokeLater is used because the caller needs the answer; result is
    // read only after this call returns.
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        result.set(cmd.canCutSelection());
      }
    });
    return result.get();
  }

  /**
   * Copies the current selection of frame to the clipboard.
   */
  public void copySelectionToClipboard() {
    // Copies only when canCopySelection reports true, using the same lookup chain as the
    // frame-wide cut.
    XPCOM.invokeLater(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        if (cmd.canCopySelection()) {
          cmd.copySelection();
        }
      }
    });
  }

  /**
  * Copies the current selection of a designated HTML INPUT or TEXTAREA to the clipboard
  * @param node HTML INPUT or TEXTAREA element
  */
  public void copySelectionToClipboard(final Node node) {
    XPCOM.invokeLater(new Runnable() {
      public void run() {
          DomProxyFactory.DomProxy domElement = (DomProxyFactory.DomProxy)node;
          nsISupports element = domElement.getImplementingEntity();
          nsIDOMNSEditableElement editableElement =
                    (nsIDOMNSEditableElement)element.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
          nsIEditor editor = editableElement.getEditor();
          // The copy is gated on canCopy, and the caret is re-enabled only on that branch, as in
          // the element cut.
          if (editor.canCopy()) {
              editor.copy();

              // Re-enable the caret after the edit.
              nsISelectionController controller = editor.getSelectionController();
              controller.setCaretEnabled(true);
          }
      }
    });
  }

  /**
   * Asks the same question as canSelection, but the answer travels through a one-element Boolean
   * array instead of an AtomicBoolean.
   */
  public boolean canCopySelection() {
      final Boolean[] ret = new Boolean[1];
      XPCOM.invokeAndWait(new Runnable() {
        public void run() {
          nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
          nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
          nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
          ret[0] = cmd.canCopySelection();
        }
      });
      // ret[0] starts as null, so unboxing it throws NullPointerException if no value was stored,
      // whereas the AtomicBoolean queries return false in that case.
      return ret[0];
  }

  /**
   * Pastes the clipboard on caret position.
   */
  public void pasteClipboardContent() {
    XPCOM.invokeLater(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        // The paste is issued with no capability check, unlike the frame-wide cut and copy.
        cmd.paste();
      }
  });
  }

  /**
   * Pastes the clipboard to a designated HTML INPUT or TEXTAREA element.
   * @param node HTML INPUT or TEXTAREA element
   */
  public void pasteClipboardContent(final Node node) {
    XPCOM.invokeLater(new Runnable() {
      public void run() {
        DomProxyFactory.DomProxy domElement = (DomProxyFactory.DomProxy) node;
        nsISupports element = domElement.getImplementingEntity();
        nsIDOMNSEditableElement editableElement =
                (nsIDOMNSEditableElement) element.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
        nsIEditor editor = editableElement.getEditor();
        // 1 selects the global clipboard
        editor.paste(1);

        // Re-enable the caret after the edit.
        nsISelectionController controller = editor.getSelectionController();
        // The caret is re-enabled on every call here, since no capability check gates the paste.
        controller.setCaretEnabled(true);
      }
  });
  }

  /**
   * Checks if can be pasted the clipboard content on caret position.
   * @return true if the system clipboard holds text, else false
   */
  public boolean canPasteClipboardContent() {
    // Answered on the calling thread through AWT rather than XPCOM: true whenever the system
    // clipboard offers DataFlavor.stringFlavor, whatever element has focus and whether or not it
    // is editable.
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Clipboard clipboard = toolkit.getSystemClipboard();
    return clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor);
  }

  /**
   * Deletes current selection of frame.
   */
  public void deleteSelection() {
    XPCOM.invokeLater(new Runnable() {
        public void run() {
            // Acts on whichever element holds focus in the browser; that element is queried for
            // nsISupports and then for the editable-element interface to reach its editor.
            nsIWebBrowserFocus webBrowserFocus = (nsIWebBrowserFocus)browser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);
            nsIDOMElement domElement = webBrowserFocus.getFocusedElement();
            nsISupports objElement = domElement.queryInterface(nsISupports.NS_ISUPPORTS_IID);
            nsIDOMNSEditableElement editableElement = (nsIDOMNSEditableElement)objElement.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
            nsIEditor editor = editableElement.getEditor();
            // Deletion is gated on canCut, the same check the cut methods use, and deleteSelection
            // receives the short value 0.
            if (editor.canCut()) {
              editor.deleteSelection((short) 0);
              // Re-enable the caret after the edit.
              nsISelectionController controller = editor.getSelectionController();
              controller.setCaretEnabled(true);
            }
        }
    });
  }

  /**
   * Deletes current selection of designated HTML INPUT or TEXTAREA element.
   * @param node HTML INPUT or TEXTAREA element
   */
  public void deleteSelection(final Node node) {
    XPCOM.invokeLater(new Runnable() {
        public void run() {
            // Uses the same node unwrapping as the other element methods, so a node that is not a
            // DomProxyFactory.DomProxy fails with ClassCastException.
            DomProxyFactory.DomProxy domElement = (DomProxyFactory.DomProxy)node;
            nsISupports element = domElement.getImplementingEntity();
            nsIDOMNSEditableElement editableElement =
                      (nsIDOMNSEditableElement)element.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
            nsIEditor editor = editableElement.getEditor();
            if (editor.canCut()) {
                editor.deleteSelection((short) 0);
                // Re-enable the caret after the edit.
                nsISelectionController controller = editor.getSelectionController();
                controller.setCaretEnabled(true);
            }
        }
    });
  }

  /**
   * Select all text on page.
   */
  synchronized public void selectAll() {
    // The lock covers only this body, which builds the Runnable and passes it to
    // XPCOM.invokeLater; no other method here takes it.
    XPCOM.invokeLater(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        // The baseWindow obtained at the start of the chain is reused below for the repaint.
        cmd.selectAll();
        
        //Redraw the page so the selection appears.
        baseWindow.repaint(true);
      }
    });
  }

  /**
   * Select all text in the element.
   * @param node HTML INPUT or TEXTAREA element
   */
  public void selectAll(final Node node) {
    XPCOM.invokeLater(new Runnable() {
      public void run() {
          DomProxyFactory.DomProxy domElement = (DomProxyFactory.DomProxy)node;
          nsISupports element = domElement.getImplementingEntity();
          nsIDOMNSEditableElement editableElement =
                    (nsIDOMNSEditableElement)element.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
          // Selects the element's whole content through its editor; unlike the frame variant, no
          // repaint or caret change follows.
          editableElement.getEditor().selectAll();
      }
    });
  }

  /**
   * Checks if there is a selection that can be copied.
   */
  public boolean canSelection() {
    // Returns the frame's canCopySelection answer, the same value canCopySelection gives, held in
    // an AtomicBoolean that defaults to false.
    final AtomicBoolean result = new AtomicBoolean();
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        nsIBaseWindow baseWindow = (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) baseWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
        nsIClipboardCommands cmd = (nsIClipboardCommands) interfaceRequestor.getInterface(nsIClipboardCommands.NS_ICLIPBOARDCOMMANDS_IID);
        result.set(cmd.canCopySelection());
      }
    });
    return result.get();
  }

  /**
   * Makes the selection of the focused editable element visible if it is hidden.
   */
  public void setDisplaySelection() {
    XPCOM.invokeLater(new Runnable() {
      public void run() {

          // Finds the focused element the same way as deleteSelection() does.
          nsIWebBrowserFocus webBrowserFocus = (nsIWebBrowserFocus)browser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);
          nsIDOMElement domElement = webBrowserFocus.getFocusedElement();
          nsISupports objElement = domElement.queryInterface(nsISupports.NS_ISUPPORTS_IID);
          nsIDOMNSEditableElement editableElement = (nsIDOMNSEditableElement)objElement.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);


          nsIEditor editor = editableElement.getEditor();

          nsISelectionController controller = editor.getSelectionController();
          // Only when the controller reports the value 1 does the code enable caret visibility
          // during selection and set the value to 2; any other value leaves both settings
          // unchanged.
          if (controller.getDisplaySelection() == 1) {

            editor.getSelectionController().setCaretVisibilityDuringSelection(true);

            controller.setDisplaySelection((short) 2);
          }
      }
    });
  }
  
  /**
   * Makes the selection of the given editable element visible if it is hidden.
   * @param node HTML INPUT or TEXTAREA element
   */
  public void setDisplaySelection(final Node node) {
      XPCOM.invokeLater(new Runnable() {
        public void run() {
            DomProxyFactory.DomProxy domElement = (DomProxyFactory.DomProxy)node;
            nsISupports element = domElement.getImplementingEntity();
            nsIDOMNSEditableElement editableElement =
                      (nsIDOMNSEditableElement)element.queryInterface(nsIDOMNSEditableElement.NS_IDOMNSEDITABLEELEMENT_IID);
            nsIEditor editor = editableElement.getEditor();

            nsISelectionController controller = editor.getSelectionController();
            // Applies the same check and switch from 1 to 2 as the focused-element variant, but to
            // the given node's editor.
            if (controller.getDisplaySelection() == 1) {

              editor.getSelectionController().setCaretVisibilityDuringSelection(true);
              controller.setDisplaySelection((short) 2);
            }
        }
      });
 }
}
