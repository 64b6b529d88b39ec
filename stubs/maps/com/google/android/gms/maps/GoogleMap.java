/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which runs only on a device
 * with Google Play services. Only the members that this app and android-maps-utils call. See README.md.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map without tiles: each marker is a child view showing its icon above its projected point. A tap
 * on a marker goes to the marker-click listener, a tap elsewhere to the map-click listener.
 */
public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapLayout view;

    private final UiSettings uiSettings = new UiSettings();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CameraPosition cameraPosition;

    private OnMapClickListener mapClickListener;

    private OnMarkerClickListener markerClickListener;

    private OnCameraIdleListener cameraIdleListener;

    private boolean cameraIdlePending;

    GoogleMap(Context context, CameraPosition cameraPosition) {
        this.view = new MapLayout(context);
        this.cameraPosition = cameraPosition;
        // As on a device, the camera is reported idle once the map has loaded.
        notifyCameraIdle();
    }

    View getView() {
        return view;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight());
    }

    /**
     * No location source here, so no location dot is shown.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * This stand-in opens no info windows.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        view.requestLayout();
        notifyCameraIdle();
    }

    /**
     * The camera jumps at once here; the real map animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * This stub ignores durationMs and calls onFinish before returning; the real map animates for
     * the duration and calls onFinish when it ends, or onCancel if interrupted.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView markerView = new ImageView(view.getContext());
        Drawable icon;
        if (options.getIcon() != null) {
            icon = options.getIcon().toDrawable(view.getResources());
        } else {
            // The default marker: a red dot.
            int size = Math.round(24 * view.getResources().getDisplayMetrics().density);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.RED);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            icon = dot;
        }
        markerView.setImageDrawable(icon);
        markerView.setContentDescription(options.getTitle());
        final Marker marker = new Marker(markerView, options.getPosition());
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    // The boolean result is ignored here, so returning false neither centres the
                    // camera nor opens an info window, as it does on the real map.
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        view.addView(markerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * Reported after the current message, as on a device, once for any number of camera moves.
     */
    private void notifyCameraIdle() {
        if (cameraIdlePending) {
            return;
        }
        cameraIdlePending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                cameraIdlePending = false;
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    private class MapLayout extends FrameLayout {

        MapLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Projection projection = getProjection();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Point point = projection.toScreenLocation(((Marker) child.getTag()).getPosition());
                int x = point.x - child.getMeasuredWidth() / 2;
                child.layout(x, point.y - child.getMeasuredHeight(), x + child.getMeasuredWidth(),
                        point.y);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // No gesture pans or zooms the camera here, unlike the real map, and any touch that
            // ends on the map counts as a click, even after a drag.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && mapClickListener != null) {
                Point point = new Point(Math.round(event.getX()), Math.round(event.getY()));
                mapClickListener.onMapClick(getProjection().fromScreenLocation(point));
            }
            return true;
        }
    }
}
