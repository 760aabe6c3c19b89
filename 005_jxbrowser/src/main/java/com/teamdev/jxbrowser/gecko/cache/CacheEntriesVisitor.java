package com.teamdev.jxbrowser.gecko.cache;

/**
 * The user can implement this interface to visit all cache entries.
 * 
 *
 */
public interface CacheEntriesVisitor {

  /**
   * Gets called for each cache related entry. Returning true will continue the
   * visit, for instance reaching the next device or element. Returning false
   * will immediately end the enumeration. No other devices or elements will be
   * visited.
   * 
   * @param entry
   *          Entry information
   * @return true to continue the visit
   */
  boolean visitEntries(CacheEntry entry);
}
