/*
 * Handles a tap in one of two ways, chosen by mode: 0 opens a banner entry's link, and any other
 * value deletes a saved video status. Deletion tries several ways to remove the file and stops
 * with a toast if it survives. Otherwise it notifies the media scanner, removes the row from the
 * FileViewer's list and installs a fresh VideoStatusAdapter on its RecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.model.FileItem;
import app.statussaver.VideoStatusAdapter;
import app.viewer.FileViewer;

public final class DeleteClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    /**
     * Mode 0 expects a BannerAdAdapter and any other value expects a VideoStatusAdapter; the cast
     * throws if the adapter is of the other type.
     */
    public final int mode;

    public DeleteClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        switch (mode) {
            case 0: {
                BannerAdAdapter adapter = (BannerAdAdapter) this.adapter;
                String link = adapter.items.get(position).link;
                adapter.listener.openUrl(link);
                break;
            }
            default: {
                VideoStatusAdapter adapter = (VideoStatusAdapter) this.adapter;


                final ArrayList<FileItem> videoList = adapter.videoList;
                Context context = adapter.context;
                FileViewer listener = adapter.listener;

                try {
                    if (listener != null) {

                        File file;
                        try {
                            // A position past the end of videoList ends here with a toast, and
                            // break leaves the switch without deleting anything.
                            file = new File(videoList.get(position).path);
                        } catch (IndexOutOfBoundsException e) {
                            Toast.makeText(context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (file.exists()) {
                            new File(videoList.get(position).path).getAbsoluteFile().delete();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                        // The canonical path resolves symbolic links. As a last resort, deleteFile
                        // removes a file of the same name from the app's private files directory.
                        if (file.exists()) {
                            try {
                                file.getCanonicalFile().delete();
                            } catch (IOException io) {
                                io.printStackTrace();
                            }
                            if (file.exists()) {
                                context.deleteFile(file.getName());
                            }
                        }
                        // A file that is still there keeps its row.
                        if (file.exists()) {
                            Toast.makeText(context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // The scan request on the now-missing file lets media indexes drop their
                        // entry for it.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                        ArrayList<FileItem> currentVideos = listener.videoItems;
                        currentVideos.remove(position);
                        // Building a new adapter, instead of notifying a single removal, rebinds
                        // every row. This way the positions captured by the click listeners match
                        // the shortened list.
                        final VideoStatusAdapter adapter2 = new VideoStatusAdapter(listener.getContext(), currentVideos, listener);
                        listener.recyclerView.setAdapter(adapter2);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
