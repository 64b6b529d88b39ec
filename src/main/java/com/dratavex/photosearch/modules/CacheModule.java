package com.dratavex.photosearch.modules;

import com.dratavex.photosearch.core.cache.Cache;
import com.dratavex.photosearch.core.cache.MemoryCache;
import com.dratavex.photosearch.core.filter.UserFilter;
import com.dratavex.photosearch.core.map.IconRenderer;
import com.dratavex.photosearch.fragments.PhotoFragment;
import com.dratavex.photosearch.fragments.UserInfoFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the Cache for the two fragments, UserFilter and IconRenderer. Because the binding is
 * singleton-scoped, all four share one MemoryCache, so entries stored by one are visible to the
 * others.
 */
@Module(
        includes = { },
        complete = true,
        library = false,
        injects = {
                UserInfoFragment.class,
                PhotoFragment.class,
                UserFilter.class,
                IconRenderer.class
        }
)
public class CacheModule {

    @Provides
    @Singleton
    Cache provideCache() {
        // Returning a different Cache implementation here changes it for all four injected classes
        // at once.
        return new MemoryCache();
    }

}
