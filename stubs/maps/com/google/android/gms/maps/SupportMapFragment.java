/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which runs only on a device
 * with Google Play services. Only the members that this app and android-maps-utils call. See README.md.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose view is the map. Its camera is kept in the saved state, as on a device.
 */
public class SupportMapFragment extends Fragment {

    private static final String STATE_CAMERA = "camera";

    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState == null ? null
                : (CameraPosition) savedInstanceState.getParcelable(STATE_CAMERA);
        map = new GoogleMap(inflater.getContext(),
                camera != null ? camera : new CameraPosition(new LatLng(0, 0), 2));
        return map.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        callbacks.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            outState.putParcelable(STATE_CAMERA, map.getCameraPosition());
        }
    }

    /**
     * Calls back at once when the map's view exists, else as soon as it does.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            callbacks.add(callback);
        }
    }
}
