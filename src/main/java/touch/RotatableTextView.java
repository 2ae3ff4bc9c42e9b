/*
 * Shows one text sticker inside a parent layout: a background image view and an auto-sizing text
 * view share the same inset area, with three corner handles around them. setTextInfo applies a
 * TextStyle and getTextInfo writes the live position, size and rotation back into it; the colour
 * and alpha setters update both the view and that style, so it holds what is shown. Body drags are
 * handled in onTouchEvent, and each handle's listener receives this view.
 */
package touch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import java.io.File;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

/**
 * A text sticker over the photo: the text on an optional background (a tiled pattern or a colour,
 * with its own alpha), with handles to delete it (DeleteClickListener), edit it again in the text
 * screen (EditTextClickListener) and turn it (RotationTouchListener). Drag it to move it; a touch
 * selects it through textStickerListener. The text shrinks to fit the box. Text alpha is a
 * percentage (0..100), background alpha 0..255, as the text screen returns them.
 */
public class RotatableTextView extends FrameLayout {

    public interface TextStickerListener {
        void onSelected(View view);
    }

    public TextStickerListener textStickerListener;
    /** Rotation state of RotationTouchListener, in degrees and screen pixels. */
    public double rotation;
    public double rotationOffset;
    public float centerX;
    public float centerY;
    public float startRotation;

    /**
     * Starts as an empty style so the getters and setters have an object before setTextInfo
     * replaces it.
     */
    private TextStyle textInfo = new TextStyle();
    private final ImageView background;
    private final AppCompatTextView text;
    private final GradientDrawable border = new GradientDrawable();
    private final View[] handles;
    private final int handleSize;
    private float lastRawX;
    private float lastRawY;

    public RotatableTextView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (24 * density);
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Half a handle of inset on each side centres each corner handle on the content's corner.
        contentParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(background, contentParams);
        text = new AppCompatTextView(context);
        text.setGravity(Gravity.CENTER);
        // Text size is fitted to the box between 8 and 200 sp in 1 sp steps, so a larger box gives
        // larger text.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(text, 8, 200, 1, TypedValue.COMPLEX_UNIT_SP);
        // A copy of the same margins, so background and text cover exactly the same area.
        addView(text, new LayoutParams(contentParams));
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) (2 * density), Color.WHITE);
        handles = new View[]{
                handle(context, "X", Gravity.TOP | Gravity.START, new DeleteClickListener(this)),
                handle(context, "Edit", Gravity.TOP | Gravity.END, new EditTextClickListener(this)),
                handle(context, "\u21bb", Gravity.BOTTOM | Gravity.END, null)};
        // The third handle, lower right, turns the sticker by touch rather than by click.
        handles[2].setOnTouchListener(new RotationTouchListener(this));
    }

    private View handle(Context context, String label, int gravity, OnClickListener listener) {
        TextView handle = new TextView(context);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        handle.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.DKGRAY);
        handle.setBackground(circle);
        handle.setOnClickListener(listener);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    public void setTextInfo(TextStyle info) {
        textInfo = info;
        setLayoutParams(new LayoutParams(info.width, info.height));
        setX(info.x);
        setY(info.y);
        setRotation(info.rotation);
        text.setText(info.text);
        // fontName is tried as a file path first and otherwise as an asset name; null or empty
        // keeps the current typeface.
        if (info.fontName != null && !info.fontName.isEmpty()) {
            try {
                text.setTypeface(new File(info.fontName).exists() ? Typeface.createFromFile(info.fontName)
                        : Typeface.createFromAsset(getContext().getAssets(), info.fontName));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Zero offsets spread the shadow evenly round the glyphs, with shadowProgress as its blur
        // radius; zero gives no shadow.
        text.setShadowLayer(info.shadowProgress, 0, 0, info.shadowColor);
        setTextColor(info.textColor);
        setTextAlpha(info.textAlpha);
        // These run after textInfo is replaced, since each setter and showBackground reads or
        // writes that object.
        showBackground();
        setBgAlpha(info.bgAlpha);
    }

    /** The style with the sticker's current place, size and rotation. */
    public TextStyle getTextInfo() {
        textInfo.x = (int) getX();
        textInfo.y = (int) getY();
        textInfo.width = getLayoutParams().width;
        textInfo.height = getLayoutParams().height;
        textInfo.rotation = getRotation();
        return textInfo;
    }

    /** A pattern ("ptn<n>") when one is set, else the colour, else nothing. */
    private void showBackground() {
        // "0" means no pattern; any other name is looked up among drawables, and an unknown name
        // gives 0 and falls back to the colour.
        int pattern = "0".equals(textInfo.bgDrawable) ? 0
                : getResources().getIdentifier(textInfo.bgDrawable, "drawable", getContext().getPackageName());
        // The tiles are drawn into a bitmap of the stored width and height, so a pattern needs
        // both to be positive.
        if (pattern != 0 && textInfo.width > 0 && textInfo.height > 0) {
            background.setImageBitmap(TextActivity.createTiledBitmap(getContext(), pattern, textInfo.width, textInfo.height));
            background.setBackgroundColor(Color.TRANSPARENT);
        } else {
            background.setImageBitmap(null);
            background.setBackgroundColor(textInfo.bgColor);
        }
    }

    public void setBorderVisibility(boolean visible) {
        // The border outlines the whole frame, handles included.
        setBackground(visible ? border : null);
        for (View handle : handles) {
            handle.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public int getTextColor() {
        return textInfo.textColor;
    }

    public void setTextColor(int color) {
        textInfo.textColor = color;
        text.setTextColor(color);
    }

    public int getTextAlpha() {
        return textInfo.textAlpha;
    }

    public void setTextAlpha(int alpha) {
        textInfo.textAlpha = alpha;
        // Percent to view alpha, capped at 100: 50 gives 0.5, 150 gives 1.
        text.setAlpha(Math.min(alpha, 100) / 100f);
    }

    public int getBgColor() {
        return textInfo.bgColor;
    }

    /** A colour replaces a pattern. */
    public void setBgColor(int color) {
        textInfo.bgColor = color;
        // Clearing the pattern name makes showBackground take the colour branch.
        textInfo.bgDrawable = "0";
        showBackground();
    }

    public int getBgAlpha() {
        return textInfo.bgAlpha;
    }

    public void setBgAlpha(int alpha) {
        textInfo.bgAlpha = alpha;
        // 0..255 to view alpha: 255 gives 1, 51 gives 0.2; only the background fades, not the
        // text.
        background.setAlpha(alpha / 255f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen coordinates are used because local ones move with the view; each move adds the
        // step since the last event to the position.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            if (textStickerListener != null) {
                textStickerListener.onSelected(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastRawX);
            setY(getY() + event.getRawY() - lastRawY);
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
        }
        // Every action is consumed, down included, so the rest of the gesture reaches this view.
        return true;
    }
}
