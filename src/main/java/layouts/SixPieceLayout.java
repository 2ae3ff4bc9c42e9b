package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for six photos: 12 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class SixPieceLayout extends TemplateCollageLayout {

    public SixPieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 12;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitGrid(0, 2, 1);
                break;
            case 1:
                splitGrid(0, 1, 2);
                break;
            case 2:
                addLine(0, 1, 0.5f);
                splitEvenly(1, 4, 2);
                addLine(0, 2, 0.5f);
                break;
            case 3:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 4, 2);
                addLine(4, 2, 0.5f);
                break;
            case 4:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 4, 1);
                addLine(0, 1, 0.5f);
                break;
            case 5:
                addLine(0, 2, 0.5f);
                splitEvenly(0, 4, 1);
                addLine(1, 1, 0.5f);
                break;
            case 6:
                addLine(0, 1, 2f / 3);
                splitEvenly(1, 5, 2);
                break;
            case 7:
                addLine(0, 2, 2f / 3);
                splitEvenly(1, 5, 1);
                break;
            case 8:
                splitEvenly(0, 3, 1);
                splitEvenly(0, 3, 2);
                addLine(4, 2, 0.5f);
                break;
            case 9:
                addCross(0, 0.5f, 0.5f);
                addLine(0, 2, 0.5f);
                addLine(4, 2, 0.5f);
                break;
            case 10:
                addLine(0, 1, 2f / 3);
                addLine(0, 2, 2f / 3);
                addLine(1, 1, 0.5f);
                splitEvenly(3, 3, 2);
                break;
            case 11:
                addLine(0, 2, 1f / 3);
                splitEvenly(1, 3, 1);
                splitEvenly(0, 3, 1);
                break;
            default:
                break;
        }
    }
}
