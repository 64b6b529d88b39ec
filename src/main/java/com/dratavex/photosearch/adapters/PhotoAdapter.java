/*
 * RecyclerView adapter that fills one grid cell per photo with its 604 image through Glide.
 * Tapping a cell opens PhotoActivity at that cell's position and passes on the showDetails flag.
 */
package com.dratavex.photosearch.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dratavex.photosearch.PhotoActivity;
import com.dratavex.photosearch.R;
import com.dratavex.photosearch.api.entities.Photo;
import com.dratavex.photosearch.util.GlideApp;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.photo_view);
        }
    }

    private final List<Photo> photos;

    private final Context context;

    private final boolean showDetails;

    private final RequestManager glideRequestManager;

    public PhotoAdapter(Context context, List<Photo> photos, boolean showDetails) {
        this.photos = photos;
        this.context = context;
        // One Glide request manager is made per adapter and reused for every bind.
        this.glideRequestManager = GlideApp.with(context);
        this.showDetails = showDetails;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_grid_view_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Photo item = photos.get(position);

        // A new listener is set on each bind, so a recycled view never keeps the click handler of
        // an earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the cell was bound, so it
                // stays right after items move.
                int position = holder.getAdapterPosition();
                PhotoActivity.start(context, position, showDetails);
            }
        });

        // The placeholder shows both while loading and when loading fails, and RESOURCE caches
        // only the decoded result on disk, not the source data.
        glideRequestManager
                .load(item.getPhoto604())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .fitCenter()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Counts whatever list was passed in, so changes made to that list show only after the
        // adapter is notified.
        return photos.size();
    }
}
