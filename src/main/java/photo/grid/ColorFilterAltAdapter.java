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
 * Color swatch grid like ColorFilterAdapter but using the libtext_btxt_lst_item2 layout and
 * reporting through onColorChanged.
 */
public final class ColorFilterAltAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int[] colors;
    public final TextStyleListener callback;

    @Override
    @SuppressLint(value = {"SetTextI18n", "ClickableViewAccessibility"})
    public final void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {

        AltImageHolder altImageHolder = (AltImageHolder) holder;
        // colors holds ARGB ints used as a tint filter, not color resource ids.
        altImageHolder.image.setColorFilter(this.colors[position]);
        ((AltImageHolder) holder).image.setPadding(0, 0, 0, 0);
        // A fresh listener per bind keeps the captured position matched to the current item.
        altImageHolder.image.setOnTouchListener(new ColorFilterAltTouchListener(this, altImageHolder, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup it, int viewType) {

        View view = androidx.browser.browseractions.ItemInflater.inflate(it, R.layout.libtext_btxt_lst_item2, it, false);
        return new AltImageHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    public ColorFilterAltAdapter(Context context, int[] colors) {

        this.colors = colors;
        // The context must implement TextStyleListener; otherwise this cast throws
        // ClassCastException.
        callback = (TextStyleListener) context;
    }

    public final static class AltImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public AltImageHolder(View itemView) {
               super(itemView);
                image = (ImageView)itemView.findViewById(R.id.grid_image);
        }
    }
}
