/*
 * Describes AndroidModule to Dagger's object graph. The constructor declares PhotoAdapter's
 * members as injectable and marks the module as complete, a library, overriding nothing and
 * including nothing. getBindings registers two bindings keyed by strings. Each binding is a
 * Provider that keeps the module instance and calls the matching provides method on get. There is
 * no newModule here, in line with AndroidModule's constructor needing the application, so the
 * module instance has to be supplied when the graph is built.
 */
package com.dratavex.photosearch.modules;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = { "members/com.dratavex.photosearch.adapters.PhotoAdapter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public AndroidModule$$ModuleAdapter() {
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/ );
  }
  
  @Override public void getBindings(BindingsGroup map, AndroidModule module) {
    // The key puts the ForApplication qualifier before the type, so only Context requests carrying
    // that qualifier resolve to this binding.
    map.contributeProvidesBinding("@com.dratavex.photosearch.modules.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
  }

  public static final class ProvideLayoutInflaterProvidesAdapter extends dagger.internal.ProvidesBinding<LayoutInflater> implements Provider<LayoutInflater> {
    private final AndroidModule module;

    public ProvideLayoutInflaterProvidesAdapter(AndroidModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on
      // provideLayoutInflater. The last two arguments name the module class and the method.
      super("android.view.LayoutInflater", true, "com.dratavex.photosearch.modules.AndroidModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override public LayoutInflater get() {
        return module.provideLayoutInflater();
    }
  }

  public static final class ProvideApplicationContextProvidesAdapter extends dagger.internal.ProvidesBinding<Context> implements Provider<Context> {
    private final AndroidModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      super("@com.dratavex.photosearch.modules.ForApplication()/android.content.Context", true, "com.dratavex.photosearch.modules.AndroidModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
        return module.provideApplicationContext();
    }
  }
}
