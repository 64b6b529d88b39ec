package com.dratavex.photosearch.modules;

import com.dratavex.photosearch.core.filter.PhotoFilterContext;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

import javax.inject.Provider;

/**
 * Describes SearchModule to Dagger's object graph. It has no injection targets of its own, is
 * complete and is marked as a library, and registers one PhotoFilterContext binding whose get
 * calls provideFilterContext on a module made by newModule.
 */
public final class SearchModule$$ModuleAdapter extends ModuleAdapter<SearchModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SearchModule$$ModuleAdapter() {
    // With INJECTS empty, the library flag set to true is what keeps the unused PhotoFilterContext
    // binding from being reported as an error.
    super(SearchModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/ );
  }
  
  @Override public SearchModule newModule() {
    return new SearchModule();
  }

  @Override public void getBindings(BindingsGroup map, SearchModule module) {
    map.contributeProvidesBinding("com.dratavex.photosearch.core.filter.PhotoFilterContext", new ProvideFilterContextProvidesAdapter(module));
  }

  public static final class ProvideFilterContextProvidesAdapter extends dagger.internal.ProvidesBinding<PhotoFilterContext> implements Provider<PhotoFilterContext> {
    private final SearchModule module;

    public ProvideFilterContextProvidesAdapter(SearchModule module) {
      super("com.dratavex.photosearch.core.filter.PhotoFilterContext", true, "com.dratavex.photosearch.modules.SearchModule", "provideFilterContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public PhotoFilterContext get() {
        return module.provideFilterContext();
    }
  }
}
