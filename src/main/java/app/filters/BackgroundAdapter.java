/*
 * Positions map straight onto the names array, so the list shows names.length items in the order
 * given. Each bind finds its views again and loads both the thumbnail and the tap action from the
 * same asset URI.
 */
package app.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.image.GlideOptions;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * The square editor's backgrounds list: one item per image in the assets folder "bgs"; a tap
 * shows that image, untinted, as the background.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SqurepicActivity activity;
    public final String[] names;

    public BackgroundAdapter(SqurepicActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        // An anonymous holder suffices because the views are looked up on every bind, not cached.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.effectitemimg);
        TextView label = holder.itemView.findViewById(R.id.filtertext);
        String link = "file:///android_asset/bgs/" + names[position];
        // Labels are 1-based: position 0 shows "BG1", position 4 shows "BG5".
        label.setText("BG" + (position + 1));
        Glide.with(activity).load(link).into(image);
        image.setOnClickListener(v -> {
            // A transparent colour filter replaces any tint set before, so the image shows as it
            // is.
            activity.backgroundImage.setColorFilter(0);
            // The cross-fade makes the new background blend in instead of popping in.
            Glide.with(activity).load(link).transition(GlideOptions.defaultOptions()).into(activity.backgroundImage);
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
