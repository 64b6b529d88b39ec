/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which runs only on a device
 * with Google Play services. Only the members that this app and android-maps-utils call. See README.md.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
