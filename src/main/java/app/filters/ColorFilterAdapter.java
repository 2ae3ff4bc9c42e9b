/*
 * Shows one row per entry in an int array of colors, each row a tinted image with a one-based "C"
 * label. A tap goes through FilterClickListener. That listener reports the index to the hosting
 * FilterListener, stores it in the static selectedPosition and refreshes the list, so only that
 * row is drawn highlighted.
 */
package app.filters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FilterListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public class ColorFilterAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final int[] colors;
    /**
     * -1 matches no index, so no row is highlighted until a tap; because it is static, all
     * instances share it.
     */
    public static int selectedPosition = -1;
    public final FilterListener listener;

    public ColorFilterAdapter(Context context,int[] colors) {
        this.context = context;
        this.colors = colors;
        // The context must implement FilterListener, or this cast throws ClassCastException.
        listener=(FilterListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        return new ColorViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColorViewHolder mainHolder = (ColorViewHolder) holder;

        if (selectedPosition == position) {
            mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            mainHolder.label.setTextColor(context.getResources().getColor(R.color.white));
            mainHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.white));
            mainHolder.label.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            mainHolder.overlay.setVisibility(View.GONE);
        }

        // Tints the image with this row's color; the label is one-based, e.g. index 0 shows "C1".
        mainHolder.imageView.setColorFilter(colors[position]);
        mainHolder.label.setText("C" + (position + 1));

        // A new listener is built on each bind, so it carries this row's current position.
        FilterClickListener listener = new FilterClickListener(this, position);
        mainHolder.imageView.setOnClickListener(listener);

        // Ensure corners are rounded
        mainHolder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * Inner class that finds views by id in item_effects, the same layout the other effect
     * adapters inflate.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView label;
        public final LinearLayout overlay;
        public final RelativeLayout itemLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.effectitemimg);
            label = itemView.findViewById(R.id.filtertext);
            overlay = itemView.findViewById(R.id.mainItemRVOverlay);
            itemLayout = itemView.findViewById(R.id.mainItemRV);
        }
    }
}
