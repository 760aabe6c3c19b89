package com.elnerix.morpho.core;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * Native calls of the core: sets a variable in this process's environment (libc setenv through
 * JNA), so that native code loaded in-process, such as pyxpcom, sees it.
 */
public class FSLCoreJni {

	interface CLibrary extends Library {
		int setenv(String name, String value, int overwrite);
	}

	public static void setEnvironment(String name, String value) {
		CLibrary libc = Native.load("c", CLibrary.class);
		if (libc.setenv(name, value, 1) != 0) {
			throw new IllegalStateException("setenv " + name + " failed, errno " + Native.getLastError());
		}
	}
}
