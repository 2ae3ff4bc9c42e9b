/*
 * Shows a list of font items, each row with its name, a preview image and a download button. Files
 * for each font sit in a per-font folder under a hidden ".fonts" directory. When a row is bound,
 * the code checks that folder to choose the "SAVED" or "Free Download" label. It shows a cached
 * preview if one exists; otherwise it loads the preview from the item's URL and writes it back
 * through saveBitmap. Button taps go to FontClickListener, which forwards the row position to the
 * hosting context.
 */
package fonts.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.FontItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.effects2.NoOpScanListener;
import app.image.GlideOptions;
import app.util.StorageUtils;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class FontAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final File fontsDir;
    public final callbacks.ItemCallback listener;
    public final ArrayList<FontItem> items;

    /**
     * The context must implement callbacks.ItemCallback, or the cast below throws
     * ClassCastException when the adapter is built.
     */
    public FontAdapter(Context context, ArrayList<FontItem> list) {
        this.context = context;
        this.items = list;
        // The hosting context receives the item clicks.
        this.listener = (callbacks.ItemCallback) context;
        File file = new File(StorageUtils.getAppMediaDir(context), ".fonts");
        this.fontsDir = file;
        // The result of mkdir is ignored; this creates only the ".fonts" directory itself, and an
        // existing one is left untouched.
        file.mkdir();
        context.getSharedPreferences("mypref", 0);
    }

    /**
     * Writes the bitmap as PNG to the given file and then asks the media scanner to index it. On
     * any failure it shows a toast, deletes the file and rethrows a bare IOException with no cause
     * attached.
     */
    public final void saveBitmap(Bitmap bitmap, File file) throws IOException {
        Context context = this.context;
        // Opened outside the try, so a failure to open propagates directly with no toast.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            // The quality value of 100 has no effect here, because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new NoOpScanListener());
        } catch (Exception e) {
            Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            // A partly written file would pass for a saved preview on the next bind.
            file.delete();
            throw new IOException();
        } finally {
            fileOutputStream.close();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {

        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        fontViewHolder.title.setText(this.items.get(i).name);
        // Per-font layout, e.g. for a name of "Bold": fontsDir/Bold/Bold.png holds the preview,
        // plus fontsDir/Bold/.zip and fontsDir/Bold/info.json.
        File file = new File(this.fontsDir, this.items.get(i).name + "/" + this.items.get(i).name + ".png");
        File file2 = new File(this.fontsDir, this.items.get(i).name + "/.zip");
        File file3 = new File(this.fontsDir, this.items.get(i).name + "/info.json");
        // A font counts as saved once both its archive and its info file exist.
        if (file2.exists() && file3.exists()) {
            fontViewHolder.button.setBackgroundResource(R.drawable.gradientbg1);
            fontViewHolder.downloadText.setText("SAVED");
            fontViewHolder.unlockIcon.setVisibility(View.GONE);
        } else {
            fontViewHolder.button.setBackgroundResource(R.drawable.gradientbg1);
            fontViewHolder.downloadText.setText("Free Download");
            fontViewHolder.unlockIcon.setVisibility(View.VISIBLE);
            fontViewHolder.unlockIcon.setImageResource(R.drawable.ic_download);
        }
        // Use the cached preview if present, otherwise load it remotely and cache it.
        if (file.exists()) {
            Glide.with(this.context).load(file.getPath()).transition(GlideOptions.defaultOptions()).into(fontViewHolder.banner);
        } else {
            // The callback receives the target file, so a successful remote load is cached at the
            // same path the next bind checks.
            Glide.with(this.context).asBitmap().load(this.items.get(i).imageUrl).placeholder(R.drawable.loading).error(R.drawable.error1).listener(new SaveBitmapCallback(this, file)).into(fontViewHolder.banner);
        }
        // The listener captures the position at bind time; it stays correct only while the list is
        // unchanged or rebound.
        fontViewHolder.button.setOnClickListener(new FontClickListener(this, i));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same item layout.
        return new FontViewHolder(androidx.browser.browseractions.ItemInflater.inflate(viewGroup, R.layout.item_profonts, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that rebinding avoids repeated
     * findViewById calls.
     */
    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final ImageView banner;
        public final LinearLayout button;
        public final TextView downloadText;
        public final ImageView unlockIcon;
        public final TextView title;

        public FontViewHolder(View view) {
            super(view);
            this.banner = (ImageView) view.findViewById(R.id.banner);
            this.button = (LinearLayout) view.findViewById(R.id.btnclick);
            this.unlockIcon = (ImageView) view.findViewById(R.id.unloackimage);
            this.title = (TextView) view.findViewById(R.id.nameoftheitem);
            this.downloadText = (TextView) view.findViewById(R.id.downloadfreeTV);
        }
    }
}
