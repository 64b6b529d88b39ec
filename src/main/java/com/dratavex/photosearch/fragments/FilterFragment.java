/*
 * Lets the user pick a search radius and which owner sexes to include, loading the current values
 * from PreferencesManager and saving them when Next is tapped. populateViews fills the radius
 * spinner from the search_radius array and sets the three switches from the stored user filter.
 * next writes the switches and the spinner position back, then calls the host activity's onSave.
 */
package com.dratavex.photosearch.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavex.photosearch.R;
import com.dratavex.photosearch.core.filter.UserFilter;
import com.dratavex.photosearch.util.PreferencesManager;

public class FilterFragment extends BaseFragment {

    PreferencesManager preferences;

    FilterFragmentCallback callback;

    @BindView(R.id.scrollView)
    View mContentLayout;

    @BindView(R.id.spinner_radius)
    Spinner mSpinnerRadius;

    @BindView(R.id.switch_filter_male)
    SwitchCompat male;

    @BindView(R.id.switch_filter_female)
    SwitchCompat female;

    @BindView(R.id.switch_filter_undefined)
    SwitchCompat undefined;

    public FilterFragment() {
        // The preferences singleton is taken at construction, so it is available before any view
        // exists.
        preferences = PreferencesManager.getInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the activity doesn't implement
        // FilterFragmentCallback; the views are already bound here, because onCreateView ran
        // first.
        callback = (FilterFragmentCallback) getActivity();
        populateViews();
    }

    private void populateViews() {
        String[] radius = getResources().getStringArray(R.array.search_radius);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, radius);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerRadius.setAdapter(spinnerAdapter);
        int selectedRadiusPosition = preferences.getSelectedRadiusPosition();
        // The stored value is an index into search_radius, not a radius, so reordering that array
        // changes which radius a saved choice refers to.
        mSpinnerRadius.setSelection(selectedRadiusPosition, true);

        UserFilter.Filter userFilter = preferences.getUserFilter();
        male.setChecked(userFilter.includeMale);
        female.setChecked(userFilter.includeFemale);
        undefined.setChecked(userFilter.includeUndefined);
    }

    @OnClick(R.id.btn_next)
    void next() {
        // The stored filter is read, changed and written back, so any other fields it holds keep
        // their values.
        UserFilter.Filter userFilter = preferences.getUserFilter();
        userFilter.includeMale = male.isChecked();
        userFilter.includeFemale = female.isChecked();
        userFilter.includeUndefined = undefined.isChecked();
        preferences.setUserFilter(userFilter);

        preferences.setSelectedRadiusPosition(mSpinnerRadius.getSelectedItemPosition());
        callback.onSave();
    }

    @OnClick(R.id.privacy_policy)
    void privacyPolicy() {
        String url = "https://docs.example/photomap_pp.html";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app can view the page.
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_filter;
    }

    public interface FilterFragmentCallback {
        void onSave();
    }

}
