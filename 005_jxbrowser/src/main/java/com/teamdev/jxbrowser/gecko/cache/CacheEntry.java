package com.teamdev.jxbrowser.gecko.cache;

import java.util.Date;

/**
 * Represents cache entry.
 * 
 *
 */
public class CacheEntry {
  /**
   * Immutable snapshot of one cache entry, filled in by CacheVisitorAdapter while a visit runs.
   * All fields are final. The Date objects are handed out as-is, so changing one through a getter
   * changes this entry too.
   */
  private final String clientID;
  private final String deviceID;
  private final String key;
  private final Date lastFetched;
  private final Date lastModified;
  private final Date expirationTime;
  private final long fetchCount;
  private final long dataSize;
  private final boolean streamBased;

  /**
   * Creates an instance of <code>CacheEntry</code> with given parameters.
   * 
   * @param clientID
   *          The ID of the cache client which created this entry
   * @param deviceID
   *          The ID of the device which contains this entry
   * @param key
   *          Cache Key - identifies cache entry. For http - URL
   * @param fetchCount
   *          The number of times this entry has been opened
   * @param lastFetched
   *          Time when the document was loaded from the cache
   * @param lastModified
   *          Time when the document was last modified
   * @param expirationTime
   *          The time when the document in the cache will be considered stale
   * @param dataSize
   *          The size of the data associated with this cache entry
   * @param streamBased
   *          Whether the data for this cache entry is stream based
   */
  CacheEntry(String clientID, String deviceID, String key, long fetchCount,
      Date lastFetched, Date lastModified, Date expirationTime, long dataSize,
      boolean streamBased) {
    // The constructor is package-private, so callers outside this package only receive entries and
    // never build them.
    this.clientID = clientID;
    this.deviceID = deviceID;
    this.key = key;
    this.fetchCount = fetchCount;
    this.lastFetched = lastFetched;
    this.lastModified = lastModified;
    this.expirationTime = expirationTime;
    this.dataSize = dataSize;
    this.streamBased = streamBased;
  }

  /**
   * @return The ID of the cache client which created this entry
   */
  public String getClientID() {
    return clientID;
  }

  /**
   * @return The ID of the device which contains this entry
   */
  public String getDeviceID() {
    return deviceID;
  }

  /**
   * @return Cache Key - identifies cache entry. For http - URL
   */
  public String getKey() {
    return key;
  }

  /**
   * @return The number of times this entry has been opened
   */
  public long getFetchCount() {
    // The adapter passes an int here, so the count always fits in int range even though it is held
    // as long.
    return fetchCount;
  }

  /**
   * @return Time when the document was loaded from the cache
   */
  public Date getLastFetched() {
    return lastFetched;
  }

  /**
   * @return Time when the document was last modified
   */
  public Date getLastModified() {
    return lastModified;
  }

  /**
   * @return The time when the document in the cache will be considered stale
   */
  public Date getExpirationTime() {
    return expirationTime;
  }

  /**
   * @return The size of the data associated with this cache entry
   */
  public long getDataSize() {
    return dataSize;
  }

  /**
   * True when the cache reported the entry's data as stream based.
   */
  public boolean isStreamBased() {
    return streamBased;
  }
}
