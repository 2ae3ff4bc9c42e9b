/*
 * A PointF point that adds only the constant NONE, equal to zero.
 */
package photo.editor.accident.BestStickerArt.ImageStickerView.listener;

import android.graphics.PointF;

public class Vector2D extends PointF {
	public static final int NONE = 0;
}
