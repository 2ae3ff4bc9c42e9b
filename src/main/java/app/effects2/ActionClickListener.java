/*
 * Handles a tap on a list row for one of two adapter kinds, chosen by the action code given at
 * construction. For action 0 the adapter must be a StickerAdapter, and the tap goes to its
 * EffectListener as a category choice. For any other code the adapter must be a SavedVideoAdapter.
 * A saved file is then passed to PlayVideoActivity through that activity's static videoPath before
 * the activity starts.
 */
package app.effects2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.listeners.EffectListener;
import app.statussaver.SavedVideoAdapter;
import photo.editor.accident.WpStatusSaver.PlayVideoActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses which cast onClick performs, so it must match the adapter's real type or the cast
     * throws ClassCastException.
     */
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        int action=this.action;
        final int position=this.position;
        RecyclerView.Adapter adapter=this.adapter;
        // Action 0 is a sticker category click, any other value a saved video click.
        switch (action){
            case 0:
                StickerAdapter stickerAdapter=(StickerAdapter) adapter;
                EffectListener effectListener=stickerAdapter.listener;
                effectListener.onCategorySelected(position);
                break;
            default:
                SavedVideoAdapter savedVideoAdapter=(SavedVideoAdapter) adapter;
                Context context = savedVideoAdapter.context;
                try {

                    // Playback needs both the saved flag for this position and a non-null
                    // savedVideoFile; if either is missing, the same save prompt is shown.
                    if (savedVideoAdapter.isVideoSaved(position)){
                        File file = savedVideoAdapter.savedVideoFile;
                        if (file == null){
                            Toast.makeText(context,"Please Save The Video and Click On SAVED!",Toast.LENGTH_LONG).show();
                            break;
                        }
                        // The path goes through a static field rather than an Intent extra, so it
                        // has to be set before startActivity is called.
                        PlayVideoActivity.videoPath = file.getPath();
                        context.startActivity(new Intent(context, PlayVideoActivity.class));
                        break;
                    }
                    Toast.makeText(context,"Please Save The Video and Click On SAVED!",Toast.LENGTH_LONG).show();
                    break;
                } catch (Exception e) {
                    Toast.makeText(context,"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }


    public ActionClickListener(RecyclerView.Adapter adapter, int position, int action) {
        this.action=action;
        this.adapter=adapter;
        this.position=position;
    }
}
