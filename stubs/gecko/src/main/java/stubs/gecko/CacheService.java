/*
 * Part of the Gecko engine stand-in: the cache service (@mozilla.org/network/cache-service;1).
 * Each HTTP load stores its response as an entry of the disk device (key: the URL); visiting
 * offers each device and, when the visitor wants it, its entries. Times are in seconds.
 */
package stubs.gecko;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.interfaces.nsICacheDeviceInfo;
import org.mozilla.interfaces.nsICacheEntryInfo;
import org.mozilla.interfaces.nsICacheService;
import org.mozilla.interfaces.nsICacheVisitor;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.internal.Supports;

public class CacheService extends Supports implements nsICacheService {

  /** nsICache storage policies: anywhere, memory, disk, disk as file, offline. */
  static final int STORE_ANYWHERE = 0;
  static final int STORE_ON_DISK = 2;
  static final int STORE_ON_DISK_AS_FILE = 3;

  /** nsICache.NO_EXPIRATION_TIME */
  static final long NO_EXPIRATION_TIME = 0xFFFFFFFFL;

  private static final String[] DEVICES = {"memory", "disk", "offline"};

  private final Map<String, Entry> disk = new LinkedHashMap<String, Entry>();

  static CacheService get() {
    return (CacheService) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/network/cache-service;1", NS_ICACHESERVICE_IID);
  }

  /** An HTTP response was received. */
  synchronized void store(String key, long size, long lastModified, long expires) {
    Entry e = disk.get(key);
    if (e == null) {
      e = new Entry(key);
      disk.put(key, e);
    }
    e.fetchCount++;
    e.lastFetched = System.currentTimeMillis() / 1000;
    e.lastModified = lastModified;
    e.expirationTime = expires;
    e.dataSize = size;
  }

  public void visitEntries(nsICacheVisitor visitor) {
    for (String device : DEVICES) {
      List<Entry> entries;
      synchronized (this) {
        entries = device.equals("disk") ? new ArrayList<Entry>(disk.values()) : new ArrayList<Entry>();
      }
      if (!visitor.visitDevice(device, new DeviceInfo())) {
        continue;
      }
      for (Entry e : entries) {
        if (!visitor.visitEntry(device, e)) {
          break;
        }
      }
    }
  }

  public synchronized void evictEntries(int storagePolicy) {
    if (storagePolicy == STORE_ANYWHERE || storagePolicy == STORE_ON_DISK || storagePolicy == STORE_ON_DISK_AS_FILE) {
      disk.clear();
    }
  }

  static final class DeviceInfo extends Supports implements nsICacheDeviceInfo {
  }

  /** A cache entry of the HTTP client. */
  static final class Entry extends Supports implements nsICacheEntryInfo {
    private final String key;
    int fetchCount;
    long lastFetched;
    long lastModified;
    long expirationTime;
    long dataSize;

    Entry(String key) {
      this.key = key;
    }

    public String getClientID() {
      return "HTTP";
    }

    public String getKey() {
      return key;
    }

    public int getFetchCount() {
      return fetchCount;
    }

    public long getLastFetched() {
      return lastFetched;
    }

    public long getLastModified() {
      return lastModified;
    }

    public long getExpirationTime() {
      return expirationTime;
    }

    public long getDataSize() {
      return dataSize;
    }

    public boolean isStreamBased() {
      return true;
    }
  }
}
