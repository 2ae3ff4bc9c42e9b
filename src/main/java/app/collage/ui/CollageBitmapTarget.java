package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import imageload.SizedImageTarget;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import transition.LoadTransition;

/**
 * Collects loaded bitmaps into a shared list and hands them to the puzzle view only once
 * expectedCount have arrived.
 */
public final class CollageBitmapTarget extends SizedImageTarget {
    public final CollageMakerActivity activity;
    public final List bitmaps;
    public final int expectedCount;

    @Override
    public final void onLoaded(@NonNull Object obj, @Nullable LoadTransition transition) {
        Bitmap bitmap = (Bitmap) obj;
        List list = this.bitmaps;
        list.add(bitmap);
        // Equality, not >=, means the pieces are added once; loads past the count add nothing.
        if (list.size() == this.expectedCount) {
            // Fewer paths than pieces: bitmaps wrap by index. With 2 bitmaps and 5 pieces the
            // order is 0,1,0,1,0.
            if (CollageMakerActivity.imagePaths.size() < this.activity.puzzleLayout.getPieceCount()) {
                // Fewer images than pieces: repeat the loaded bitmaps in order
                for (int index = 0; index < this.activity.puzzleLayout.getPieceCount(); index++) {
                    // expectedCount of 0 would divide by zero here, but the size check is then
                    // reached only with an empty list.
                    this.activity.puzzleView.addPiece((Bitmap) this.bitmaps.get(index % this.expectedCount));
                }
                return;
            }
            this.activity.puzzleView.addPieces(this.bitmaps);
        }
    }

    public CollageBitmapTarget(CollageMakerActivity collageMakerActivity, int width, int height, ArrayList arrayList, int expectedCount) {
        super(width, height);
        this.activity = collageMakerActivity;
        this.bitmaps = arrayList;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onCleared(@Nullable Drawable drawable) {
    }
}
