/*
 * Shows a fixed array of colors as tappable swatches in a RecyclerView and reports the chosen
 * index to the hosting context. Each bound row gets a new BackgroundColorTouchListener holding
 * this adapter, the holder and the row position, and on release that listener calls the adapter's
 * callback with the position. The context passed in must implement TextStyleListener, because the
 * constructor casts it.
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

public final class BackgroundColorAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item count is its length, and positions index it directly.
     */
    public final int[] colors;
    public final TextStyleListener callback;

    @Override
    @SuppressLint(value={"SetTextI18n", "ClickableViewAccessibility"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint(value={"RecyclerView"}) int position) {
        ImageHolder imageHolder = (ImageHolder) holder;

        // Each swatch is the same image tinted by the color at this position, so colors[position]
        // decides what the user sees.
        imageHolder.image.setColorFilter(this.colors[position]);
        // Clears any 5px pressed padding left on a recycled holder.
        imageHolder.image.setPadding(0, 0, 0, 0);
        imageHolder.image.setOnTouchListener(new BackgroundColorTouchListener(this, imageHolder, position));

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

    public BackgroundColorAdapter(Context context, int[] colors) {
        this.colors = colors;
        // Throws ClassCastException if the context does not implement TextStyleListener.
        callback = (TextStyleListener) context;
    }

    public final static class ImageHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
        }
    }

}
