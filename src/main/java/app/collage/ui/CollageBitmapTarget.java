package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

/**
 * Collects loaded bitmaps into a shared list and hands them to the puzzle view only once
 * expectedCount have arrived.
 */
public final class CollageBitmapTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final List bitmaps;
    public final int expectedCount;

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        List list = this.bitmaps;
        list.add(bitmap);
        // Equality, not >=, means the pieces are added once; loads past the count add nothing.
        if (list.size() == this.expectedCount) {
            // Fewer paths than pieces: bitmaps wrap by index. With 2 bitmaps and 5 pieces the
            // order is 0,1,0,1,0.
            if (CollageMakerActivity.selectedPaths.size() < this.activity.puzzleLayout.getCellCount()) {
                // Fewer images than pieces: repeat the loaded bitmaps in order
                for (int index = 0; index < this.activity.puzzleLayout.getCellCount(); index++) {
                    // expectedCount of 0 would divide by zero here, but the size check is then
                    // reached only with an empty list.
                    this.activity.puzzleView.addPiece((Bitmap) this.bitmaps.get(index % this.expectedCount));
                }
                return;
            }
            this.activity.puzzleView.addPieces(this.bitmaps);
        }
    }

    public CollageBitmapTarget(CollageMakerActivity collageMakerActivity, int width, int height, List arrayList, int expectedCount) {
        super(width, height);
        this.activity = collageMakerActivity;
        this.bitmaps = arrayList;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
