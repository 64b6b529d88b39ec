/*
 * Renders photo clusters on a Google map, drawing each group of two or more photos as one icon
 * that tiles up to four images and carries the group's size as text. The constructor prepares two
 * IconGenerators. The cluster generator wraps the inflated multi_profile layout, and its image
 * view receives a MultiDrawable before each cluster is snapshotted. The single generator wraps a
 * padded square ImageView.
 */
package com.dratavex.photosearch.core.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.widget.MultiDrawable;

import java.util.ArrayList;
import java.util.List;

public class PhotoRendered extends DefaultClusterRenderer<PhotoClusterItem> {

    private final IconGenerator singleIconGenerator;

    private final IconGenerator clusterIconGenerator;

    private final ImageView clusterImageView;

    private final ImageView singleImageView;

    private final int imageSize;

    /**
     * Kept so that cluster rendering can load drawables from resources.
     */
    private Context context;

    private GoogleMap map;

    public PhotoRendered(Context context, GoogleMap map, ClusterManager<PhotoClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        this.map = map;
        singleIconGenerator = new IconGenerator(context.getApplicationContext());
        clusterIconGenerator = new IconGenerator(context.getApplicationContext());

        View multiProfile = LayoutInflater.from(context).inflate(R.layout.multi_profile, null);
        clusterIconGenerator.setContentView(multiProfile);
        clusterImageView = multiProfile.findViewById(R.id.image);

        singleImageView = new ImageView(context);
        // The cast to int truncates the pixel size, and this same square is reused as the bounds
        // of every cluster tile.
        imageSize = (int) context.getResources().getDimension(R.dimen.map_profile_image);
        singleImageView.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
        int padding = (int) context.getResources().getDimension(R.dimen.map_profile_padding);
        singleImageView.setPadding(padding, padding, padding, padding);
        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        singleIconGenerator.setContentView(singleImageView);
    }

    @Override
    protected void onBeforeClusterItemRendered(PhotoClusterItem item, MarkerOptions markerOptions) {
        // Single items keep the default marker options.
    }

    @Override
    protected void onClusterItemRendered(PhotoClusterItem item, Marker marker) {
        super.onClusterItemRendered(item, marker);
        updateItemMarker(item, marker);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<PhotoClusterItem> cluster, MarkerOptions markerOptions) {

        // Draw the cluster icon from up to four images.
        List<Drawable> profilePhotos = new ArrayList<Drawable>(Math.min(4, cluster.getSize()));

        for (PhotoClusterItem p : cluster.getItems()) {
            // Draw 4 at most.
            if (profilePhotos.size() == 4) break;
            // Each item contributes the same launcher icon, and its bounds give the tile an
            // imageSize square.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
            drawable.setBounds(0, 0, imageSize, imageSize);
            profilePhotos.add(drawable);
        }
        MultiDrawable multiDrawable = new MultiDrawable(profilePhotos);
        // The combined drawable gets the same imageSize square as each tile before it is set on
        // the cluster view.
        multiDrawable.setBounds(0, 0, imageSize, imageSize);

        clusterImageView.setImageDrawable(multiDrawable);
        // The full count is passed to makeIcon as text, so a cluster of 12 gets "12" while only
        // four tiles are drawn.
        Bitmap icon = clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    @Override
    protected void onClusterRendered(Cluster<PhotoClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // One photo is drawn as a single item, and two or more as a cluster.
        return cluster.getSize() > 1;
    }

    private void updateItemMarker(PhotoClusterItem item, Marker marker) {

    }
}
