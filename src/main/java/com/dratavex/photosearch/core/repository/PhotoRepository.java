/*
 * Keeps photos in one in-memory list. set replaces the contents by clearing, then appending; add
 * appends in order and keeps duplicates; get returns the live list rather than a copy.
 */
package com.dratavex.photosearch.core.repository;

import com.dratavex.photosearch.api.entities.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoRepository implements Repository<Photo> {

    private List<Photo> photos = new ArrayList<>();

    @Override
    public void set(List<Photo> items) {
        clear();
        add(items);
    }

    @Override
    public void add(List<Photo> items) {
        photos.addAll(items);
    }

    @Override
    public void clear() {
        photos.clear();
    }

    @Override
    public List<Photo> get() {
        return photos;
    }

}
