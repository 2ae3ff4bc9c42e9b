/*
 * Turns the result of a multi-image pick into a list of file paths and starts the collage screen.
 * The list's source depends on the OS version. Before the collage screen opens, the paths, a
 * layout type and the piece count are written to static fields of CollageMakerActivity.
 */
package listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import app.network.AppConstants;
import app.util.BitmapLoader;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.activities.MainActivity;

public final class MultiImagePickCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public MultiImagePickCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The flag is cleared before the result is checked, so a cancelled pick clears it too.
        AppConstants.isPremium = false;
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        int i = Build.VERSION.SDK_INT;
        MainActivity mainActivity = this.activity;
        // From API 33 the picked images come as ClipData URIs; a single pick may come as the data
        // URI alone, which is then the one item.
        if (i >= 33) {
            ClipData clipData = data.getClipData();
            if (clipData == null) {
                clipData = ClipData.newRawUri("", data.getData());
            }
            for (int i2 = 0; i2 < clipData.getItemCount(); i2++) {
                Uri uri = clipData.getItemAt(i2).getUri();
                Object path = uri;
                // The activity resolves each URI to a path. If that throws, BitmapLoader's
                // resolver is used instead, and the resolved value is what gets stored.
                try {
                    path = mainActivity.getRealPathFromUri(uri);
                } catch (Exception unused) {
                    path = BitmapLoader.getRealPathFromUri(mainActivity, uri);
                }
                arrayList.add(path);
            }
        } else {
            // Below API 33 the images come from the picker library's parcelable list, and each
            // entry's f field is stored.
            ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("ImagePickerImages");
            for (int i3 = 0; i3 < parcelableArrayListExtra.size(); i3++) {
                arrayList.add(((Image) parcelableArrayListExtra.get(i3)).f);
            }
        }
        CollageMakerActivity.selectedPaths = arrayList;
        // Up to three images use collage type 0 and more use type 1. For example, 2 picks give
        // type 0 and 5 picks give type 1. An empty list also gives type 0, with a piece count of
        // 0.
        if (arrayList.size() <= 3) {
            CollageMakerActivity.collageType = 0;
        } else {
            CollageMakerActivity.collageType = 1;
        }
        CollageMakerActivity.pieceCount = arrayList.size();
        mainActivity.openActivity(CollageMakerActivity.class);
    }
}
