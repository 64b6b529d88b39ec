/*
 * Binds FilterFragment's views and click handlers from its inflated layout, and undoes that on
 * unbind. The constructor assigns the five view fields, then attaches debouncing listeners that
 * call next and privacyPolicy. unbind clears the fields and listeners and may run only once.
 */
package com.dratavex.photosearch.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavex.photosearch.R;

public class FilterFragment_ViewBinding implements Unbinder {

    private FilterFragment target;

    private View nextButton;

    private View privacyPolicyButton;

    @UiThread
    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when an id is missing from the layout; the
        // string names the field in that message.
        target.mContentLayout = Utils.findRequiredView(source, R.id.scrollView, "field 'mContentLayout'");
        target.mSpinnerRadius = Utils.findRequiredViewAsType(source, R.id.spinner_radius, "field 'mSpinnerRadius'", Spinner.class);
        target.male = Utils.findRequiredViewAsType(source, R.id.switch_filter_male, "field 'male'", SwitchCompat.class);
        target.female = Utils.findRequiredViewAsType(source, R.id.switch_filter_female, "field 'female'", SwitchCompat.class);
        target.undefined = Utils.findRequiredViewAsType(source, R.id.switch_filter_undefined, "field 'undefined'", SwitchCompat.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
        nextButton = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a
        // double tap saves only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'privacyPolicy'");
        privacyPolicyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacyPolicy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterFragment target = this.target;
        // target is nulled before anything else, so a second unbind fails here instead of clearing
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
        target.mSpinnerRadius = null;
        target.male = null;
        target.female = null;
        target.undefined = null;

        // Clearing the listeners stops the views from holding on to the fragment through the
        // anonymous classes.
        nextButton.setOnClickListener(null);
        nextButton = null;
        privacyPolicyButton.setOnClickListener(null);
        privacyPolicyButton = null;
    }
}
