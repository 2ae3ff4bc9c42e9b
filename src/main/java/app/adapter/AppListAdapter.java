/*
 * Shows a list of AppInfo entries as rows of icon and name, and opens an entry's link when its row
 * is tapped. The view holder looks up the row's views once. onBindViewHolder fills them from the
 * item at the given position and attaches an ItemClickListener in mode 0. That listener reads the
 * same items list and calls openUrl on the listener taken from the context.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.image.GlideOptions;
import apps.AppClickListener;
import apps.AppInfo;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class AppListAdapter extends RecyclerView.Adapter {


    public final Context context;
    public final ArrayList<AppInfo> items;
    public final AppClickListener listener;

    public AppListAdapter(Context context, ArrayList<AppInfo> itemList) {
        this.context = context;
        this.items = itemList;
        // The context must implement AppClickListener, or building the adapter throws
        // ClassCastException.
        listener = (AppClickListener) context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applist, parent, false);
        return new AppViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        viewHolder.appName.setText(items.get(position).name);


        try {
            // Any exception from starting the icon load is swallowed, so the click handler below
            // is still attached.
            Glide.with(context).load(items.get(position).icon).transition(GlideOptions.defaultOptions())
                    .placeholder(R.drawable.loadinglogo).into(viewHolder.logo);
        } catch (Exception ignored) {
        }

        // Mode 0 makes the listener treat its adapter as an AppListAdapter. The position is fixed
        // at bind time and looked up in items only when the row is tapped.
        ItemClickListener clickListener = new ItemClickListener(this, position, 0);
        viewHolder.clickArea.setOnClickListener(clickListener);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView appName;
        public final LinearLayout clickArea;


        public AppViewHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.llforclick);
            logo = itemView.findViewById(R.id.logo);
            appName = itemView.findViewById(R.id.appname);
        }
    }
}
