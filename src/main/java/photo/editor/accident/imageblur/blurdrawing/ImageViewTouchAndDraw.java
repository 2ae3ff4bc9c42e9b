package photo.editor.accident.imageblur.blurdrawing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import zoomview.TouchImageView;

/**
 * Zoomable image view of the blur tool. In IMAGE mode touches zoom and pan the image; in DRAW mode
 * the view leaves them to its touch listener, which paints.
 */
public class ImageViewTouchAndDraw extends TouchImageView {
    public enum DrawMode {
        IMAGE, DRAW
    }

    /**
     * Starts in IMAGE mode, so zoom and pan work until setDrawMode switches to DRAW.
     */
    protected DrawMode drawMode = DrawMode.IMAGE;

    public ImageViewTouchAndDraw(Context context) {
        super(context);
    }

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawMode(DrawMode mode) {
        drawMode = mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawMode == DrawMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        // In DRAW mode the event is not consumed here; unless the touch listener already took it,
        // it passes to the parent.
        return false;
    }
}
