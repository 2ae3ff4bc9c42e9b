/*
 * Shows one row per resource id in the array, loading each pattern image with Glide and labelling
 * it "P" with its one-based index. Rows 0–19 use the smcolor label background and hide the star;
 * rows from 20 on use swolor and show it. The row matching the static selectedPosition gets the
 * accent background and a visible overlay instead. Taps are handled by StatusActionListener with
 * action code 1.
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

import com.bumptech.glide.Glide;

import app.adapter.StatusActionListener;
import app.listeners.FilterListener;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public class PatternAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Each entry is passed to Glide as an int, which Glide treats as a drawable resource id.
     */
    public final int[] colors;
    /**
     * -1 selects no row at first; because it is static, every instance shares it.
     */
    public static int selectedPosition = -1;
    public final FilterListener listener;

    public PatternAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
        // Throws ClassCastException unless the context implements FilterListener.
        listener = (FilterListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        return new PatternViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PatternViewHolder mainHolder = (PatternViewHolder) holder;
        // White text is set for every row, selected or not; only the background changes.
        mainHolder.label.setTextColor(context.getResources().getColor(R.color.white));

        if (selectedPosition == position) {
            mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            mainHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            // Index 19 is the last row in the first group: e.g. position 19 shows "P20" without a
            // star, and position 20 shows "P21" with one.
            if (position <= 19) {
                mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.smcolor));
            } else {
                mainHolder.label.setBackgroundColor(context.getResources().getColor(R.color.swolor));
            }
            mainHolder.overlay.setVisibility(View.GONE);
        }

        // Loads the pattern resource into the bound ImageView, with a 30 % thumbnail first.
        Glide.with(context).load(colors[position])
                .thumbnail(0.3f)
                .into(mainHolder.imageView);
        mainHolder.label.setText("P" + (position + 1));

        if (position <= 19) {
            mainHolder.premiumStar.setVisibility(View.GONE);
        } else {
            mainHolder.premiumStar.setVisibility(View.VISIBLE);
        }

        // Each bind attaches a new listener that carries this row's position.
        mainHolder.imageView.setOnClickListener(new StatusActionListener(this, position, 1));

        // Ensure corners are rounded
        mainHolder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public final class PatternViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView label;
        public final LinearLayout overlay;
        public final RelativeLayout itemLayout;
        public final ImageView premiumStar;

        public PatternViewHolder(View view) {
            super(view);
            this.premiumStar = (ImageView) view.findViewById(R.id.primiumstar);
            this.imageView = (ImageView) view.findViewById(R.id.effectitemimg);
            this.label = (TextView) view.findViewById(R.id.filtertext);
            this.overlay = (LinearLayout) view.findViewById(R.id.mainItemRVOverlay);
            itemLayout = view.findViewById(R.id.mainItemRV);
        }
    }
}
