package com.teamdev.jxbrowser.cache;

/**
 * The engine's cache of loaded pages.
 */
public abstract class CacheStorage {

    public abstract void clearCache();
}
