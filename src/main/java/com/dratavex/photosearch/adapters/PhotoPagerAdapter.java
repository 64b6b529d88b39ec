/*
 * Pager adapter that makes a PhotoFragment for each photo in the list on demand;
 * FragmentStatePagerAdapter saves the state of pages that leave the screen and destroys their
 * fragments.
 */
package com.dratavex.photosearch.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.fragments.PhotoFragment;

import java.util.List;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private List<Photo> photos;

    public PhotoPagerAdapter(FragmentManager fm, List<Photo> photos) {
        super(fm);
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, so any page state comes from the saved state and
        // not from this method.
        Photo photo = photos.get(position);
        return PhotoFragment.newInstance(photo);
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}
