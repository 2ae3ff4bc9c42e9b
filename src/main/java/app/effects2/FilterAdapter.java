/*
 * Binds FilterItems into the filter picker list, showing each item's picture and name and
 * highlighting the row whose index matches the static selection. Taps go through
 * FilterClickListener to the hosting EffectListener. Rows up to position 32 load their picture
 * from bundled assets. Later rows show a premium star and load imagePath through Glide;
 * FilterSaveCallback then stores the bitmap as a JPEG in a hidden .filters folder, so later binds
 * read that local copy. Because the selection is static, every FilterAdapter instance shares it.
 */
package app.effects2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import model.FilterItem;
import app.image.GlideOptions;
import app.listeners.EffectListener;
import app.util.StorageUtils;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<FilterItem> items;
    public final EffectListener listener;
    /**
     * Written by FilterClickListener and read on every bind. It starts at 0, the "None" row, and a
     * newly built adapter sees whatever was last selected.
     */
    public static int selectedPosition = 0;
    /**
     * Holds cached premium thumbnails named thumb_ plus the item name, so two items with the same
     * name share one file.
     */
    public final File thumbDir;


    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout overlay;
        public final RelativeLayout container;
        public final ImageView image;
        public final ImageView premiumStar;
        public final ProgressBar progressBar;
        public final TextView title;


        public FilterViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.itemloadprogressbas);
            this.premiumStar = view.findViewById(R.id.primiumstar);
            this.image = view.findViewById(R.id.effectitemimg);
            this.title = view.findViewById(R.id.filtertext);
            this.overlay = view.findViewById(R.id.mainItemRVOverlay);
            this.container = view.findViewById(R.id.mainItemRV);
        }
    }

    public FilterAdapter(Context context, ArrayList<FilterItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        // The context must implement EffectListener, or the constructor throws ClassCastException.
        this.listener = (EffectListener) context;
        File file = new File(StorageUtils.getAppMediaDir(context), ".filters");
        this.thumbDir = file;
        // The result of mkdirs is not checked; premium binds call it again before using the
        // folder.
        file.mkdirs();
    }

    /**
     * Writes the bitmap as a JPEG at quality 50, then asks the media scanner to index the file. If
     * the file cannot be opened, FileNotFoundException escapes before the try and no toast is
     * shown. Any later failure shows a toast, removes the file and throws a new IOException that
     * does not carry the original cause.
     */
    public final void saveBitmap(Bitmap bitmap, File file) throws IOException {
        Context context = this.context;
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new NoOpScanListener());
        } catch (Exception unused) {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            // A partly written file would pass for a saved thumbnail on the next bind.
            file.delete();
            throw new IOException();
        } finally {
            fileOutputStream.close();
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        // The spinner is shown first. Asset and cached rows hide it right after queuing the load;
        // uncached premium rows hide it when FilterSaveCallback fires.
        filterViewHolder.progressBar.setVisibility(View.VISIBLE);

        // Only the row at the static selected index gets the accent title and the overlay. Both
        // other branches apply the same unselected style.
        if (FilterAdapter.selectedPosition == position) {
            filterViewHolder.title.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
            filterViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.white));
            filterViewHolder.overlay.setVisibility(View.VISIBLE);


        } else if (FilterAdapter.selectedPosition == 0) {

            filterViewHolder.title.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            filterViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            filterViewHolder.overlay.setVisibility(View.GONE);
        } else {

            filterViewHolder.title.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            filterViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            filterViewHolder.overlay.setVisibility(View.GONE);

        }

        if (position <= 32) {

            filterViewHolder.premiumStar.setVisibility(View.GONE);



            if (position == 0) {
                filterViewHolder.title.setText("None");

            } else {
                filterViewHolder.title.setText(this.items.get(position).name);

            }


            com.bumptech.glide.Glide.with(this.context).load("file:///android_asset/" + this.items.get(position).imagePath).transition(GlideOptions.defaultOptions()).into(filterViewHolder.image);

            // Glide loads asynchronously, so the spinner goes away before the picture has actually
            // arrived.
            filterViewHolder.progressBar.setVisibility(View.GONE);






        } else {


            filterViewHolder.premiumStar.setVisibility(View.VISIBLE);
            filterViewHolder.title.setText(this.items.get(position).name);
            // Recreates the cache folder in case it was removed after construction.
            this.thumbDir.mkdirs();
            File file = new File(this.thumbDir, "thumb_" + this.items.get(position).name);
            // Existence alone decides: once a cached file exists it is shown, and imagePath is no
            // longer loaded for that name.
            if (file.exists()) {

                com.bumptech.glide.Glide.with(this.context).load(file.getPath()).transition(GlideOptions.defaultOptions()).into(filterViewHolder.image);

                filterViewHolder.progressBar.setVisibility(View.GONE);

            } else {

                // the callback caches the loaded bitmap as a thumbnail
                com.bumptech.glide.Glide.with(this.context).asBitmap().load(this.items.get(position).imagePath).error(R.drawable.error1)
                        .listener(new FilterSaveCallback(this, file, filterViewHolder)).into(filterViewHolder.image);
            }
        }


        // Each bind attaches a new listener that holds this bind's position, so a row moved
        // without being rebound still reports its old index.
        filterViewHolder.image.setOnClickListener(new FilterClickListener(this, position));

        // Clips the row's content to the container's outline, such as a rounded background.
        filterViewHolder.container.setClipToOutline(true);





    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the item_effects layout without attaching it to the parent; LeakAdapter uses
        // the same layout.
        View inflate = androidx.browser.browseractions.ItemInflater.inflate(viewGroup, R.layout.item_effects, viewGroup, false);


        return new FilterViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
