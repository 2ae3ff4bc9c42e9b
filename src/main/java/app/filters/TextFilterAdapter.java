/*
 * Shows one tinted row per color in the array with a one-based "CB" label, e.g. index 2 shows
 * "CB3". Unlike the color and pattern adapters, its selection index is a per-instance field, so
 * two adapters keep separate highlights. Taps go through ItemClickListener with action code 1.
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

import app.adapter.ItemClickListener;
import app.listeners.FilterListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public class TextFilterAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final int[] colors;
    /**
     * -1 highlights nothing; the field is public, so other code can set it before refreshing the
     * list.
     */
    public int selectedPosition = -1;
    public final FilterListener listener;

    public TextFilterAdapter(Context context,int[] colors) {
        this.context = context;
        this.colors = colors;
        // The context must implement FilterListener, or construction throws ClassCastException.
        listener=(FilterListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        return new TextViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TextViewHolder mainHolder = (TextViewHolder) holder;

        if (selectedPosition == position) {
            mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            mainHolder.label.setTextColor(context.getResources().getColor(R.color.white));
            mainHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.white));
            mainHolder.label.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            mainHolder.overlay.setVisibility(View.GONE);
        }

        // setColorFilter tints the image with the color int stored at this index.
        mainHolder.imageView.setColorFilter(colors[position]);
        mainHolder.label.setText("CB" + (position + 1));

        ItemClickListener listener = new ItemClickListener(this, position, 1);
        // Each bind attaches a new listener, so the row's current position is captured.
        mainHolder.imageView.setOnClickListener(listener);

        // Ensure corners are rounded
        mainHolder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        // The row count follows the array length; an empty array yields an empty list.
        return colors.length;
    }

    /**
     * Finds views by id in item_effects, the same layout the other adapters here inflate.
     */
    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView label;
        public final LinearLayout overlay;
        public final RelativeLayout itemLayout;

        public TextViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.effectitemimg);
            label = itemView.findViewById(R.id.filtertext);
            overlay = itemView.findViewById(R.id.mainItemRVOverlay);
            itemLayout = itemView.findViewById(R.id.mainItemRV);
        }
    }
}
