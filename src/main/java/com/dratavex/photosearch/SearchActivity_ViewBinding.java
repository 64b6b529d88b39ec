/*
 * Looks up the three views of SearchActivity by id and assigns them to its fields, failing at once
 * if a view is missing or has the wrong type. unbind() clears the fields again and may be called
 * only once.
 */
package com.dratavex.photosearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavex.photosearch.widget.RevealBackgroundView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity) {
    // The window's decor view is the root searched for the view ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View source) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    activity.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchActivity activity = this.activity;
    // A second unbind() throws, because the reference to the activity was cleared by the first
    // call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mToolbar = null;
    activity.vRevealBackground = null;
    activity.fragmentContainer = null;
  }
}
