package photo.editor.accident.CustomCollage.kind;

import photo.editor.accident.CustomCollage.CellLayout;

/**
 * The slant kind of collage layout, whose lines may run at an angle. The layout factory builds
 * these with type 0; every other layout is straight (type 1).
 */
public abstract class PrimaryLayout extends CellLayout {
}
