/*
 * Supplies one PhotoRepository and one ClusterPhotoRepository per graph to the search fragment and
 * the two activities. Because both bindings are singletons, these three classes share the same
 * repository instances.
 */
package com.dratavex.photosearch.modules;

import com.dratavex.photosearch.PhotoActivity;
import com.dratavex.photosearch.ResultMapActivity;
import com.dratavex.photosearch.core.repository.ClusterPhotoRepository;
import com.dratavex.photosearch.core.repository.PhotoRepository;
import com.dratavex.photosearch.fragments.SearchFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        library = false,
        injects = {
                SearchFragment.class,
                ResultMapActivity.class,
                PhotoActivity.class
        }
)
public class RepositoryModule {

    @Provides
    @Singleton
    PhotoRepository providePhotoRepository() {
        // A plain no-argument construction. With @Singleton the graph calls this method once and
        // hands the same repository to every later request.
        return new PhotoRepository();
    }

    @Provides
    @Singleton
    ClusterPhotoRepository provideClusterPhotoRepository() {
        return new ClusterPhotoRepository();
    }

}
