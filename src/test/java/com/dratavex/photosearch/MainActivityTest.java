/*
 * Drives MainActivity through its filter panel, map and Next button, and checks what reaches the
 * preferences and the started intent. Each test launches a fresh activity with launch, which runs
 * setup and then idle, so the asynchronous map is ready before any touch or click.
 */
package com.dratavex.photosearch;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dratavex.photosearch.core.filter.UserFilter;
import com.dratavex.photosearch.fragments.SearchFragment;
import com.dratavex.photosearch.fragments.dialogs.LocationNotSelectedDialog;
import com.dratavex.photosearch.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static SupportMapFragment mapFragment(MainActivity activity) {
        return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
    }

    @Test
    public void launcherShowsTheMapAndTheSavedFilter() {
        // Only the female switch is turned off, so the launched panel must show male and undefined
        // on and female off.
        UserFilter.Filter filter = new UserFilter.Filter();
        filter.includeFemale = false;
        PreferencesManager.getInstance().setUserFilter(filter);
        // Position 1 must come back as the spinner's selection, which shows that the panel reads
        // the saved radius.
        PreferencesManager.getInstance().setSelectedRadiusPosition(1);

        MainActivity activity = launch();

        // A positive height shows that the map fragment's view was laid out.
        assertTrue(mapFragment(activity).getView().getHeight() > 0);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_filter_male)).isChecked());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switch_filter_female)).isChecked());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_filter_undefined)).isChecked());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_radius)).getSelectedItemPosition());
    }

    @Test
    public void nextWithNoPlaceShowsTheDialog() {
        MainActivity activity = launch();
        // No tap happens first, so place is still null when onSave runs.
        activity.findViewById(R.id.btn_next).performClick();
        idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LocationNotSelectedDialog.TAG));
        // The dialog takes the place of the search, so no intent is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nextAfterATapOnTheMapSavesTheFilterAndSearchesThere() {
        MainActivity activity = launch();
        ViewGroup map = (ViewGroup) mapFragment(activity).getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap at pixel (40, 30).
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 30, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 30, 0));
        ((SwitchCompat) activity.findViewById(R.id.switch_filter_undefined)).setChecked(false);
        ((Spinner) activity.findViewById(R.id.spinner_radius)).setSelection(4);
        // Next must save the changed switch and spinner before it starts the search, as the
        // assertions below on the preferences show.
        activity.findViewById(R.id.btn_next).performClick();
        idle();

        // The test expects one child view, the marker that the tap added.
        assertEquals(1, map.getChildCount());
        UserFilter.Filter filter = PreferencesManager.getInstance().getUserFilter();
        assertTrue(filter.includeMale && filter.includeFemale);
        assertFalse(filter.includeUndefined);
        // Position 4 maps to 50000 metres in search_radius_values.
        assertEquals(50000, PreferencesManager.getInstance().getRadius(activity));

        GoogleMap[] googleMap = new GoogleMap[1];
        // The callback must run at once because the map is already ready; googleMap[0] is read on
        // the next line.
        mapFragment(activity).getMapAsync(m -> googleMap[0] = m);
        // Projecting the tapped pixel back gives the place that onSave should have sent, compared
        // to within 1e-9 degrees.
        LatLng place = googleMap[0].getProjection().fromScreenLocation(new Point(40, 30));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Bundle bundle = search.getBundleExtra(SearchActivity.ARG_BUNDLE);
        assertEquals(place.latitude, bundle.getDouble(SearchFragment.ARG_LATITUDE), 1e-9);
        assertEquals(place.longitude, bundle.getDouble(SearchFragment.ARG_LONGITUDE), 1e-9);
        int[] next = new int[2];
        activity.findViewById(R.id.btn_next).getLocationOnScreen(next);
        // The reveal start must equal the Next button's own screen position.
        assertArrayEquals(next, bundle.getIntArray(SearchActivity.ARG_REVEAL_START_LOCATION));
    }

    @Test
    public void privacyPolicyLinkOpensTheBrowser() {
        MainActivity activity = launch();
        // The privacy link must open a browser view intent rather than a screen of this app.
        activity.findViewById(R.id.privacy_policy).performClick();
        idle();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://docs.example/photomap_pp.html"), browser.getData());
    }
}
