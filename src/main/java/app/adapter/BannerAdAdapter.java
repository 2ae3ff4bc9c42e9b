/*
 * Shows AppInfo entries as banner cards with a banner image, icon, title and install button, each
 * leading to the entry's link. onBindViewHolder loads both images and sets the title. It then
 * gives the card to a StatusActionListener and the button to a DeleteClickListener, both in mode
 * 0. Each of those casts the adapter back to BannerAdAdapter and calls openUrl on the listener
 * taken from the context. The items list is held by reference, so its current size drives
 * getItemCount.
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

public final class BannerAdAdapter extends RecyclerView.Adapter {


    public final Context context;
    public final ArrayList<AppInfo> items;
    public final AppClickListener listener;

    public BannerAdAdapter(Context context, ArrayList<AppInfo> itemList) {
        this.context = context;
        this.items = itemList;
        // The context must implement AppClickListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        listener = (AppClickListener) context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bannerad, parent, false);
        return new BannerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;


        // Each image load has its own try, so a failure on the banner still lets the icon, title
        // and click handlers be bound.
        try {
            Glide.with(context).load(items.get(position).banner).transition(GlideOptions.defaultOptions())
                    .placeholder(R.drawable.loading).into(viewHolder.bannerImage);
        } catch (Exception ignored) {
        }

        try {
            Glide.with(context).load(items.get(position).icon).transition(GlideOptions.defaultOptions())
                    .placeholder(R.drawable.loadinglogo).into(viewHolder.appIcon);
        } catch (Exception ignored) {
        }

        viewHolder.appTitle.setText(items.get(position).name);
        // Clipping to the outline keeps the banner inside its view's background shape, such as
        // rounded corners, instead of drawing past it.
        viewHolder.bannerImage.setClipToOutline(true);

        StatusActionListener clickListener = new StatusActionListener(this, position, 0);
        viewHolder.container.setOnClickListener(clickListener);

        // The card and the install button open the same link; mode 0 is what selects that
        // behaviour in each listener.
        DeleteClickListener installListener = new DeleteClickListener(this, position, 0);
        viewHolder.installButton.setOnClickListener(installListener);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final ImageView bannerImage;
        public final AppCompatButton installButton;
        public final ImageView appIcon;
        public final TextView appTitle;

        public BannerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llforclick);
            bannerImage = itemView.findViewById(R.id.banner);
            installButton = itemView.findViewById(R.id.installbtn);
            appIcon = itemView.findViewById(R.id.appicon);
            appTitle = itemView.findViewById(R.id.apptitle);
        }
    }
}
