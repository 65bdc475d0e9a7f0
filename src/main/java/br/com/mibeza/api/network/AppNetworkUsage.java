/*
 * Holds traffic counters for one package, split by mobile and Wi-Fi and by sent (Tx) and received
 * (Rx), with totals summed on each call instead of stored.
 */
package br.com.mibeza.api.network;

/**
 * Armazena informações da classe AppNetworkUsage.
 */
public class AppNetworkUsage {

    private final String packageName;
    private final long mobileTx;
    private final long mobileRx;
    private final long wifiTx;
    private final long wifiRx;

    public AppNetworkUsage(String packageName, long mobileTx, long mobileRx, long wifiTx, long wifiRx) {
        this.packageName = packageName;
        this.mobileTx = mobileTx;
        this.mobileRx = mobileRx;
        this.wifiTx = wifiTx;
        this.wifiRx = wifiRx;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getMobileTx() {
        return mobileTx;
    }

    public long getMobileRx() {
        return mobileRx;
    }

    public long getWifiTx() {
        return wifiTx;
    }

    public long getWifiRx() {
        return wifiRx;
    }

    /**
     * Adds the mobile and Wi-Fi sent counters; for example 1500 plus 500 gives 2000, and long
     * addition wraps silently on overflow rather than throwing.
     */
    public long getTotalTx() {
        return mobileTx + wifiTx;
    }

    /**
     * Same sum for the received counters, recomputed on every call.
     */
    public long getTotalRx() {
        return mobileRx + wifiRx;
    }
}
