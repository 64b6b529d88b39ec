package com.dratavex.photosearch.modules;

import com.dratavex.photosearch.core.filter.PhotoFilterContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Offers one shared PhotoFilterContext per graph to whatever requests it, without listing any
 * injection targets of its own.
 */
@Module(
        injects = {
        },
        library = true
)
public class SearchModule {

    @Provides
    @Singleton
    PhotoFilterContext provideFilterContext() {
        return new PhotoFilterContext();
    }

}
