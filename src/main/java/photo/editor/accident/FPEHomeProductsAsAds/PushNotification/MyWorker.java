/*
 * Defines a WorkManager worker whose doWork performs no task and always reports success.
 */
package photo.editor.accident.FPEHomeProductsAsAds.PushNotification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
    @NonNull
    @Override
    public final Result doWork() {
        // Success tells WorkManager the work is finished and need not be retried.
        return Result.success();
    }
}
