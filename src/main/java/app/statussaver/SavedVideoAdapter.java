/*
 * Each row shows a Glide thumbnail with play and save buttons, and its delete controls are hidden.
 * The save button goes to StatusSaveClickListener and a thumbnail tap to ActionClickListener kind
 * 1. Both receive the row position, which keys the savedFiles map. Only copies made by this
 * adapter instance are known. A new adapter starts with none, so earlier saves count as unsaved.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import app.effects2.ActionClickListener;
import app.image.GlideOptions;
import app.util.StorageUtils;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Lists video statuses (content URIs or file paths). Save copies one to WPStatus in the app media
 * folder; a saved one plays from that copy.
 */
public final class SavedVideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<String> videoPaths;
    /** The copy of the video last asked about by isVideoSaved (or last saved). */
    public File savedVideoFile;
    /**
     * Keyed by list position. Saving a position again maps it to the new copy, while the older
     * file stays on disk.
     */
    public final HashMap<Integer, File> savedFiles = new HashMap<>();

    public SavedVideoAdapter(Context context, ArrayList<String> videoPaths) {
        this.context = context;
        this.videoPaths = videoPaths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SavedVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.statussaver_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SavedVideoHolder holder = (SavedVideoHolder) viewHolder;
        Glide.with(context).load(videoPaths.get(position)).transition(GlideOptions.defaultOptions()).into(holder.thumbnail);
        holder.playButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.f_delete_label).setVisibility(View.GONE);
        holder.downloadButton2.setVisibility(View.GONE);
        holder.thumbnail.setOnClickListener(new ActionClickListener(this, position, 1));
        holder.saveButton.setOnClickListener(new StatusSaveClickListener(this, position));
        // Clips the row's drawing to its outline, so the thumbnail follows the shape of the item
        // background.
        holder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    /** Whether the video at position was saved; if so savedVideoFile becomes its copy. */
    public boolean isVideoSaved(int position) {
        File file = savedFiles.get(position);
        // A copy deleted outside the app counts as unsaved, and savedVideoFile keeps its earlier
        // value.
        if (file == null || !file.exists()) {
            return false;
        }
        savedVideoFile = file;
        return true;
    }

    /** Copies the video at position to WPStatus/WP<millis>.mp4 and asks the media scanner to index it. */
    public boolean saveStatus(int position) {
        String path = videoPaths.get(position);
        File folder = new File(StorageUtils.getAppMediaDir(context), "WPStatus");
        // If the folder can't be made, the method returns false before any file is created.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // The name is "WP" plus the current epoch milliseconds, so each save makes a separate
        // file.
        File dest = new File(folder, "WP" + System.currentTimeMillis() + ".mp4");
        // Content URIs are opened through the content resolver, and anything else as a file path.
        // openInputStream may return null; read then throws a NullPointerException, which the
        // catch below also handles.
        try (InputStream in = path.startsWith("content:") ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; with a non-empty buffer it never returns 0 before
            // that.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            // The partial copy is removed, and the failed position is not recorded in savedFiles.
            dest.delete();
            return false;
        }
        // Asks the media scanner to index the new file so gallery apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        savedFiles.put(position, dest);
        savedVideoFile = dest;
        return true;
    }

    public final class SavedVideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView playButton;
        public final ImageView deleteButton;
        public final ImageView saveButton;
        public final RelativeLayout itemLayout;
        public final LinearLayoutCompat downloadButton2;

        public SavedVideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.status_item);
            playButton = view.findViewById(R.id.playbtn);
            deleteButton = view.findViewById(R.id.deleteme);
            saveButton = view.findViewById(R.id.downloadme);
            downloadButton2 = view.findViewById(R.id.downloadme2);
            itemLayout = view.findViewById(R.id.itemRL);
        }
    }
}
