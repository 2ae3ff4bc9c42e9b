package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for eight photos: 11 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class EightPieceLayout extends TemplateCollageLayout {

    public EightPieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 11;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitGrid(0, 3, 1);
                break;
            case 1:
                splitGrid(0, 1, 3);
                break;
            case 2:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 3, 2);
                splitEvenly(3, 5, 2);
                break;
            case 3:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 5, 2);
                splitEvenly(5, 3, 2);
                break;
            case 4:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 5, 1);
                splitEvenly(0, 3, 1);
                break;
            case 5:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 3, 1);
                splitEvenly(0, 5, 1);
                break;
            case 6:
                addCross(0, 0.5f, 0.5f);
                addCross(0, 0.5f, 0.5f);
                addLine(6, 2, 0.5f);
                break;
            case 7:
                splitEvenly(0, 3, 1);
                splitEvenly(0, 3, 2);
                addLine(3, 2, 0.5f);
                splitEvenly(5, 3, 2);
                break;
            case 8:
                addLine(0, 1, 0.5f);
                addLine(1, 1, 0.5f);
                splitEvenly(1, 4, 2);
                splitEvenly(5, 3, 2);
                break;
            case 9:
                addLine(0, 2, 0.5f);
                addLine(1, 2, 0.5f);
                splitEvenly(1, 4, 1);
                splitEvenly(2, 3, 1);
                break;
            case 10:
                splitEvenly(0, 4, 1);
                splitEvenly(0, 3, 2);
                splitEvenly(5, 3, 2);
                break;
            default:
                break;
        }
    }
}
