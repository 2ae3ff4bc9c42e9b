/*
 * Lists drawable resources as thumbnails in a RecyclerView and reports which one is tapped as a
 * background pattern. Binding sets the image for the position, resets padding from any earlier
 * press, and attaches a new ImageGridTouchListener that sends the position to the context's
 * TextStyleListener on release. It reuses the swatch row layout and the grid_image view used by
 * the color adapters.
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

public final class ImageResourceAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resource ids of the images; its length is the item count and positions index it directly.
     */
    public final int[] imageIds;
    public final TextStyleListener callback;

    @Override
    @SuppressLint(value={"SetTextI18n", "ClickableViewAccessibility"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint(value="RecyclerView") int position) {
        ImageResourceHolder imageHolder = (ImageResourceHolder) holder;
        imageHolder.image.setImageResource(this.imageIds[position]);
        // Recycled holders may still carry the 5px pressed padding.
        imageHolder.image.setPadding(0, 0, 0, 0);
        imageHolder.image.setOnTouchListener(new ImageGridTouchListener(this, imageHolder, position));
        // Clips the image to the view's outline, so a shaped background in the layout also shapes
        // the thumbnail.
        imageHolder.image.setClipToOutline(true);



    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = androidx.browser.browseractions.ItemInflater.inflate(viewGroup, R.layout.libtext_btxt_lst_item, viewGroup, false);

        return new ImageResourceHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }

    public ImageResourceAdapter(Context context, int[] imageIds) {
        this.imageIds = imageIds;
        // Throws ClassCastException when the context does not implement TextStyleListener.
        callback = (TextStyleListener) context;
    }

    public final static class ImageResourceHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ImageResourceHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
        }
    }

}
