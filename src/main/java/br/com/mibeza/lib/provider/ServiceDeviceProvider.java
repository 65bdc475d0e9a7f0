/*
 * Starts connecting to a system service as soon as it is constructed and offers two ways to reach
 * it. getService waits up to WAIT_TIMEOUT for the binding to finish. getSerialNumber uses only a
 * service that is already connected and otherwise falls back to a fixed placeholder.
 */
package br.com.mibeza.lib.provider;

import android.content.Context;
import android.util.Log;

import br.com.mibeza.lib.service.Connector;
import br.com.mibeza.systemservice.IPositivoSystemService;

/**
 * Provides access to the Positivo system service.
 */
public class ServiceDeviceProvider {

    private static final long WAIT_TIMEOUT = 3000;
    private static final String TAG = ServiceDeviceProvider.class.getSimpleName();

    private final Connector connector = new Connector();


    public ServiceDeviceProvider(Context context) {
        // Service connection
        if (connector.getService() == null) {
            Log.d(TAG, "System Service connecting");
            connector.connectService(context);
        }
    }

    public IPositivoSystemService getService() {
        try {
            // Blocks the calling thread until the service is available or the timeout passes; an
            // interrupt gives null.
            return connector.waitForService(WAIT_TIMEOUT);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "System Service didn't connected");
         return null;
        }
    }

    public String getSerialNumber() {
        try{
            // Does not wait for the binding. The placeholder is returned both when the service is
            // not connected yet and when the remote call throws.
            if (connector.getService() != null){
                return connector.getService().getSerialNumber();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "UNKNOWNSERIAL";
    }
}
