/*
 * Lets the user tap a place on the map and, when the filter panel calls onSave, opens
 * SearchActivity with that place and the Next button's screen position. onMapReady installs the
 * click listener that writes place and the single marker. onSave reads place, so a Next before any
 * tap, or before the map is ready, shows LocationNotSelectedDialog instead of searching.
 */
package com.dratavex.photosearch;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dratavex.photosearch.fragments.FilterFragment;
import com.dratavex.photosearch.fragments.SearchFragment;
import com.dratavex.photosearch.fragments.dialogs.LocationNotSelectedDialog;

/**
 * Launcher: a map to pick the place, tapped once, and the filter panel whose Next starts the
 * search there.
 */
public class MainActivity extends BaseActivity implements FilterFragment.FilterFragmentCallback,
        OnMapReadyCallback {

    /**
     * Null until the first map tap; onSave takes null to mean that no place was picked.
     */
    private LatLng place;

    private Marker marker;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later on the main thread, and taps are only recorded once it has run.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // One marker shows the picked place; a new tap moves it.
                place = latLng;
                if (marker == null) {
                    marker = map.addMarker(new MarkerOptions().position(latLng));
                } else {
                    marker.setPosition(latLng);
                }
            }
        });
    }

    @Override
    public void onSave() {
        if (place == null) {
            new LocationNotSelectedDialog().show(getSupportFragmentManager(),
                    LocationNotSelectedDialog.TAG);
            return;
        }
        // The search screen's reveal grows from the Next button.
        int[] revealStartLocation = new int[2];
        // Fills {x, y} with the button's top-left corner in screen coordinates, the form that
        // RevealBackgroundView.startFromLocation takes.
        findViewById(R.id.btn_next).getLocationOnScreen(revealStartLocation);

        Bundle bundle = new Bundle();
        bundle.putDouble(SearchFragment.ARG_LATITUDE, place.latitude);
        bundle.putDouble(SearchFragment.ARG_LONGITUDE, place.longitude);
        bundle.putIntArray(SearchActivity.ARG_REVEAL_START_LOCATION, revealStartLocation);
        Intent intent = new Intent(this, SearchActivity.class);
        // The place and the reveal point travel together in one bundle under ARG_BUNDLE, not as
        // separate extras.
        intent.putExtra(SearchActivity.ARG_BUNDLE, bundle);
        startActivity(intent);
    }
}
