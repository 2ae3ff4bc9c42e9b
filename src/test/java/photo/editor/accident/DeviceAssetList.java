package photo.editor.accident;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric's AssetManager.list("stickers2") answers with the files of the subfolders
 * ("pack1_faces/1.png"); a device answers with the folder's own entries ("pack1_faces"). Registered
 * for every run in robolectric.properties, so every screen that lists asset folders gets the device's
 * answer.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public class DeviceAssetList extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        if (names == null) {
            return null;
        }
        LinkedHashSet<String> own = new LinkedHashSet<>();
        for (String name : names) {
            own.add(name.split("/")[0]);
        }
        return own.toArray(new String[0]);
    }
}
