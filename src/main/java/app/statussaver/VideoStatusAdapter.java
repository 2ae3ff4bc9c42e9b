/*
 * Lists file items in a RecyclerView, using each item's path for a Glide thumbnail and its isVideo
 * flag to show or hide a play icon. Every bind sets every visibility it controls and attaches
 * fresh listeners that capture the adapter and the bound position: delete goes to
 * DeleteClickListener with code 1, a thumbnail tap goes to EffectItemClickListener with code 1,
 * and the save button goes to VideoSaveClickListener. The second download button is always hidden
 * here and the save button always shown.
 */
package app.statussaver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeleteClickListener;
import app.effects.EffectItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.image.GlideOptions;

import app.viewer.FileViewer;

import app.model.FileItem;

import java.util.ArrayList;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class VideoStatusAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list passed in is kept as is; positions given to listeners index into it.
     */
    public final ArrayList<FileItem> videoList;
    public final FileViewer listener;

    public VideoStatusAdapter(Context context, final ArrayList<FileItem> list, final FileViewer listener) {
        this.context = context;
        this.videoList = list;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VideoStatusHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statussaver_video_item, viewGroup, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        VideoStatusHolder videoStatusHolder = (VideoStatusHolder) viewHolder;

        // Both branches set the play icon's visibility, because holders are reused and a value
        // from an earlier item would otherwise remain.
        if (videoList.get(position).isVideo) {
            videoStatusHolder.playButton.setVisibility(View.VISIBLE);
        }
        else {
            videoStatusHolder.playButton.setVisibility(View.GONE);
        }

        // Delete is made visible on each bind, for the same reason of holder reuse.
        videoStatusHolder.deleteButton.setVisibility(View.VISIBLE);

        // Code 1 picks how DeleteClickListener treats this adapter's entry at the position.
        DeleteClickListener deleteListener = new DeleteClickListener(this, position, 1);
        videoStatusHolder.deleteButton.setOnClickListener(deleteListener);


        // Only the save button is offered; the second download button is hidden on every bind.
        videoStatusHolder.downloadButton2.setVisibility(View.GONE);
        videoStatusHolder.saveButton.setVisibility(View.VISIBLE);
        // Image and video entries both load their thumbnail from the same path field.
        RequestBuilder requestBuilder = Glide.with(context).load(videoList.get(position).path).transition(GlideOptions.defaultOptions());
        ImageView imageView2 = videoStatusHolder.thumbnail;
        requestBuilder.into(imageView2);

        // Code 1 picks how EffectItemClickListener treats a tap on the thumbnail.
        imageView2.setOnClickListener(new EffectItemClickListener(this, position, 1));
        videoStatusHolder.saveButton.setOnClickListener(new VideoSaveClickListener(this, position));
        videoStatusHolder.itemLayout.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }


    public final class VideoStatusHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ImageView playButton;
        public final ImageView deleteButton;
        public final ImageView saveButton;
        public final RelativeLayout itemLayout;
        public final LinearLayoutCompat downloadButton2;

        public VideoStatusHolder(View view) {
            super(view);
            playButton = view.findViewById(R.id.playbtn);
            deleteButton = view.findViewById(R.id.deleteme);
            thumbnail = view.findViewById(R.id.status_item);
            // The save button uses the downloadme id, the same id the image item uses for its
            // download button.
            saveButton = view.findViewById(R.id.downloadme);
            downloadButton2 = view.findViewById(R.id.downloadme2);
            itemLayout = view.findViewById(R.id.itemRL);
        }
    }

}
