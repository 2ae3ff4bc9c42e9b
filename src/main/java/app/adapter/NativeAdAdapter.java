/*
 * Shows AppInfo entries as cards with a banner image, icon, title and install button, inflating
 * the same item_bannerad layout as BannerAdAdapter. Binding loads both images and sets the title.
 * It also gives the card and the button each an ItemOpenListener, so either opens the entry's link
 * through the AppClickListener taken from the context. The adapter keeps the caller's list by
 * reference, and getItemCount reads its current size.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.image.GlideOptions;
import apps.AppClickListener;
import apps.AppInfo;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class NativeAdAdapter extends RecyclerView.Adapter {


    public final Context context;
    public final ArrayList<AppInfo> items;
    public final AppClickListener listener;

    public NativeAdAdapter(Context context, ArrayList<AppInfo> itemList) {
        this.context = context;
        this.items = itemList;
        // Building the adapter throws ClassCastException unless the context implements
        // AppClickListener.
        listener = (AppClickListener) context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bannerad, parent, false);
        return new NativeAdViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NativeAdViewHolder viewHolder = (NativeAdViewHolder) holder;

        // A failed banner load is swallowed so the rest of the card still binds.
        try {
            Glide.with(context).load(items.get(position).banner).transition(GlideOptions.defaultOptions())
                    .placeholder(R.drawable.loading).into(viewHolder.bannerImage);
        } catch (Exception ignored) {
        }
        // Clipping to the outline keeps the banner inside its view's background shape.
        viewHolder.bannerImage.setClipToOutline(true);

        // Each listener holds the bind-time position and reads items only on tap, so the link
        // comes from whatever entry sits at that index at that moment.
        ItemOpenListener clickListener = new ItemOpenListener(this, position);
        viewHolder.container.setOnClickListener(clickListener);


        try {
            Glide.with(context).load(items.get(position).icon).transition(GlideOptions.defaultOptions())
                    .placeholder(R.drawable.loadinglogo).into(viewHolder.appIcon);
        } catch (Exception ignored) {
        }

        String title = items.get(position).name;
        viewHolder.appTitle.setText(title);


        // A second listener for the same position makes the install button act exactly like
        // tapping the card.
        ItemOpenListener installListener = new ItemOpenListener(this, position);
        viewHolder.installButton.setOnClickListener(installListener);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView bannerImage;
        public final AppCompatButton installButton;
        public final ImageView appIcon;
        public final TextView appTitle;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llforclick);
            bannerImage = itemView.findViewById(R.id.banner);
            installButton = itemView.findViewById(R.id.installbtn);
            appIcon = itemView.findViewById(R.id.appicon);
            appTitle = itemView.findViewById(R.id.apptitle);
        }
    }
}
