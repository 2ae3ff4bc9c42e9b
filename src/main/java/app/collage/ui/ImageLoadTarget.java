/*
 * Glide target for a single picked image. Once the bitmap loads, it writes the image's path into
 * the activity's static selectedPaths list at the slot of the piece being replaced, then swaps the
 * bitmap and path into the puzzle view. The activity and its selectedPieceIndex are reached
 * through the owning pick callback.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

public final class ImageLoadTarget extends CustomTarget<Bitmap> {
    public final ImagePickResultCallback owner;
    public final String path;

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        int size;
        // If reading the list size throws, the loaded bitmap is dropped and nothing changes.
        try {
            size = CollageMakerActivity.selectedPaths.size();
        } catch (Exception e) {
            return;
        }
        String path = this.path;
        ImagePickResultCallback owner = this.owner;
        try {
            // Replace the stored path and the shown piece with the picked image
            if (size == 1) {
                CollageMakerActivity.selectedPaths.remove(0);
                CollageMakerActivity.selectedPaths.add(0, path);
            } else {
                // Removing and then adding at the same index keeps the list length, so the other
                // pieces keep their positions. An index out of range throws and is swallowed
                // below, before the view is touched.
                CollageMakerActivity.selectedPaths.remove(owner.activity.selectedPieceIndex);
                CollageMakerActivity.selectedPaths.add(owner.activity.selectedPieceIndex, path);
            }
            owner.activity.puzzleView.replace(bitmap, path);
        } catch (Exception e) {
        }
    }

    public ImageLoadTarget(ImagePickResultCallback owner, int width, int height, String key) {
        super(width, height);
        this.owner = owner;
        this.path = key;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
