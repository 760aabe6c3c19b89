package com.elnerix.morpho.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.xpcom.IAppFileLocProvider;

/**
 * Answers the directory keys XPCOM asks for while it starts: the GRE and the process dir are the
 * bin dir, the component dir and its registry files lie in its components folder, and the
 * component dir list holds the directories added here.
 */
public class LocationProvider implements IAppFileLocProvider {
	private final File mBinDir;
	private final List<File> mComponentDirs = new ArrayList<File>();

	public LocationProvider(File binDir) throws IOException {
		mBinDir = binDir.getCanonicalFile();
	}

	public void addComponentDirectories(List<String> dirs) throws IOException {
		for (String dir : dirs) {
			addComponentDirectory(new File(dir));
		}
	}

	public void addComponentDirectory(File dir) throws IOException {
		mComponentDirs.add(dir.getCanonicalFile());
	}

	public File getFile(String prop, boolean[] persistent) {
		if (persistent != null && persistent.length > 0) {
			persistent[0] = true;
		}
		if ("GreD".equals(prop) || "XCurProcD".equals(prop)) {
			return mBinDir;
		}
		if ("GreComsD".equals(prop) || "ComsD".equals(prop)) {
			return new File(mBinDir, "components");
		}
		if ("ComRegF".equals(prop)) {
			return new File(mBinDir, "components/compreg.dat");
		}
		if ("XptIntF".equals(prop)) {
			return new File(mBinDir, "components/xpti.dat");
		}
		return null;
	}

	public File[] getFiles(String prop) {
		if ("ComsDL".equals(prop)) {
			return mComponentDirs.toArray(new File[mComponentDirs.size()]);
		}
		return null;
	}
}
