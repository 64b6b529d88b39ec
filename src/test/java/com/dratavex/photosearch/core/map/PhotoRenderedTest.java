/*
 * Renders photo clusters on the test map and checks the icon each one gets. Four photos go into a
 * ClusterManager that uses PhotoRendered: three lie within about ten metres of each other and one
 * about 3 km east. At zoom 14 they should form one cluster and one single marker. Each marker
 * becomes an ImageView child of the map's view, and the two are told apart by whether the drawable
 * is a bitmap.
 */
package com.dratavex.photosearch.core.map;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.dratavex.photosearch.AppTestSupport;
import com.dratavex.photosearch.MainActivity;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.api.entities.Photo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * Native mode makes Robolectric really draw into bitmaps, so getPixel returns the drawn colours
 * the pixel count needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRenderedTest extends AppTestSupport {

    /**
     * Pixels are matched exactly, so blended edge pixels or a tinted copy of this colour are not
     * counted.
     */
    private static final int LAUNCHER_GREEN = 0xFF43A047;

    /**
     * The cast assumes a BitmapDrawable, so this is only called on the cluster's icon.
     */
    private static int greenPixels(ImageView marker) {
        Bitmap icon = ((BitmapDrawable) marker.getDrawable()).getBitmap();
        int count = 0;
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                count += icon.getPixel(x, y) == LAUNCHER_GREEN ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void aClusterOfSeveralShowsAMosaicOfImagesAndASinglePhotoTheDefaultMarker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // setup() has already created the fragment's view, so getMapAsync calls back at once and
        // map[0] is set before use. The array only lets the lambda assign it.
        fragment.getMapAsync(m -> map[0] = m);

        ClusterManager<PhotoClusterItem> clusterManager = new ClusterManager<>(activity, map[0]);
        clusterManager.setRenderer(new PhotoRendered(activity, map[0], clusterManager));
        // Reclustering happens on camera idle. The idle event from moveCamera is posted to the
        // main looper, so markers appear only later, hence the waitFor.
        map[0].setOnCameraIdleListener(clusterManager);
        Gson gson = new Gson();
        for (String place : new String[] {"59.9398,30.3146", "59.9399,30.3146", "59.9398,30.3147", "59.9398,30.3684"}) {
            String[] latLng = place.split(",");
            clusterManager.addItem(new PhotoClusterItem(gson.fromJson(
                    "{lat:" + latLng[0] + ",long:" + latLng[1] + "}", Photo.class)));
        }
        // At zoom 14 the roughly 3 km gap keeps the fourth photo apart, while the three close ones
        // merge.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(59.9398, 30.3146), 14));

        ViewGroup markers = (ViewGroup) fragment.getView();
        waitFor(() -> markers.getChildCount() == 2);
        ImageView first = (ImageView) markers.getChildAt(0);
        ImageView second = (ImageView) markers.getChildAt(1);
        // The order of the children is not relied on; the bitmap-backed marker is taken as the
        // cluster.
        ImageView cluster = first.getDrawable() instanceof BitmapDrawable ? first : second;
        ImageView single = cluster == first ? second : first;
        // The cluster icon must contain more than 100 pixels of exactly that green. The single
        // photo's marker must not be a bitmap.
        assertTrue(greenPixels(cluster) > 100);
        assertTrue(!(single.getDrawable() instanceof BitmapDrawable));
    }
}
