/*
 * Reads the advertising id by binding to the Google Play services identifier service and calling
 * it over a raw binder, with AdNetworkUtils.getFallbackId as the fallback. The fallback is used on
 * the main thread, when the Play Store package is not installed, when binding fails, or when the
 * binder call throws. AdvertisingServiceConnection passes the binder from the connection callback
 * to the waiting caller through a one-slot queue. AdvertisingIdInterface writes the interface
 * token and reads the reply, and after a successful bind the service is always unbound.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdFetcher {
    public static String getAdvertisingId(Context context) {
        // Waiting for the binder blocks, and service connection callbacks arrive on the main
        // thread, so waiting there would never finish. Main-thread callers get the fallback at
        // once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return AdNetworkUtils.getFallbackId();
        }
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws when the Play Store package is absent, which leads to the
            // fallback.
            pm.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return AdNetworkUtils.getFallbackId();
        }
        AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        Intent intent = new Intent(
                "com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // bindService returning false means no service was bound, so nothing needs unbinding.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdvertisingIdInterface adInterface = new AdvertisingIdInterface(
                        connection.takeBinder());
                return adInterface.getId();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                context.unbindService(connection);
            }
        }
        return AdNetworkUtils.getFallbackId();
    }

    public static final class AdvertisingServiceConnection implements
            ServiceConnection {
        public boolean connected = false;
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(
                1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        /**
         * Blocks until onServiceConnected has queued the binder. A second call on the same
         * connection throws IllegalStateException, so each connection is used once.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (connected)
                throw new IllegalStateException();
            connected = true;
            return binderQueue.take();
        }
    }

    public static final class AdvertisingIdInterface implements IInterface {
        public final IBinder binder;

        public AdvertisingIdInterface(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id = "";
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // readException rethrows an exception reported by the remote side before the id
                // string is read. Both parcels are recycled in finally even when the transaction
                // throws.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }
    }
}
