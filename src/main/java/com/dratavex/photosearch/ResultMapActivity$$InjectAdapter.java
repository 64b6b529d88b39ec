/*
 * Dagger binding that builds ResultMapActivity and fills its injected fields. attach() resolves
 * the dependency bindings from the linker, getDependencies() reports them so the graph can be
 * checked, and injectMembers() uses them. attach() must run before get() or injectMembers(),
 * because until then the binding fields are null.
 */
package com.dratavex.photosearch;

import com.dratavex.photosearch.core.repository.ClusterPhotoRepository;
import com.dratavex.photosearch.core.repository.PhotoRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ResultMapActivity$$InjectAdapter extends Binding<ResultMapActivity> implements MembersInjector<ResultMapActivity>, Provider<ResultMapActivity> {
  private Binding<PhotoRepository> photoRepositoryBinding;
  private Binding<ClusterPhotoRepository> clusterPhotoRepositoryBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public ResultMapActivity$$InjectAdapter() {
    // Registers the provider key, a separate members-only key, non-singleton scope, and the class
    // that requires this binding.
    super("com.dratavex.photosearch.ResultMapActivity", "members/com.dratavex.photosearch.ResultMapActivity", false, ResultMapActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    photoRepositoryBinding = (Binding<PhotoRepository>) linker.requestBinding("com.dratavex.photosearch.core.repository.PhotoRepository", ResultMapActivity.class, getClass().getClassLoader());
    clusterPhotoRepositoryBinding = (Binding<ClusterPhotoRepository>) linker.requestBinding("com.dratavex.photosearch.core.repository.ClusterPhotoRepository", ResultMapActivity.class, getClass().getClassLoader());
    // Asks for the members-only key of the superclass, so this binding injects the fields
    // BaseActivity declares rather than building a BaseActivity.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.dratavex.photosearch.BaseActivity", ResultMapActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are listed as member-injection dependencies, because the activity is
    // filled through field injection and has no constructor injection.
    injectMembersBindings.add(photoRepositoryBinding);
    injectMembersBindings.add(clusterPhotoRepositoryBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public ResultMapActivity get() {
    ResultMapActivity result = new ResultMapActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ResultMapActivity object) {
    // Fields are set directly, so they must stay non-private and share this package.
    object.repository = photoRepositoryBinding.get();
    object.clusterRepository = clusterPhotoRepositoryBinding.get();
    // Superclass fields are injected last, after this class's own fields.
    baseActivityBinding.injectMembers(object);
  }

}
