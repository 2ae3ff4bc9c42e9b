package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.model.FileItem;
import app.util.StorageUtils;

/**
 * The save ("downloadme") button of a listed status file: copies it into the WPStatus folder of
 * the app media folder as WP<millis>.mp4 or .jpg, with the same toasts as the other save buttons,
 * and reloads the list when it is shown by a FileViewer.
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
        FileItem item = adapter.videoList.get(position);
        // The folder is not created here. If it is missing, opening dest throws and the failure
        // toast shows.
        File folder = new File(StorageUtils.getAppMediaDir(context), "WPStatus");
        // The extension follows FileItem.isVideo, not the source file's own name.
        File dest = new File(folder, "WP" + System.currentTimeMillis() + (item.isVideo ? ".mp4" : ".jpg"));
        try (InputStream in = new FileInputStream(item.path); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed To Save Status", Toast.LENGTH_LONG).show();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        Toast.makeText(context, "Status Saved Successfully", Toast.LENGTH_LONG).show();
        // listener is the FileViewer that made the adapter, or null. show() rereads the folder so
        // the new copy appears.
        if (adapter.listener != null) {
            adapter.listener.show();
        }
    }
}
