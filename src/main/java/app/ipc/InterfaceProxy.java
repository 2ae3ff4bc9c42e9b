/*
 * Wraps a Binder and an interface descriptor for raw IPC calls. newParcelWithToken starts a
 * request parcel with the descriptor, the caller then writes the arguments, and transact sends the
 * parcel and returns the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface
{
    public final IBinder binder;
    public final String descriptor;

    public InterfaceProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
    public final Parcel newParcelWithToken() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
    /**
     * The request parcel is always recycled. The caller must recycle the returned reply. On a
     * RuntimeException, including one that readException rethrows from the remote side, the reply
     * is recycled here instead.
     */
    public final Parcel transact(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(n, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        }
        catch (RuntimeException ex) {
            obtain.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
    }
}
