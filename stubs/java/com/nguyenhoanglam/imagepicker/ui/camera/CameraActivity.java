package com.nguyenhoanglam.imagepicker.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the nguyenhoanglam ImagePicker library's camera screen: takes one photo with the
 * device camera into Pictures/&lt;Config.t&gt; and returns it as the "ImagePickerImages" extra.
 */
public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config config = getIntent().getParcelableExtra("ImagePickerConfig");
        String folder = config != null && config.t != null ? config.t : Config.y;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            intent.putExtra("output", uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            Toast.makeText(this, "No camera available", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is returned but never handed to the media scanner, as the library's camera
        // module does. So it can be missing from MediaStore, and from ImagePickerActivity's list,
        // until the system scans it.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.exists()) {
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(0, photoFile.getName(), photoFile.getAbsolutePath()));
            Intent result = new Intent();
            result.putParcelableArrayListExtra("ImagePickerImages", images);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
