/*
 * Shows a list of status images in a RecyclerView, with Glide loading each entry's path or URI
 * into an item view. On bind, a tap on the image goes to StatusImageClickListener and the download
 * button goes to StatusActionListener with code 2; both capture the adapter and the bound
 * position. The adapter also carries save helpers: copyStatusToDir streams a URI's content into a
 * new timestamped file inside a given folder and asks the media scanner to index it,
 * getStatusFolder makes sure a WPStatus folder exists under the app's media directory, and
 * copyFile copies one file to another through file channels.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StatusActionListener;

import app.image.GlideOptions;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import app.util.StorageUtils;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class ImageStatusAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The caller's list itself is kept, not a copy; getItemCount reads its size and binding reads
     * entries by position.
     */
    public final ArrayList<String> statusPaths;

    public ImageStatusAdapter(Context context, final ArrayList<String> list){
        this.context = context;
        this.statusPaths = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statussaver_item, parent, false);
        return new ImageStatusHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ImageStatusHolder holder = (ImageStatusHolder) viewHolder;
        Glide.with(context).load(statusPaths.get(position)).transition(GlideOptions.defaultOptions()).into(holder.statusImage);
        // Listeners keep the position from bind time, so after the list changes the items need to
        // be rebound for taps to hit the right entry.
        final StatusImageClickListener statusImageClickListener = new StatusImageClickListener(this, position);
        holder.statusImage.setOnClickListener(statusImageClickListener);
        StatusActionListener actionListener = new StatusActionListener(this, position, 2);
        holder.downloadButton.setOnClickListener(actionListener);
        // Clips the item's content to the layout's outline shape.
        holder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return statusPaths.size();
    }

    public final class ImageStatusHolder extends RecyclerView.ViewHolder {

        public final ImageView statusImage;
        public final LinearLayoutCompat downloadButton;
        public final RelativeLayout itemLayout;

        public ImageStatusHolder(View view) {
            super(view);
            statusImage = view.findViewById(R.id.status_item);
            downloadButton = view.findViewById(R.id.downloadme);
            itemLayout = view.findViewById(R.id.itemRL);
        }

    }

    /**
     * fileName is the source and is parsed as a URI; sourcePath is the folder the copy is written
     * into. Returns true after the copy and scan request, or false if an IOException occurs.
     */
    public boolean copyStatusToDir(String fileName, String sourcePath) {
        // Named from the current time in milliseconds, e.g. 123 gives "WP123.jpg", so two saves in
        // the same millisecond would get the same name.
        String newFileName = "WP"+ System.currentTimeMillis() +".jpg";

        File newFilePath = new File(sourcePath + File.separator + newFileName);
        Uri destinationUri = Uri.fromFile(newFilePath);
        // try-with-resources closes both streams on every exit; the explicit closes below run
        // earlier on success, and closing again has no effect.
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(fileName));
             OutputStream outputStream = context.getContentResolver().openOutputStream(destinationUri, "w")) {

            byte[] buffer = new byte[1024];
            int bytesRead;
            // Stops when read returns -1 at end of stream; a 1 KB buffer is refilled until then.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();


            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(destinationUri);
            context.sendBroadcast(intent);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * mkdir() creates only the last folder, so the media directory must already exist; the path is
     * returned whether creation worked or not.
     */
    public String getStatusFolder() {
        String path = StorageUtils.getAppMediaDir(context).getAbsolutePath()+"/WPStatus";
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdir();
        }
        return path;
    }

    /**
     * Creates missing parent folders and the target file, copies the whole source from offset 0
     * with transferFrom, then shows a toast. Any IOException reaches the caller without a toast.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source=null;
        FileChannel destination=null;
        try {

            if(!destFile.getParentFile().exists())
                destFile.getParentFile().mkdirs();

            if(!destFile.exists()) {
                destFile.createNewFile();
            }

            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            Toast.makeText(context, "Image Is Saved", Toast.LENGTH_SHORT).show();
        }
        finally {
            // Closing in finally covers the case where the copy throws; a channel that is already
            // closed ignores the second close.
            if(source != null) {
                source.close();
            }
            if(destination != null) {
                destination.close();
            }
        }
    }

}
