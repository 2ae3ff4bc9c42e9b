/*
 * Handles clicks for several activities through one listener, picking the work from an action code
 * passed in with the target. The target is stored as a KeyEvent.Callback and cast to the activity
 * type each branch expects, so the code and the target must match or the cast throws. Codes 1 to 4
 * change state on a collage, scrapbook, square-picture or main activity. Any other code shares a
 * banner image from a settings screen through the system chooser, first writing it to app storage.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;
import photo.editor.accident.activities.Settings;

import app.util.AppConfig;
import app.util.StorageUtils;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 1 to 4 have their own cases and every other value falls to
     * the share branch, which casts the target to Settings.
     */
    public final int actionType;
    /**
     * Activities implement KeyEvent.Callback, so any of the target activities fits here until the
     * cast in onClick.
     */
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {

            case 1:
                CollageMakerActivity collageActivity = (CollageMakerActivity) target;
                // Steps the gradient through 1 to 8 and wraps round, e.g. 3 becomes 4 and 8
                // becomes 1; a value outside 1..8 stays as it is, yet applyGradient still runs.
                int current = collageActivity.gradientType;
                if (current == 1) {
                    collageActivity.gradientType = 2;
                } else if (current == 2) {
                    collageActivity.gradientType = 3;
                } else if (current == 3) {
                    collageActivity.gradientType = 4;
                } else if (current == 4) {
                    collageActivity.gradientType = 5;
                } else if (current == 5) {
                    collageActivity.gradientType = 6;
                } else if (current == 6) {
                    collageActivity.gradientType = 7;
                } else if (current == 7) {
                    collageActivity.gradientType = 8;
                } else if (current == 8) {
                    collageActivity.gradientType = 1;
                }
                collageActivity.applyGradient();

                break;

            case 2:
                final ScrapbookActivity scrapbookActivity = (ScrapbookActivity) target;
                // Repeats the activity's own click handling on whichever view it currently has
                // selected.
                scrapbookActivity.handleViewClick(scrapbookActivity.selectedView);

                break;

            case 3:
                final SqurepicActivity squareActivity = ((SqurepicActivity) target);
                // A transparent tint removes any colour tint set on the background earlier.
                squareActivity.backgroundImage.setColorFilter(Color.TRANSPARENT);
                // Blurring starts from the original bitmap, so earlier blurs are not stacked on
                // top of each other.
                squareActivity.displayBitmap = squareActivity.originalBitmap;
                // The slider's top, 4, is the blur radius (4 + 1) * 5 = 25 used here.
                squareActivity.blurSeekBar.setProgress(4);
                squareActivity.backgroundImage.setImageBitmap(squareActivity.blurBitmap(squareActivity.displayBitmap, 25));
                break;
            case 4:
                final MainActivity mainActivity = (MainActivity) target;
                AppConfig.featureMode = 4;
                // The shared static mode is set before the runnable is posted, so it is already 4
                // when the check runs 300 ms later on this thread's looper.
                new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 300);
                break;

            default:
                Settings settingsActivity = (Settings) target;
                // The banner comes from the app's resources and is shared as an image attachment.
                Bitmap imageToShare = BitmapFactory.decodeResource(settingsActivity.getResources(), R.mipmap.banner);
                try {
                    // mkdirs() returns false if the folder already exists; that result is not
                    // checked, and an existing folder is simply reused.
                    final File dir = new File(StorageUtils.getAppMediaDir(settingsActivity), "Share");
                    dir.mkdirs();
                    final File file = new File(dir, "/SharingBanner.png");
                    // The file is written only on the first share; later shares send whatever file
                    // already exists.
                    if (!file.exists()) {
                        file.createNewFile();
                        final FileOutputStream output = new FileOutputStream(file);
                        // Compressed at quality 80 straight into the file stream.
                        imageToShare.compress(Bitmap.CompressFormat.WEBP, 80, output);
                        output.flush();
                        output.close();
                    }
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + settingsActivity.getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n\nhttps://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName());
                    // From API 23 on, a content URI from FileProvider is used, with the package
                    // name plus ".provider" as its authority; older versions get a plain file URI.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(settingsActivity, settingsActivity.getPackageName() + ".provider", file) : Uri.fromFile(file));
                    safeStartActivity(settingsActivity, Intent.createChooser(shareIntent, "Share Image using"));
                } catch (FileNotFoundException e) {
                    Toast.makeText(settingsActivity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(settingsActivity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // Logs the launch, then starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written on every call, even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
