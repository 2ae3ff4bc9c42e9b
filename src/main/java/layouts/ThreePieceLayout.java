package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for three photos: 6 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class ThreePieceLayout extends TemplateCollageLayout {

    public ThreePieceLayout(int layoutType) {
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
                splitEvenly(0, 3, 1);
                break;
            case 1:
                splitEvenly(0, 3, 2);
                break;
            case 2:
                addLine(0, 1, 0.5f);
                addLine(1, 2, 0.5f);
                break;
            case 3:
                addLine(0, 1, 0.5f);
                addLine(0, 2, 0.5f);
                break;
            case 4:
                addLine(0, 2, 0.5f);
                addLine(0, 1, 0.5f);
                break;
            case 5:
                addLine(0, 2, 0.5f);
                addLine(1, 1, 0.5f);
                break;
            default:
                break;
        }
    }
}
