package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for five photos: 17 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class FivePieceLayout extends TemplateCollageLayout {

    public FivePieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 17;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitCell(0);
                break;
            case 1:
                splitEvenly(0, 5, 1);
                break;
            case 2:
                splitEvenly(0, 5, 2);
                break;
            case 3:
                addLine(0, 1, 0.5f);
                addLine(0, 2, 0.5f);
                splitEvenly(2, 3, 2);
                break;
            case 4:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 3, 2);
                addLine(3, 2, 0.5f);
                break;
            case 5:
                addLine(0, 2, 0.5f);
                addLine(0, 1, 0.5f);
                splitEvenly(1, 3, 1);
                break;
            case 6:
                addLine(0, 2, 0.5f);
                splitEvenly(0, 3, 1);
                addLine(1, 1, 0.5f);
                break;
            case 7:
                addCross(0, 0.5f, 0.5f);
                addLine(3, 2, 0.5f);
                break;
            case 8:
                addCross(0, 0.5f, 0.5f);
                addLine(0, 1, 0.5f);
                break;
            case 9:
                addLine(0, 2, 1f / 3);
                splitEvenly(1, 4, 1);
                break;
            case 10:
                addLine(0, 2, 2f / 3);
                splitEvenly(1, 4, 1);
                break;
            case 11:
                addLine(0, 1, 2f / 3);
                splitEvenly(1, 4, 2);
                break;
            case 12:
                addLine(0, 1, 1f / 3);
                splitEvenly(1, 4, 2);
                break;
            case 13:
                addLine(0, 1, 1f / 3);
                splitEvenly(0, 4, 2);
                break;
            case 14:
                splitEvenly(0, 3, 1);
                addLine(0, 2, 0.5f);
                addLine(3, 2, 0.5f);
                break;
            case 15:
                splitEvenly(0, 3, 2);
                addLine(0, 1, 0.5f);
                addLine(2, 1, 0.5f);
                break;
            case 16:
                addCross(0, 0.5f, 0.5f);
                addLine(1, 1, 0.5f);
                break;
            default:
                break;
        }
    }
}
