/*
 * Shows an int array of colors as tinted swatches and hands each bound row a
 * ShadowColorTouchListener that reports the tapped index as a shadow color. The adapter keeps no
 * selection state. Every bind resets the swatch padding and attaches a new listener tied to that
 * row's position, and the index reaches the context's TextStyleListener only on a finger release.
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
 * Color swatch grid like BackgroundColorAdapter but using the libtext_btxt_lst_item2 layout and
 * reporting through onShadowColorSelected.
 */
public final class ShadowColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item count is its length, and each position tints one swatch.
     */
    public final int[] colors;
    public final TextStyleListener callback;

    @Override
    @SuppressLint(value = {"SetTextI18n", "ClickableViewAccessibility"})
    public final void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {

        ImageHolder imageHolder = (ImageHolder) holder;
        imageHolder.image.setColorFilter(this.colors[position]);
        // Resets any pressed padding a recycled holder still carries.
        imageHolder.image.setPadding(0, 0, 0, 0);
        // A new listener on each bind keeps the captured position matched to the row now shown.
        imageHolder.image.setOnTouchListener(new ShadowColorTouchListener(this, imageHolder, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup it, int viewType) {

        View view = androidx.browser.browseractions.ItemInflater.inflate(it, R.layout.libtext_btxt_lst_item2, it, false);
        return new ImageHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    public ShadowColorAdapter(Context context, int[] colors) {

        this.colors = colors;
        // The cast fails with ClassCastException unless the context implements TextStyleListener.
        callback = (TextStyleListener) context;
    }

    public final static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View itemView) {
               super(itemView);
                // The item layout must contain grid_image, otherwise image is null and binding
                // fails when it sets the tint.
                image = itemView.findViewById(R.id.grid_image);
        }
    }
}
