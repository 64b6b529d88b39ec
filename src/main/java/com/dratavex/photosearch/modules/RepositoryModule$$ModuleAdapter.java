package com.dratavex.photosearch.modules;

import com.dratavex.photosearch.core.repository.ClusterPhotoRepository;
import com.dratavex.photosearch.core.repository.PhotoRepository;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

import javax.inject.Provider;

/**
 * Describes RepositoryModule to Dagger's object graph. It lists SearchFragment, ResultMapActivity
 * and PhotoActivity as injection targets, marks the module as complete and not a library, and
 * registers two bindings, one for PhotoRepository and one for ClusterPhotoRepository. newModule
 * creates the module with its no-argument constructor. Each nested Provider keeps that module and
 * calls the matching provides method when get is called.
 */
public final class RepositoryModule$$ModuleAdapter extends ModuleAdapter<RepositoryModule> {
  private static final String[] INJECTS = { "members/com.dratavex.photosearch.fragments.SearchFragment", "members/com.dratavex.photosearch.ResultMapActivity", "members/com.dratavex.photosearch.PhotoActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public RepositoryModule$$ModuleAdapter() {
    // Because the module is not a library, each binding it contributes must be needed by the
    // listed injection targets, or the graph check reports an error.
    super(RepositoryModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/ );
  }
  
  @Override public RepositoryModule newModule() {
    return new RepositoryModule();
  }

  @Override public void getBindings(BindingsGroup map, RepositoryModule module) {
    // Each key is the type's full class name with no qualifier, so any unqualified request for
    // that type resolves here.
    map.contributeProvidesBinding("com.dratavex.photosearch.core.repository.PhotoRepository", new ProvidePhotoRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dratavex.photosearch.core.repository.ClusterPhotoRepository", new ProvideClusterPhotoRepositoryProvidesAdapter(module));
  }

  public static final class ProvideClusterPhotoRepositoryProvidesAdapter extends dagger.internal.ProvidesBinding<ClusterPhotoRepository> implements Provider<ClusterPhotoRepository> {
    private final RepositoryModule module;

    public ProvideClusterPhotoRepositoryProvidesAdapter(RepositoryModule module) {
      // The singleton flag is true, so the graph calls provideClusterPhotoRepository once and then
      // reuses the result for every request.
      super("com.dratavex.photosearch.core.repository.ClusterPhotoRepository", true, "com.dratavex.photosearch.modules.RepositoryModule", "provideClusterPhotoRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public ClusterPhotoRepository get() {
        return module.provideClusterPhotoRepository();
    }
  }

  public static final class ProvidePhotoRepositoryProvidesAdapter extends dagger.internal.ProvidesBinding<PhotoRepository> implements Provider<PhotoRepository> {
    private final RepositoryModule module;

    public ProvidePhotoRepositoryProvidesAdapter(RepositoryModule module) {
      super("com.dratavex.photosearch.core.repository.PhotoRepository", true, "com.dratavex.photosearch.modules.RepositoryModule", "providePhotoRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public PhotoRepository get() {
        return module.providePhotoRepository();
    }
  }
}
