package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.AppConfig;
import photo.editor.accident.activities.ImageviewActivity;

/**
 * Opens the tapped image status in the viewer, which reads its path (or URI) from AppConfig.
 */
public final class StatusImageClickListener implements View.OnClickListener {
    public final ImageStatusAdapter adapter;
    public final int position;

    public StatusImageClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        // The viewer reads this static field, so it is set before the activity starts. The
        // position is the one bound when this listener was made.
        AppConfig.imagePath = adapter.statusPaths.get(position);
        context.startActivity(new Intent(context, ImageviewActivity.class));
    }
}
