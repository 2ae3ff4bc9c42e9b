/*
 * Fills a RecyclerView of background choices from a list of BackgroundItem, inflating item_effects
 * rows. The row whose index matches a static selection, shared by every instance, is highlighted.
 * The first three rows show bundled asset thumbnails with their titles. Later rows show a star, a
 * numbered label and a Glide-loaded image whose ImageLoadCallback hides the row's progress bar
 * when loading ends. Row taps go through EffectItemClickListener with code 0 to the hosting
 * context, which must implement SelectionCallback.
 */
package app.effects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.editor.listeners.SelectionCallback;
import app.blender.BackgroundItem;
import app.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public class EffectsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<BackgroundItem> items;
    /**
     * Starts at 0, so the first row is highlighted before any choice; because it is static, the
     * value outlives a single adapter instance.
     */
    public static int selectedPosition = 0;
    public final SelectionCallback listener;
    public final File cacheDir;

    public EffectsAdapter(Context context, ArrayList<BackgroundItem> items) {
        this.context = context;
        this.items = items;

        // The context must implement SelectionCallback, or construction throws ClassCastException.
        this.listener = (SelectionCallback) context;
        // A .bgs folder under the app media directory is created here and again before each
        // remote-row load; mkdirs leaves an existing folder as it is.
        this.cacheDir = new File(StorageUtils.getAppMediaDir(context), ".bgs");
        this.cacheDir.mkdirs();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EffectViewHolder mainHolder = (EffectViewHolder) holder;
        // The spinner shows by default; each branch below decides when it is hidden.
        mainHolder.loadProgress.setVisibility(View.VISIBLE);
        if (selectedPosition == position) {
            mainHolder.filterText.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            mainHolder.filterText.setTextColor(context.getResources().getColor(R.color.white));
            mainHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            mainHolder.filterText.setBackgroundColor(context.getResources().getColor(R.color.white));
            mainHolder.filterText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            mainHolder.overlay.setVisibility(View.GONE);
        }

        if (position <= 2) {
            mainHolder.premiumStar.setVisibility(View.GONE);
            mainHolder.filterText.setText(items.get(position).title);
            String thumbPath = "file:///android_asset/" + items.get(position).thumbLink;
            Glide.with(context).load(thumbPath).transition(DrawableTransitionOptions.withCrossFade()).into(mainHolder.effectImage);
            mainHolder.loadProgress.setVisibility(View.GONE);
        } else {
            mainHolder.premiumStar.setVisibility(View.VISIBLE);
            mainHolder.filterText.setText("BG-" + (position + 1));
            cacheDir.mkdirs();
            Glide.with(context)
                    .load(items.get(position).thumbLink)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new ImageLoadCallback(this, mainHolder))
                    .into(mainHolder.effectImage);
        }

        // The click listener only reports the position; it does not change selectedPosition
        // itself.
        mainHolder.effectImage.setOnClickListener(new EffectItemClickListener(this, position, 0));

        // Clips the row's content to its outline, so the background's rounded corners also cut the
        // image.
        mainHolder.itemLayout.setClipToOutline(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar loadProgress;
        public final ImageView premiumStar;
        public final ImageView effectImage;
        public final TextView filterText;
        public final LinearLayout overlay;
        public final RelativeLayout itemLayout;

        public EffectViewHolder(View itemView) {
            super(itemView);
            loadProgress = itemView.findViewById(R.id.itemloadprogressbas);
            premiumStar = itemView.findViewById(R.id.primiumstar);
            effectImage = itemView.findViewById(R.id.effectitemimg);
            filterText = itemView.findViewById(R.id.filtertext);
            overlay = itemView.findViewById(R.id.mainItemRVOverlay);
            itemLayout = itemView.findViewById(R.id.mainItemRV);
        }
    }
}
