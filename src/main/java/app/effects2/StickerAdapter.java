/*
 * Binds sticker category thumbnails and caches downloaded ones on disk. A category that is not
 * bundled reads icon.png from its own folder when the file exists. Otherwise Glide downloads the
 * image and BitmapSaveCallback writes it through saveBitmap, so the next bind finds it. A tap
 * passes the position to the host's EffectListener through ActionClickListener. The static
 * selectedPosition decides which row gets the highlighted background.
 */
package app.effects2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.image.GlideOptions;
import app.listeners.EffectListener;
import app.util.AppConfig;
import app.util.StorageUtils;
import model.EditorItem;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Lists sticker categories: the first AppConfig.gridColumns come from bundled assets, later ones
 * are downloaded and cached under the .stickers folder.
 */
public final class StickerAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<EditorItem> stickers;
    public final EffectListener listener;
    public final File stickersDir;
    /**
     * Static, so it is shared by every StickerAdapter. It is only read here, and code that changes
     * it must rebind rows for the highlight to move.
     */
    public static int selectedPosition;

    public StickerAdapter(Context context, ArrayList<EditorItem> stickers) {

        this.context = context;
        this.stickers = stickers;
        // Throws ClassCastException if the context does not implement EffectListener.
        this.listener = (EffectListener) context;

        String sticker_dir_path = StorageUtils.getAppMediaDir(context).getPath();
        (stickersDir = new File(sticker_dir_path, ".stickers")).mkdirs();
    }

    /**
     * This function creates the file if not exits and saves the image to the path that is passed
     */
    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try {
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Registers the written file with the media store and passes a NoOpScanListener as the
            // completion callback.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new NoOpScanListener());
        } catch (Exception e) {
            // The cause is dropped. A partly written file would pass for a saved icon on the next
            // bind.
            file.delete();
            throw new IOException();
        } finally {
            // This runs even after the close above, and closing a FileOutputStream a second time
            // has no effect.
            fileOutputStream.close();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;


        // Only the row whose position equals the shared selectedPosition gets the light gray
        // background; every other row gets the ripple background.
        if (selectedPosition == position) {
            stickerViewHolder.image.setBackgroundResource(R.drawable.new_icon_back_round_lightgray);
        } else {
            stickerViewHolder.image.setBackgroundResource(R.drawable.ripple_effect_bg);
        }


        // The bar is shown first and hidden once the image source is settled. For a download it
        // stays visible until BitmapSaveCallback hides it.
        stickerViewHolder.progressBar.setVisibility(View.VISIBLE);

        // With gridColumns 3, positions 0 to 2 load from assets and position 3 onward are treated
        // as downloaded categories.
        if (position <= AppConfig.gridColumns - 1) {

            Glide.with(context)
                    .load("file:///android_asset/" + stickers.get(position).thumbUrl)
                    .transition(GlideOptions.defaultOptions())
                    .into(stickerViewHolder.image);

            stickerViewHolder.progressBar.setVisibility(View.GONE);
            stickerViewHolder.premiumStar.setVisibility(View.GONE);
        } else {
            // Each category gets a folder named after its EditorItem name, and that folder holds
            // icon.png.
            File tmpDir = new File(this.stickersDir.getPath(), stickers.get(position).name);
            // Uses mkdir rather than mkdirs, so it depends on the .stickers folder made in the
            // constructor.
            tmpDir.mkdir();

            File file = new File(stickersDir.getPath() + "/" + stickers.get(position).name + "/icon.png");

            // The star is shown for every non-asset category, whether its icon is cached or not.
            stickerViewHolder.premiumStar.setVisibility(View.VISIBLE);
            // The mere presence of icon.png counts as a cached icon.
            if (file.exists()) {

                Glide.with(context)
                        .load(file.getPath())
                        .transition(GlideOptions.defaultOptions())
                        .into(stickerViewHolder.image);
                stickerViewHolder.progressBar.setVisibility(View.GONE);
            } else {

                // Downloads the icon as a bitmap and caches it to the sticker folder.
                Glide.with(context)
                        .asBitmap()
                        .load(stickers.get(position).thumbUrl)
                        .listener(new BitmapSaveCallback(StickerAdapter.this, file,stickerViewHolder))
                        .into(stickerViewHolder.image);
            }

        }

        // Rebuilt on each bind so it carries the current position. Action 0 routes the tap to
        // onCategorySelected.
        stickerViewHolder.image.setOnClickListener(new ActionClickListener(this,position,0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickerlistitem, parent, false);
        return new StickerViewHolder(view);

    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * Holds the row's thumbnail, its loading bar and the star marking non-asset categories.
     */
    public final class StickerViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar progressBar;
        public final ImageView premiumStar;
        public final ImageView image;

        public StickerViewHolder(@NonNull View itemView) {

            super(itemView);
           premiumStar = itemView.findViewById(R.id.primiumstar);
            image = itemView.findViewById(R.id.stritem);
            progressBar = itemView.findViewById(R.id.itemloadprogressbas);

        }

    }
}
