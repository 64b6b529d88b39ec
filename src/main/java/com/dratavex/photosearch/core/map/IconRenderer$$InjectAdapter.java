/*
 * Supplies the Dagger 1 members-injection binding for IconRenderer. attach resolves a Cache
 * binding and the binding for the DefaultClusterRenderer supertype, getDependencies reports both
 * so the graph can link them, and injectMembers fills mUserCache, then lets the supertype binding
 * inject its own members. attach must run before the other two methods, since both bindings are
 * null until then.
 */
package com.dratavex.photosearch.core.map;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.dratavex.photosearch.core.cache.Cache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class IconRenderer$$InjectAdapter extends Binding<IconRenderer> implements MembersInjector<IconRenderer> {

    private Binding<Cache> cacheBinding;
    private Binding<DefaultClusterRenderer> rendererBinding;

    public IconRenderer$$InjectAdapter() {
        // A null provide key means the graph can only inject an IconRenderer that already exists;
        // it never constructs one.
        super(null, "members/com.dratavex.photosearch.core.map.IconRenderer", false, IconRenderer.class);
    }

    @Override
    public void attach(Linker linker) {
        cacheBinding = (Binding<Cache>) linker.requestBinding("com.dratavex.photosearch.core.cache.Cache", IconRenderer.class, getClass().getClassLoader());
        rendererBinding = (Binding<DefaultClusterRenderer>) linker.requestBinding("members/com.google.maps.android.clustering.view.DefaultClusterRenderer", IconRenderer.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(cacheBinding);
        injectMembersBindings.add(rendererBinding);
    }

    @Override
    public void injectMembers(IconRenderer object) {
        object.mUserCache = cacheBinding.get();
        rendererBinding.injectMembers(object);
    }

}
