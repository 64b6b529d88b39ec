/*
 * Builds SearchFragment instances for the Dagger 1 object graph and fills their injected fields.
 * attach must run first, since it looks up the repository binding and the members binding of
 * BaseFragment that get and injectMembers read; getDependencies reports both to the graph.
 */
package com.dratavex.photosearch.fragments;

import com.dratavex.photosearch.core.repository.PhotoRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects {@link SearchFragment}'s fields.
 */
public final class SearchFragment$$InjectAdapter extends Binding<SearchFragment>
        implements MembersInjector<SearchFragment>, Provider<SearchFragment> {
  private Binding<PhotoRepository> repository;
  private Binding<BaseFragment> supertype;

  public SearchFragment$$InjectAdapter() {
    // The two keys are the provided type and its members; false marks the binding as not a
    // singleton.
    super("com.dratavex.photosearch.fragments.SearchFragment", "members/com.dratavex.photosearch.fragments.SearchFragment", false, SearchFragment.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    repository = (Binding<PhotoRepository>) linker.requestBinding("com.dratavex.photosearch.core.repository.PhotoRepository", SearchFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.dratavex.photosearch.fragments.BaseFragment", SearchFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set; get uses the no-argument constructor, so construction itself
    // needs nothing.
    injectMembersBindings.add(repository);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public SearchFragment get() {
    SearchFragment result = new SearchFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(SearchFragment object) {
    object.repository = repository.get();
    // The superclass binding then fills BaseFragment's own injected fields.
    supertype.injectMembers(object);
  }

}
