/*
 * A Handler bound to a given Looper, optionally with a callback; both constructors pass their
 * arguments to Handler unchanged.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.s0_2;

public class LooperHandler extends Handler
{
    public LooperHandler(final Looper looper) {
        super(looper);
    }
    public LooperHandler(final Looper looper, final s0_2 callback) {
        super(looper, callback);
    }
}
