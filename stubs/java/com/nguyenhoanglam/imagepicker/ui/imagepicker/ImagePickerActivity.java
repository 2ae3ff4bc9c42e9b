package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

/**
 * Stand-in for the nguyenhoanglam ImagePicker library's picker screen: lists the device's images
 * (MediaStore, newest first) in a grid, lets the user choose up to Config.o of them and returns
 * the chosen ones as the "ImagePickerImages" extra with RESULT_OK.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_CONFIG = "ImagePickerConfig";
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private Config config;
    private final ArrayList<Image> images = new ArrayList<>();
    private final ArrayList<Image> selected = new ArrayList<>();
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Of the Config, only k (multiple), o (max count), p (done text), r (image title) and w
        // (already selected) are read. The colours, folder mode, camera button, always-show-done
        // flag, folder title and screen setting that the library honours are ignored, so the done
        // button is always shown and there are no folders.
        config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new Config();
            config.k = true;
            config.o = Integer.MAX_VALUE;
        }
        if (config.w != null) {
            selected.addAll(config.w);
        }
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button done = new Button(this);
        done.setText(config.p != null ? config.p : "Done");
        done.setOnClickListener(v -> finishWithResult());
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageGridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Image image = images.get(position);
            if (!config.k) {
                selected.clear();
                selected.add(image);
                finishWithResult();
                return;
            }
            int index = indexOfSelected(image);
            if (index >= 0) {
                selected.remove(index);
            } else if (selected.size() < config.o) {
                selected.add(image);
            } else {
                Toast.makeText(this, "You can select up to " + config.o + " images", Toast.LENGTH_SHORT).show();
            }
            updateTitle();
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateTitle();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                if (path != null) {
                    images.add(new Image(cursor.getLong(0), cursor.getString(1), path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int indexOfSelected(Image image) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).f.equals(image.f)) {
                return i;
            }
        }
        return -1;
    }

    private void updateTitle() {
        String title = config.r != null ? config.r : "Tap to select";
        titleView.setText(selected.isEmpty() ? title : title + " (" + selected.size() + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_IMAGES, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private final class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImagePickerActivity.this);
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Image image = images.get(position);
            view.setImageBitmap(decodeThumbnail(image.f, size));
            boolean chosen = indexOfSelected(image) >= 0;
            view.setPadding(chosen ? 8 : 0, chosen ? 8 : 0, chosen ? 8 : 0, chosen ? 8 : 0);
            view.setBackgroundColor(chosen ? Color.parseColor("#4CAF50") : Color.TRANSPARENT);
            return view;
        }
    }

    static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
