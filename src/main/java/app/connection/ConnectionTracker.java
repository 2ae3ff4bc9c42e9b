/*
 * A process-wide singleton that binds and unbinds Android services. It records each
 * ServiceConnection that is not a u0_2 in a concurrent map, so unbindService can tell which
 * connections it bound. getInstance creates the single instance lazily with double-checked
 * locking. bindService passes the context class name as a label and no executor to
 * bindServiceInternal. Binding refuses packages flagged as stopped, and removes the map entry
 * again if the bind fails or throws.
 */
package app.connection;

import compat.ServiceBinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.j_2;
import com.google.android.gms.common.internal.u0_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrappers.PackageInspector;

public final class ConnectionTracker {

    /**
     * A monitor used only to guard the creation of instance.
     */
    public static final Object lock;

    /**
     * This is volatile so the unlocked read in getInstance sees a fully built tracker.
     */
    public static volatile ConnectionTracker instance;

    /**
     * Each connection is stored as both key and value by putIfAbsent, so a later get returns the
     * object that was first recorded.
     */
    @NonNull
    public final ConcurrentHashMap bindings;

    static {
        lock = new Object();
    }

    public ConnectionTracker() {
        bindings = new ConcurrentHashMap();
    }

    @NonNull
    public static ConnectionTracker getInstance() {

        // The outer check skips locking once an instance exists. The inner check stops two threads
        // that both saw null from creating two trackers.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }

        ConnectionTracker tracker = instance;
        j_2.h(tracker);
        return tracker;
    }

    /**
     * The context class name only appears in the duplicate-binding warning. The null executor
     * means the plain context.bindService path is always taken.
     */
    public final boolean bindService(@NonNull final Context context, @NonNull final Intent intent, @NonNull final ServiceConnection serviceConnection, final int flag) {
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flag, null);
    }

    public final void unbindService(@NonNull final Context context, @NonNull final ServiceConnection serviceConnection) {
        // u0_2 connections are never stored, so they fall through to a direct
        // context.unbindService.
        if (!(serviceConnection instanceof u0_2) && bindings.containsKey(serviceConnection)) {
            try {
                // This unbinds the stored value, which is the connection first recorded under this
                // key.
                context.unbindService((ServiceConnection) bindings.get(serviceConnection));
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                // Failures from unbinding are swallowed, and the finally block still removes the
                // map entry on every path.
                return;
            } finally {
                bindings.remove(serviceConnection);
            }
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            return;
        }
    }

    /**
     * name is used only in the log message. executor only matters on API level Q or later.
     */
    public final boolean bindServiceInternal(Context context, String name, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {

        ComponentName com = null;

        l6: {
            // Only intents with an explicit component are checked. If the package is not found,
            // the check is skipped and binding goes ahead.
            if ((com = intent.getComponent()) != null) {
                String pkg = com.getPackageName();
                try {
                    PackageInspector pm = PackageInspector.forContext(context);
                    ApplicationInfo info = pm.getApplicationInfo(0, pkg);
                    // A set FLAG_STOPPED bit ends the call with false before the bindings map is
                    // touched.
                    if ((info.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                        Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                        return false;
                    } else {
                        break l6;
                    }
                } catch (PackageManager.NameNotFoundException nnfe) {
                    // Ignore
                }
            }
        }

        boolean isGms = serviceConnection instanceof u0_2;

        boolean bound = false;

        if (!isGms) {
            ConcurrentHashMap map = bindings;
            // The connection is recorded before binding. When an equal entry already exists, that
            // earlier value is returned and stays in the map.
            ServiceConnection existing = (ServiceConnection) map.putIfAbsent(serviceConnection, serviceConnection);

            // The warning fires only for an equal but distinct object; the same object rebinding
            // is not logged.
            if (existing != null && serviceConnection != existing) {

                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, name, intent.getAction()));

            }

            try {

                boolean sdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? false : true;

                // Executor-based binding needs API level Q (29) or later. Older devices, or a null
                // executor, fall back to context.bindService.
                if (sdk && executor != null) {
                    bound = ServiceBinder.bind(flags, context, intent, serviceConnection, executor);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }

                // The two-argument remove drops the entry only while it still maps to this
                // connection.
                if (!bound) {
                    ConcurrentHashMap concurrentHashMap = bindings;
                    concurrentHashMap.remove(serviceConnection, serviceConnection);
                }

                return bound;

            } catch (Throwable th) {
                // The same cleanup runs on any exception, which is then rethrown to the caller.
                ConcurrentHashMap concurrentHashMap2 = bindings;
                concurrentHashMap2.remove(serviceConnection, serviceConnection);
                throw th;

            }

        } else {
            // u0_2 connections take the same bind path but are never added to or removed from
            // bindings.
            boolean sdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? true : false;
            if (sdk && executor != null) {
                bound = ServiceBinder.bind(flags, context, intent, serviceConnection, executor);
            } else {
                bound = context.bindService(intent, serviceConnection, flags);
            }
            return bound;
        }

    }
}
