package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class StorageUtils {


    /**
     * From API 30 the folder sits under Android/media/<package> of the current user's external
     * storage; below that, directly under external storage. Both end in app_name.
     */
    public static File getAppMediaDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/" + context.getPackageName() + File.separator + context.getResources().getString(R.string.app_name));
        }
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name));
    }
}
