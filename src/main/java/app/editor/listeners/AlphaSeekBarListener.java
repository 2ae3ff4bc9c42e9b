/*
 * Applies the seek bar's progress as the transparency of the selected sticker while the thumb
 * moves. On each progress change it walks the sticker layout's children and matches each ImageView
 * child to the activity's selected sticker by the id held in its StickerState tag. For the match,
 * it sets the view alpha, stores the progress on the selected sticker and swaps in a new tag
 * carrying that progress.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.accident.Blender.BlenderActivity;

/**
 * Seek bar listener for alpha (transparency) adjustment.
 * Allows users to adjust the transparency of stickers/images.
 */
public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BlenderActivity activity;

    public AlphaSeekBarListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Update the stickers alpha property & update the sticker's image view state
        int childCount = activity.stickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = activity.stickerLayout.getChildAt(i);
            if (child instanceof ImageView) {
                StickerState stickerState = (StickerState) child.getTag();
                if (stickerState.id == activity.selectedSticker.id) {
                    // The view gets progress divided by 10, so a progress of 7 shows as alpha 0.7,
                    // while the raw 7 is what is kept on the sticker and in the new tag.
                    child.setAlpha(progress / 10.0f);
                    activity.selectedSticker.alpha = progress;
                    child.setTag(new StickerState(
                        activity.selectedSticker.id,
                        activity.selectedSticker.bitmap,
                        activity.selectedSticker.originalBitmap,
                        activity.selectedSticker.blur,
                        progress
                    ));
                }
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
