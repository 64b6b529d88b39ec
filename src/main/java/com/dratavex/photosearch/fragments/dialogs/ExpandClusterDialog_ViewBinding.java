/*
 * Binds ExpandClusterDialog's recyclerView field. The constructor finds the view with id list in
 * the inflated layout and stores it on the dialog, and unbind sets the field back to null.
 */
package com.dratavex.photosearch.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavex.photosearch.R;

public class ExpandClusterDialog_ViewBinding implements Unbinder {
  private ExpandClusterDialog target;

  @UiThread
  public ExpandClusterDialog_ViewBinding(ExpandClusterDialog target, View source) {
    this.target = target;

    // A required lookup: a missing view, or one that is not a RecyclerView, throws instead of
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandClusterDialog target = this.target;
    // unbind works only once, because target is nulled just below and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
