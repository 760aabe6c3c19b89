package com.teamdev.jxbrowser.gecko.xpcom;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.xpcom.IAppFileLocProvider;

/**
 * Tells the engine where its files are. The engine (GRE) directory is the XULRunner directory
 * of the property jxbrowser.xulrunner.dir, by default .JxBrowser in the user's home; the
 * profile directory is the one given (none when profiles are off).
 */
class DefaultLocationProvider implements IAppFileLocProvider {

  private final File profileDir;
  private final File userHome;
  private final File tmpDir;

  DefaultLocationProvider(File profileDir, File userHome, File tmpDir) {
    this.profileDir = profileDir;
    this.userHome = userHome;
    this.tmpDir = tmpDir;
  }

  /**
   * Null for a key it does not know, so the engine uses its own default.
   */
  public File getFile(String prop, boolean[] persistent) {
    if (persistent != null && persistent.length > 0) {
      persistent[0] = true;
    }
    if ("GreD".equals(prop)) {
      return greDir();
    }
    if ("ProfD".equals(prop) || "ProfLD".equals(prop) || "PrefD".equals(prop)
        || "ProfDS".equals(prop) || "ProfLDS".equals(prop)) {
      return profileDir;
    }
    if ("Home".equals(prop)) {
      return userHome;
    }
    if ("TmpD".equals(prop)) {
      return tmpDir;
    }
    return null;
  }

  /**
   * "APluginsDL" lists the plug-in directories of the property jxbrowser.plugin.dir, separated by
   * ';'; other keys have no list.
   */
  public File[] getFiles(String prop) {
    String pluginDirs = System.getProperty("jxbrowser.plugin.dir");
    if (!"APluginsDL".equals(prop) || pluginDirs == null) {
      return null;
    }
    List<File> dirs = new ArrayList<File>();
    for (String dir : pluginDirs.split(";")) {
      if (dir.length() > 0) {
        dirs.add(new File(dir));
      }
    }
    return dirs.toArray(new File[dirs.size()]);
  }

  private File greDir() {
    String dir = System.getProperty("jxbrowser.xulrunner.dir");
    return dir != null ? new File(dir) : new File(userHome, ".JxBrowser");
  }
}
