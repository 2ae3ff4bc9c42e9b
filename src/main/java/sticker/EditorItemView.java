/*
 * Shows one image sticker inside a parent layout and lets the user move, turn, resize and delete
 * it. setComponentInfo places the view from a StickerInfo and loads its bitmap, and
 * getComponentInfo writes the live position, size and rotation back into that same object. Body
 * drags go through onTouchEvent and handle drags through ResizeTouchListener, and both report to
 * an optional StickerListener so the screen can track selection and edits.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image sticker over the photo: drag it to move it, drag the lower-right handle to turn and
 * resize it around its centre, tap the upper-left handle to delete it. The border and handles
 * show while it is selected. Alpha (0..255), hue (degrees) and a colour tint change the image;
 * a hue and a tint replace each other.
 */
public class EditorItemView extends FrameLayout {

    /**
     * On touch-down onTouchStart comes before onSelected, onEdit follows every body move and
     * resize step, onTouchEnd follows up or cancel, and onDelete comes after the view has left its
     * parent.
     */
    public interface StickerListener {
        void onTouchEnd();

        void onSelected(View view);

        void onTouchStart();

        void onDelete();

        void onEdit();
    }

    /** 1: the next sticker shows StickerInfo.bitmap (a photo); otherwise it loads StickerInfo.path. */
    public static int stickerMode = 0;

    public StickerListener stickerListener;
    /**
     * Set by setComponentInfo and updated in place by getComponentInfo, so the caller holds the
     * same object this view edits.
     */
    private StickerInfo componentInfo;
    private final ImageView image;
    private final TextView deleteHandle;
    private final TextView resizeHandle;
    private final GradientDrawable border = new GradientDrawable();
    private final int handleSize;
    private int alphaProg = 255;
    private int hueProg = 0;
    private float lastRawX;
    private float lastRawY;

