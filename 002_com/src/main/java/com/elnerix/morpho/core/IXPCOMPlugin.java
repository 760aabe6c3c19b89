package com.elnerix.morpho.core;

/**
 * Implemented by plug-ins that register XPCOM services: Morpho calls onXPCOMStarted once XPCOM
 * has started and onXPCOMStopping, in reverse order, before XPCOM shuts down.
 */
public interface IXPCOMPlugin {

	void onXPCOMStarted();

	void onXPCOMStopping();
}
