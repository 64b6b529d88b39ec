/*
 * Checks ResultMapActivity on the results of a Petersburg search: the clustered markers, the
 * initial camera, the camera surviving recreation, and what a tap on a cluster or on a single
 * marker opens. openMap waits for the six grid results before opening the map from the toolbar.
 * The marker helpers find markers as child views of the map fragment and wait until three are
 * present.
 */
package com.dratavex.photosearch;

import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ResultMapActivityTest extends AppTestSupport {

    /**
     * Same latitude as the search place and 0.053801° further east, about 3 km at this latitude
     * (0.0538 × 111.3 km × cos 59.94° ≈ 3.0 km). The tests use it both as a camera target and as
     * the spot of a single photo.
     */
    private static final LatLng FAR_EAST = new LatLng(59.9398, 30.368401);

    /** The map item of the toolbar, after a search at the Petersburg place. */
    private static ActivityController<ResultMapActivity> openMap() {
        SearchActivity search = startSearch(SPB_LATITUDE, SPB_LONGITUDE);
        RecyclerView grid = search.findViewById(R.id.list);
        // Six results mean the search has finished, so the map receives the full set.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        shadowOf(search).clickMenuItem(R.id.action_show_map);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ResultMapActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned so that the test can recreate the activity.
        return Robolectric.buildActivity(ResultMapActivity.class, intent).setup();
    }

    private static GoogleMap map(ResultMapActivity activity) {
        // The array lets the lambda hand the map out; this works only because getMapAsync calls
        // back at once when the map is ready.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** The markers: the close group of four, and the photos 2 and 3 km away. */
    private static ViewGroup markers(ResultMapActivity activity) {
        ViewGroup view = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        waitFor(() -> view.getChildCount() == 3);
        return view;
    }

    private static void tapMarkerAt(ResultMapActivity activity, LatLng place) {
        ViewGroup markers = markers(activity);
        Point point = map(activity).getProjection().toScreenLocation(place);
        // A marker's icon stands on its point, centred above it.
        View nearest = markers.getChildAt(0);
        for (int i = 1; i < markers.getChildCount(); i++) {
            View marker = markers.getChildAt(i);
            // Distances are measured from each marker's bottom centre to the projected point, and
            // the closest marker wins.
            if (Math.hypot((marker.getLeft() + marker.getRight()) / 2 - point.x, marker.getBottom() - point.y)
                    < Math.hypot((nearest.getLeft() + nearest.getRight()) / 2 - point.x, nearest.getBottom() - point.y)) {
                nearest = marker;
            }
        }
        nearest.performClick();
        idle();
    }

    private static int pagerCount(ResultMapActivity activity) {
        // Reads and consumes the last intent the activity started, so each call needs a fresh tap
        // first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        return ((ViewPager) photos.findViewById(R.id.pager)).getAdapter().getCount();
    }

    @Test
    public void theMapClustersTheSearchAtThePlaceAndKeepsItsCameraWhenRecreated() {
        ActivityController<ResultMapActivity> controller = openMap();
        // The two single photos are drawn as items, titled with their text; the four as a cluster.
        Set<CharSequence> titles = new HashSet<>();
        ViewGroup markers = markers(controller.get());
        for (int i = 0; i < markers.getChildCount(); i++) {
            titles.add(markers.getChildAt(i).getContentDescription());
        }
        // The cluster marker has no content description, which gives the null entry.
        assertEquals(new HashSet<>(Arrays.asList(null, "Petersburg 6", "Petersburg 7")), titles);
        CameraPosition camera = map(controller.get()).getCameraPosition();
        assertEquals(new LatLng(SPB_LATITUDE, SPB_LONGITUDE), camera.target);
        assertEquals(14f, camera.zoom, 0);

        // The moved camera must be restored after recreate, not reset to the search place.
        map(controller.get()).moveCamera(CameraUpdateFactory.newLatLngZoom(FAR_EAST, 12));
        controller.recreate();
        idle();

        markers(controller.get());
        camera = map(controller.get()).getCameraPosition();
        assertEquals(FAR_EAST, camera.target);
        assertEquals(12f, camera.zoom, 0);
    }

    @Test
    public void aClusterOfSeveralOpensTheDialogAndASinglePhotoOpensThePager() {
        ResultMapActivity activity = openMap().get();

        tapMarkerAt(activity, new LatLng(SPB_LATITUDE, SPB_LONGITUDE));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExpandClusterDialog");
        RecyclerView list = dialog.getView().findViewById(R.id.list);
        // The dialog lists the close group of four item by item.
        assertEquals(4, list.getAdapter().getItemCount());
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The pager holds only the cluster's four photos, not all six results.
        assertEquals(4, pagerCount(activity));
        dialog.dismiss();
        idle();

        tapMarkerAt(activity, FAR_EAST);
        // A single photo skips the dialog and opens a one-page pager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExpandClusterDialog"));
        assertEquals(1, pagerCount(activity));
    }
}
