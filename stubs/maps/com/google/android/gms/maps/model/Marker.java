/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which runs only on a device
 * with Google Play services. Only the members that this app and android-maps-utils call. See README.md.
 */
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shown by the view that GoogleMap.addMarker made for it; the map lays that view out at the
 * marker's position.
 */
public final class Marker {

    private final View view;

    private LatLng position;

    public Marker(View view, LatLng position) {
        this.view = view;
        this.position = position;
        view.setTag(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }

    public void remove() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
