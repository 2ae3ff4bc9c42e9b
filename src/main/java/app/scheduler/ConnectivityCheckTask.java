/*
 * Runnable that handles one delivery attempt for a job. It first runs a step on the worker's event
 * store under the sync guard, then checks the device network. Without a connection, the job is
 * rescheduled inside the guard with the attempt count plus one. With a connection, the worker
 * uploads the job. A SyncException from the guard also reschedules at attempt plus one, and the
 * completion callback runs in every case.
 */
package app.scheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.exoplayer2.a.FilterListListener;

import java.util.Objects;

import app.image.SharedImageState;
import app.sync.SyncException;
import app.sync.SyncGuard;
import app.transport.DeliveryContext;
import app.transport.DeliveryContextData;

public final class ConnectivityCheckTask implements Runnable {
    public final int attempt;
    public final DeliveryContext job;
    public final Runnable onComplete;
    public final UploadWorker worker;

    public ConnectivityCheckTask(UploadWorker worker, DeliveryContextData context, int i, Runnable runnable) {
        this.worker = worker;
        this.job = context;
        this.attempt = i;
        this.onComplete = runnable;
    }

    public final void run() {
        DeliveryContext job = this.job;
        int i = this.attempt;
        Runnable runnable = this.onComplete;
        UploadWorker worker = this.worker;
        SyncGuard guard = worker.guard;
        try {
            SharedImageState sharedImageState = worker.eventStore;
            Objects.requireNonNull(sharedImageState);
            guard.runCritical(new FilterListListener(sharedImageState));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = false;
            // A null network info means there is no active network, which counts as disconnected.
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnected()) {
                    connected = true;
                }
            }
            if (!connected) {
                guard.runCritical(new RetryAttemptTask(worker, job, i));
            } else {
                worker.upload(job, i);
            }
        } catch (SyncException unused) {
            worker.scheduler.schedule(job, i + 1);
        } finally {
            // Runs whether the steps above upload, reschedule or throw.
            runnable.run();
        }
    }
}
