/*
 * Wraps a Photo as a map cluster item whose position is the photo's latitude and longitude, fixed
 * at construction; later coordinate changes on the photo don't move it.
 */
package com.dratavex.photosearch.core.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.dratavex.photosearch.api.entities.Photo;

public class PhotoClusterItem implements ClusterItem {

    private Photo photo;

    private LatLng position;

    public PhotoClusterItem(Photo photo) {
        this.photo = photo;
        position = new LatLng(photo.getLatitude(), photo.getLongitude());
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public Photo getPhoto() {
        return photo;
    }

    /**
     * The item supplies no title or snippet; IconRenderer sets the marker title from the photo
     * text instead.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
