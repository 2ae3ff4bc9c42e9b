/*
 * Presents the just-saved image and what can follow it. onCreate fills the small native ad slot,
 * hides the rate panel once the user has rated, wires the buttons and only then loads the image
 * from the shared AppConfig.imagePath, so navigation still works when no path was set. share sends
 * a FileProvider URI for that same path. openActivity either closes the screen or opens another
 * through the host's interstitial step.
 */
package photo.editor.accident.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ads.ActivityHost;
import app.util.AppConfig;
import rate.RatePrefs;
import touch.ActionClickListener;
import touch.DispatchClickListener;
import touch.ToolbarClickListener;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Shown after an image is saved: the image at AppConfig.imagePath (tap to open it in the viewer),
 * Share, Home and, until the user has rated the app, a rate prompt.
 */
public class SaveActivity extends ActivityHost {
    public static int requestCode = 0;
    public RatePrefs rateManager;
    public View rateLayout;
    public ImageView savedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // Any exception from the ad setup is swallowed so the rest of the screen still gets built.
        try {
            FrameLayout nativeContainer = findViewById(R.id.fl_native_ad_placeholder_small);
            RelativeLayout nativeParent = findViewById(R.id.rl_native_ad_parent_small);
            showSecondaryAdaptive(nativeContainer, nativeParent);
        } catch (Exception e) {
            // ad failures are ignored
        }
        rateManager = new RatePrefs(this);
        rateLayout = findViewById(R.id.rateLayout);
        // Calling equals on the literal also handles a null stored value; any value other than yes
        // keeps the panel shown.
        if ("yes".equals(rateManager.prefs.getString("Ratestatus", "no"))) {
            rateLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.ratenow).setOnClickListener(new ActionClickListener(this, 6));
        findViewById(R.id.home).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.share).setOnClickListener(v -> share());
        savedImage = findViewById(R.id.savedimage);
        savedImage.setOnClickListener(new DispatchClickListener(this, 6));
        if (AppConfig.imagePath == null) {
            Toast.makeText(this, "Can't Find Image, Please Re-Save The Image", Toast.LENGTH_LONG).show();
            return;
        }
        savedImage.setImageURI(Uri.parse(AppConfig.imagePath));
    }

    /** null closes this screen; any other class is opened, on top of its earlier copy if one is below. */
    public void openActivity(Class cls) {
        if (cls == null) {
            finish();
            return;
        }
        Intent intent = new Intent(this, cls);
        // With both flags, an existing copy of cls in the task has the screens above it finished
        // and gets the intent through onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        showInterstitialThenLaunch(0, this, intent);
    }

    /** Sends the saved image (ACTION_SEND through the chooser) with a FileProvider URI. */
    public void share() {
        try {
            // The authority must match the provider declared in the manifest. A null imagePath or
            // a file outside the provider's configured paths throws, and the catch shows the
            // toast.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(AppConfig.imagePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "Made with " + getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            // Lets the receiving app read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
