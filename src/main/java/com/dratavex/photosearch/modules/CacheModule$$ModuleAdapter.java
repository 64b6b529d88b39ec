/*
 * Describes CacheModule to Dagger's object graph. It lists UserInfoFragment, PhotoFragment,
 * UserFilter and IconRenderer as injection targets, marks the module as complete and not a
 * library, and registers one Cache binding. newModule builds the module through its no-argument
 * constructor, and the binding's get calls provideCache.
 */
package com.dratavex.photosearch.modules;

import com.dratavex.photosearch.core.cache.Cache;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

import javax.inject.Provider;

public final class CacheModule$$ModuleAdapter extends ModuleAdapter<CacheModule> {
  private static final String[] INJECTS = { "members/com.dratavex.photosearch.fragments.UserInfoFragment", "members/com.dratavex.photosearch.fragments.PhotoFragment", "members/com.dratavex.photosearch.core.filter.UserFilter", "members/com.dratavex.photosearch.core.map.IconRenderer", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CacheModule$$ModuleAdapter() {
    // Marked as not a library, so the graph check treats an unused binding from this module as an
    // error instead of ignoring it.
    super(CacheModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/ );
  }
  
  @Override public CacheModule newModule() {
    return new CacheModule();
  }

  @Override public void getBindings(BindingsGroup map, CacheModule module) {
    map.contributeProvidesBinding("com.dratavex.photosearch.core.cache.Cache", new ProvideCacheProvidesAdapter(module));
  }

  public static final class ProvideCacheProvidesAdapter extends dagger.internal.ProvidesBinding<Cache> implements Provider<Cache> {
    private final CacheModule module;

    public ProvideCacheProvidesAdapter(CacheModule module) {
      // The true singleton flag means provideCache runs once per graph, and that one Cache is
      // handed to every injection target.
      super("com.dratavex.photosearch.core.cache.Cache", true, "com.dratavex.photosearch.modules.CacheModule", "provideCache");
      this.module = module;
      setLibrary(false);
    }

    @Override public Cache get() {
        return module.provideCache();
    }
  }
}
