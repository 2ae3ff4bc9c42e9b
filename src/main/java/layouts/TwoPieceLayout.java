/*
 * Builds one of six collage layouts for two photos with a single line chosen by layoutType. The
 * line is horizontal or vertical, with 0.5f, 1f / 3 or 2f / 3 as its value. getThemeCount returns
 * 6 to match cases 0 to 5; any other layoutType reaches default, and no line is added.
 */
package layouts;

import app.templates.TemplateCollageLayout;

import static photo.editor.accident.CustomCollage.CollageLine.HORIZONTAL;
import static photo.editor.accident.CustomCollage.CollageLine.VERTICAL;

/**
 * Straight layouts for two photos: 6 variants, picked by layoutType.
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
                addLine(0, HORIZONTAL, 0.5f);
                break;
            case 1:
                addLine(0, VERTICAL, 0.5f);
                break;
            case 2:
                // Cases 2 to 5 differ from cases 0 and 1 only in the value passed with the line.
                addLine(0, HORIZONTAL, 1f / 3);
                break;
            case 3:
                addLine(0, HORIZONTAL, 2f / 3);
                break;
            case 4:
                addLine(0, VERTICAL, 1f / 3);
                break;
            case 5:
                addLine(0, VERTICAL, 2f / 3);
                break;
            default:
                break;
        }
    }
}
