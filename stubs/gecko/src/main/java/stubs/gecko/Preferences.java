/*
 * Part of the Gecko engine stand-in: the preferences service (@mozilla.org/preferences-service;1).
 * Each preference has a default value and may have a user value, which wins; a preference with
 * neither fails with NS_ERROR_UNEXPECTED. User values are saved to and read from the profile's
 * prefs.js as user_pref("name", value); lines.
 */
package stubs.gecko;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.xpcom.IAppFileLocProvider;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.ComponentRegistry;
import org.mozilla.xpcom.internal.Supports;

public class Preferences extends Supports implements nsIPrefService {

  /** NS_ERROR_UNEXPECTED: the preference has no value of the asked type. */
  static final long NS_ERROR_UNEXPECTED = 0x8000FFFFL;
  /** NS_ERROR_FILE_ACCESS_DENIED */
  static final long NS_ERROR_FILE_ACCESS_DENIED = 0x80520015L;

  private static final Pattern USER_PREF =
    Pattern.compile("^user_pref\\(\"((?:[^\"\\\\]|\\\\.)*)\",\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|true|false|-?\\d+)\\);\\s*$");

  private final Map<String, Object> defaults = new TreeMap<String, Object>();
  private final Map<String, Object> user = new TreeMap<String, Object>();

  /**
   * Only the names put below have default values here, far fewer than Gecko ships. Reading any
   * other preference that has no user value therefore fails with NS_ERROR_UNEXPECTED, where Gecko
   * would find a default.
   */
  public Preferences() {
    // the engine's own defaults for what the library reads back
    String[] generics = {"serif", "sans-serif", "monospace", "cursive", "fantasy"};
    for (String g : generics) {
      defaults.put("font.name." + g + ".x-western", g);
    }
    defaults.put("font.default.x-western", "serif");
    defaults.put("font.size.variable.x-western", 16);
    defaults.put("font.size.fixed.x-western", 13);
    defaults.put("network.proxy.type", 0);
    for (String p : new String[] {"http", "ssl", "ftp", "gopher", "socks"}) {
      defaults.put("network.proxy." + p, "");
      defaults.put("network.proxy." + p + "_port", 0);
    }
    defaults.put("network.proxy.socks_version", 5);
    defaults.put("network.proxy.no_proxies_on", "localhost, 127.0.0.1");
    defaults.put("network.proxy.autoconfig_url", "");
    defaults.put("network.proxy.share_proxy_settings", Boolean.FALSE);
    defaults.put("javascript.enabled", Boolean.TRUE);
    defaults.put("permissions.default.image", 1);
    defaults.put("general.useragent.vendor", "");
    load(prefsFile());
  }

  public nsIPrefBranch getBranch(String aPrefRoot) {
    return new Branch(aPrefRoot, false);
  }

  public nsIPrefBranch getDefaultBranch(String aPrefRoot) {
    return new Branch(aPrefRoot, true);
  }

  /** Writes the user values; a null file means the profile's prefs.js. */
  public void savePrefFile(nsIFile aFile) {
    File file = aFile != null ? new File(aFile.getPath()) : prefsFile();
    if (file == null) {
      return;
    }
    StringBuilder text = new StringBuilder("# Preferences saved by the engine\n");
    synchronized (this) {
      for (Map.Entry<String, Object> e : user.entrySet()) {
        Object v = e.getValue();
        String value = v instanceof String ? "\"" + escape((String) v) + "\"" : String.valueOf(v);
        text.append("user_pref(\"").append(escape(e.getKey())).append("\", ").append(value).append(");\n");
      }
    }
    try {
      Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new XPCOMException(NS_ERROR_FILE_ACCESS_DENIED, "Cannot write " + file + ": " + e.getMessage());
    }
  }

