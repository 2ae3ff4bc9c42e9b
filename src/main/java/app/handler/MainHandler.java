/*
 * A Handler on the main looper that passes ActionResult messages with what equal to 1 to the
 * callback on the main thread.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import results.ActionResult;
import results.ResultCallback;

public final class MainHandler extends Handler {

    public final ResultCallback callback;

    public MainHandler(final ResultCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Any other message code goes to the default Handler handling.
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        // With a null callback, result messages are silently dropped.
        if (callback != null) {
            callback.onResult((ActionResult) msg.obj);
        }
    }
}
