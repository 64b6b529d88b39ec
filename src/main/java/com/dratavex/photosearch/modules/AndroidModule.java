package com.dratavex.photosearch.modules;

import android.content.Context;
import android.view.LayoutInflater;

import com.dratavex.photosearch.PSApplication;
import com.dratavex.photosearch.adapters.PhotoAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the application object as the qualified application Context, and the system
 * LayoutInflater, both as singletons, for injection into PhotoAdapter.
 */
@Module(
        library = true,
        injects = PhotoAdapter.class
)
public class AndroidModule {

    private final PSApplication application;

    public AndroidModule(PSApplication application) {
        this.application = application;
    }

    @Provides @Singleton @ForApplication Context provideApplicationContext() {
        return application;
    }

    @Provides @Singleton LayoutInflater provideLayoutInflater() {
        // The cast relies on the LAYOUT_INFLATER_SERVICE lookup returning a LayoutInflater. Being
        // a singleton, it is fetched once per graph.
        return (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
