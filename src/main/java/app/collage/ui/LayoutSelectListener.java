/*
 * Click handler for one item in the collage layout strip. It reads the theme from the chosen
 * template and passes it, with the static pieceCount, to PuzzleLayouts.get. The resulting layout
 * is installed on the activity and its puzzle view, and the bitmaps are reloaded in a posted task.
 * It then scrolls the strip so the clicked item has a neighbour in view. Finally it tells the
 * adapter to redraw and stores this item's position in the adapter's static selectedIndex.
 */
package app.collage.ui;

import android.view.View;
import android.widget.Toast;

import com.applovin.exoplayer2.a.s_2;

import app.collage.SlantTemplateLayout;
import app.templates.TemplateCollageLayout;
import photo.editor.accident.CollageMaker.CollageLayoutAdapter;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.CustomCollage.CollageLayout;
import photo.editor.accident.CustomCollage.PuzzleLayouts;
import photo.editor.accident.CustomCollage.kind.PrimaryLayout;

public final class LayoutSelectListener implements View.OnClickListener {
    public final CollageLayoutAdapter adapter;
    public final CollageLayout layout;
    /**
     * Adapter position of this item, used both as the stored selection and as the basis of the
     * scroll target.
     */
    public final int position;

    public LayoutSelectListener(CollageLayoutAdapter collageLayoutAdapter, CollageLayout collageLayout, int position) {
        this.adapter = collageLayoutAdapter;
        this.layout = collageLayout;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The layout type is the theme of the chosen layout, and is 0 for layouts of any other
        // kind.
        int layoutType;
        CollageLayoutAdapter.PuzzleListener callback = this.adapter.listener;
        // With no listener attached the click does nothing at all, not even the selection update.
        if (callback != null) {
            CollageLayout layout = this.layout;
            if (layout instanceof SlantTemplateLayout) {
                SlantTemplateLayout slantLayout = (SlantTemplateLayout) layout;
                layoutType = slantLayout.layoutType;
            } else if (layout instanceof TemplateCollageLayout) {
                TemplateCollageLayout templateLayout = (TemplateCollageLayout) layout;
                layoutType = templateLayout.layoutType;
            } else {
                layoutType = 0;
            }
            // The listener must be exactly this concrete callback class, because the cast throws
            // for any other implementation.
            s_2 callbackImpl = (s_2) callback;
            CollageMakerActivity collageMakerActivity = (CollageMakerActivity) callbackImpl.d;
            CollageLayoutAdapter collageLayoutAdapter = (CollageLayoutAdapter) callbackImpl.e;
            // The first argument of get is 0 for PrimaryLayout and 1 otherwise; both branches then
            // post the same refresh.
            if (layout instanceof PrimaryLayout) {
                int imageCount = CollageMakerActivity.pieceCount;
                collageMakerActivity.puzzleLayout = PuzzleLayouts.get(0, imageCount, layoutType);
                collageMakerActivity.puzzleView.setPuzzleLayout(collageMakerActivity.puzzleLayout);
                // post queues the reload on the view's message queue, so it runs after this click
                // handler has returned and the new layout is set.
                collageMakerActivity.puzzleView.post(() -> CollageMakerActivity.loadPuzzleBitmaps(collageMakerActivity));
            } else {
                int imageCount = CollageMakerActivity.pieceCount;
                collageMakerActivity.puzzleLayout = PuzzleLayouts.get(1, imageCount, layoutType);
                collageMakerActivity.puzzleView.setPuzzleLayout(collageMakerActivity.puzzleLayout);
                collageMakerActivity.puzzleView.post(() -> CollageMakerActivity.loadPuzzleBitmaps(collageMakerActivity));
            }
            // Scroll the layout list so the chosen item stays in view; the list position, not the
            // theme, is what the strip scrolls by (themes of the slant kind come first in it).
            layoutType = this.position;
            try {
                // The clicked item is the first visible one, so the target is one item earlier to
                // bring a left neighbour into view; positions 0 and 1 both clamp to 0. Example:
                // first visible 5 and clicked 5 gives target 4.
                if (collageMakerActivity.layoutManager.findFirstVisibleItemPosition() == layoutType) {
                    if (layoutType == 0) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else if (layoutType == 1) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else {
                        collageMakerActivity.smoothScroller.setTargetPosition(layoutType - 1);
                    }
                } else if (collageMakerActivity.layoutManager.findFirstVisibleItemPosition() + 1 == layoutType) {
                    if (layoutType == 0) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else if (layoutType == 1) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else if (layoutType == 2) {
                        collageMakerActivity.smoothScroller.setTargetPosition(layoutType - 1);
                    } else {
                        collageMakerActivity.smoothScroller.setTargetPosition(layoutType - 2);
                    }
                } else if (collageMakerActivity.layoutManager.findFirstCompletelyVisibleItemPosition() == layoutType) {
                    if (layoutType == 0) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else if (layoutType == 1) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else {
                        collageMakerActivity.smoothScroller.setTargetPosition(layoutType - 1);
                    }
                } else if (collageMakerActivity.layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == layoutType) {
                    if (layoutType == 0) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else if (layoutType == 1) {
                        collageMakerActivity.smoothScroller.setTargetPosition(0);
                    } else if (layoutType == 2) {
                        collageMakerActivity.smoothScroller.setTargetPosition(layoutType - 1);
                    } else {
                        collageMakerActivity.smoothScroller.setTargetPosition(layoutType - 2);
                    }
                } else if (collageMakerActivity.layoutManager.findLastVisibleItemPosition() + 1 == layoutType) {
                    collageMakerActivity.smoothScroller.setTargetPosition(layoutType + 1);
                } else if (collageMakerActivity.layoutManager.findLastCompletelyVisibleItemPosition() + 1 == layoutType) {
                    collageMakerActivity.smoothScroller.setTargetPosition(layoutType + 2);
                } else if (collageMakerActivity.layoutManager.findLastVisibleItemPosition() == layoutType) {
                    collageMakerActivity.smoothScroller.setTargetPosition(layoutType + 1);
                } else if (collageMakerActivity.layoutManager.findLastCompletelyVisibleItemPosition() == layoutType) {
                    collageMakerActivity.smoothScroller.setTargetPosition(layoutType + 1);
                }
                // The scroller is started even when no rule matched, using whatever target it held
                // before. Exceptions from starting it are ignored, and the layout change above
                // stays in place.
                try {
                    collageMakerActivity.layoutManager.startSmoothScroll(collageMakerActivity.smoothScroller);
                } catch (Exception unused) {
                }
            } catch (NumberFormatException unused2) {
                Toast.makeText(collageMakerActivity, "Null Pointer!", Toast.LENGTH_SHORT).show();
            }
            // The redraw and the selection update run whether or not the scroll succeeded.
            collageLayoutAdapter.notifyDataSetChanged();
            int position = this.position;
            CollageLayoutAdapter.selectedIndex = position;
        }
    }
}
