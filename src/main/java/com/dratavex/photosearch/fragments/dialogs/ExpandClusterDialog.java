/*
 * Shows a list of photos in a dialog with no title bar. A caller passes the photos to
 * showClusterPhoto, which stores them in the photos list. When the view is built, onCreateView
 * binds the RecyclerView and onViewCreated attaches a PhotoAdapter over that same list.
 * showClusterPhoto notifies no adapter, so it belongs before the dialog is shown.
 */
package com.dratavex.photosearch.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavex.photosearch.R;
import com.dratavex.photosearch.adapters.PhotoAdapter;
import com.dratavex.photosearch.api.entities.Photo;

import java.util.ArrayList;
import java.util.List;

public class ExpandClusterDialog extends DialogFragment {

    /**
     * Kept final and refilled in place, so the list handed to the adapter and the one
     * showClusterPhoto fills are a single instance.
     */
    private final ArrayList<Photo> photos = new ArrayList<>();

    @BindView(R.id.list)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    public static final String TAG = "ExpandClusterDialog";

    public static ExpandClusterDialog newInstance() {
        return new ExpandClusterDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requesting a window feature has to happen before the dialog's content is set; here it
        // removes the window's title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cluster_preview, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound RecyclerView field once the
        // view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        PhotoAdapter photoAdapter = new PhotoAdapter(getActivity(), photos, true);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null when onCreateView never ran, in which case there is no binding to clear.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces rather than appends: after a list of three and then a list of two, two photos
     * remain. Duplicates within photoList are kept.
     */
    public void showClusterPhoto(List<Photo> photoList) {
        photos.clear();
        photos.addAll(photoList);
    }

}
