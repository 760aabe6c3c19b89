/*
 * Clears the engine cache by delegating to the shared CacheService's clearAll.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.cache.CacheStorage;
import com.teamdev.jxbrowser.gecko.cache.CacheService;

public class MozillaCacheStorage extends CacheStorage {

    public void clearCache() {
        CacheService.getInstance().clearAll();
    }
}
