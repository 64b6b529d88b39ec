package com.dratavex.photosearch;

import android.app.Application;

import com.dratavex.photosearch.modules.AndroidModule;
import com.dratavex.photosearch.modules.CacheModule;
import com.dratavex.photosearch.modules.RepositoryModule;
import com.dratavex.photosearch.modules.SearchModule;

import dagger.ObjectGraph;

/**
 * Holds the one object graph that activities, fragments and filters inject themselves from.
 */
public class PSApplication extends Application {

    private static PSApplication instance;

    private ObjectGraph objectGraph;

    public static PSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AndroidModule's adapter has no newModule, so every module instance is handed in.
        objectGraph = ObjectGraph.create(new AndroidModule(this), new CacheModule(),
                new RepositoryModule(), new SearchModule());
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }
}
