/*
 * Builds one of six collage layouts for three photos by running the inherited split calls that
 * layoutType picks. The first argument of each call picks a cell by its position among the cells
 * present at that moment. getThemeCount returns 6 to match cases 0 to 5; any other layoutType
 * reaches default, and no call is made.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for three photos: 6 variants, picked by layoutType.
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
                splitEvenly(0, 3, HORIZONTAL);
                break;
            case 1:
                splitEvenly(0, 3, VERTICAL);
                break;
            case 2:
                addLine(0, HORIZONTAL, 0.5f);
                // Cases 2 to 5 each add one horizontal and one vertical line. They differ only in
                // which line comes first and whether the second goes to position 0 or to position
                // 1.
                addLine(1, VERTICAL, 0.5f);
                break;
            case 3:
                addLine(0, HORIZONTAL, 0.5f);
                addLine(0, VERTICAL, 0.5f);
                break;
            case 4:
                addLine(0, VERTICAL, 0.5f);
                addLine(0, HORIZONTAL, 0.5f);
                break;
            case 5:
                addLine(0, VERTICAL, 0.5f);
                addLine(1, HORIZONTAL, 0.5f);
                break;
            default:
                break;
        }
    }
}
