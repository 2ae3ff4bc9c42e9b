/*
 * Splits area 0 once at 0.56/0.44, with argument 1 for type 0 and 2 for type 1, matching two
 * themes; any other type leaves it unsplit.
 */
package app.collage;

public final class TwoPieceSlantLayout extends SlantTemplateLayout {


    public TwoPieceSlantLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public final int getThemeCount() {
        return 2;
    }

    @Override
    public final void layout() {
        int layoutType = this.layoutType;
        if (layoutType != 0) {
            if (layoutType == 1) {
                 splitArea(0, 2, 0.56F, 0.44F);
            }
        } else {
             splitArea(0, 1, 0.56F, 0.44F);
        }
    }
}
