package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for nine photos: 8 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class NinePieceLayout extends TemplateCollageLayout {

    public NinePieceLayout(int layoutType) {
        super(layoutType);
    }

    @Override
    public int getThemeCount() {
        return 8;
    }

    @Override
    public void layout() {
        switch (layoutType) {
            case 0:
                splitGrid(0, 2, 2);
                break;
            case 1:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 4, 2);
                splitEvenly(4, 5, 2);
                break;
            case 2:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 5, 2);
                splitEvenly(5, 4, 2);
                break;
            case 3:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 5, 1);
                splitEvenly(0, 4, 1);
                break;
            case 4:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 4, 1);
                splitEvenly(0, 5, 1);
                break;
            case 5:
                splitEvenly(0, 3, 1);
                addLine(0, 2, 0.5f);
                splitEvenly(2, 3, 2);
                splitEvenly(5, 4, 2);
                break;
            case 6:
                addCross(0, 0.5f, 0.5f);
                addCross(0, 0.5f, 0.5f);
                addLine(6, 2, 0.5f);
                addLine(5, 1, 0.5f);
                break;
            case 7:
                addLine(0, 1, 1f / 3);
                addLine(1, 1, 0.5f);
                splitEvenly(0, 3, 2);
                addLine(3, 2, 0.5f);
                splitEvenly(5, 4, 2);
                break;
            default:
                break;
        }
    }
}
