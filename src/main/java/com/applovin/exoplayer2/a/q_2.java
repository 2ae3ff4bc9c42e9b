/*
 * Adapts one stored object to five callback interfaces, and each method casts the shared field c
 * to the type its callback expects: a b_2.a_2 for invoke, a ResourceDownload for onCancel, a
 * CollageMakerActivity for onPieceSelected and a ProWeldaNia for onActivityResult, while then
 * reads only its Task. An instance is therefore usable only through the callback that matches the
 * object it was built with, and any other call fails with ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.crashlytics.tasks.a0_2;

import java.io.File;

import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.CustomCollage.PuzzlePiece;
import photo.editor.accident.CustomCollage.PuzzleView;
import photo.editor.accident.ResourceApiData.ResourceDownload;
import photo.editor.accident.activities.ProWeldaNia;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2, Continuation, photo.editor.accident.CustomCollage.PuzzleView.CancelListener, PuzzleView.OnPieceSelectedListener, ActivityResultCallback {
    /**
     * Set once by the constructor, and its runtime type decides which callbacks can be called
     * without a cast failure.
     */
    public final Object c;

    public q_2(Object obj) {
        this.c = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Passes c, cast to b_2.a_2, and the argument, cast to b_2, to the static a_2.I.
        a_2.I((b_2.a_2) this.c, (b_2) obj);
    }

    @Override // photo.editor.accident.CustomCollage.PuzzleView.CancelListener
    public final void onCancel() {
        ResourceDownload download = (ResourceDownload) this.c;
        // Only a visible dialog is touched, so a second cancel after it has closed does nothing.
        if (download.dialog.isShowing()) {
            try {
                download.dialog.cancel();
            } catch (Exception e) {
                // If cancel throws, dismiss is tried so the dialog still closes; an exception from
                // dismiss is not caught here.
                download.dialog.dismiss();
            }
        }
    }

    @Override // photo.editor.accident.CustomCollage.PuzzleView.OnPieceSelectedListener
    public final void onPieceSelected(PuzzlePiece piece, int position) {
        CollageMakerActivity activity = (CollageMakerActivity) this.c;
        // The tapped piece becomes the one the editing options act on.
        activity.selectedPieceIndex = position;
        // Runs after the index is stored, so showOption is called with the new selection already
        // in place.
        activity.showOption(null);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ProWeldaNia activity = (ProWeldaNia) this.c;
        ActivityResult result = (ActivityResult) obj;
        // Any other code, including cancellation, is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Load, fit and effects run in this fixed order, only for an OK result.
            activity.loadEditingImage();
            activity.fitImageView();
            activity.applyEffects();
        }
    }

    @Override
    public final Object then(Task task) {
        boolean enqueued;
        if (task.isSuccessful()) {
            a0_2 report = (a0_2) task.getResult();
            // c is called on the report before its file is fetched and deleted.
            report.c();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            File file = report.b();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            } else {
                // A failed delete only logs a warning and does not change the true result.
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }
}
