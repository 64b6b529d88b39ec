/*
 * Renders photo clusters on a Google map. Every single-photo marker gets the app's launcher icon,
 * and clusters of two or more are left to the superclass's default drawing.
 */
package com.dratavex.photosearch.core.map;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.dratavex.photosearch.R;

public class PicassoImageRenderer extends DefaultClusterRenderer<PhotoClusterItem> {

    private final Context context;

    private final ClusterManager<PhotoClusterItem> clusterManager;

    public PicassoImageRenderer(Activity activity, GoogleMap googleMap, ClusterManager<PhotoClusterItem> clusterManager) {
        super(activity, googleMap, clusterManager);
        this.context = activity;
        this.clusterManager = clusterManager;
    }

    @Override
    protected void onBeforeClusterItemRendered(PhotoClusterItem item, MarkerOptions markerOptions) {
        // Every single photo gets the same launcher icon, whoever its owner is, unlike the
        // owner-based icons that IconRenderer draws.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<PhotoClusterItem> cluster) {
        // Render as a cluster only when it holds more than one item.
        return cluster.getSize() > 1;
    }
}
