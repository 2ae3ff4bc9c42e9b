package layouts;

import app.templates.TemplateCollageLayout;

/**
 * Straight layouts for two photos: 6 variants, picked by layoutType.
 * Directions: 1 is a horizontal line, 2 a vertical one.
 */
public final class TwoPieceLayout extends TemplateCollageLayout {

    public TwoPieceLayout(int layoutType) {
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
                addLine(0, 1, 0.5f);
                break;
            case 1:
                addLine(0, 2, 0.5f);
                break;
            case 2:
                addLine(0, 1, 1f / 3);
                break;
            case 3:
                addLine(0, 1, 2f / 3);
                break;
            case 4:
                addLine(0, 2, 1f / 3);
                break;
            case 5:
                addLine(0, 2, 2f / 3);
                break;
            default:
                break;
        }
    }
}
