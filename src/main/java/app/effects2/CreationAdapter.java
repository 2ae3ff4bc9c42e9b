/*
 * Shows saved creations in a RecyclerView, one image per string, loaded with Glide. The hosting
 * Context must also implement ListStateListener, because the constructor casts it. Each bind
 * attaches new image, delete and wallpaper click listeners, and each of them is built from this
 * adapter and the row's holder.
 */
package app.effects2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.listeners.ListStateListener;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class CreationAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final boolean limited;
    public final ListStateListener listener;
    public final ArrayList<String> creations;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up after a notify
     * call. Because limited is set to false here, getItemCount returns the full list size.
     */
    public CreationAdapter(Context context, ArrayList creations) {
        this.context = context;
        this.creations = creations;
        // Throws ClassCastException if the context does not implement ListStateListener.
        listener =(ListStateListener) context;
        limited=false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false);
        return new CreationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holdert, int position) {
        CreationViewHolder holder = (CreationViewHolder) holdert;
        // Each string in creations is passed straight to Glide as the load source, and position
        // must be below creations.size().
        Glide.with(context).load(creations.get(position)).into(holder.image);
        // Clipping to the outline makes the image follow the shape of its background, such as
        // rounded corners.
        holder.image.setClipToOutline(true);

        // The listeners are rebuilt on every bind, so a recycled holder drops the listeners left
        // from its previous row.
        holder.image.setOnClickListener(new ImageClickListener(this,holder));

        DeleteClickListener deleteClickListener = new DeleteClickListener(this, holder);
        holder.deleteButton.setOnClickListener(deleteClickListener);

        WallpaperClickListener wallpaperClickListener = new WallpaperClickListener(this, holder);
        holder.setWallButton.setOnClickListener(wallpaperClickListener);

        holder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        // When limited, at most five items are shown once there are six or more.
        return limited ? (creations.size() >= 6 ? 5 : creations.size()) : creations.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the view tree again.
     */
    public final class CreationViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final ImageView setWallButton;
        public final ImageView deleteButton;
        public final RelativeLayout itemLayout;

        public CreationViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_creationimage);
            setWallButton = itemView.findViewById(R.id.iv_setwall);
            deleteButton = itemView.findViewById(R.id.iv_deleteme);
            itemLayout = itemView.findViewById(R.id.mycItemRL);
        }


    }
}
