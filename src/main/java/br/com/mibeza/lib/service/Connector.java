/*
 * Binds to a system service through an intent aimed at a fixed package and keeps the interface
 * handed back by the connection callback. A one-shot latch lets a caller block until that callback
 * runs: connectService must come first, then waitForService waits up to its timeout and returns
 * whatever interface is held. A disconnect clears the interface and swaps in a fresh latch, so the
 * next wait blocks until a reconnect.
 */
package br.com.mibeza.lib.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import br.com.mibeza.systemservice.IPositivoSystemService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Connector {
    private final String TAG = Connector.class.getSimpleName();
    private IPositivoSystemService mService;
    /**
     * Counted down once by onServiceConnected and replaced on disconnect.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Service connected");
            mService = IPositivoSystemService.Stub.asInterface(service);
            latch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Service disconnected");
            mService = null;
            latch = new CountDownLatch(1);
        }
    };

    public void connectService(Context context) {
        Log.d(TAG, "Connector: connectService");
        Intent i = new Intent("br.com.mibeza.systemservice.BIND");
        // The target package is taken from the interface's Java package name.
        i.setPackage(IPositivoSystemService.class.getPackage().getName());
        context.bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void disconnectService(Context context) {
        Log.d(TAG, "Connector: disconnectService");
        context.unbindService(mServiceConnection);
        // unbindService does not deliver onServiceDisconnected, so it is called here to clear
        // mService and reset the latch.
        mServiceConnection.onServiceDisconnected(null);
    }

    public IPositivoSystemService getService() {
        return mService;
    }

    public IPositivoSystemService waitForService(long timeoutMillis) throws InterruptedException {
        Log.d(TAG, "Connector: waitForService");
        // The boolean from await is ignored, so on timeout this returns null unless the service
        // connected meanwhile.
        latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return getService();
    }
}
