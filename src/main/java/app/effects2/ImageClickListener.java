package app.effects2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConfig;
import photo.editor.accident.activities.ImageviewActivity;

/**
 * Opens the tapped creation in the viewer, which reads the path from AppConfig.imagePath.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final CreationAdapter.CreationViewHolder holder;

    public ImageClickListener(CreationAdapter adapter, CreationAdapter.CreationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // From a context that is not an activity, startActivity needs FLAG_ACTIVITY_NEW_TASK.
        Context context = adapter.context;
        // A holder without a position (being removed or re-laid out) ignores the tap.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The path is global and the intent carries no extras, so the latest tap decides what the
        // viewer shows.
        AppConfig.imagePath = adapter.creations.get(position);
        context.startActivity(new Intent(context, ImageviewActivity.class));
    }
}
