package app.effects;

import android.graphics.drawable.Drawable;

import callbacks.Callback;

import photo.editor.accident.Blender.BlenderActivity;

// Glide load listener that hides the item's progress bar once loading ends
public class ImageLoadCallback implements Callback<Drawable> {
    /**
     * adapter.context is cast to BlenderActivity, so this callback only works inside that
     * activity.
     */
    public final EffectsAdapter adapter;
    public final EffectsAdapter.EffectViewHolder holder;

    public ImageLoadCallback(EffectsAdapter adapter, EffectsAdapter.EffectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The cast throws ClassCastException if the adapter was built with any other context.
     */
    @Override
    public void onSuccess(Drawable resource) {
        // Hide the progress bar when the image is loaded
        ((BlenderActivity) adapter.context).runOnUiThread(new HideLoaderRunnable(this));
    }

    @Override
    public void onFailure() {
        // Hide the progress bar when loading fails
        ((BlenderActivity) adapter.context).runOnUiThread(new HideProgressRunnable(this));
    }
}
