package com.teamdev.jxbrowser.gecko.cache;

import com.teamdev.jxbrowser.gecko.xpcom.ProxyObjectManager;

import org.mozilla.interfaces.nsICacheService;

/**
 * Manager that is used to manipulate Gecko cache.
 * 
 *
 */
public class CacheService {

  /**
   * Contract ID used to look up the cache service.
   */
  private static final String CONTRACT_ID = "@mozilla.org/network/cache-service;1";

  /**
   * Created on the first getInstance call and shared by every call after it.
   */
  private static CacheService instance;

  /** Evict all HTTP cache entries */
  private final static int EVICT_ALL = 0;

  /** Evict all in-memory cache entries */
  private final static int EVICT_MEMORY = 1;

  /** Evict all on-disk cache entries */
  private final static int EVICT_ON_DISK = 2;

  /** Evict all file cache entries */
  private final static int EVICT_FILE = 3;

  /** Evict all offline cache entries */
  private final static int EVICT_OFFLINE = 4;

  /**
   * Every public method forwards to this object. The int constants above are passed unchanged to
   * evictEntries, so their numbers must stay as they are.
   */
  private final nsICacheService cacheService;

  /**
   * Returns the instance of the <code>CacheService</code>.
   * 
   * @return The instance of the <code>CacheService</code>.
   */
  public static CacheService getInstance() {
    // The constructor runs only once, on the first call; later calls return the same object.
    if (null == instance) {
      instance = new CacheService();
    }
    return instance;
  }

  /**
   * Creates an instance of the <code>CacheService</code> with default
   * parameters.
   */
  private CacheService() {
    cacheService = ProxyObjectManager.getInstance().proxyForService(
        CONTRACT_ID, nsICacheService.class);
  }

  /**
   * Visits all the HTTP cache entries.
   * 
   * @param cacheEntriesVisitor
   */
  public void visitCacheDevices(CacheEntriesVisitor cacheEntriesVisitor) {
    // A new adapter wraps the visitor on each call, and it builds one CacheEntry per visited
    // entry.
    cacheService.visitEntries(new CacheVisitorAdapter(cacheEntriesVisitor));
  }

  /**
   * Clears all the HTTP cache.
   */
  public void clearAll() {
    // Each clear method differs only in the constant it passes to evictEntries.
    cacheService.evictEntries(EVICT_ALL);
  }

  /**
   * Clears all the on disk entries.
   */
  public void clearOnDiskEntries() {
    cacheService.evictEntries(EVICT_ON_DISK);
  }

  /**
   * Clears all the in-memory entries.
   */
  public void clearMemoryEntries() {
    cacheService.evictEntries(EVICT_MEMORY);
  }

  /**
   * Clears all the file cache entries.
   */
  public void clearFileEntries() {
    cacheService.evictEntries(EVICT_FILE);
  }

  /**
   * Clears all the offline entries.
   */
  public void clearOfflineEntries() {
    cacheService.evictEntries(EVICT_OFFLINE);
  }

}
