package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for one photo, repeated in each cell: 6 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class OnePieceLayout extends TemplateCollageLayout {

    public OnePieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 6;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                break;
            case 1:
                addLine(0, 1, 0.5f);
                break;
            case 2:
                addLine(0, 2, 0.5f);
                break;
            case 3:
                addCross(0, 0.5f, 0.5f);
                break;
            case 4:
                splitEvenly(0, 3, 2);
                break;
            case 5:
                splitCell(0);
                break;
            default:
                break;
        }
    }
}
