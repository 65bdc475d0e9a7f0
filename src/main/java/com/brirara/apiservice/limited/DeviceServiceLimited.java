/*
 * Binds a client to the limited device service in the service package and reports the outcome to
 * one listener. bind stores the caller's UDeviceService and listener in static fields. If the
 * installed service's version code is below USDK_PCI_VERSION_CODE, it reports success at once;
 * otherwise it binds by action and package. The shared connection stores the VDeviceService proxy
 * on connect and clears it on disconnect, calling onSuccess or onFail. All state is static, so
 * there is one binding and one listener per process, and a later bind replaces the earlier
 * listener.
 */
package com.brirara.apiservice.limited;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.brirara.apiservice.aidl.UDeviceService;
import com.brirara.apiservice.limited.aidl.VDeviceService;
import com.brirara.apiservice.limited.util.PackageTool;

public class DeviceServiceLimited {

    private static final String TAG = "DeviceServiceLimited";

    private static final String USDK_LIMITED_SERVICE_ACTION = "com.brirara.apiservice.limited";

    public static final String USDK_SERVICE_PACKAGE = "com.brirara.apiservice";

    /**
     * Example: a reported version code of 999 takes the immediate-success path without binding,
     * while 1000 or more binds the limited service.
     */
    public static final int USDK_PCI_VERSION_CODE = 1000;

    private static volatile UDeviceService deviceService;

    private static volatile VDeviceService vDeviceService;

    private static ServiceBindListener bindListener;

    private static volatile boolean limitedBindRequested;

    public interface ServiceBindListener {
        void onSuccess();
        void onFail();
    }

    public static void bind(Context context, UDeviceService deviceService, ServiceBindListener listener) {
        Log.d(TAG, "/// bind");

        // These checks read the parameter, which shadows the static field of the same name.
        if (deviceService == null) throw new NullPointerException("UDeviceService is null");
        if (listener == null) throw new NullPointerException("ServiceBindListener is null");

        DeviceServiceLimited.deviceService = deviceService;
        DeviceServiceLimited.bindListener = listener;

        int vCode = PackageTool.getUSDKVersionCode(context);
        if (vCode < USDK_PCI_VERSION_CODE) {
            // service versions below this code have no limited service to bind
            notifyBindSuccess();
        } else {
            Intent intent = new Intent();
            intent.setAction(USDK_LIMITED_SERVICE_ACTION);
            intent.setPackage(USDK_SERVICE_PACKAGE);
            // Set before bindService so that unbind will call unbindService from here on, even
            // when bindService returns false.
            limitedBindRequested = true;
            boolean bindLimitedService = context.bindService(intent, limitedServiceConnection, Context.BIND_AUTO_CREATE);
            if (!bindLimitedService) {
                notifyBindFail();
            }
        }
    }

    private static ServiceConnection limitedServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "/// onServiceConnected | bind limited Device Service successfully");
            vDeviceService = VDeviceService.Stub.asInterface(service);
            notifyBindSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect after a successful connect reports onFail to the same listener, so a
            // listener can receive onSuccess and later onFail.
            vDeviceService = null;
            notifyBindFail();
        }
    };

    private static void notifyBindSuccess() {
        // The field is read once into a local for the null check and the lock, then read again
        // inside the lock; a listener swapped in by a concurrent bind is the one that gets called.
        ServiceBindListener listener = bindListener;
        if (listener != null) {
            synchronized (listener) {
                if (bindListener != null) {
                    bindListener.onSuccess();
                }
            }
        }
    }

    private static void notifyBindFail() {
        ServiceBindListener listener = bindListener;
        if (listener != null) {
            synchronized (listener) {
                if (bindListener != null) {
                    bindListener.onFail();
                }
            }
        }
    }

    /**
     * If bind took the older-version path, this connection was never registered and there is
     * nothing to unbind. The stored service and listener are kept.
     */
    public static void unbind(Context context) {
        Log.d(TAG, "/// unbind");
        if (!limitedBindRequested) return;
        limitedBindRequested = false;
        context.unbindService(limitedServiceConnection);
    }

    public static UDeviceService getDeviceService() {
        // Null until bind has run.
        return deviceService;
    }

    public static VDeviceService getVDeviceService() {
        // Null on the older-version path, before the connection arrives and after a disconnect, so
        // callers must check it before use.
        return vDeviceService;
    }
}
