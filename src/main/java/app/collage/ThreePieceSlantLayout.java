/*
 * Produces three pieces by running two splits in a row, with the layout chosen by a layoutType
 * from 0 to 5, which matches getThemeCount. Each second call names the area it splits by index,
 * and that area is one of the pieces left by the first call, so the order of the calls decides the
 * result. Ratio pairs always add up to 1. A type outside 0..5 performs no splits.
 */
package app.collage;

public final class ThreePieceSlantLayout extends SlantTemplateLayout {


    public ThreePieceSlantLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public final int getThemeCount() {
        return 6;
    }

    @Override
    public final void layout() {
        int layoutType = this.layoutType;
        if (layoutType != 0) {
            if (layoutType != 1) {
                if (layoutType != 2) {
                    if (layoutType != 3) {
                        if (layoutType != 4) {
                            if (layoutType == 5) {
                                // Area 1 exists only after the first split, so these two calls
                                // cannot be swapped.
                                splitArea(0, 2, 0.56F, 0.44F);
                                splitArea(1, 1, 0.44F, 0.56F);
                            }
                        } else {
                            splitArea(0, 1, 0.44F, 0.56F);
                            splitArea(0, 2, 0.56F, 0.44F);
                        }
                    } else {
                        // Types 2 and 3 split evenly first and differ only in which resulting area
                        // (0 or 1) is split again.
                        splitArea(0, 2, 0.5F, 0.5F);
                        splitArea(1, 1, 0.56F, 0.44F);
                    }
                } else {
                    splitArea(0, 2, 0.5F, 0.5F);
                    splitArea(0, 1, 0.56F, 0.44F);
                }
            } else {
                splitArea(0, 1, 0.5F, 0.5F);
                splitArea(1, 2, 0.56F, 0.44F);
            }
        } else {
            splitArea(0, 1, 0.5F, 0.5F);
            splitArea(0, 2, 0.56F, 0.44F);
        }
    }
}
