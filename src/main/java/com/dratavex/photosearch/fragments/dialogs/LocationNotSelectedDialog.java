/*
 * Shows an alert telling the user that no location has been chosen, with a title, a message and a
 * single OK button.
 */
package com.dratavex.photosearch.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dratavex.photosearch.R;

public class LocationNotSelectedDialog extends DialogFragment {

    public static final String TAG = "LocationNotSelected";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.error_view_title);
        builder.setMessage(R.string.dialog_no_location_set_message);
        // A null listener means pressing OK only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }

}
