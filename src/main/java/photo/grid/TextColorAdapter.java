/*
 * Presents a color array as tappable tinted swatches whose index goes to the context's
 * TextStyleListener as the text color. onCreateViewHolder builds rows from libtext_btxt_lst_item
 * and wraps them in ImageHolder. onBindViewHolder tints the row, clears pressed padding and
 * attaches a TextColorTouchListener for that position, which makes the callback on release.
 * getItemCount follows the array length, so an empty array shows no rows.
 */
package photo.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import touch.TextStyleListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Color swatch grid with the same layout as BackgroundColorAdapter, but taps report through
 * onTextColorSelected.
 */
public final class TextColorAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Indexed directly by adapter position and held by reference, so changes to the caller's
         * array show up on the next bind.
         */
        public final int[] colors;
        public final TextStyleListener callback;

        @Override
        @SuppressLint(value={"SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint(value={"RecyclerView"}) int position) {
            ImageHolder imageHolder = (ImageHolder) holder;

            imageHolder.image.setColorFilter(colors[position]);
            // Clears 5px pressed padding that a recycled holder may still have.
            imageHolder.image.setPadding(0, 0, 0, 0);
            imageHolder.image.setOnTouchListener(new TextColorTouchListener(this, imageHolder, position));

        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int it) {
            View view = androidx.browser.browseractions.ItemInflater.inflate(viewGroup, R.layout.libtext_btxt_lst_item, viewGroup, false);
            return new ImageHolder(view);
        }

        @Override
        public final int getItemCount() {
            return this.colors.length;
        }

        public TextColorAdapter(Context context, int[] colors) {
            this.colors = colors;
            // Throws ClassCastException unless the context implements TextStyleListener.
            callback = (TextStyleListener) context;
        }

    public final static class ImageHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ImageHolder(View itemView) {

            super(itemView);
            // This is the view that gets tinted and padded, so the row layout must provide
            // grid_image.
            image = itemView.findViewById(R.id.grid_image);
        }
    }
}
