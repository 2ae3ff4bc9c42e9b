package photo.editor.accident.myimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import filters.BaseFilter;

/**
 * Stand-in for GPUImage's GPUImageView, under the name the app gives it. It keeps the image's
 * aspect ratio like GPUImageView; without OpenGL ES its surface is an ImageView that shows the
 * image as it was given, and the filter only keeps its values (see GpuImageHelper).
 */
public class CustomImageView extends FrameLayout {
    public float aspectRatio = 0.0f;
    public final ImageView surfaceView;
    public final GpuImageHelper gpuImage = new GpuImageHelper();

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new ImageView(context);
        surfaceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gpuImage.surfaceView = surfaceView;
    }

    /** Fits the largest box of aspectRatio (width / height) into the space offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio != 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int newWidth;
            int newHeight;
            if (width / aspectRatio < height) {
                newWidth = width;
                newHeight = Math.round(width / aspectRatio);
            } else {
                newHeight = height;
                newWidth = Math.round(height * aspectRatio);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        surfaceView.setImageBitmap(bitmap);
    }

    public void setFilter(BaseFilter filter) {
        gpuImage.setFilter(filter);
    }

    public GpuImageHelper getGPUImage() {
        return gpuImage;
    }
}
