/*
 * Connects the engine's cache walk to a CacheEntriesVisitor. The engine calls visitDevice for each
 * device and then visitEntry for each of that device's entries. Each entry is copied into an
 * immutable CacheEntry and passed to the wrapped visitor, whose boolean answer decides whether the
 * walk goes on.
 */
package com.teamdev.jxbrowser.gecko.cache;

import java.util.Date;

import org.mozilla.interfaces.nsICacheDeviceInfo;
import org.mozilla.interfaces.nsICacheEntryInfo;
import org.mozilla.interfaces.nsICacheVisitor;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * This class is using inside CacheService class for iterating cache data
 * 
 */

class CacheVisitorAdapter implements nsICacheVisitor {

  private final CacheEntriesVisitor visitor;

  CacheVisitorAdapter(CacheEntriesVisitor visitor) {
    this.visitor = visitor;
  }

  /**
   * Returns true so that every device is entered, which leaves the wrapped visitor as the only one
   * here that can stop the walk.
   */
  public boolean visitDevice(String deviceID, nsICacheDeviceInfo deviceInfo) {
    return true;
  }

  public boolean visitEntry(String deviceID, nsICacheEntryInfo entryInfo) {
    String clientID = entryInfo.getClientID();
    String key = entryInfo.getKey();
    int fetchCount = entryInfo.getFetchCount();
    // The engine gives seconds since the epoch.
    Date lastFetched = new Date(entryInfo.getLastFetched() * 1000);
    // Uses the same seconds-to-milliseconds scaling. For example, 1,000,000 seconds becomes a Date
    // of 1,000,000,000 ms after the epoch.
    Date lastModified = new Date(entryInfo.getLastModified() * 1000);
    Date expirationTime = new Date(entryInfo.getExpirationTime() * 1000);

    long dataSize = entryInfo.getDataSize();
    boolean streamBased = entryInfo.isStreamBased();

    CacheEntry entry = new CacheEntry(clientID, deviceID, key, fetchCount,
        lastFetched, lastModified, expirationTime, dataSize, streamBased);

    // The visitor's answer is returned unchanged, so false ends the engine's enumeration at this
    // entry.
    return visitor.visitEntries(entry);
  }

  public nsISupports queryInterface(String aIID) {
    return Mozilla.queryInterface(this, aIID);
  }
}
