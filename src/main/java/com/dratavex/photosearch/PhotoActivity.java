/*
 * Shows a swipeable pager of photos, opened at a given position. The list comes from one of two
 * injected repositories, chosen by an intent flag. start packs only the position and the flag into
 * the intent, and onCreate must inject before it reads either repository.
 */
package com.dratavex.photosearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dratavex.photosearch.adapters.PhotoPagerAdapter;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.core.repository.ClusterPhotoRepository;
import com.dratavex.photosearch.core.repository.PhotoRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Pages through the search's photos, or with showDetails through the map cluster's photos.
 */
public class PhotoActivity extends BaseActivity {

    private static final String ARG_POSITION = "ARG_POSITION";

    private static final String ARG_SHOW_DETAILS = "ARG_SHOW_DETAILS";

    public static void start(Context context, int position, boolean showDetails) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra(ARG_POSITION, position);
        intent.putExtra(ARG_SHOW_DETAILS, showDetails);
        context.startActivity(intent);
    }

    @Inject
    PhotoRepository repository;

    @Inject
    ClusterPhotoRepository clusterRepository;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills repository and clusterRepository; both are null before this line.
        PSApplication.getInstance().inject(this);

        Intent intent = getIntent();
        // The list itself is not in the intent, so the chosen repository must already hold it when
        // this activity starts.
        List<Photo> photos = intent.getBooleanExtra(ARG_SHOW_DETAILS, false)
                ? clusterRepository.get() : repository.get();

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), photos));
        // The position defaults to 0, and ViewPager clamps an index past the last page to the last
        // page.
        pager.setCurrentItem(intent.getIntExtra(ARG_POSITION, 0));
    }
}
