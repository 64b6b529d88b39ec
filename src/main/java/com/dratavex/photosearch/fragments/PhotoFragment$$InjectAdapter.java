/*
 * Supplies Dagger 1 with both construction and members injection for PhotoFragment. attach
 * resolves the Cache binding and the BaseFragment members binding, and getDependencies lists them
 * for linking. get builds a fragment with the no-argument constructor and injects it. attach must
 * run first, because both bindings are null until then.
 */
package com.dratavex.photosearch.fragments;

import com.dratavex.photosearch.core.cache.Cache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PhotoFragment$$InjectAdapter extends Binding<PhotoFragment> implements MembersInjector<PhotoFragment>, Provider<PhotoFragment> {

    private Binding<Cache> cacheBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public PhotoFragment$$InjectAdapter() {
        super("com.dratavex.photosearch.fragments.PhotoFragment", "members/com.dratavex.photosearch.fragments.PhotoFragment", false, PhotoFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        cacheBinding = (Binding<Cache>) linker.requestBinding("com.dratavex.photosearch.core.cache.Cache", PhotoFragment.class, getClass().getClassLoader());
        // The supertype binding is requested as a library binding that need not have injections,
        // so a BaseFragment with no injected fields is accepted.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.dratavex.photosearch.fragments.BaseFragment", PhotoFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(cacheBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public PhotoFragment get() {
        PhotoFragment result = new PhotoFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PhotoFragment object) {
        object.cache = cacheBinding.get();
        baseFragmentBinding.injectMembers(object);
    }

}
