/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which runs only on a device
 * with Google Play services. Only the members that this app and android-maps-utils call. See README.md.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A new target (null keeps the current one) and a new zoom (NaN keeps the current one, plus zoomBy).
 */
public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(target != null ? target : position.target,
                Float.isNaN(zoom) ? position.zoom + zoomBy : zoom);
    }
}
