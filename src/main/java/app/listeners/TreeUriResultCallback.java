package app.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.accident.WpStatusSaver.WpActivity;

public final class TreeUriResultCallback implements ActivityResultCallback {
    public final WpActivity activity;

    public TreeUriResultCallback(WpActivity wpActivity) {
        this.activity = wpActivity;
    }

    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        WpActivity wpActivity = this.activity;
        // -1 is RESULT_OK. Cancelled results and results without an intent are ignored.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            Uri data = activityResult.getData().getData();
            try {
                // Flag 3 asks for persistable read and write access. A failure is only printed,
                // and the URI is still checked below.
                wpActivity.context.getContentResolver().takePersistableUriPermission(data, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a tree whose string contains ".Statuses" is saved and loaded. Any other pick is
            // dropped without notice.
            if (data.toString().contains(".Statuses")) {
                wpActivity.preferenceStore.preferences.edit().putString("wa_tree_uri", data.toString()).apply();
                wpActivity.loadStatuses();
            }
        }
    }
}
