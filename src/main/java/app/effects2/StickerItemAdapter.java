/*
 * Lists the stickers in one category, chosen by the index given at construction. The sticker
 * strings of that category set both the item count and what each row loads. Bundled categories
 * load an asset path, and the others load a file on disk, showing an error image if that file
 * fails. A tap sends the row position to the host's EffectListener through StickerClickListener.
 */
package app.effects2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.image.GlideOptions;
import app.listeners.EffectListener;
import app.util.AppConfig;
import app.util.StorageUtils;
import model.EditorItem;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class StickerItemAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final EffectListener listener;
    public final int category;
    public final ArrayList<EditorItem> categories;
    public static int selectedPosition=0;

    public StickerItemAdapter(Context context, int category, ArrayList<EditorItem> categories) {

        this.context = context;
        this.category=category;
        this.categories=categories;
        // Throws ClassCastException if the context does not implement EffectListener.
        this.listener = (EffectListener) context;

        File stickersDir;
        String sticker_dir_path = StorageUtils.getAppMediaDir(context).getPath();
        (stickersDir = new File(sticker_dir_path, ".stickers")).mkdirs();
    }


    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        StickerItemViewHolder stickerViewHolder = (StickerItemViewHolder) holder;

        // Uses the same gridColumns split as StickerAdapter, but on the category index, so every
        // item in a category comes from the same source.
        if (category <= AppConfig.gridColumns - 1) {

            Glide.with(context)
                    .load("file:///android_asset/" + categories.get(category).stickers.get(position))
                    .into(stickerViewHolder.image);

        } else {



            // The sticker string is used directly as a file path; wrapping it in File normalizes
            // it before Glide loads it.
            File file =new File(categories.get(category).stickers.get(position));

            // error1 is shown when the file is missing or cannot be decoded.
            Glide.with(context).load(file.getPath()).error(R.drawable.error1).transition(GlideOptions.defaultOptions()).into(stickerViewHolder.image);


        }

        // A new listener is made on every bind so that it carries the row's current position.
        stickerViewHolder.image.setOnClickListener(new StickerClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new StickerItemViewHolder(view);

    }


    @Override
    public int getItemCount() {
        // Throws if category is outside the categories list, and an empty sticker list gives an
        // empty grid.
        return categories.get(category).stickers.size();
    }

    public final class StickerItemViewHolder extends RecyclerView.ViewHolder {


        public final ImageView image;

        public StickerItemViewHolder(@NonNull View itemView) {

            super(itemView);
            image = itemView.findViewById(R.id.imgSticker);

        }

    }
}
