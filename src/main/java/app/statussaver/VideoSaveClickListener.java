package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import app.model.FileItem;

/**
 * Shares a saved status (video or image) through the system chooser.
 */
public final class VideoSaveClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public VideoSaveClickListener(VideoStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        try {
            FileItem item = adapter.videoList.get(position);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(item.path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(item.isVideo ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share with"));
        } catch (Exception e) {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
