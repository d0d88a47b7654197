/*
 * Keeps the wrapper's geoFencing field in step with the bound service: it gets a GeoFencing on
 * connect and is cleared on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class GeoFencingConnection
        implements ServiceConnection
{

    GeoFencingConnection(GeoFencingServiceWrapper serviceWrapper)
    {
        super();
        wrapper = serviceWrapper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        Log.v("GeoFencingServiceWrapper", "*** GeoFencingService connected (yay!)");
        wrapper.geoFencing = GeoFencing.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        Log.v("GeoFencingServiceWrapper", "*** GeoFencingService disconnected (boo!)");
        // geoFencing stays null from here until the next onServiceConnected.
        wrapper.geoFencing = null;
    }

    final GeoFencingServiceWrapper wrapper;
}
