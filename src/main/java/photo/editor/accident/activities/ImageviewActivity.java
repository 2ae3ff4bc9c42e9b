/*
 * Shows one saved image, whose path comes from the shared AppConfig.imagePath, and shares it
 * either to one named app or through the system chooser. Each share button builds a URI the same
 * way: a FileProvider URI from API 23, a file URI before that, and the raw string parsed as a URI
 * when either of those throws. It stores that URI in imageUri and sends an ACTION_SEND intent
 * aimed at a single package. When that app is missing or the launch fails, share() repeats the URI
 * step and opens a chooser instead. Every launch goes through startActivityLogged.
 */
package photo.editor.accident.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;

import app.ads.ActivityHost;
import app.util.AppConfig;
import photo.editor.accident.utilities.ScalingImageView;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Holds two pieces of instance state. imagePath is fixed once in onCreate, and imageUri is
 * overwritten by every share attempt.
 */
public class ImageviewActivity extends ActivityHost implements View.OnClickListener {
    /**
     * Last URI built for sharing. Each button press recomputes it, so its value only matters
     * within one onClick or share call.
     */
    public  Uri imageUri;
    public FrameLayout adContainer;
    public  String imagePath = "";

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imageview);

        adContainer = findViewById(R.id.adContainerView);
        try {
            FrameLayout bannerContainer = findViewById(R.id.fl_banner_ad_placeholder_small);
            RelativeLayout bannerParent = findViewById(R.id.rl_banner_ad_parent_small);
            showMaxBanner(bannerContainer, bannerParent);
        } catch (Exception e) {
            // banner failures are ignored
        }

        // A null shared path means there is no image to show, so the user is asked to re-save and
        // the activity is asked to finish.
        if (AppConfig.imagePath == null) {
            Toast.makeText(this, " Can't Find Image, Please Re-Save The Image Or Restart The App ", Toast.LENGTH_LONG).show();
            finish();
        }

        // Copied into the field so that later clicks use the path seen at creation, even if the
        // shared AppConfig value changes afterwards.
        imagePath = AppConfig.imagePath;

        ScalingImageView imagePreview = findViewById(R.id.imgpreview);

        // Uri.parse keeps any scheme in the string, so a "content:" string stays a content URI
        // while a bare path becomes a URI with no scheme. Any exception while parsing or loading
        // ends the screen with a message.
        try {
            imagePreview.setImageURI(Uri.parse(imagePath));
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong Please Re-Save Image Or Restart The App !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        // All six buttons share this one listener, and onClick tells them apart by view id.
        findViewById(R.id.wa).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.twitter).setOnClickListener(this);
        findViewById(R.id.insta).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /**
     * The four app-specific cases differ only in the package set on the intent. For a path like
     * /storage/x/a.png on API 23 or later, the URI comes from FileProvider with the authority
     * "<package>.provider". For a "content:" string, providerFile throws and the string is parsed
     * as it is. Ids not listed here fall to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                return;
            case R.id.fb:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", providerFile(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception e) {
                    // getUriForFile throws when the file is outside the provider's configured
                    // paths, and providerFile for a content URI. The raw string is then used as
                    // the URI instead.
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException e2) {
                        share(imagePath);
                        return;
                    }
                }
                // setPackage pins the intent to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException and the catch falls back to the
                // general chooser in share().
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The text extra carries the app name from resources and a store link built
                    // from this app's package name. A receiver may show it or ignore it.
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(trending.photo.editor.AccidentPrankPhotoEditor.R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.setPackage("com.facebook.katana");
                    // setFlags replaces any flags already on the intent with
                    // FLAG_ACTIVITY_NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(this, intent);
                    return;
                } catch (ActivityNotFoundException | NullPointerException e3) {
                    share(imagePath);
                    return;
                }

            // Same steps as the fb case, aimed at a different package.
            case R.id.insta:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", providerFile(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception e) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException e4) {
                        share(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND);
                    intent2.setType("image/*");
                    intent2.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(trending.photo.editor.AccidentPrankPhotoEditor.R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent2.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent2.setPackage("com.instagram.android");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(this, intent2);
                    return;
                } catch (ActivityNotFoundException | NullPointerException e5) {
                    share(imagePath);
                    return;
                }
            case R.id.more:
                share(imagePath);
                return;
            // Same steps as the fb case, aimed at a different package.
            case R.id.twitter:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", providerFile(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception e6) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException e7) {
                        share(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent3 = new Intent();
                    intent3.setAction(Intent.ACTION_SEND);
                    intent3.setType("image/*");
                    intent3.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(trending.photo.editor.AccidentPrankPhotoEditor.R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent3.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent3.setPackage("com.twitter.android");
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(this, intent3);
                    return;
                } catch (ActivityNotFoundException | NullPointerException e8) {
                    share(imagePath);
                    return;
                }
            // Same steps as the fb case, aimed at a different package.
            case R.id.wa:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", providerFile(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception e9) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException e10) {
                        share(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent4 = new Intent();
                    intent4.setAction(Intent.ACTION_SEND);
                    intent4.setType("image/*");
                    intent4.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(trending.photo.editor.AccidentPrankPhotoEditor.R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent4.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent4.setPackage("com.whatsapp");
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(this, intent4);
                    return;
                } catch (ActivityNotFoundException | NullPointerException e11) {
                    share(imagePath);
                    return;
                }
            default:
                return;
        }
    }

    public final void share(String str) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", providerFile(str));
            } else {
                this.imageUri = Uri.fromFile(new File(str));
            }
        } catch (Exception e) {
            try {
                this.imageUri = Uri.parse(str);
            } catch (ActivityNotFoundException | NullPointerException e2) {
                Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(trending.photo.editor.AccidentPrankPhotoEditor.R.string.app_name) + "* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityLogged(this, Intent.createChooser(intent, "Share with"));
        } catch (ActivityNotFoundException | NullPointerException e3) {
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file a path names, for FileProvider. A content URI string names no file (the provider's
     * root path would still wrap it), so it throws and the callers share the URI itself.
     */
    public static File providerFile(String path) {
        if (path.startsWith("content:")) {
            throw new IllegalArgumentException(path);
        }
        return new File(path);
    }

    /**
     * Writes a fixed log line before every launch attempt, then returns without launching when the
     * intent is null. A null intent therefore raises nothing for the callers' catch blocks.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