    public EditorItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (24 * density);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inset by half a handle on each side so each corner handle, handleSize square at a frame
        // corner, is centred on the image's corner: with 48 px handles the image starts 24 px in.
        imageParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(image, imageParams);
        border.setColor(Color.TRANSPARENT);
        // The border is the image's background, so it outlines the inset image rather than the
        // whole frame with its handles.
        border.setStroke((int) (2 * density), Color.WHITE);
        deleteHandle = handle(context, "X", Gravity.TOP | Gravity.START);
        resizeHandle = handle(context, "\u21bb", Gravity.BOTTOM | Gravity.END);
        // The view is removed first, so onDelete runs once it is no longer in the parent.
        deleteHandle.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            if (stickerListener != null) {
                stickerListener.onDelete();
            }
        });
        resizeHandle.setOnTouchListener(new ResizeTouchListener());
    }

    private TextView handle(Context context, String label, int gravity) {
        TextView handle = new TextView(context);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.DKGRAY);
        handle.setBackground(circle);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    public void setComponentInfo(StickerInfo info) {
        componentInfo = info;
        setLayoutParams(new LayoutParams(info.width, info.height));
        setX(info.x);
        setY(info.y);
        setRotation(info.rotation);
        // stickerMode is static and read only here, so changing it later does not reload stickers
        // already placed.
        image.setImageBitmap(stickerMode == 1 ? info.bitmap : load(info.path));
    }

    private Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        String assetPrefix = "file:///android_asset/";
        if (!path.startsWith(assetPrefix)) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = getContext().getAssets().open(path.substring(assetPrefix.length()))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The info with the sticker's current place, size and rotation. */
    public StickerInfo getComponentInfo() {
        // Must follow setComponentInfo, since it writes into that object; position is truncated to
        // whole pixels, so 10.7 is stored as 10.
        componentInfo.x = (int) getX();
        componentInfo.y = (int) getY();
        componentInfo.width = getLayoutParams().width;
        componentInfo.height = getLayoutParams().height;
        componentInfo.rotation = getRotation();
        return componentInfo;
    }

    public void setBorderVisibility(boolean visible) {
        image.setBackground(visible ? border : null);
        deleteHandle.setVisibility(visible ? VISIBLE : GONE);
        resizeHandle.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        image.setImageAlpha(alpha);
    }

    public int getHueProg() {
        return hueProg;
    }

    /** Turns the image's colours by this many degrees; 0 leaves them as they are. */
    public void setHueProg(int hue) {
        hueProg = hue;
        // Zero clears the whole filter, which also removes a tint set by setStickerColorFilter; a
        // non-zero hue replaces a tint the same way.
        if (hue == 0) {
            image.clearColorFilter();
        } else {
            image.setColorFilter(hueFilter(hue));
        }
    }

    /** Tints the image with this colour; 0 removes the tint. */
    public void setStickerColorFilter(int color) {
        if (color == 0) {
            image.clearColorFilter();
        } else {
            image.setColorFilter(color);
        }
    }

    /**
     * Builds a colour matrix that turns hues by degrees. At 0 degrees cos is 1 and sin 0, so the
     * first row becomes 1, 0, 0 and the matrix is the identity. The three weights add up to 1, so
     * each colour row sums to 1 at any angle and greys stay grey; alpha passes through.
     */
    private static ColorMatrixColorFilter hueFilter(float degrees) {
        double angle = Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                lumR + cos * (1 - lumR) - sin * lumR, lumG - cos * lumG - sin * lumG, lumB - cos * lumB + sin * (1 - lumB), 0, 0,
                lumR - cos * lumR + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB - cos * lumB - sin * 0.283f, 0, 0,
                lumR - cos * lumR - sin * (1 - lumR), lumG - cos * lumG + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0}));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because event.getX is local to this view, which moves
        // and turns under the finger.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (stickerListener != null) {
                    stickerListener.onTouchStart();
                    stickerListener.onSelected(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The screen step is added to the position in the parent: a finger going from raw
                // x 100 to 130 moves the sticker 30 px right.
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (stickerListener != null) {
                    stickerListener.onEdit();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stickerListener != null) {
                    stickerListener.onTouchEnd();
                }
                return true;
            default:
                return true;
        }
    }

    /** Turns and resizes the sticker around its centre as the handle is dragged. */
    private final class ResizeTouchListener implements OnTouchListener {
        private float centerX;
        private float centerY;
        private double startAngle;
        private double startDistance;
        private float startRotation;
        private int startWidth;
        private int startHeight;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int[] parentOnScreen = new int[2];
                ((View) getParent()).getLocationOnScreen(parentOnScreen);
                // The centre in screen pixels is the parent's screen origin plus this view's
                // position and half its size; rotation turns around the centre by default, so the
                // centre does not move while turning.
                centerX = parentOnScreen[0] + getX() + getWidth() / 2f;
                centerY = parentOnScreen[1] + getY() + getHeight() / 2f;
                startAngle = angle(event);
                // At least 1, so the ratio on move never divides by zero when the drag starts on
                // the centre.
                startDistance = Math.max(1, distance(event));
                startRotation = getRotation();
                startWidth = getLayoutParams().width;
                startHeight = getLayoutParams().height;
                // Stops the sticker's parent from taking over the gesture, so the drag stays with
                // the handle.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Size follows the finger's distance from the centre: starting 100 px away with
                // width 200, moving to 150 px away makes the width 300.
                double scale = distance(event) / startDistance;
                // Never below two handles wide, so the corner handles cannot overlap; with 48 px
                // handles the floor is 96 px.
                int width = Math.max(handleSize * 2, (int) (startWidth * scale));
                int height = Math.max(handleSize * 2, (int) (startHeight * scale));
                // The current centre is read before the new size is applied, then the position is
                // set so the centre stays put.
                float centerInParentX = getX() + getWidth() / 2f;
                float centerInParentY = getY() + getHeight() / 2f;
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = width;
                params.height = height;
                setLayoutParams(params);
                setX(centerInParentX - width / 2f);
                setY(centerInParentY - height / 2f);
                // Rotation is the start rotation plus the angle swept round the centre: starting
                // at 45 degrees with rotation 10, moving to 90 turns the sticker to 55.
                setRotation((float) (startRotation + angle(event) - startAngle));
                if (stickerListener != null) {
                    stickerListener.onEdit();
                }
            }
            return true;
        }

        private double angle(MotionEvent event) {
            return Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
        }

        private double distance(MotionEvent event) {
            return Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
        }
    }
}