  /** The profile's prefs.js, when the location provider names a profile directory. */
  private static File prefsFile() {
    IAppFileLocProvider provider =
      ((ComponentRegistry) Mozilla.getInstance().getComponentRegistrar()).getLocationProvider();
    File profile = provider == null ? null : provider.getFile("ProfD", new boolean[1]);
    return profile == null || !profile.isDirectory() ? null : new File(profile, "prefs.js");
  }

  private void load(File file) {
    if (file == null || !file.isFile()) {
      return;
    }
    try {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        // This stub reads only user_pref entries that fit on one line and have a string, integer
        // or boolean value. It skips pref() lines, which Gecko's parser also reads from prefs.js.
        Matcher m = USER_PREF.matcher(line.trim());
        if (!m.matches()) {
          continue;
        }
        String v = m.group(2);
        Object value = m.group(3) != null ? unescape(m.group(3))
          : v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v) : (Object) Integer.valueOf(v);
        user.put(unescape(m.group(1)), value);
      }
    } catch (IOException e) {
      throw new XPCOMException(NS_ERROR_FILE_ACCESS_DENIED, "Cannot read " + file + ": " + e.getMessage());
    }
  }

  private static String escape(String s) {
    return s.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private static String unescape(String s) {
    return s.replaceAll("\\\\(.)", "$1");
  }

  private synchronized Object value(String name) {
    Object v = user.get(name);
    return v != null ? v : defaults.get(name);
  }

  private <T> T get(String name, Class<T> type) {
    Object v = value(name);
    if (!type.isInstance(v)) {
      throw new XPCOMException(NS_ERROR_UNEXPECTED, "No " + type.getSimpleName() + " preference " + name);
    }
    return type.cast(v);
  }

  private synchronized void set(boolean isDefault, String name, Object value) {
    Object old = value(name);
    if (old != null && old.getClass() != value.getClass()) {
      throw new XPCOMException(NS_ERROR_UNEXPECTED, "Preference " + name + " has another type");
    }
    (isDefault ? defaults : user).put(name, value);
  }

  /** A branch: names are relative to its root; the default branch sets default values. */
  private final class Branch extends Supports implements nsIPrefBranch {
    private final String root;
    private final boolean isDefault;

    Branch(String root, boolean isDefault) {
      this.root = root == null ? "" : root;
      this.isDefault = isDefault;
    }

    private Object read(String n) {
      synchronized (Preferences.this) {
        return isDefault ? defaults.get(root + n) : value(root + n);
      }
    }

    public int getPrefType(String aPrefName) {
      Object v = read(aPrefName);
      return v instanceof String ? PREF_STRING : v instanceof Integer ? PREF_INT : v instanceof Boolean ? PREF_BOOL : PREF_INVALID;
    }

    public void clearUserPref(String aPrefName) {
      synchronized (Preferences.this) {
        user.remove(root + aPrefName);
      }
    }

    public String getCharPref(String aPrefName) {
      return isDefault ? typed(aPrefName, String.class) : get(root + aPrefName, String.class);
    }

    public void setCharPref(String aPrefName, String aValue) {
      set(isDefault, root + aPrefName, aValue == null ? "" : aValue);
    }

    public int getIntPref(String aPrefName) {
      return isDefault ? typed(aPrefName, Integer.class) : get(root + aPrefName, Integer.class);
    }

    public void setIntPref(String aPrefName, int aValue) {
      set(isDefault, root + aPrefName, aValue);
    }

    public boolean getBoolPref(String aPrefName) {
      return isDefault ? typed(aPrefName, Boolean.class) : get(root + aPrefName, Boolean.class);
    }

    /** JavaXPCOM passes the boolean as a number: non-zero is true. */
    public void setBoolPref(String aPrefName, int aValue) {
      set(isDefault, root + aPrefName, aValue != 0);
    }

    private <T> T typed(String n, Class<T> type) {
      Object v = read(n);
      if (!type.isInstance(v)) {
        throw new XPCOMException(NS_ERROR_UNEXPECTED, "No default " + type.getSimpleName() + " preference " + root + n);
      }
      return type.cast(v);
    }
  }
}
