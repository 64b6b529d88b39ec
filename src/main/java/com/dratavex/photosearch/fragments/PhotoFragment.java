/*
 * Shows one photo at full size together with its owner's avatar and name, taking the Photo from
 * the fragment arguments. onAttach injects the user cache. onViewCreated starts two Glide loads, a
 * larger and a smaller version, into the same ImageView, then fills the profile row either from
 * the cache or from a background LoadTask. bindProfile loads the avatar, sets the name and makes
 * the row open the owner's page.
 */
package com.dratavex.photosearch.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratavex.photosearch.PSApplication;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.api.entities.User;
import com.dratavex.photosearch.core.cache.Cache;
import com.dratavex.photosearch.util.GlideApp;

import javax.inject.Inject;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView photoView;

    @BindView(R.id.profile_info)
    LinearLayout profileInfo;

    @BindView(R.id.user_profile_photo)
    ImageView profilePhotoView;

    @BindView(R.id.user_profile_name)
    TextView userNameView;

    @Inject
    Cache cache;

    /**
     * The photo travels as a Parcelable under ARG_PHOTO, so it survives the fragment being
     * recreated from saved state.
     */
    public static PhotoFragment newInstance(Photo photo) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_PHOTO", photo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so the injected cache and the
        // arguments stay; only the view is rebuilt, and onViewCreated then loads everything again.
        setRetainInstance(true);
    }

    /**
     * Injects the cache through the application on every attach, so it is set before onViewCreated
     * reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((PSApplication) context.getApplicationContext()).inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Photo photo = null;

        // With no arguments or no photo, nothing is loaded and the view stays empty.
        if (getArguments() != null) {
            photo = getArguments().getParcelable("ARG_PHOTO");
        }

        if (photo != null) {

            SimpleTarget<Drawable> largePhotoTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    showPhoto(resource, transition);
                }

                private void showPhoto(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    // The larger image always replaces whatever is showing, whichever of the two
                    // loads finishes first.
                    photoView.setImageDrawable(resource);
                }
            };

            // Both this request and the next write into photoView; the next, smaller one shows
            // only while nothing else is shown, so it never replaces this one.
            GlideApp.with(this)
                    .load(photo.getMediumPhoto())
                    .skipMemoryCache(true)
                    .dontTransform()
                    .dontAnimate()
                    .into(largePhotoTarget);

            SimpleTarget<Drawable> smallPhotoTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    showPhoto(resource, transition);
                }

                private void showPhoto(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (photoView.getDrawable() == null) {
                        photoView.setImageDrawable(resource);
                    }
                }
            };

            GlideApp.with(this)
                    .load(photo.getPhoto604())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_photo_placeholder)
                            .error(R.drawable.ic_broken_image)
                            .dontTransform()
                            .dontAnimate())
                    .into(smallPhotoTarget);

            // A cached owner is bound at once; otherwise the profile row stays unfilled until the
            // LoadTask returns.
            long ownerId = photo.getOwnerId();
            User cachedUser = cache.getUser(ownerId);

            if (cachedUser != null) {
                bindProfile(cachedUser);
            } else {
                UserInfoFragment.LoadTask loadTask = new UserInfoFragment.LoadTask(ownerId, new UserInfoFragment.LoadTaskCallback() {
                    @Override
                    public void onPostExecute(User user) {
                        // The user is cached even when the fragment has been removed, so the next
                        // photo by the same owner binds at once.
                        cache.addUser(user);
                        // isAdded guards bindProfile, which needs an attached fragment for
                        // getString and Glide.
                        if (isAdded()) {
                            bindProfile(user);
                        }
                    }
                });
                loadTask.execute();
            }

        }
    }

    private void bindProfile(final User user) {
        // The Glide model is either the avatar URL or a drawable resource id, which is why it is
        // typed as Object.
        Object data = user.getPhotoSmall();
        // When the URL contains the deactivated_hid_ marker, the bundled drawable of that name is
        // loaded instead.
        if (data.toString().contains("deactivated_hid_")) {
            data = R.drawable.deactivated_hid_400;
        }

        // A failed avatar load shows ic_broken_image, and disk caching uses Glide's automatic
        // strategy.
        GlideApp.with(this)
                .load(data)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_broken_image)
                        .fitCenter()
                        .centerCrop()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(profilePhotoView);

            // The name comes from the user_name_format string, filled with the first name and then
            // the last name.
            userNameView.setText(getString(R.string.user_name_format, user.getFirstName(),
                    user.getLastName()));

        profileInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The page address is built from the owner's domain, and a tap opens it in any app
                // that handles a view intent.
                intent.setData(Uri.parse("http://vk.com/" + user.getDomain()));
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_photo;
    }
}
