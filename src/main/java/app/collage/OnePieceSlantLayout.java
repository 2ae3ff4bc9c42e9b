/*
 * Divides a single piece into one of four layouts chosen by layoutType. Types 0 and 1 split area 0
 * at 0.56/0.44 with direction argument 1 or 2, type 2 applies a cross split, and type 3 applies a
 * grid split. Any other type leaves the area unsplit.
 */
package app.collage;

public final class OnePieceSlantLayout extends SlantTemplateLayout {


    public OnePieceSlantLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public final int getThemeCount() {
        return 4;
    }

    @Override
    public final void layout() {
        int layoutType = this.layoutType;
        // Types 0 to 3 match the four themes that getThemeCount reports.
        if (layoutType != 0) {
            if (layoutType != 1) {
                if (layoutType != 2) {
                    if (layoutType == 3) {
                         splitGrid(0, 1, 2);
                    }
                } else {
                     splitCross(0, 0.56F, 0.44F, 0.56F, 0.44F);
                }
            } else {
                 splitArea(0, 2, 0.56F, 0.44F);
            }
        } else {
             splitArea(0, 1, 0.56F, 0.44F);
        }
    }
}
