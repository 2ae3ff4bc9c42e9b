/*
 * Binds LeakItems into the leak effect picker list, marking the row whose index matches the static
 * selection and sending taps through LeakClickListener to the hosting EffectListener. Rows up to
 * position 44 load the item's link from bundled assets. Later rows show a premium star; they load
 * imageSource through Glide and store the bitmap through LeakSaveCallback as a JPEG in a hidden
 * .leaks folder, which later binds read instead. The selection is static and shared by every
 * LeakAdapter instance, separately from FilterAdapter's.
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

import model.LeakItem;
import app.image.GlideOptions;
import app.listeners.EffectListener;
import app.util.StorageUtils;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class LeakAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<LeakItem> items;
    public final EffectListener listener;
    /**
     * Written by LeakClickListener and read on every bind. It starts at 0, the "None" row, and
     * persists across adapter instances.
     */
    public static int selectedPosition = 0;
    /**
     * Holds cached premium thumbnails named thumb_ plus the item name; items with equal names
     * share one file.
     */
    public final File thumbDir;

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. It caches the
     * same item_effects views that FilterAdapter's holder uses.
     */
    public final class LeakViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView image;
        public final ImageView premiumStar;

        public final ProgressBar progressBar;
        public final TextView title;
        public final LinearLayout overlay;

        public LeakViewHolder(View view) {
            super(view);

            this.premiumStar = view.findViewById(R.id.primiumstar);
            this.progressBar = view.findViewById(R.id.itemloadprogressbas);
            this.image = view.findViewById(R.id.effectitemimg);
            this.title = view.findViewById(R.id.filtertext);

            this.overlay = view.findViewById(R.id.mainItemRVOverlay);
            this.container = view.findViewById(R.id.mainItemRV);
        }
    }

    public LeakAdapter(Context context, ArrayList<LeakItem> arrayList) {
        this.context = context;
        this.items = arrayList;
        // The context must implement EffectListener, or the constructor throws ClassCastException.
        this.listener = (EffectListener) context;
        File file = new File(StorageUtils.getAppMediaDir(context), ".leaks");
        this.thumbDir = file;
        file.mkdirs();
    }

    /**
     * Static and given the adapter explicitly, but it behaves like FilterAdapter.saveBitmap: a
     * JPEG at quality 50 followed by a media scan. Any failure after the file opens shows a toast,
     * removes the file and throws a bare IOException. An open failure throws FileNotFoundException
     * with no toast.
     */
    public static void saveBitmap(LeakAdapter adapter, Bitmap bitmap, File file) throws IOException {
        Context context = adapter.context;
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new ProPhotoScanListener(0));
        } catch (Exception unused) {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            // A partly written file would pass for a saved thumbnail on the next bind.
            file.delete();
            throw new IOException();
        } finally {
            fileOutputStream.close();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"SetTextI18n"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        LeakViewHolder leakViewHolder = (LeakViewHolder) viewHolder;
        // Uncached premium rows keep the spinner until LeakSaveCallback fires; every other row
        // hides it right after queuing the load.
        leakViewHolder.progressBar.setVisibility(View.VISIBLE);

        // Unlike FilterAdapter, there is one unselected branch: any row other than the selected
        // one gets a white title and no overlay.
        if (LeakAdapter.selectedPosition == position) {
            leakViewHolder.title.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
            leakViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.white));
            leakViewHolder.overlay.setVisibility(View.VISIBLE);

        } else {

            leakViewHolder.title.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            leakViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            leakViewHolder.overlay.setVisibility(View.GONE);

        }






        if (position <= 44) {


            leakViewHolder.premiumStar.setVisibility(View.GONE);
            if (position == 0) {
                leakViewHolder.title.setText("None");


            } else {
                leakViewHolder.title.setText(this.items.get(position).name);

            }



            com.bumptech.glide.Glide.with(this.context).load("file:///android_asset/" + this.items.get(position).link).transition(GlideOptions.defaultOptions()).into(leakViewHolder.image);

            // Hidden as soon as the asynchronous load is queued.
            leakViewHolder.progressBar.setVisibility(View.GONE);




        } else {



            leakViewHolder.title.setText(this.items.get(position).name);
            // Recreates the cache folder if it was removed after construction.
            this.thumbDir.mkdirs();

            leakViewHolder.premiumStar.setVisibility(View.VISIBLE);
            File file = new File(this.thumbDir, "thumb_" + this.items.get(position).name);
            // Any existing file counts as the cached thumbnail. Here an error drawable is also set
            // in case that file cannot be decoded.
            if (file.exists()) {

                com.bumptech.glide.Glide.with(this.context).load(file.getPath()).error(R.drawable.error1)
                        .transition(GlideOptions.defaultOptions()).into(leakViewHolder.image);

                leakViewHolder.progressBar.setVisibility(View.GONE);

            } else {

                // the callback caches the loaded bitmap as a thumbnail
                com.bumptech.glide.Glide.with(this.context).asBitmap().load(this.items.get(position).imageSource).error(R.drawable.error1)
                        .listener(new LeakSaveCallback(this, file, leakViewHolder)).into(leakViewHolder.image);

            }
        }

        // The listener captures this bind's position, so a row moved without being rebound keeps
        // reporting its old index.
        leakViewHolder.image.setOnClickListener(new LeakClickListener(this, position));

        leakViewHolder.container.setClipToOutline(true);

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the same item_effects layout as FilterAdapter, without attaching it to the
        // parent.
        View inflate = androidx.browser.browseractions.ItemInflater.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
        return new LeakViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
