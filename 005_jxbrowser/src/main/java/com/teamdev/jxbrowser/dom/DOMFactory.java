package com.teamdev.jxbrowser.dom;

import org.w3c.dom.Document;

/**
 * Makes the document a browser hands out from the engine's document.
 */
public interface DOMFactory {

    Document createDocument(Document document);
}
