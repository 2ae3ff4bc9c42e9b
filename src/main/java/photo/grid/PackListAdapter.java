/*
 * Lists font packs as sample text rendered in each pack's own typeface and reports the tapped pack
 * to the context's EffectListener. Rows below AppConfig.itemLimit load their font from app assets,
 * while later rows load from a file path and show the premium star, or show a red re-download
 * prompt when the file is gone. The highlighted row is kept in the static selectedIndex, shared by
 * every instance. A click updates it, notifies the listener and rebinds all rows so only one row
 * is highlighted.
 */
package photo.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.util.AppConfig;

import app.listeners.EffectListener;

import fonts.FontItem;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class PackListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until a click, and being static it carries over
     * to new adapter instances.
     */
    public static int selectedIndex;
    public final ArrayList<FontItem> packs;
    public final Context context;
    public final EffectListener listener;
    public final class PackHolder extends RecyclerView.ViewHolder {

        public final TextView premiumStar;
        public final TextView label;
        public final RelativeLayout container;

        public PackHolder(View itemView) {
            super(itemView);
            premiumStar = itemView.findViewById(R.id.primiumstar);
            label = itemView.findViewById(R.id.grid_text);
            container = itemView.findViewById(R.id.textrelative);
        }
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint(value={"RecyclerView"}) int position) {
        PackHolder packHolder = (PackHolder) holder;
        TextView v = packHolder.label;
        if (selectedIndex == position) {
            // The highlight color is chosen first, and the missing-file branch may override it
            // with red later.
            v.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            v.setTextColor(this.context.getResources().getColor(R.color.textColorOnPdarkBg));
        }

        // the first fonts come from the app's assets, the rest from downloaded files
        int lastAssetIndex = AppConfig.itemLimit - 1;
        // For example, itemLimit 5 gives lastAssetIndex 4: positions 0 to 4 read assets, and
        // position 5 onward read files.
        if (position <= lastAssetIndex) {
            packHolder.premiumStar.setVisibility(View.GONE);
            v = packHolder.label;

            (v).setText(R.string.app_name);
            (v).setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.packs.get(position).path));
        } else {
            // Here path is read as a file path rather than an asset name.
            File f = new File(this.packs.get(position).path);

            packHolder.premiumStar.setVisibility(View.VISIBLE);

            if (f.exists()) {
                v = packHolder.label;

               (v).setText(R.string.app_name);
               (v).setTypeface(Typeface.createFromFile(this.packs.get(position).path));
            } else {
                // The fallback typeface is the font at position 0, read as an asset, so this
                // branch needs packs to be non-empty with an asset path first.
                v = packHolder.label;

               (v).setText("Click To Re-download.\nPack Name: " + this.packs.get(position).packName);
               (v).setTextColor(Color.RED);
               (v).setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.packs.get(0).path));
            }

        }

        packHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Stores the clicked row before the full rebind so the highlight moves in the same
                // pass.
                PackListAdapter.selectedIndex=position;
                PackListAdapter.this.listener.onEffectSelected(position);
                // Rebinds every row, which clears the accent color from the row that was selected
                // before.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int it) {
        View view = androidx.browser.browseractions.ItemInflater.inflate(viewGroup, R.layout.libtext_grid_assets, viewGroup, false);

        return new PackHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.packs.size();
    }

    public PackListAdapter(Context context, ArrayList<FontItem> packs) {

        this.context = context;
        this.packs = packs;
        // Throws ClassCastException if the context does not implement EffectListener.
        listener = (EffectListener) context;
    }

}
