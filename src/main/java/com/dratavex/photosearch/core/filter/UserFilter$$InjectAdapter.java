/*
 * Dagger members injector for UserFilter. attach resolves the Cache binding through the linker,
 * getDependencies declares that binding, and injectMembers assigns the resolved Cache to
 * UserFilter's package-visible cache field.
 */
package com.dratavex.photosearch.core.filter;

import com.dratavex.photosearch.core.cache.Cache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserFilter$$InjectAdapter extends Binding<UserFilter> implements MembersInjector<UserFilter> {
  private Binding<Cache> cacheBinding;

  public UserFilter$$InjectAdapter() {
    super(null, "members/com.dratavex.photosearch.core.filter.UserFilter", false, UserFilter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Must run before injectMembers, because cacheBinding is null until this assignment.
    cacheBinding = (Binding<Cache>) linker.requestBinding("com.dratavex.photosearch.core.cache.Cache", UserFilter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cacheBinding);
  }

  @Override
  public void injectMembers(UserFilter object) {
    object.cache = cacheBinding.get();
  }

}
