/*
 * Shows the photos held in PhotoRepository as clustered markers on a Google map centred on the
 * coordinates given to start(). onCreate injects the repositories, wraps each photo in a
 * PhotoClusterItem, restores any saved camera and requests the map; onMapReady then keeps the map
 * and calls configureMap to set up gestures, camera and clustering. A tap on a marker or cluster
 * first puts the chosen photos into ClusterPhotoRepository, then opens PhotoActivity or
 * ExpandClusterDialog. The camera position is kept through onPause and the instance state so that
 * a recreated screen skips the initial camera move.
 */
package com.dratavex.photosearch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.core.map.IconRenderer;
import com.dratavex.photosearch.core.map.PhotoClusterItem;
import com.dratavex.photosearch.core.repository.ClusterPhotoRepository;
import com.dratavex.photosearch.core.repository.PhotoRepository;
import com.dratavex.photosearch.fragments.dialogs.ExpandClusterDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ResultMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * The extra keys must match the ones read in onCreate; a missing extra reads as 0.0 there.
     */
    public static void start(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, ResultMapActivity.class);
        intent.putExtra("ARG_LATITUDE", latitude);
        intent.putExtra("ARG_LONGITUDE", longitude);
        context.startActivity(intent);
    }

    @Inject
    PhotoRepository repository;

    @Inject
    ClusterPhotoRepository clusterRepository;

    /**
     * Null until onMapReady runs, so onPause has to check it.
     */
    @Nullable
    private GoogleMap map;

    /**
     * Null means no camera was saved, and configureMap then centres on the given coordinates.
     */
    private CameraPosition cameraPosition;

    private double longitude;
    private double latitude;

    /**
     * Filled once in onCreate and handed to the cluster manager once the map is ready.
     */
    private List<PhotoClusterItem> clusterItems = new ArrayList<>();

    private ClusterManager<PhotoClusterItem> clusterManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_result_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the repository is read below, or the field is still null.
        PSApplication.getInstance().inject(this);

        Intent intent = getIntent();
        longitude = intent.getDoubleExtra("ARG_LONGITUDE", 0.0);
        latitude = intent.getDoubleExtra("ARG_LATITUDE", 0.0);

        // An empty repository just gives a map with no markers.
        for (Photo photo : repository.get()) {
            clusterItems.add(new PhotoClusterItem(photo));
        }

        if (savedInstanceState != null) {
            // Uses the same key that onSaveInstanceState writes.
            cameraPosition = savedInstanceState.getParcelable("camera position");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Completes later by calling onMapReady on this activity.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) {
            // Taken here so the later onSaveInstanceState has the latest camera even after the map
            // stops updating.
            cameraPosition = map.getCameraPosition();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate; onPause has already taken the camera from the map.
        outState.putParcelable("camera position", cameraPosition);
    }

    private void configureMap(@NonNull GoogleMap map) {
        UiSettings settings = map.getUiSettings();
        // Turns every gesture off, then turns back on only scrolling and zooming, so rotate and
        // tilt stay off.
        settings.setAllGesturesEnabled(false);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setZoomControlsEnabled(true);
        // setMyLocationEnabled throws a SecurityException without location permission, so it is
        // turned on only when the permission is granted.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }

        // Skipped whenever a camera position was restored in onCreate.
        if (cameraPosition == null) {
            // Jumps straight to the target at zoom 14, then animates a zoom-in and an animated
            // zoom back to 14 over 1000 ms.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14f));
            map.animateCamera(CameraUpdateFactory.zoomIn());
            map.animateCamera(CameraUpdateFactory.zoomTo(14), 1000, null);
        }

        clusterManager = new ClusterManager<>(getApplicationContext(), map);
        clusterManager.setRenderer(new IconRenderer(getApplicationContext(), map, clusterManager));
        clusterManager.setOnClusterClickListener(
                new ClusterManager.OnClusterClickListener<PhotoClusterItem>() {
                    @Override
                    public boolean onClusterClick(Cluster<PhotoClusterItem> cluster) {
                        Collection<PhotoClusterItem> list = cluster.getItems();

                        // A cluster of one opens the photo pager at index 0 directly; larger
                        // clusters copy every photo into the repository and list them in a dialog.
                        if (cluster.getSize() == 1) {
                            Photo photo = list.iterator().next().getPhoto();
                            clusterRepository.set(Collections.singletonList(photo));
                            PhotoActivity.start(ResultMapActivity.this, 0, true);
                        } else {
                            List<Photo> photos = new ArrayList<>(list.size());
                            for (PhotoClusterItem item : list) {
                                photos.add(item.getPhoto());
                            }
                            clusterRepository.set(photos);
                            ExpandClusterDialog dialog = ExpandClusterDialog.newInstance();
                            dialog.showClusterPhoto(photos);
                            dialog.show(getSupportFragmentManager(), "ExpandClusterDialog");
                        }

                        // Returning true marks the tap as handled, so the map does not also run
                        // its default marker behaviour.
                        return true;
                    }
                });

        // A single photo is drawn as an item, not a cluster, so its tap opens the pager here.
        clusterManager.setOnClusterItemClickListener(
                new ClusterManager.OnClusterItemClickListener<PhotoClusterItem>() {
                    @Override
                    public boolean onClusterItemClick(PhotoClusterItem item) {
                        clusterRepository.set(Collections.singletonList(item.getPhoto()));
                        PhotoActivity.start(ResultMapActivity.this, 0, true);
                        return true;
                    }
                });

        // The map's marker events are routed to the cluster manager, otherwise its click listeners
        // above never fire.
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        map.setOnMarkerClickListener(clusterManager);

        // Clusters are rebuilt each time the camera stops, so the grouping follows the current
        // zoom.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                clusterManager.cluster();
            }
        });

        // Added items are drawn only when cluster() runs, which the idle listener does once the
        // camera settles.
        clusterManager.addItems(clusterItems);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before configuration so that onPause can read its camera.
        this.map = googleMap;
        configureMap(googleMap);
    }
}
