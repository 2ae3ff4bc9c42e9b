package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for four photos: 8 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class FourPieceLayout extends TemplateCollageLayout {

    public FourPieceLayout(int layoutType) {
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
                addCross(0, 0.5f, 0.5f);
                break;
            case 1:
                splitEvenly(0, 4, 1);
                break;
            case 2:
                splitEvenly(0, 4, 2);
                break;
            case 3:
                addLine(0, 1, 0.5f);
                splitEvenly(1, 3, 2);
                break;
            case 4:
                addLine(0, 1, 0.5f);
                splitEvenly(0, 3, 2);
                break;
            case 5:
                addLine(0, 2, 0.5f);
                splitEvenly(1, 3, 1);
                break;
            case 6:
                addLine(0, 2, 0.5f);
                splitEvenly(0, 3, 1);
                break;
            case 7:
                addLine(0, 1, 2f / 3);
                splitEvenly(1, 3, 2);
                break;
            default:
                break;
        }
    }
}
