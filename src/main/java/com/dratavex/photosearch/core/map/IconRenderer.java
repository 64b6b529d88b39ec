/*
 * Renders photo cluster items on a Google map, with an icon chosen from the photo owner's sex as
 * found in the injected user cache. The constructor injects the cache, then builds an
 * IconGenerator whose content is one padded, square ImageView. Each item render sets that view's
 * image and snapshots it into a bitmap. Groups of two or more photos use the superclass's cluster
 * drawing.
 */
package com.dratavex.photosearch.core.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.dratavex.photosearch.PSApplication;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.api.entities.User;
import com.dratavex.photosearch.core.cache.Cache;
import com.dratavex.photosearch.core.filter.UserFilter;

import javax.inject.Inject;

public class IconRenderer extends DefaultClusterRenderer<PhotoClusterItem> {

    private final IconGenerator singleIconGenerator;

    private final IconGenerator clusterIconGenerator;

    private final ImageView clusterImageView;

    private final ImageView singleImageView;

    private final int imageSize;

    @Inject
    Cache mUserCache;

    public IconRenderer(Context context, GoogleMap map, ClusterManager<PhotoClusterItem> clusterManager) {
        super(context, map, clusterManager);
        // Injection runs right after super so that mUserCache is set before any render callback
        // reads it; without it, getUser would throw NullPointerException on the null field.
        PSApplication.getInstance().inject(this);

        singleIconGenerator = new IconGenerator(context.getApplicationContext());
        clusterIconGenerator = new IconGenerator(context.getApplicationContext());

        View multiProfile = LayoutInflater.from(context).inflate(R.layout.multi_profile, null);
        clusterIconGenerator.setContentView(multiProfile);
        clusterImageView = multiProfile.findViewById(R.id.image);

        singleImageView = new ImageView(context);
        // getDimension returns pixels as a float and the cast truncates, so 40.7px gives a 40px
        // square; the padding below is cast the same way.
        imageSize = (int) context.getResources().getDimension(R.dimen.map_profile_image);
        singleImageView.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
        int padding = (int) context.getResources().getDimension(R.dimen.map_profile_padding);
        singleImageView.setPadding(padding, padding, padding, padding);
        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        singleIconGenerator.setContentView(singleImageView);
    }

    @Override
    protected void onBeforeClusterItemRendered(PhotoClusterItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);

        // A missing user, for example one not yet cached, keeps the male icon as the default.
        User user = mUserCache.getUser(item.getPhoto().getOwnerId());
        int resId = R.drawable.ic_user_male;
        if (user != null) {
            // A female owner is shown with the female icon, anything else with the male one
            switch (user.getSex()) {
                case UserFilter.Sex.FEMALE:
                    resId = R.drawable.ic_user_female;
                    break;
            }
        }

        singleImageView.setImageResource(resId);
        // makeIcon snapshots the shared singleImageView as it is at this moment, so its image must
        // be set just before, in the same call.
        Bitmap icon = singleIconGenerator.makeIcon();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
                .title(item.getPhoto().getText());
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // A single photo is drawn as its item, with its owner's icon; two or more as a cluster.
        return cluster.getSize() > 1;
    }
}
