/*
 * Copies the two progress bars, the error view and the grid out of a SearchFragment's root view
 * into its fields, and clears them when unbound. Unbind can run once; a second call throws because
 * the target reference is already gone.
 */
package com.dratavex.photosearch.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavex.photosearch.R;

import tr.xip.errorview.ErrorView;

public class SearchFragment_ViewBinding implements Unbinder {

    private SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is of another type,
        // naming the field from the quoted text.
        target.loadGeneralProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar,
                "field 'loadGeneralProgressBar'", ProgressBar.class);
        target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2,
                "field 'loadMoreProgressBar'", ProgressBar.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'",
                ErrorView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before the fields are nulled marks the binding as used up.
        this.target = null;

        target.loadGeneralProgressBar = null;
        target.loadMoreProgressBar = null;
        target.errorView = null;
        target.recyclerView = null;
    }
}
