/*
 * Carries out the Network operations on Android: APN setup, mobile data, Wi-Fi, airplane mode, a
 * global proxy and per-app traffic totals. The constructor caches the telephony, network-stats and
 * package services and an ApnProxy built from the same context. Each method then acts alone
 * through those, or through WifiManager and ConnectivityManager fetched per call. The mobile-data
 * and airplane toggles reach methods by reflection and only print reflection failures. The Wi-Fi
 * methods turn any exception into a false return, so callers see just the boolean.
 */
package br.com.mibeza.lib;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import br.com.mibeza.api.network.ApnInfo;
import br.com.mibeza.api.network.AppNetworkUsage;
import br.com.mibeza.api.network.Network;
import br.com.mibeza.lib.network.ApnProxy;
import br.com.mibeza.lib.utils.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class NetworkImpl extends Network {

    public static final String TAG = "NetworkImpl";

    private Context mContext;
    /**
     * Helper that the APN methods delegate to, created once per instance from the context.
     */
    private final ApnProxy apnProxy;
    private TelephonyManager mTelephonyManager;
    private final NetworkStatsManager mNetworkStatusManager;
    private final PackageManager mPackageManager;

    public NetworkImpl(Context context) {
        this.mContext = context;
        this.mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.mNetworkStatusManager = context.getSystemService(NetworkStatsManager.class);
        this.mPackageManager = context.getPackageManager();
        this.apnProxy = ApnProxy.from(mContext);
    }

    /**
     * Inserts the APN, looks its id up again by APN name and makes that id preferred. Success
     * means the preferred id read back equals it. A null insert URI returns false before anything
     * is marked preferred.
     */
    @Override
    public boolean configureApn(ApnInfo apnInfo) {
        Uri uri = apnProxy.insertApn(apnInfo);
        if (uri == null) return false;
        int id = apnProxy.getApnId(apnInfo.getApn());
        apnProxy.setAsPreferred(id);
        return apnProxy.getPreferredApnId() == id;
    }

    /**
     * Gets the ITelephony object from TelephonyManager through its getITelephony method and calls
     * the enable or disable data method on it by reflection. Any reflection failure is only
     * printed, so the result is judged afterward from the mobile_data global setting.
     */
    @Override
    public boolean setMobileNetwork(boolean state) {
        boolean done = false;

        try {
            Class<?> telephonyClass = Class.forName(mTelephonyManager.getClass().getName());
            Method getITelephony = telephonyClass.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object ITelephonyStub = getITelephony.invoke(mTelephonyManager);
            // The stub's runtime class is used because getDeclaredMethod only finds methods
            // declared on that exact class.
            Class<?> classme = Class.forName(ITelephonyStub.getClass().getName());

            Method method;

            if (state) method = classme.getDeclaredMethod("enableDataConnectivity");
            else method = classme.getDeclaredMethod("disableDataConnectivity");

            method.setAccessible(true);
            method.invoke(ITelephonyStub);

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The -1 default for an absent setting matches neither 1 nor 0, so a missing setting
        // yields false. Example: with state true, a setting of 1 returns true, while a setting of
        // 0 returns false even if the reflective call ran.
        final int data = Settings.Global.getInt(mContext.getContentResolver(), "mobile_data", -1);
        if (data == (state ? 1 : 0)) done = true;

        return done;
    }

    @Override
    public boolean configureGlobalProxy(InetSocketAddress inetSocketAddress) {
        // Only host name and port are carried over. getHostName may do a reverse lookup when the
        // address was built from a bare IP.
        ProxyInfo pI = new ProxyInfo(ProxyInfo.buildDirectProxy(inetSocketAddress.getHostName(), inetSocketAddress.getPort()));
        return Util.setGlobalProxy(mContext, pI);
    }

    @Override
    public boolean removeApn(String apnName) {
        return apnProxy.removeApn(apnName);
    }

    @Override
    public boolean deleteAllConfiguredNetworks() {

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        try {
            // Iterate over a snapshot so removals don't shift the remaining entries
            for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
                // saveConfiguration runs after each removal. Networks removed before an exception
                // therefore stay removed, even though the method then returns false.
                wifiManager.removeNetwork(config.networkId);
                wifiManager.saveConfiguration();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * The first entry has an empty package name and holds device-wide mobile and Wi-Fi totals from
     * time 0 to now, with -1 for a side whose query threw. It is followed by one entry per
     * installed application, summing every bucket for its uid over the full time range.
     */
    @Override
    public List<AppNetworkUsage> getAppNetworkStats() {
        List<AppNetworkUsage> netUsageList = new ArrayList<>();

        NetworkStats.Bucket bucketMobile = null;
        try {
            bucketMobile = mNetworkStatusManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    mTelephonyManager.getSubscriberId(), 0, System.currentTimeMillis());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        NetworkStats.Bucket bucketWifi = null;
        try {
            bucketWifi = mNetworkStatusManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI,
                    "", 0, System.currentTimeMillis());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        AppNetworkUsage stats = new AppNetworkUsage("",
                bucketMobile != null ? bucketMobile.getTxBytes() : -1,
                bucketMobile != null ? bucketMobile.getRxBytes() : -1,
                bucketWifi != null ? bucketWifi.getTxBytes() : -1,
                bucketWifi != null ? bucketWifi.getRxBytes() : -1);
        netUsageList.add(stats);

        // Apps that share a uid each get an entry with the same uid totals.
        for (ApplicationInfo packageInfo : mPackageManager.getInstalledApplications(0)) {
            long txBytes;
            long rxBytes;
            // Only RemoteException is caught above; any exception from these per-uid queries
            // propagates and discards the whole list.
            try (NetworkStats statsPackage = mNetworkStatusManager.
                    queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,
                            mTelephonyManager.getSubscriberId(), Long.MIN_VALUE, Long.MAX_VALUE,
                            packageInfo.uid)) {

                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                // Reset per app; declared outside the block so they can be paired with the Wi-Fi
                // totals below.
                txBytes = 0;
                rxBytes = 0;

                while (statsPackage.hasNextBucket()) {
                    statsPackage.getNextBucket(bucket);
                    txBytes += bucket.getTxBytes();
                    rxBytes += bucket.getRxBytes();
                }

            }
            try (NetworkStats statsPackage = mNetworkStatusManager.
                    queryDetailsForUid(ConnectivityManager.TYPE_WIFI,
                            "", Long.MIN_VALUE, Long.MAX_VALUE,
                            packageInfo.uid)) {

                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                long wtxBytes = 0;
                long wrxBytes = 0;

                while (statsPackage.hasNextBucket()) {
                    statsPackage.getNextBucket(bucket);
                    wtxBytes += bucket.getTxBytes();
                    wrxBytes += bucket.getRxBytes();
                }
                // Added inside the Wi-Fi block, so each entry carries this app's mobile totals
                // from the first block.
                netUsageList.add(new AppNetworkUsage(packageInfo.packageName, txBytes, rxBytes, wtxBytes, wrxBytes));

            }

        }

        return netUsageList;
    }

    @Override
    public boolean connectWifiNetwork(String ssid, String password) {

        try {
            // From API 29 the network is offered as a WPA2 suggestion. Success only means the
            // system accepted the suggestion, not that a connection was made.
            if (Build.VERSION.SDK_INT >= 29) {
                WifiNetworkSuggestion.Builder suggestionBuilder = new WifiNetworkSuggestion.Builder().setSsid(ssid).setWpa2Passphrase(password);
                WifiNetworkSuggestion suggestion = suggestionBuilder.build();
                List<WifiNetworkSuggestion> suggestions = new ArrayList<>();
                suggestions.add(suggestion);
                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                int status = wifiManager.addNetworkSuggestions(suggestions);
                return status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS;
            }

            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

            WifiConfiguration wifiConf = new WifiConfiguration();
            // WifiConfiguration expects SSID and passphrase in double quotes; for example, ssid
            // Office is stored as "Office".
            wifiConf.SSID = "\"" + ssid + "\"";
            wifiConf.preSharedKey = "\"" + password + "\"";

            int netId = wifiManager.addNetwork(wifiConf);
            // -1 is addNetwork's failure value, so nothing is disconnected when adding fails.
            if (netId == -1) return false;
            // Disconnecting first and enabling with true, which disables the other networks, makes
            // the reconnect target the new network. The method returns reconnect's result.
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);
            return wifiManager.reconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean enableDisableWifi(boolean state) {

        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            // Result is whatever setWifiEnabled reports; exceptions give false.
            return wifiManager.setWifiEnabled(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void enableDisableAirplane(boolean isEnable) {
        Log.e(TAG, "enableDisableAirplane: " + isEnable);
        try {
            ConnectivityManager nwManager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // setAirplaneMode is looked up as a public method. A missing method, or a denial
            // wrapped in InvocationTargetException, is only printed, and the void return gives
            // callers no signal.
            Method method = ConnectivityManager.class.getMethod("setAirplaneMode", boolean.class);
            method.invoke(nwManager, isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
