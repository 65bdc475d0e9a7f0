/*
 * Passes SP firmware update settings and the update request to a binder service that is looked up
 * by name on every call, and relays that service's success, error and progress callbacks to
 * application listeners. One PosSPUpdateListener stub is registered with the service when the
 * first EventListener is added and unregistered when the list becomes empty. Each callback the
 * stub receives is posted as a message to EventHandler. EventHandler runs on the looper chosen
 * when the singleton was built and passes the event to a copy of the listener list. The mListeners
 * lock guards the list in both registration and dispatch.
 */
package com.pos.sdk.accessory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pos.sdk.PosConstants;
import com.pos.sdk.PosLog;

import java.util.ArrayList;

public class PosSPUpdateManager {
    private static final String TAG = "PosSPUpdateManager";
    private static final boolean DEBUG = PosConstants.DEBUG;
    private ArrayList<EventListener> mListeners = new ArrayList<>();
    private EventHandler mEventHandler;

    /**
     * Created during class initialization, so the handler binds to the looper of whichever thread
     * first loads the class, or to the main looper if that thread has none.
     */
    private static PosSPUpdateManager mInstance = new PosSPUpdateManager();
    private PosSPUpdateListener mSPUpdateListener;

    private static final int UPDATE_MSG_ONSUCCESS = 1;
    private static final int UPDATE_MSG_ONERROR = 2;
    private static final int UPDATE_MSG_ONPROGRESS_UPDATE = 3;

    /**
     * If neither looper is available, mEventHandler stays null and every callback from the service
     * is silently dropped by the stub.
     */
    private PosSPUpdateManager(){
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mSPUpdateListener =new PosSPUpdateListener();
    }

    public static PosSPUpdateManager getDefault(){
        return mInstance;
    }

    /**
     * Nothing is cached, so each public method performs its own ServiceManager lookup before
     * making the remote call.
     */
    private IPosSPUpdate getService(){
        return IPosSPUpdate.Stub.asInterface(ServiceManager.getService("com.pos.service.spupdate"));
    }

    /**
     * Like the other setters, this passes the int unchanged to the service; a RemoteException is
     * only printed, so the caller gets no sign of failure.
     */
    public void setUpdateMode(int mode){
        try {
            getService().setUpdateMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setNeedToVerify(int mNeedToVerify){
        try {
            getService().setNeedToVerify(mNeedToVerify);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setReboot(int reboot){
        try {
            getService().setReboot(reboot);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing; success, error and progress reach the application only through registered
     * EventListener callbacks.
     */
    public void updateSpFirmware(String path){
        try {
            getService().updateSpFirmware(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void registerListener(EventListener listener){
        synchronized (mListeners){
            if(DEBUG)PosLog.d(TAG, "registerListener listener= " + listener);
            // Null and duplicate listeners are ignored, so a listener added twice is still called
            // once per event.
            if (listener != null && !mListeners.contains(listener)){
                mListeners.add(listener);
                // the service callback is registered only once, for the first listener
                if(mListeners.size() == 1){
                    try {
                        getService().registerListener(mSPUpdateListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Removing an absent listener leaves the list unchanged, but if the list is already empty the
     * stub is unregistered from the service again. For example, registering A, then unregistering
     * A twice, sends two unregister calls.
     */
    public void unregisterListener(EventListener listener){
        if(DEBUG)PosLog.d(TAG, "unregisterListener listener= " + listener);
        synchronized (mListeners){
            mListeners.remove(listener);
            if(mListeners.size() == 0){
                try {
                    getService().unregisterListener(mSPUpdateListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Delivers service events on its looper's thread, so listener code never runs on the binder
     * thread that received the callback.
     */
    private class EventHandler extends Handler {
        private PosSPUpdateManager mAccessoryManager;

        public EventHandler(PosSPUpdateManager manager, Looper l) {
            super(l);
            mAccessoryManager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MSG_ONSUCCESS: {
                    synchronized (mListeners) {
                        // Iterating over a copy lets a listener unregister itself from inside its
                        // callback without a ConcurrentModificationException, because the lock is
                        // reentrant for the handler thread. Each listener's exception is caught
                        // and logged, so one failing listener does not stop the rest.
                        for (EventListener l : new ArrayList<>(mListeners)) {
                            try {
                                if(DEBUG)PosLog.d(TAG, "onInfo listener= " + l
                                        +", msg.arg1= " + msg.arg1
                                        +", msg.arg2=" + msg.arg2);
                                // arg1 and arg2 carry info and info_arg exactly as the stub packed
                                // them.
                                l.onSuccess(mAccessoryManager, msg.arg1, msg.arg2);
                            } catch (Exception e) {
                                PosLog.e(TAG, "Listener for onInfo failed", e);
                            }
                        }
                    }
                }
                break;
                case UPDATE_MSG_ONERROR: {
                    synchronized (mListeners) {
                        for (EventListener l : new ArrayList<>(mListeners)) {
                            try {
                                if(DEBUG)PosLog.d(TAG, "onError listener= " + l
                                        +", msg.arg1= " + msg.arg1
                                        +", msg.arg2=" + msg.arg2);
                                // arg1 and arg2 carry errCode and errCode_arg from the service's
                                // onError.
                                l.onError(mAccessoryManager, msg.arg1,msg.arg2);
                            } catch (Exception e) {
                                PosLog.e(TAG, "Listener for onError failed", e);
                            }
                        }
                    }
                }
                break;
                case UPDATE_MSG_ONPROGRESS_UPDATE: {
                    synchronized (mListeners) {
                        for (EventListener l : new ArrayList<>(mListeners)) {
                            try {
                                if(DEBUG)PosLog.d(TAG, "onTransmitRawCmdRet listener= " + l);
                                // Only arg1 is read, because the stub always puts 0 in arg2 for
                                // progress messages.
                                l.onProgressUpdate(mAccessoryManager, msg.arg1);
                            } catch (Exception e) {
                                PosLog.e(TAG, "Listener for onTransmitRawCmdRet failed", e);
                            }
                        }
                    }
                }
                break;
            }

        }
    }

    public interface EventListener {
        /**
         * call back when SP update succeeds
         */
        void onSuccess(PosSPUpdateManager manager, int info, int info_arg);

        /**
         * call back when SP update fails
         */
        void onError(PosSPUpdateManager manager, int errCode, int errCode_arg);

        /**
         * call back when SP update progresses
         */
        void onProgressUpdate(PosSPUpdateManager manager, int rspBytes);
    }

    /**
     * Service callbacks arrive here on binder threads; each one only posts a message, keeping the
     * blocking time on the service side short.
     */
    private class PosSPUpdateListener extends IPosSPUpdateListener.Stub {

        @Override
        public void onError(int errCode, int errCode_arg) {
            if (mEventHandler != null) {
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONERROR, errCode, errCode_arg));
            }
        }

        @Override
        public void onProgressUpdate(int rspBytes) throws RemoteException {
            if (mEventHandler != null) {
                // rspBytes travels in arg1, and arg2 is always 0.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONPROGRESS_UPDATE, rspBytes, 0));
            }
        }

        @Override
        public void onSuccess(int info, int info_arg) throws RemoteException {
            if (mEventHandler != null) {
                mEventHandler.sendMessage(mEventHandler.obtainMessage(UPDATE_MSG_ONSUCCESS, info, info_arg));
            }
        }
    }

}
