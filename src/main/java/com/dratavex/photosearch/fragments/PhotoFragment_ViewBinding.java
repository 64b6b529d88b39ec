/*
 * Copies four views out of a fragment's root view into the matching PhotoFragment fields, and
 * clears those fields again when unbound. The constructor must run before unbind, and unbind can
 * run only once per binding.
 */
package com.dratavex.photosearch.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavex.photosearch.R;

public class PhotoFragment_ViewBinding implements Unbinder {

    private PhotoFragment target;

    @UiThread
    public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
        this.target = target;
        // Each lookup throws when the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'photoView'",
                ImageView.class);
        target.profileInfo = Utils.findRequiredViewAsType(source, R.id.profile_info, "field 'profileInfo'",
                LinearLayout.class);
        target.profilePhotoView = Utils.findRequiredViewAsType(source, R.id.user_profile_photo,
                "field 'profilePhotoView'", ImageView.class);
        target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_profile_name,
                "field 'userNameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoFragment target = this.target;
        // The reference is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.profileInfo = null;
        target.profilePhotoView = null;
        target.userNameView = null;
    }
}
