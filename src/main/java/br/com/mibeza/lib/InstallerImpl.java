/*
 * Installs and uninstalls packages through the platform PackageInstaller, and installs a CA
 * certificate through the KeyChain service, which is reached by reflection. install and
 * uninstallApk each register a PackageInstallerReceiver under an action suffixed with the session
 * id and start the operation with that receiver's IntentSender. They then block on a one-slot
 * queue until onReceive puts the legacy status there. The receiver unregisters itself after its
 * first broadcast. The broadcast is delivered on the main thread, so install and uninstallApk must
 * not be called from it, or take() never returns.
 */
package br.com.mibeza.lib;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.security.KeyChain;
import android.util.Log;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.installer.Installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class InstallerImpl extends Installer {
    private static final boolean DEBUG = BuildConfig.DEBUG;
    public static final String TAG = Installer.class.getSimpleName();

    private Context mContext;
    /**
     * Package-private and set once in the constructor; every install and uninstall call on this
     * instance shares it.
     */
    PackageInstaller mPackageInstaller;

    /**
     * The context given here also registers the status receivers, and the receivers unregister
     * through it.
     */
    public InstallerImpl(Context ctx) {
        this.mContext = ctx;
        PackageManager mPackageManager = mContext.getPackageManager();
        mPackageInstaller = mPackageManager.getPackageInstaller();
    }

    @Override
    public int uninstallApk(String packageToUninstall) {

        if (DEBUG) {
            Log.d(TAG, "Uninstall start: ");
            Log.d(TAG, "Package to uninstall: " + packageToUninstall);
        }

        // Capacity one: the receiver puts a single status, and take() below blocks this thread
        // until that status arrives.
        BlockingQueue<Integer> uninstallReceiverBQ = new LinkedBlockingQueue<>(1);
        IntentSender intentSender = null;
        PackageInstallerReceiver statusReceiver = new PackageInstallerReceiver(uninstallReceiverBQ);

        int mSessionId;
        // The id of this session only names the broadcast action and the request code; uninstall
        // is called with the package name, not with the session.
        PackageInstaller.SessionParams mSessionParams = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        mSessionParams.setAppPackageName(packageToUninstall);

        try {
            mSessionId = mPackageInstaller.createSession(mSessionParams);
            intentSender = statusReceiver.prepare(mContext, "br.com.mibeza.action.uninstall.receiver", mSessionId);
            // prepare has already registered the receiver, so a result broadcast that arrives
            // quickly after this call is not missed.
            mPackageInstaller.uninstall(packageToUninstall, intentSender);
            // Returns the legacy status from the broadcast, or -110 when the broadcast carried no
            // extras.
            return uninstallReceiverBQ.take();
        } catch (Exception ex) {
            // intentSender is non-null only after prepare registered the receiver, and only an
            // IllegalArgumentException unregisters it here; any other exception leaves the
            // receiver registered. Every caught failure returns -1.
            if (ex instanceof IllegalArgumentException && intentSender != null)
                mContext.unregisterReceiver(statusReceiver);
            ex.printStackTrace();
            return -1;
        }
    }

    @Override
    public ReturnCodes installSystemCertificationAuthority(String certPath, String certFileName) {
        Method bind;
        Method getService;
        Method installCaCertificate;

        if (DEBUG) {
            Log.d(TAG, "Install certification start: ");
            Log.d(TAG, "Cert path to install: " + certPath);
            Log.d(TAG, "Cert filename to install: " + certFileName);
        }

        // The extension is always appended, so callers pass the bare name: certPath "dir" with
        // certFileName "ca" reads dir/ca.cer.
        certFileName += ".cer";
        File file = new File(certPath, certFileName);
        try {
            RandomAccessFile f = new RandomAccessFile(file, "r");
            // A single read call fills an array sized to the file length.
            byte[] bytes = new byte[(int) f.length()];
            f.read(bytes);
            // KeyChain service is reached through hidden classes, so reflection is used
            Class<?> keyChainConnectionClass = Objects.requireNonNull(mContext.getClassLoader()).loadClass("android.security.KeyChain$KeyChainConnection");
            Class<?> iKeyChainServiceClass = Objects.requireNonNull(mContext.getClassLoader()).loadClass("android.security.IKeyChainService");
            bind = KeyChain.class.getMethod("bind", Context.class);
            getService = keyChainConnectionClass.getMethod("getService");
            // bind is static, so invoke gets null as its target. It returns the connection, whose
            // getService gives the service object that takes the raw certificate bytes.
            Object keyChainConnectionObject = bind.invoke(null, mContext);
            Object iKeyChainServiceObject = getService.invoke(keyChainConnectionObject);
            installCaCertificate = iKeyChainServiceClass.getDeclaredMethod("installCaCertificate", byte[].class);
            installCaCertificate.invoke(iKeyChainServiceObject, bytes);
        } catch (IOException | InvocationTargetException | NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
            if (DEBUG) {
                String stackTrace = Log.getStackTraceString(e);
                Log.d(TAG, stackTrace);
            }
            return ReturnCodes.EXECERR;
        }

        return ReturnCodes.OK;
    }

    @Override
    public int install(String appToInstall) {

        if (DEBUG) {
            Log.d(TAG, "Install start: ");
            Log.d(TAG, "App to install: " + appToInstall);
        }

        BlockingQueue<Integer> installReceiverBQ = new LinkedBlockingQueue<>(1);
        PackageInstallerReceiver statusReceiver = new PackageInstallerReceiver(installReceiverBQ);

        // appToInstall must contain a '/'. For "dir/app.apk", apkIn is "app.apk" and packagePathIn
        // is "dir". Without a '/', substring(0, -1) throws StringIndexOutOfBoundsException, which
        // this method does not catch.
        String apkIn = appToInstall.substring(appToInstall.lastIndexOf("/") + 1);
        String packagePathIn = appToInstall.substring(0, appToInstall.lastIndexOf("/"));
        File file = new File(packagePathIn, apkIn);

        int mSessionId;

        PackageInstaller.SessionParams mSessionParams = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);

        try {
            mSessionId = mPackageInstaller.createSession(mSessionParams);
            PackageInstaller.Session session = mPackageInstaller.openSession(mSessionId);
            // The APK file name becomes the name of the entry written into the session.
            OutputStream out = session.openWrite(apkIn, 0, -1);   // -1 automatically determine size
            InputStream in = new FileInputStream(file);
            // Copies the file in 1 MiB chunks until read returns -1.
            byte[] buffer = new byte[1024 * 1024];
            int c;

            while ((c = in.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }

            // fsync flushes the written bytes to storage before the streams close and the session
            // is committed.
            session.fsync(out);
            in.close();
            out.close();

            // PendingIntent.getBroadcast -> pass to onReceive method the Intent containing sent broadcast:
            // in this case: new Intent("br.com.mibeza.action.install.receiver" + "." + currentSessionId)
            IntentSender intentSender = statusReceiver.prepare(mContext, "br.com.mibeza.action.install.receiver", mSessionId);
            // commit returns at once; the outcome only arrives through the broadcast to the
            // prepared receiver.
            session.commit(intentSender);

            return installReceiverBQ.take();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -3;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return -110;
        }
    }

    /**
     * An inner class, so onReceive can unregister through the outer mContext; each instance serves
     * one operation.
     */
    public class PackageInstallerReceiver extends BroadcastReceiver {

        /**
         * The legacy status extra is read by its string name, and its value, not EXTRA_STATUS, is
         * what the waiting caller receives.
         */
        private static final String PACKAGE_MANAGER_EXTRA_LEGACY_STATUS = "android.content.pm.extra.LEGACY_STATUS";
        private static final String ACTION_INSTALL = "br.com.mibeza.action.install.receiver";
        private static final String ACTION_UNINSTALL = "br.com.mibeza.action.uninstall.receiver";
        private final BlockingQueue<Integer> mReceiverBQ;

        public PackageInstallerReceiver(BlockingQueue<Integer> blockedQueue) {
            this.mReceiverBQ = blockedQueue;
        }

        /**
         * The session id is appended to the action and used as the PendingIntent request code, so
         * each operation gets its own broadcast and receiver. For example, install session 7
         * listens for "br.com.mibeza.action.install.receiver.7".
         */
        public IntentSender prepare(Context context, String action, int sessionId) {
            action = action + "." + sessionId;

            IntentFilter actionFilter = new IntentFilter();
            actionFilter.addAction(action);
            // The overload that takes flags exists only from TIRAMISU on; RECEIVER_NOT_EXPORTED
            // stops other apps from sending this action to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, actionFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, actionFilter);
            }
            // setPackage limits delivery to this app, and FLAG_MUTABLE lets the installer add its
            // status extras to the Intent it sends.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId,
                    new Intent(action).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);

            return pendingIntent.getIntentSender();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // These defaults apply when the Intent has no extras; the caller then receives -110.
            int mStatus = PackageInstaller.STATUS_FAILURE;
            int mLegacyStatus = -110;
            String mPackageName = null;
            String mStatusMessage = null;

            if (extras != null) {
                mStatus = intent.getIntExtra(PackageInstaller.EXTRA_STATUS,
                        PackageInstaller.STATUS_FAILURE);

                mLegacyStatus = intent.getIntExtra(PACKAGE_MANAGER_EXTRA_LEGACY_STATUS, -110);

                mPackageName = intent
                        .getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);

                mStatusMessage = intent
                        .getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            }

            if (DEBUG) {
                Log.i(TAG, "Install/Uninstall OnReceive: " + "\n"
                        + " STATUS: " + mStatus + "\n"
                        + " LEGACY_STATUS: " + mLegacyStatus + "\n"
                        + " PACKAGE_NAME: " + mPackageName + "\n"
                        + " STATUS_MESSAGE: " + mStatusMessage
                );
            }

            try {
                // put blocks only when the queue is full; each operation makes a fresh one-slot
                // queue, so this first put succeeds at once.
                this.mReceiverBQ.put(mLegacyStatus);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Unregistering after the first broadcast means each prepared receiver reports at most
            // one result.
            mContext.unregisterReceiver(this);
        }
    }
}
