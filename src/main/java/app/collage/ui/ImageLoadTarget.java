package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imageload.SizedImageTarget;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import transition.LoadTransition;

/**
 * Load target for a single picked image: swaps its path into the static list and replaces the
 * shown piece.
 */
public final class ImageLoadTarget extends SizedImageTarget {
    public final ImagePickResultCallback owner;
    public final String path;

    @Override
    public final void onLoaded(@NonNull Object obj, @Nullable LoadTransition transition) {
        Bitmap bitmap = (Bitmap) obj;
        int size;
        // Failure to read the list size drops the result silently.
        try {
            size = CollageMakerActivity.imagePaths.size();
        } catch (Exception e) {
            return;
        }
        String path = this.path;
        ImagePickResultCallback owner = this.owner;
        try {
            // Replace the stored path and the shown piece with the picked image
            if (size == 1) {
                CollageMakerActivity.imagePaths.remove(0);
                CollageMakerActivity.imagePaths.add(0, path);
            } else {
                // Remove then add at the same index keeps list order; an out-of-range index throws
                // and is swallowed, leaving list and view unchanged.
                CollageMakerActivity.imagePaths.remove(owner.activity.selectedIndex);
                CollageMakerActivity.imagePaths.add(owner.activity.selectedIndex, path);
            }
            owner.activity.puzzleView.replacePiece(bitmap, path);
        } catch (Exception e) {
        }
    }

    public ImageLoadTarget(ImagePickResultCallback owner, int width, int height, String key) {
        super(width, height);
        this.owner = owner;
        this.path = key;
    }

    @Override
    public final void onCleared(@Nullable Drawable drawable) {
    }
}
