package photo.editor.accident.WpStatusSaver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import app.ads.ActivityHost;
import app.editor.listeners.DeleteClickListener;
import app.editor.listeners.MultiActionClickListener;
import app.listeners.DismissDialogFinishListener;
import app.listeners.DismissDialogRefreshListener;
import app.listeners.TreeUriResultCallback;
import app.statussaver.StatusPagerAdapter;
import app.util.PreferenceStore;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * WhatsApp status saver: lists the statuses of WhatsApp's ".Statuses" folder in an Images and a
 * Videos tab. From Android 11 the folder is read through a document tree the user grants once
 * (stored as "wa_tree_uri"); before that it is read from the file system.
 */
public class WpActivity extends ActivityHost {
    /** Content URI strings (Android 11+) or file paths of the current statuses. */
    public static ArrayList<String> statuses = new ArrayList<>();
    /** Where the folder picker opens: WhatsApp's status folder on the primary storage. */
    public static final String STATUS_FOLDER_URI = "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
    public Context context;
    public PreferenceStore preferenceStore;
    public ViewPager viewPager;
    public ActivityResultLauncher<Intent> treeLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wp);
        context = this;
        preferenceStore = new PreferenceStore(this);
        treeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TreeUriResultCallback(this));
        viewPager = findViewById(R.id.statusviewpager);
        findViewById(R.id.back).setOnClickListener(new MultiActionClickListener(this, 2));
        findViewById(R.id.savedstatus).setOnClickListener(new DeleteClickListener(this, 4));
        // Before Android 11, or once a tree URI is stored, statuses load straight away; otherwise
        // the user has to grant the folder first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && preferenceStore.preferences.getString("wa_tree_uri", null) == null) {
            showAccessDialog();
        } else {
            loadStatuses();
        }
    }

    /** Asks for access to the status folder; "Allow" opens the folder picker, the other button closes the screen. */
    public void showAccessDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.wp_access_dialog);
        // Not cancelable, so back or an outside tap cannot close the dialog; one of the buttons
        // has to be chosen.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.allowaccess).setOnClickListener(new DismissDialogRefreshListener(this, dialog));
        dialog.findViewById(R.id.accessimage).setOnClickListener(new DismissDialogRefreshListener(this, dialog));
        dialog.findViewById(R.id.denyaccess).setOnClickListener(new DismissDialogFinishListener(this, dialog));
        dialog.show();
    }

    /** Opens the system folder picker at the status folder; TreeUriResultCallback takes the answer. */
    public void refresh() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // EXTRA_INITIAL_URI exists from API 26; older pickers open at their own default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(STATUS_FOLDER_URI));
        }
        // launch throws when no activity handles ACTION_OPEN_DOCUMENT_TREE; the catch turns that
        // into a toast instead of a crash.
        try {
            treeLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /** Fills statuses from the granted tree (or the folder) and shows the two tabs. */
    public void loadStatuses() {
        // The list is static and read by the pager's pages; clearing it first keeps a reload from
        // doubling the entries.
        statuses.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Uri treeUri = Uri.parse(preferenceStore.preferences.getString("wa_tree_uri", ""));
            // Any failure here, such as a tree URI that no longer grants access, ends in the
            // toast, and the tabs open with whatever was added so far.
            try {
                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                // Projection order matters: index 0 is the document id and index 1 the display
                // name read below.
                Cursor cursor = getContentResolver().query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // .nomedia is a marker file, not a status, so both paths skip it.
                        if (!".nomedia".equals(cursor.getString(1))) {
                            statuses.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)).toString());
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can't Read The Status Folder!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // listFiles returns null when the folder is missing or unreadable; then nothing is
            // added and the tabs open empty.
            File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getName().equals(".nomedia")) {
                        statuses.add(file.getPath());
                    }
                }
            }
        }
        // A new adapter every time, so the tabs are rebuilt from the refilled list.
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));
    }
}
