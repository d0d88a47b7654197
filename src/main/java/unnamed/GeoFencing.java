/*
 * Declares a Binder interface for a geofencing service, with a hand-written Stub for the service
 * side and a Proxy for the client side. A client calls Stub.asInterface on an IBinder and gets
 * either the local object or a Proxy. Each Proxy method writes the interface descriptor and its
 * arguments into a Parcel and sends them under a fixed transaction code. Stub.onTransact reads
 * them back in the same order and calls the matching method. The codes are registerFences 1,
 * removeFence 2, getStatus 3, queryFences 4, getCount 5, addFence 6, addFenceWithIntent 7,
 * bindFence 8 and removeFenceWithIntent 9, and they must match on both sides.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface GeoFencing
        extends IInterface
{

    public abstract void addFence(double lat, double lon, float radius, long duration, String id, String category, String extraInfo)
            throws RemoteException;

    public abstract void addFenceWithIntent(double lat, double lon, float radius, long duration, PendingIntent pendingIntent, String category, String extraInfo)
            throws RemoteException;

    public abstract void bindFence(String fenceId, String extraInfo)
            throws RemoteException;

    public abstract int getCount()
            throws RemoteException;

    public abstract String getStatus()
            throws RemoteException;

    public abstract List<String> queryFences(String category)
            throws RemoteException;

    public abstract void registerFences(List<String> idList, String category)
            throws RemoteException;

    public abstract void removeFence(String category)
            throws RemoteException;

    public abstract void removeFenceWithIntent(PendingIntent pendingIntent)
            throws RemoteException;

    /**
     * A service subclasses Stub and implements the nine methods; Stub itself does not implement
     * asBinder, so the subclass must supply it.
     */
    public static abstract class Stub extends Binder implements GeoFencing {
        /**
         * Wraps a remote IBinder. Void methods are sent with flag 1, the platform's FLAG_ONEWAY,
         * and a null reply parcel, so they return without waiting and never see the service's
         * exceptions; getters use flag 0 and block for a reply.
         */
        private static class Proxy implements GeoFencing {
            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void addFence(double lat, double lon, float radius, long duration, String id, String category, String extraInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The descriptor must be written first, because enforceInterface on the
                    // receiving side checks it before any argument is read.
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    data.writeDouble(lat);
                    data.writeDouble(lon);
                    data.writeFloat(radius);
                    data.writeLong(duration);
                    data.writeString(id);
                    data.writeString(category);
                    data.writeString(extraInfo);
                    // The arguments are written in the order lat, lon, radius, duration, id,
                    // category, extraInfo, which case 6 reads back in the same order.
                    remote.transact(6, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void addFenceWithIntent(double lat, double lon, float radius, long duration, PendingIntent pendingIntent, String category, String extraInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    data.writeDouble(lat);
                    data.writeDouble(lon);
                    data.writeFloat(radius);
                    data.writeLong(duration);
                    // A leading int of 1 or 0 marks whether a PendingIntent follows, so null can
                    // be sent; case 7 reads this marker before it decides to unparcel.
                    if (pendingIntent != null) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(category);
                    data.writeString(extraInfo);
                    remote.transact(7, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void bindFence(String fenceId, String extraInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    data.writeString(fenceId);
                    data.writeString(extraInfo);
                    remote.transact(8, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    remote.transact(5, data, reply, 0);
                    // readException rethrows any exception that the service recorded in the reply,
                    // before the result is read.
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> queryFences(String category) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    data.writeString(category);
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    // createStringArrayList mirrors the writeStringList in case 4 and gives null
                    // if the service sent a null list.
                    List<String> result = reply.createStringArrayList();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerFences(List<String> idList, String category) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    // writeStringList writes a length prefix and then each string; case 1 reads
                    // them back with createStringArrayList.
                    data.writeStringList(idList);
                    data.writeString(category);
                    remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void removeFence(String category) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    data.writeString(category);
                    remote.transact(2, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void removeFenceWithIntent(PendingIntent pendingIntent) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.metok.geofencing.IGeoFencing");
                    if (pendingIntent != null) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(9, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        @Override
        public boolean onTransact(int type, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(type) {
                case 1:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    // One-way codes write nothing to reply, since the Proxy passes none.
                    registerFences(data.createStringArrayList(), data.readString());
                    return true;
                case 2:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    removeFence(data.readString());
                    return true;
                case 3:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    String status = getStatus();
                    // writeNoException comes before the result, so the Proxy's readException finds
                    // the status header first.
                    reply.writeNoException();
                    reply.writeString(status);
                    return true;
                case 4:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    List<String> fences = queryFences(data.readString());
                    reply.writeNoException();
                    reply.writeStringList(fences);
                    return true;
                case 5:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    int count = getCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;
                case 6:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    // Java evaluates arguments from left to right, so these reads consume the
                    // parcel in the order the Proxy wrote it.
                    addFence(data.readDouble(), data.readDouble(), data.readFloat(), data.readLong(), data.readString(), data.readString(), data.readString());
                    return true;
                case 7:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    double lat = data.readDouble();
                    double lon = data.readDouble();
                    float radius = data.readFloat();
                    long duration = data.readLong();
                    PendingIntent fenceIntent;
                    if (data.readInt() != 0) {
                        fenceIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        fenceIntent = null;
                    }
                    String category = data.readString();
                    String extraInfo = data.readString();
                    addFenceWithIntent(lat, lon, radius, duration, fenceIntent, category, extraInfo);
                    return true;
                case 8:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    bindFence(data.readString(), data.readString());
                    return true;
                case 9:
                    data.enforceInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                    PendingIntent removedIntent;
                    if (data.readInt() != 0) {
                        removedIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        removedIntent = null;
                    }
                    removeFenceWithIntent(removedIntent);
                    return true;
                // This is IBinder.INTERFACE_TRANSACTION, a descriptor query that is answered with
                // the interface string without enforceInterface.
                case 1598968902:
                    reply.writeString("com.xiaomi.metok.geofencing.IGeoFencing");
                    return true;
                default:
                    // Codes not listed above go to Binder's own handling.
                    return super.onTransact(type, data, reply, flags);
            }
        }

        /**
         * Returns null for a null binder and the object itself when the binder holds a local
         * GeoFencing, so calls inside the process skip parceling; otherwise each call returns a
         * new Proxy.
         */
        public static GeoFencing asInterface(IBinder binder) {
            GeoFencing imp;
            if (binder == null) {
                imp = null;
            } else {
                IInterface iObj = binder.queryLocalInterface("com.xiaomi.metok.geofencing.IGeoFencing");
                if (iObj == null || !(iObj instanceof GeoFencing)) {
                    imp = new Proxy(binder);
                } else {
                    imp = (GeoFencing)iObj;
                }
            }
            return imp;
        }
    }

}
