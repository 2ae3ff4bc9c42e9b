/*
 * Sizes the face activity's frame and sticker container to match the main image once layout has
 * measured it, so both overlay the image exactly.
 */
package listeners;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photo.editor.accident.activities.FaceActivity;

public final class FaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FaceActivity activity;
    public final int gravity;

    public FaceLayoutListener(FaceActivity activity, int gravity) {
        this.activity = activity;
        this.gravity = gravity;
    }

    @Override
    public final void onGlobalLayout() {
        final FaceActivity activity = this.activity;
        int height;
        int width;
        // Removing the listener first makes it run once per registration; otherwise later layout
        // passes, including those caused by the setLayoutParams calls below, would re-enter it.
        activity.mainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        height = activity.mainImage.getHeight();
        width = activity.mainImage.getWidth();
        final FrameLayout.LayoutParams layoutParams2 =
                new FrameLayout.LayoutParams(width, height, gravity);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width, height);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Both views take the image's measured size. For example, an image laid out at 1080 by 720
        // gives a 1080 by 720 frame centered in its parent and a container placed by gravity.
        activity.mainFrame.setLayoutParams(layoutParams3);
        activity.stickerViewContainer.setLayoutParams(layoutParams2);
    }
}
