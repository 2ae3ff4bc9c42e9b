package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for seven photos: 9 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class SevenPieceLayout extends TemplateCollageLayout {

    public SevenPieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 9;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 3, 2);
                splitEvenly(3, 4, 2);
                break;
            case 1:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 4, 2);
                splitEvenly(4, 3, 2);
                break;
            case 2:
                addLine(0, 2, 0.5f);
                splitEvenly(0, 3, 1);
                splitEvenly(1, 4, 1);
                break;
            case 3:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 3, 1);
                splitEvenly(0, 4, 1);
                break;
            case 4:
                splitEvenly(0, 3, 1);
                addLine(0, 2, 0.5f);
                splitEvenly(2, 3, 2);
                addLine(5, 2, 0.5f);
                break;
            case 5:
                addLine(0, 1, 0.5f);
                splitGrid(1, 1, 2);
                break;
            case 6:
                addLine(0, 1, 0.5f);
                splitGrid(0, 1, 2);
                break;
            case 7:
                addCross(0, 0.5f, 0.5f);
                addCross(1, 0.5f, 0.5f);
                break;
            case 8:
                addCross(0, 0.5f, 0.5f);
                addCross(2, 0.5f, 0.5f);
                break;
            default:
                break;
        }
    }
}
