/*
 * Defines a binder interface for a device-level system service, together with the client and
 * server code that carries its calls between processes. A caller gets an IPositivoSystemService
 * from Stub.asInterface. In the same process that is the Stub object itself; otherwise it is a
 * Proxy that writes the interface token and the arguments into a Parcel, sends them under a
 * numbered transaction code, and reads back an exception header and a result. On the service side
 * a Stub subclass implements the methods, and onTransact checks the token, reads the arguments in
 * the order the Proxy wrote them, calls the method and writes the reply. Proxy and Stub share the
 * TRANSACTION_ codes and DESCRIPTOR, so both peers must be built from matching copies of this
 * interface; a process-wide fallback set through setDefaultImpl answers calls the remote side
 * reports as unhandled, and Default supplies a do-nothing implementation for that role.
 */
package br.com.mibeza.systemservice;

import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * Every method declares RemoteException so that one set of signatures serves both the in-process
 * Stub, which never needs it, and the Proxy, where the binder call itself can fail or the service
 * can send an exception back through the reply.
 */
public interface IPositivoSystemService extends IInterface {

    int VERSION = 10;

    String APP_NW_STAT_SUMMARY_KEY = "";
    /**
     * Tx means transmit
     */
    int APP_NW_STAT_MOBILE_TX = 0;
    /**
     * Rx means receive
     */
    int APP_NW_STAT_MOBILE_RX = 1;
    /**
     * Together with the two mobile constants above, these give four distinct indices from 0 to 3,
     * one for each pairing of link type and direction.
     */
    int APP_NW_STAT_WIFI_TX = 2;
    int APP_NW_STAT_WIFI_RX = 3;

    String BIND_ACTION = "br.com.mibeza.systemservice.BIND";

    /**
     * The int result is passed through the binder untouched in both directions: the Stub writes it
     * with writeInt and the Proxy returns readInt, so its meaning is set entirely by the
     * implementing service.
     */
    int installApk(String path) throws RemoteException;

    int uninstallApk(String packageName) throws RemoteException;

    int installSystemCertificationAuthority(String filePath, String aliasName) throws RemoteException;

    /**
     * The ProxyInfo argument may be null. On the wire a leading int of 0 or 1 tells the receiver
     * whether a parcelled ProxyInfo follows, and the receiver turns a 0 back into null.
     */
    boolean configureApn(String carrierName, String apn, String user,
                         String password, ProxyInfo proxy) throws RemoteException;

    boolean removeApn(String carrierName) throws RemoteException;

    /**
     * Raw Map type: the Stub sends it with Parcel.writeMap and the Proxy rebuilds it with
     * readHashMap, so a remote caller always receives a HashMap, or null if the service returned
     * null.
     */
    Map getPreferredApn() throws RemoteException;

    void setPreferredApn(int id) throws RemoteException;

    /**
     * Unlike the other maps, this one crosses with its own layout rather than writeMap: a count,
     * or -1 for a null map, followed by alternating key and value strings, which limits both keys
     * and values to String.
     */
    int insertApn(Map<String, String> values) throws RemoteException;

    /**
     * Booleans cross the binder as ints, 1 for true and 0 for false, both as arguments and as
     * results; the receiver treats any non-zero int as true.
     */
    boolean setMobileNetwork(boolean enable) throws RemoteException;

    /**
     * Same null-marker encoding for the ProxyInfo as configureApn uses; a null argument reaches
     * the service as null.
     */
    boolean setGlobalProxy(ProxyInfo proxy) throws RemoteException;

    /**
     * May return null; the reply carries a 0 marker in that case and the Proxy hands back null
     * without reading a ProxyInfo.
     */
    ProxyInfo getGlobalProxy() throws RemoteException;

    String getSimSerialNumber() throws RemoteException;

    String getOperatorName() throws RemoteException;

    /**
     * NetworkInfo uses the same marker encoding as ProxyInfo, so a null result survives the round
     * trip as null.
     */
    NetworkInfo getNetworkInfo() throws RemoteException;

    Map getAppNetworkStats() throws RemoteException;

    /**
     * Arrays cross with writeStringArray and createStringArray, which keep the length and preserve
     * a null array as null for a remote caller.
     */
    String[] getSimImeiNumber() throws RemoteException;

    String[] getICCID() throws RemoteException;

    boolean deleteAllConfiguredNetworks() throws RemoteException;

    String getWifiSsidName() throws RemoteException;

    /**
     * Lists cross with writeStringList and come back from createStringArrayList as a new
     * ArrayList, so a remote caller never holds the service's own list; an in-process caller,
     * which talks to the Stub directly, gets whatever object the implementation returns.
     */
    List<String> listRequestedPermissions(String packageName) throws RemoteException;

    /**
     * The flag int is written after the package name, and the Stub reads them in that same order.
     */
    List<String> listRequestedPermissionsByFlag(String packageName, int flag) throws RemoteException;

    boolean grantRuntimePermission(String packageName, String permission) throws RemoteException;

    boolean grantAllRuntimePermissions(String packageName) throws RemoteException;

    boolean revokeRuntimePermission(String packageName, String permission) throws RemoteException;

    boolean disableStatusBar() throws RemoteException;

    boolean enableStatusBar() throws RemoteException;

    boolean disableStatusBarFeatures(int flags) throws RemoteException;

    /**
     * Arguments are sent as the button int followed by the visibility as a 1/0 int; the Stub reads
     * them in that order.
     */
    boolean setNavigationButtonVisibility(int button, boolean visible) throws RemoteException;

    /**
     * Same wire shape as setNavigationButtonVisibility: one int of flags, then a boolean carried
     * as a 1/0 int.
     */
    boolean toggleStatusBar(int flags, boolean status) throws RemoteException;

    boolean setTimeZone(String timeZoneId) throws RemoteException;

    /**
     * The long is written with writeLong and read back with readLong, so all 64 bits reach the
     * service.
     */
    boolean setSystemTime(long when) throws RemoteException;

    boolean disableAutoTime() throws RemoteException;

    boolean disableAutoTimeZone() throws RemoteException;

    boolean checkIsEnabledPackage(String packageName) throws RemoteException;

    int disablePackage(String packageName) throws RemoteException;

    int enablePackage(String packageName) throws RemoteException;

    boolean allowIgnorePowerSave(String packageName) throws RemoteException;

    boolean disallowIgnorePowerSave(String packageName) throws RemoteException;

    /**
     * The only one-way call in the interface: the Proxy sends it with flag 1, IBinder.FLAG_ONEWAY,
     * and no reply Parcel, so the caller does not wait for the service and never sees an exception
     * the implementation throws.
     */
    void reboot() throws RemoteException;

    boolean isAutoRebootAvailable() throws RemoteException;

    /* set the time of day that will be used for restarting the device */
    boolean setAutoRebootTime(int hourOfDay, int minute, int second) throws RemoteException;

    /* Get the time, formated in a Int Array. (H:M:S) */
    int[] getAutoRebootTime() throws RemoteException;

    /**
     * Returns a boolean carried as a 1/0 int, like the other boolean methods.
     */
    boolean resetAutoRebootTime() throws RemoteException;

    /**
     * Doubles cross with writeDouble and readDouble, keeping full precision.
     */
    double getCpuTemperature() throws RemoteException;

    double getCpuUsage() throws RemoteException;

    String getSerialNumber() throws RemoteException;

    boolean setKeyboardLight(boolean on) throws RemoteException;

    boolean setOnTimeKeyboardLight() throws RemoteException;

    /**
     * Server-side base class. A service extends Stub, implements the interface methods and hands
     * the object to the binder framework; the constructor registers it under DESCRIPTOR so that
     * asInterface finds it directly, without a Proxy, when caller and service share a process.
     */
    abstract class Stub extends Binder implements IPositivoSystemService {

        /**
         * Each code is FIRST_CALL_TRANSACTION plus a fixed offset; FIRST_CALL_TRANSACTION is 1, so
         * installApk travels as 2 and setOnTimeKeyboardLight as 423. The Proxy sends and
         * onTransact matches these exact values, so changing one breaks any peer built with the
         * old number; every offset here stays far below LAST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_installApk = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_uninstallApk = IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * Offsets are grouped by hundreds with gaps between them, so a new call can take an unused
         * offset without shifting the codes of existing ones.
         */
        static final int TRANSACTION_installSystemCertificationAuthority = IBinder.FIRST_CALL_TRANSACTION + 11;

        /**
         * The network block starts at +101; offsets +106 to +110 and +120 are not assigned to any
         * call.
         */
        static final int TRANSACTION_configureApn = IBinder.FIRST_CALL_TRANSACTION + 101;

        static final int TRANSACTION_removeApn = IBinder.FIRST_CALL_TRANSACTION + 102;

        static final int TRANSACTION_getPreferredApn = IBinder.FIRST_CALL_TRANSACTION + 103;

        static final int TRANSACTION_setPreferredApn = IBinder.FIRST_CALL_TRANSACTION + 104;

        static final int TRANSACTION_insertApn = IBinder.FIRST_CALL_TRANSACTION + 105;

        static final int TRANSACTION_setMobileNetwork = IBinder.FIRST_CALL_TRANSACTION + 111;

        static final int TRANSACTION_setGlobalProxy = IBinder.FIRST_CALL_TRANSACTION + 112;

        static final int TRANSACTION_getGlobalProxy = IBinder.FIRST_CALL_TRANSACTION + 113;

        static final int TRANSACTION_getSimSerialNumber = IBinder.FIRST_CALL_TRANSACTION + 114;

        static final int TRANSACTION_getOperatorName = IBinder.FIRST_CALL_TRANSACTION + 115;

        static final int TRANSACTION_getNetworkInfo = IBinder.FIRST_CALL_TRANSACTION + 116;

        static final int TRANSACTION_getAppNetworkStats = IBinder.FIRST_CALL_TRANSACTION + 117;

        static final int TRANSACTION_getSimImeiNumber = IBinder.FIRST_CALL_TRANSACTION + 118;

        static final int TRANSACTION_getICCID = IBinder.FIRST_CALL_TRANSACTION + 119;

        static final int TRANSACTION_deleteAllConfiguredNetworks = IBinder.FIRST_CALL_TRANSACTION + 121;

        static final int TRANSACTION_getWifiSsidName = IBinder.FIRST_CALL_TRANSACTION + 122;

        /**
         * The permission calls occupy +201 to +205, and the status bar calls that follow start at
         * +211.
         */
        static final int TRANSACTION_listRequestedPermissions = IBinder.FIRST_CALL_TRANSACTION + 201;

        static final int TRANSACTION_listRequestedPermissionsByFlag = IBinder.FIRST_CALL_TRANSACTION + 202;

        static final int TRANSACTION_grantRuntimePermission = IBinder.FIRST_CALL_TRANSACTION + 203;

        static final int TRANSACTION_grantAllRuntimePermissions = IBinder.FIRST_CALL_TRANSACTION + 204;

        static final int TRANSACTION_revokeRuntimePermission = IBinder.FIRST_CALL_TRANSACTION + 205;

        static final int TRANSACTION_disableStatusBar = IBinder.FIRST_CALL_TRANSACTION + 211;

        static final int TRANSACTION_enableStatusBar = IBinder.FIRST_CALL_TRANSACTION + 212;

        static final int TRANSACTION_disableStatusBarFeatures = IBinder.FIRST_CALL_TRANSACTION + 213;

        static final int TRANSACTION_setNavigationButtonVisibility = IBinder.FIRST_CALL_TRANSACTION + 214;

        static final int TRANSACTION_toggleStatusBar = IBinder.FIRST_CALL_TRANSACTION + 215;

        /**
         * The time calls take +221 to +224 and the package enable/disable calls +231 to +233.
         */
        static final int TRANSACTION_setTimeZone = IBinder.FIRST_CALL_TRANSACTION + 221;

        static final int TRANSACTION_setSystemTime = IBinder.FIRST_CALL_TRANSACTION + 222;

        static final int TRANSACTION_disableAutoTime = IBinder.FIRST_CALL_TRANSACTION + 223;

        static final int TRANSACTION_disableAutoTimeZone = IBinder.FIRST_CALL_TRANSACTION + 224;

        static final int TRANSACTION_checkIsEnabledPackage = IBinder.FIRST_CALL_TRANSACTION + 231;

        static final int TRANSACTION_disablePackage = IBinder.FIRST_CALL_TRANSACTION + 232;

        static final int TRANSACTION_enablePackage = IBinder.FIRST_CALL_TRANSACTION + 233;

        /**
         * From here the offsets jump to the 300 range; every code still has to be distinct,
         * because onTransact switches on the value alone.
         */
        static final int TRANSACTION_allowIgnorePowerSave = IBinder.FIRST_CALL_TRANSACTION + 301;

        static final int TRANSACTION_disallowIgnorePowerSave = IBinder.FIRST_CALL_TRANSACTION + 302;

        /**
         * This code is the one sent one-way; on the Stub side it is handled without writing
         * anything to the reply.
         */
        static final int TRANSACTION_reboot = IBinder.FIRST_CALL_TRANSACTION + 311;

        static final int TRANSACTION_isAutoRebootAvailable = IBinder.FIRST_CALL_TRANSACTION + 321;

        static final int TRANSACTION_setAutoRebootTime = IBinder.FIRST_CALL_TRANSACTION + 322;

        static final int TRANSACTION_getAutoRebootTime = IBinder.FIRST_CALL_TRANSACTION + 323;

        static final int TRANSACTION_resetAutoRebootTime = IBinder.FIRST_CALL_TRANSACTION + 324;

        /**
         * The 400 range holds the readings of temperature, usage and serial number, then the
         * keyboard light calls at +421 and +422.
         */
        static final int TRANSACTION_getCpuTemperature = IBinder.FIRST_CALL_TRANSACTION + 401;

        static final int TRANSACTION_getCpuUsage = IBinder.FIRST_CALL_TRANSACTION + 402;

        static final int TRANSACTION_getSerialNumber = IBinder.FIRST_CALL_TRANSACTION + 403;

        static final int TRANSACTION_setKeyboardLight = IBinder.FIRST_CALL_TRANSACTION + 421;

        static final int TRANSACTION_setOnTimeKeyboardLight = IBinder.FIRST_CALL_TRANSACTION + 422;

        /**
         * Interface token. The Proxy writes it first into every request, onTransact checks it with
         * enforceInterface, INTERFACE_TRANSACTION returns it, and attachInterface and
         * queryLocalInterface use it as the lookup key. Both peers must use the same string or
         * every call is rejected.
         */
        private static final String DESCRIPTOR = "br.com.mibeza.systemservice.IPositivoSystemService";

        public Stub() {
            // After this call, queryLocalInterface(DESCRIPTOR) on this binder returns the Stub
            // itself, which is what lets asInterface skip the Proxy inside one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder, usually one received from a service connection, into the interface.
         * A null binder gives null, a binder owned by this process gives the Stub itself, and any
         * other binder gets a new Proxy.
         */
        public static IPositivoSystemService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            // This is non-null only when the binder lives in this process and was attached under
            // the same descriptor; for a binder from another process it returns null.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object registered under this descriptor but of
            // another type from being cast; such a binder falls through to a Proxy.
            if (iInterface != null && iInterface instanceof IPositivoSystemService) {
                return (IPositivoSystemService) iInterface;
            }

            // A new Proxy is made on each call. Proxies keep no state besides the binder, so
            // several of them for one binder behave the same.
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder, so passing it to the framework or to another process
            // hands over this object's reference.
            return this;
        }

        /**
         * Dispatches one incoming call. For every known code it checks the token, reads the
         * arguments in the order the matching Proxy method wrote them, calls the implementation,
         * writes the no-exception header and then the result, and returns true to report the code
         * as handled. If the implementation throws, the header and result are never written here.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION lets a peer ask which interface this binder serves; it is
                // answered without checking a token, because the request carries none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_installApk:
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException if it differs from DESCRIPTOR. Every handled code except
                    // INTERFACE_TRANSACTION does this before reading any argument.
                    data.enforceInterface(DESCRIPTOR);
                    // The variable result is declared in this case and reused by the later
                    // int-returning cases, since all cases share one switch scope.
                    int result = this.installApk(data.readString());
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException first and only then reads the int.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_uninstallApk:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.uninstallApk(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_installSystemCertificationAuthority:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readString fills the
                    // path parameter and the second the alias, matching the order in which the
                    // Proxy wrote them.
                    result = this.installSystemCertificationAuthority(data.readString(),
                            data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_configureApn:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads four strings in order, then a marker int; a non-zero marker means a
                    // ProxyInfo follows and is rebuilt through its CREATOR. For example, a caller
                    // passing a null proxy sends the four strings and a 0, and the method receives
                    // null.
                    boolean mbResult = this.configureApn(data.readString(),
                            data.readString(), data.readString(), data.readString(),
                            data.readInt() != 0 ? ProxyInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // The boolean result goes back as 1 or 0, which the Proxy turns back into a
                    // boolean with a comparison against 0.
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_removeApn:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.removeApn(data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_getPreferredApn:
                    data.enforceInterface(DESCRIPTOR);
                    // The map is written with writeMap, which also encodes a null map, so the
                    // Proxy's readHashMap can tell null from an empty map.
                    Map preferredApn = this.getPreferredApn();
                    reply.writeNoException();
                    reply.writeMap(preferredApn);
                    return true;
                case TRANSACTION_setPreferredApn:
                    data.enforceInterface(DESCRIPTOR);
                    // A void method still writes the no-exception header, so a blocking caller can
                    // learn whether the service threw.
                    this.setPreferredApn(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_insertApn:
                    data.enforceInterface(DESCRIPTOR);
                    // The count written by the Proxy: -1 stands for a null map, 0 for an empty
                    // one.
                    int size = data.readInt();
                    Map<String, String> values;
                    // A negative count yields null, so the service sees null exactly when the
                    // caller passed null.
                    if (size < 0) {
                        values = null;
                    } else {
                        values = new HashMap<>();
                    }
                    // IntStream.range with an end below zero is empty, so for a null map the
                    // lambda never runs and values is never dereferenced. For a count of 2, the
                    // loop reads four strings as key, value, key, value; the key comes first
                    // because put evaluates its arguments left to right.
                    IntStream.range(0, size).forEach(x -> values.put(data.readString(),
                            data.readString()));
                    result = this.insertApn(values);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_setMobileNetwork:
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true, though the Proxy only ever sends 1 or 0.
                    mbResult = this.setMobileNetwork(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_setGlobalProxy:
                    data.enforceInterface(DESCRIPTOR);
                    // Same marker-then-ProxyInfo reading as configureApn, with no strings in
                    // front.
                    mbResult = this.setGlobalProxy(
                            data.readInt() != 0 ? ProxyInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_getGlobalProxy:
                    data.enforceInterface(DESCRIPTOR);
                    ProxyInfo globalProxy = this.getGlobalProxy();
                    reply.writeNoException();
                    // A leading 1 says a ProxyInfo follows and a 0 says the result was null; the
                    // Proxy reads this marker before deciding whether to parse an object.
                    if (globalProxy != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // object as a return value rather than an argument.
                        globalProxy.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getSimSerialNumber:
                    data.enforceInterface(DESCRIPTOR);
                    String serialNumber = this.getSimSerialNumber();
                    reply.writeNoException();
                    reply.writeString(serialNumber);
                    return true;
                case TRANSACTION_getOperatorName:
                    data.enforceInterface(DESCRIPTOR);
                    String operatorName = this.getOperatorName();
                    reply.writeNoException();
                    reply.writeString(operatorName);
                    return true;
                case TRANSACTION_getNetworkInfo:
                    data.enforceInterface(DESCRIPTOR);
                    NetworkInfo networkInfo = this.getNetworkInfo();
                    reply.writeNoException();
                    // Same null-marker scheme as getGlobalProxy, applied to NetworkInfo.
                    if (networkInfo != null) {
                        reply.writeInt(1);
                        networkInfo.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getAppNetworkStats:
                    data.enforceInterface(DESCRIPTOR);
                    Map appNetworkStats = this.getAppNetworkStats();
                    reply.writeNoException();
                    // Written with writeMap like getPreferredApn, so the Proxy reads it back with
                    // readHashMap.
                    reply.writeMap(appNetworkStats);
                    return true;
                case TRANSACTION_getSimImeiNumber:
                    data.enforceInterface(DESCRIPTOR);
                    String[] simImeiNumber = this.getSimImeiNumber();
                    reply.writeNoException();
                    // writeStringArray writes the length, or -1 for a null array, before the
                    // elements; the Proxy's createStringArray reverses that.
                    reply.writeStringArray(simImeiNumber);
                    return true;
                case TRANSACTION_getICCID:
                    data.enforceInterface(DESCRIPTOR);
                    String[] iccid = this.getICCID();
                    reply.writeNoException();
                    reply.writeStringArray(iccid);
                    return true;
                case TRANSACTION_deleteAllConfiguredNetworks:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.deleteAllConfiguredNetworks();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_getWifiSsidName:
                    data.enforceInterface(DESCRIPTOR);
                    String wifiSsidName = this.getWifiSsidName();
                    reply.writeNoException();
                    reply.writeString(wifiSsidName);
                    return true;
                case TRANSACTION_listRequestedPermissions:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> permissions = this.listRequestedPermissions(data.readString());
                    reply.writeNoException();
                    // writeStringList also encodes null, so a null list from the service reaches a
                    // remote caller as null.
                    reply.writeStringList(permissions);
                    return true;
                case TRANSACTION_listRequestedPermissionsByFlag:
                    data.enforceInterface(DESCRIPTOR);
                    // The package name is read before the flag, the order in which
                    // listRequestedPermissionsByFlag in the Proxy writes them.
                    permissions = this.listRequestedPermissionsByFlag(data.readString(),
                            data.readInt());
                    reply.writeNoException();
                    reply.writeStringList(permissions);
                    return true;
                case TRANSACTION_grantRuntimePermission:
                    data.enforceInterface(DESCRIPTOR);
                    // Package name first, then permission name, for both grant and revoke.
                    mbResult = this.grantRuntimePermission(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_grantAllRuntimePermissions:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.grantAllRuntimePermissions(data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_revokeRuntimePermission:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.revokeRuntimePermission(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_disableStatusBar:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.disableStatusBar();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_enableStatusBar:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.enableStatusBar();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_disableStatusBarFeatures:
                    data.enforceInterface(DESCRIPTOR);
                    // The feature flags int is passed to the implementation as-is; its bits are
                    // interpreted by the service, not here.
                    mbResult = this.disableStatusBarFeatures(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_setNavigationButtonVisibility:
                    data.enforceInterface(DESCRIPTOR);
                    // The button int is read first and the visibility flag second, matching the
                    // order the Proxy wrote them.
                    mbResult = this.setNavigationButtonVisibility(data.readInt(),
                            data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_toggleStatusBar:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.toggleStatusBar(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_setTimeZone:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.setTimeZone(data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_setSystemTime:
                    data.enforceInterface(DESCRIPTOR);
                    // readLong matches the Proxy's writeLong, so the full 64-bit value arrives.
                    mbResult = this.setSystemTime(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_disableAutoTime:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.disableAutoTime();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_disableAutoTimeZone:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.disableAutoTimeZone();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_checkIsEnabledPackage:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.checkIsEnabledPackage(data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_disablePackage:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.disablePackage(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_enablePackage:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.enablePackage(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_allowIgnorePowerSave:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.allowIgnorePowerSave(data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_disallowIgnorePowerSave:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.disallowIgnorePowerSave(data.readString());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                // Nothing is written to the reply here. The Proxy sends this code one-way with no
                // reply Parcel, so there is no caller waiting for an exception header.
                case TRANSACTION_reboot:
                    data.enforceInterface(DESCRIPTOR);
                    this.reboot();
                    return true;
                case TRANSACTION_isAutoRebootAvailable:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.isAutoRebootAvailable();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_setAutoRebootTime:
                    data.enforceInterface(DESCRIPTOR);
                    // The three ints arrive as hour, minute, second in the order written, and
                    // left-to-right argument evaluation keeps that order.
                    mbResult = this.setAutoRebootTime(data.readInt(), data.readInt(),
                            data.readInt());
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_getAutoRebootTime:
                    data.enforceInterface(DESCRIPTOR);
                    int[] autoRebootTime = this.getAutoRebootTime();
                    reply.writeNoException();
                    // writeIntArray includes the length and encodes a null array, so the Proxy
                    // receives exactly what the service returned.
                    reply.writeIntArray(autoRebootTime);
                    return true;
                case TRANSACTION_resetAutoRebootTime:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.resetAutoRebootTime();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_getCpuTemperature:
                    data.enforceInterface(DESCRIPTOR);
                    // Doubles are written raw; the Proxy reads them with readDouble in the same
                    // position right after the header.
                    double cpuTemperature = this.getCpuTemperature();
                    reply.writeNoException();
                    reply.writeDouble(cpuTemperature);
                    return true;
                case TRANSACTION_getCpuUsage:
                    data.enforceInterface(DESCRIPTOR);
                    double cpuUsage = this.getCpuUsage();
                    reply.writeNoException();
                    reply.writeDouble(cpuUsage);
                    return true;
                case TRANSACTION_getSerialNumber:
                    data.enforceInterface(DESCRIPTOR);
                    String inSerialNumber = this.getSerialNumber();
                    reply.writeNoException();
                    reply.writeString(inSerialNumber);
                    return true;
                case TRANSACTION_setKeyboardLight:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.setKeyboardLight(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
                case TRANSACTION_setOnTimeKeyboardLight:
                    data.enforceInterface(DESCRIPTOR);
                    mbResult = this.setOnTimeKeyboardLight();
                    reply.writeNoException();
                    reply.writeInt(mbResult ? 1 : 0);
                    return true;
            }
            // Codes not matched above go to Binder's own handling, which answers the framework's
            // built-in transactions; for any other code the caller's transact returns false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPositivoSystemService {
            /**
             * Process-wide fallback shared by every Proxy. It is set once through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl on every call whose
             * transact returns false.
             */
            public static IPositivoSystemService sDefaultImpl;
            /**
             * The remote binder every call is sent through; set once at construction.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing the interface on
                // hands over the original binder.
                return mRemote;
            }

            /**
             * Reports the same token that every request starts with.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public int installApk(String apk) throws RemoteException {
                // Parcels come from a shared pool and must go back with recycle; the finally block
                // below does that on every path, including the early return and a thrown
                // exception.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    // The token goes first because onTransact's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(apk);
                    // Flag 0 makes this a blocking call: transact returns after the service's
                    // onTransact has filled the reply. It returns false when the remote side did
                    // not handle the code.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_installApk, data,
                            reply, 0);
                    // The fallback is used only when the remote did not handle the code and a
                    // default implementation was set; its result is returned directly and the
                    // reply is not read.
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().installApk(apk);

                        return result;
                    }

                    // readException reads the header the Stub wrote and, if the service sent an
                    // exception, throws it here in the caller's thread before any result is read.
                    reply.readException();

                    // The result must be read before the finally block recycles the reply, because
                    // a recycled Parcel goes back to the pool.
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int uninstallApk(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The package name is the only argument; the Stub reads it with a single
                    // readString.
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_uninstallApk, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().uninstallApk(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int installSystemCertificationAuthority(String caFilePath, String aliasName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The file path is written before the alias name; swapping these two lines
                    // would swap the parameters the service receives.
                    data.writeString(caFilePath);
                    data.writeString(aliasName);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_installSystemCertificationAuthority,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl()
                                .installSystemCertificationAuthority(caFilePath, aliasName);
                        return result;
                    }

                    reply.readException();

                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean configureApn(String carrier, String apn, String username,
                                        String password, ProxyInfo proxy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean returnValue;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(carrier);
                    data.writeString(apn);
                    data.writeString(username);
                    data.writeString(password);
                    // result starts as true and does two jobs: it supplies the 1 written as the
                    // null marker below, and later becomes the return value, turned to false only
                    // if the reply int is 0.
                    boolean result = true;
                    if (proxy != null) {
                        // A 1 here tells onTransact that a ProxyInfo follows; the null branch
                        // writes 0 and no object.
                        data.writeInt(result ? 1 : 0);
                        // Flag 0 marks the ProxyInfo as an argument, in contrast to the flag 1 the
                        // Stub uses when it writes a ProxyInfo as a return value.
                        proxy.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_configureApn, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        returnValue = Stub.getDefaultImpl().configureApn(carrier, apn, username,
                                password, proxy);
                        return returnValue;
                    }

                    reply.readException();
                    // Any non-zero reply leaves result true; for example a reply of 1 returns true
                    // and a reply of 0 returns false.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    returnValue = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }

            @Override
            public boolean removeApn(String carrier) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The carrier string is the sole argument; the reply carries a 1/0 boolean.
                    data.writeString(carrier);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_removeApn, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().removeApn(carrier);
                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public Map getPreferredApn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Map preferredApn;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getPreferredApn,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        preferredApn = Stub.getDefaultImpl().getPreferredApn();

                        return preferredApn;
                    }

                    reply.readException();

                    // readHashMap uses this class loader to resolve the classes of any parcelled
                    // objects inside the map; plain strings and numbers do not need it.
                    ClassLoader classLoader = this.getClass().getClassLoader();
                    // readHashMap returns null when the Stub wrote a null map, and otherwise a new
                    // HashMap filled from the reply.
                    preferredApn = reply.readHashMap(classLoader);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return preferredApn;
            }

            @Override
            public void setPreferredApn(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The APN id is sent as a single int; the void result means the reply holds
                    // only the exception header.
                    data.writeInt(id);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setPreferredApn,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPreferredApn(id);

                        return;
                    }

                    // No result is read, but readException still surfaces any exception the
                    // service's setPreferredApn threw.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int insertApn(Map<String, String> values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // -1 marks a null map, so the Stub can rebuild null rather than an empty map.
                    if (values == null) {
                        data.writeInt(-1);
                    } else {
                        // The count is followed by each entry as key then value; for a map of two
                        // entries the request carries the count 2 and four strings. Entries go in
                        // the map's iteration order, which does not matter because the Stub
                        // rebuilds a HashMap.
                        data.writeInt(values.size());
                        values.forEach((k, v) -> {
                            data.writeString(k);
                            data.writeString(v);
                        });
                    }

                    boolean status = this.mRemote.transact(Stub.TRANSACTION_insertApn, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        // The fallback receives the caller's original map object, not one rebuilt
                        // from the Parcel.
                        result = Stub.getDefaultImpl().insertApn(values);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean setMobileNetwork(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean returnValue;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same result-starts-true pattern as configureApn: it is only turned false by
                    // a 0 in the reply.
                    boolean result = true;
                    // The boolean argument travels as 1 or 0, and onTransact turns it back with a
                    // comparison against 0.
                    data.writeInt(enable ? 1 : 0);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setMobileNetwork,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        returnValue = Stub.getDefaultImpl().setMobileNetwork(enable);
                        return returnValue;
                    }

                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    returnValue = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }

            @Override
            public boolean setGlobalProxy(ProxyInfo proxy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean returnValue;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Again result is still true here, so the marker written when proxy is
                    // non-null is always 1.
                    boolean result = true;
                    if (proxy != null) {
                        data.writeInt(result ? 1 : 0);
                        proxy.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setGlobalProxy,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        returnValue = Stub.getDefaultImpl().setGlobalProxy(proxy);

                        return returnValue;
                    }

                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    returnValue = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }

            @Override
            public ProxyInfo getGlobalProxy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                ProxyInfo globalProxy;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getGlobalProxy,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        globalProxy = Stub.getDefaultImpl().getGlobalProxy();
                        return globalProxy;
                    }

                    reply.readException();

                    // The marker int decides whether a ProxyInfo follows; a 0 gives null without
                    // reading further.
                    globalProxy = reply.readInt() != 0
                            ? ProxyInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return globalProxy;
            }

            @Override
            public String getSimSerialNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String simSerialNumber;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getSimSerialNumber,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        simSerialNumber = Stub.getDefaultImpl().getSimSerialNumber();
                        return simSerialNumber;
                    }

                    reply.readException();

                    // readString returns null when the service returned null, since writeString
                    // encodes null.
                    simSerialNumber = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return simSerialNumber;
            }

            @Override
            public String getOperatorName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String operatorName;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getOperatorName,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        operatorName = Stub.getDefaultImpl().getOperatorName();
                        return operatorName;
                    }

                    reply.readException();

                    // Same string read as getSimSerialNumber; the reply holds the exception header
                    // followed by one string.
                    operatorName = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return operatorName;
            }

            @Override
            public NetworkInfo getNetworkInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                NetworkInfo networkInfo;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getNetworkInfo,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        networkInfo = Stub.getDefaultImpl().getNetworkInfo();
                        return networkInfo;
                    }

                    reply.readException();

                    // Reads the marker and, if it is non-zero, rebuilds the NetworkInfo through
                    // its CREATOR; a 0 gives null.
                    networkInfo = reply.readInt() != 0
                            ? NetworkInfo.CREATOR.createFromParcel(reply) : null;

                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return networkInfo;
            }

            @Override
            public Map getAppNetworkStats() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Map appNetworkStats;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getAppNetworkStats,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        appNetworkStats = Stub.getDefaultImpl().getAppNetworkStats();
                        return appNetworkStats;
                    }

                    reply.readException();

                    ClassLoader classLoader = this.getClass().getClassLoader();
                    // The result is a fresh HashMap, or null; the same class loader rule applies
                    // as in getPreferredApn.
                    appNetworkStats = reply.readHashMap(classLoader);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return appNetworkStats;
            }

            @Override
            public String[] getSimImeiNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String[] simImeiNumber;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getSimImeiNumber,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        simImeiNumber = Stub.getDefaultImpl().getSimImeiNumber();
                        return simImeiNumber;
                    }

                    reply.readException();

                    // createStringArray allocates a new array from the length the Stub wrote, or
                    // returns null for a negative length.
                    simImeiNumber = reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return simImeiNumber;
            }

            @Override
            public String[] getICCID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String[] iccid;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getICCID, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        iccid = Stub.getDefaultImpl().getICCID();

                        return iccid;
                    }

                    reply.readException();

                    // Read the same way as getSimImeiNumber: a length, or -1, then the strings.
                    iccid = reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return iccid;
            }

            @Override
            public boolean deleteAllConfiguredNetworks() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A call with no arguments still carries the token, so the Stub's
                    // enforceInterface has something to check.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_deleteAllConfiguredNetworks,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().deleteAllConfiguredNetworks();

                        return result;
                    }

                    reply.readException();

                    // The reply int is turned into a boolean with a comparison against 0.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getWifiSsidName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String wifiSsidName;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getWifiSsidName,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        wifiSsidName = Stub.getDefaultImpl().getWifiSsidName();

                        return wifiSsidName;
                    }

                    reply.readException();

                    // One string follows the exception header, possibly null.
                    wifiSsidName = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return wifiSsidName;
            }

            @Override
            public List<String> listRequestedPermissions(String packageName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                List<String> stringArrayList;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_listRequestedPermissions, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        // The fallback's list is returned as-is, without passing through a Parcel.
                        stringArrayList = Stub.getDefaultImpl().listRequestedPermissions(packageName);

                        return stringArrayList;
                    }

                    reply.readException();

                    // createStringArrayList builds a new ArrayList from the reply, or returns null
                    // if the service returned null.
                    stringArrayList = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return stringArrayList;
            }

            @Override
            public List<String> listRequestedPermissionsByFlag(String packageName, int flag)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                List<String> stringArrayList;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // The flag is written after the package name, the order the Stub reads them
                    // in.
                    data.writeInt(flag);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_listRequestedPermissionsByFlag, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        stringArrayList = Stub.getDefaultImpl()
                                .listRequestedPermissionsByFlag(packageName, flag);

                        return stringArrayList;
                    }

                    reply.readException();

                    // Same list decoding as listRequestedPermissions.
                    stringArrayList = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return stringArrayList;
            }

            @Override
            public boolean grantRuntimePermission(String packageName, String permission)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // The permission name follows the package name; the Stub passes them to the
                    // implementation in that order.
                    data.writeString(permission);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_grantRuntimePermission, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().grantRuntimePermission(packageName, permission);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean grantAllRuntimePermissions(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the package name is sent; which permissions are granted is decided by
                    // the service.
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_grantAllRuntimePermissions, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().grantAllRuntimePermissions(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean revokeRuntimePermission(String packageName, String permission)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // Argument order matches grantRuntimePermission: package first, permission
                    // second.
                    data.writeString(permission);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_revokeRuntimePermission, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().revokeRuntimePermission(packageName, permission);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean disableStatusBar() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments follow the token; the reply is the exception header and a 1/0
                    // int.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_disableStatusBar,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().disableStatusBar();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean enableStatusBar() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Mirror of disableStatusBar, with its own transaction code.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_enableStatusBar,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().enableStatusBar();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean disableStatusBarFeatures(int features) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The flags int is sent unchanged; its bits are interpreted by the service.
                    data.writeInt(features);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_disableStatusBarFeatures, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().disableStatusBarFeatures(features);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean setNavigationButtonVisibility(int button, boolean visible)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean returnValue;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(button);
                    // result starts true and is lowered only by a 0 in the reply; its initial
                    // value does not affect the visibility int written next.
                    boolean result = true;
                    data.writeInt(visible ? 1 : 0);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_setNavigationButtonVisibility, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        returnValue = Stub.getDefaultImpl().setNavigationButtonVisibility(button, visible);

                        return returnValue;
                    }

                    reply.readException();

                    // A non-zero reply keeps result true; only an exact 0 gives false.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    returnValue = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }

            @Override
            public boolean toggleStatusBar(int mask, boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean returnValue;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(mask);
                    // Same pattern as setNavigationButtonVisibility: the mask first, then the
                    // boolean as 1 or 0.
                    boolean result = true;
                    data.writeInt(enable ? 1 : 0);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_toggleStatusBar,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        returnValue = Stub.getDefaultImpl().toggleStatusBar(mask, enable);

                        return returnValue;
                    }

                    reply.readException();

                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    returnValue = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }

            @Override
            public boolean setTimeZone(String timeZoneId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The time zone id is sent as a string; whether it is valid is decided by the
                    // service.
                    data.writeString(timeZoneId);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setTimeZone, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setTimeZone(timeZoneId);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean setSystemTime(long when) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeLong keeps the full 64-bit value that the Stub reads back with
                    // readLong.
                    data.writeLong(when);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setSystemTime,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setSystemTime(when);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean disableAutoTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No argument besides the token; the result is a 1/0 boolean.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_disableAutoTime,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().disableAutoTime();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean disableAutoTimeZone() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same no-argument pattern as disableAutoTime, with its own code.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_disableAutoTimeZone,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().disableAutoTimeZone();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean checkIsEnabledPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The package name is the only argument; the boolean comes back as 1 or 0.
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_checkIsEnabledPackage, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().checkIsEnabledPackage(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int disablePackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // Returns the raw int the service produced, read straight from the reply.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_disablePackage,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().disablePackage(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int enablePackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // Same shape as disablePackage: one string out, one int back.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_enablePackage, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().enablePackage(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean allowIgnorePowerSave(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The package name is the only argument; a 1/0 reply gives the boolean.
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_allowIgnorePowerSave, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().allowIgnorePowerSave(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean disallowIgnorePowerSave(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Counterpart of allowIgnorePowerSave, with its own code and the same wire
                    // shape.
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_disallowIgnorePowerSave, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().disallowIgnorePowerSave(packageName);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public void reboot() throws RemoteException {
                // Only a request Parcel is obtained, because a one-way call has no reply to read.
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 1 is IBinder.FLAG_ONEWAY and the reply is null, so transact returns
                    // once the request is dispatched, without waiting for the service; there is no
                    // exception header to read afterwards.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_reboot, data,
                            null, 1);
                    // The fallback still applies when transact reports the code as not handled.
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().reboot();

                        return;
                    }
                } finally {
                    // Only the request Parcel needs recycling here.
                    data.recycle();
                }
            }

            @Override
            public boolean isAutoRebootAvailable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A no-argument query; the reply carries a 1/0 boolean.
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_isAutoRebootAvailable, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isAutoRebootAvailable();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean setAutoRebootTime(int hourOfDay, int minute, int second)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Hour, minute and second are written in that order and read back in the same
                    // order by onTransact; no range check is made on this side.
                    data.writeInt(hourOfDay);
                    data.writeInt(minute);
                    data.writeInt(second);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setAutoRebootTime,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setAutoRebootTime(hourOfDay, minute, second);

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int[] getAutoRebootTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int[] autoRebootTime;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getAutoRebootTime,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        // The fallback's array is returned as-is, without passing through a
                        // Parcel.
                        autoRebootTime = Stub.getDefaultImpl().getAutoRebootTime();

                        return autoRebootTime;
                    }

                    reply.readException();
                    // createIntArray builds a new array from the length the Stub wrote, or returns
                    // null; its length is whatever the service returned, with no check for three
                    // elements here.
                    autoRebootTime = reply.createIntArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return autoRebootTime;

            }

            @Override
            public boolean resetAutoRebootTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments; the result comes back as a 1/0 boolean like
                    // setAutoRebootTime's.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_resetAutoRebootTime,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().resetAutoRebootTime();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public double getCpuTemperature() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                double cpuTemperature;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getCpuTemperature,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        cpuTemperature = Stub.getDefaultImpl().getCpuTemperature();

                        return cpuTemperature;
                    }

                    reply.readException();

                    // readDouble takes the value directly after the exception header, where the
                    // Stub wrote it.
                    cpuTemperature = reply.readDouble();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return cpuTemperature;
            }

            @Override
            public double getCpuUsage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                double cpuUsage;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getCpuUsage, data,
                            reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        cpuUsage = Stub.getDefaultImpl().getCpuUsage();

                        return cpuUsage;
                    }

                    reply.readException();

                    // Same double decoding as getCpuTemperature.
                    cpuUsage = reply.readDouble();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return cpuUsage;
            }

            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String serialNumber;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getSerialNumber,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        serialNumber = Stub.getDefaultImpl().getSerialNumber();

                        return serialNumber;
                    }

                    reply.readException();

                    // One possibly-null string follows the exception header.
                    serialNumber = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return serialNumber;
            }

            @Override
            public boolean setKeyboardLight(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean returnValue;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same result-starts-true pattern as setMobileNetwork; the light state is sent
                    // as 1 or 0.
                    boolean result = true;
                    data.writeInt(enable ? 1 : 0);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setKeyboardLight,
                            data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        returnValue = Stub.getDefaultImpl().setKeyboardLight(enable);

                        return returnValue;
                    }

                    reply.readException();
                    // Only an exact 0 in the reply makes the call return false.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    returnValue = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return returnValue;
            }

            @Override
            public boolean setOnTimeKeyboardLight() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments besides the token; the reply carries a 1/0 boolean.
                    boolean status = this.mRemote.transact(
                            Stub.TRANSACTION_setOnTimeKeyboardLight, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setOnTimeKeyboardLight();

                        return result;
                    }

                    reply.readException();

                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }


        /**
         * Installs the process-wide fallback that every Proxy uses when transact reports a code as
         * not handled. It may succeed once: a second call throws even if its argument is null. A
         * null argument while nothing is set returns false and leaves the fallback unset; for
         * example setDefaultImpl(null) gives false, then setDefaultImpl(new Default()) gives true,
         * and any later call throws IllegalStateException.
         */
        public static boolean setDefaultImpl(IPositivoSystemService defaultImpl) {

            // The check and the assignment are not synchronized, so callers are expected to
            // install the fallback once, before concurrent use.
            if (Proxy.sDefaultImpl != null) {

                throw new IllegalStateException("setDefaultImpl() called twice");

            } else if (defaultImpl != null) {

                Proxy.sDefaultImpl = defaultImpl;

                return true;

            }

            return false;

        }


        /**
         * Returns the fallback, or null if none was set; each Proxy method checks for null before
         * using it.
         */
        public static IPositivoSystemService getDefaultImpl() {

            return Proxy.sDefaultImpl;

        }
    }

    /**
     * Do-nothing implementation that returns 0, false or null from every method and ignores the
     * void calls. It fits as the argument to Stub.setDefaultImpl, so calls the remote side does
     * not handle get these neutral values instead.
     */
    class Default implements IPositivoSystemService {

        @Override
        public IBinder asBinder() {
            // No binder stands behind this object, so it cannot be handed to another process.
            return null;
        }

        @Override
        public int installApk(String path) throws RemoteException {
            return 0;
        }

        @Override
        public int uninstallApk(String packageName) throws RemoteException {
            return 0;
        }

        @Override
        public int installSystemCertificationAuthority(String filePath, String fileName) throws RemoteException {
            return 0;
        }

        @Override
        public boolean configureApn(String carrierName, String apn, String user, String password, ProxyInfo proxy) throws RemoteException {
            return false;
        }

        @Override
        public boolean removeApn(String apn) throws RemoteException {
            return false;
        }

        @Override
        public Map getPreferredApn() throws RemoteException {
            return null;
        }

        /**
         * Does nothing; the id is ignored.
         */
        @Override
        public void setPreferredApn(int apnId) throws RemoteException {

        }

        @Override
        public int insertApn(Map<String, String> apnInfo) throws RemoteException {
            return 0;
        }

        @Override
        public boolean setMobileNetwork(boolean enable) throws RemoteException {
            return false;
        }

        @Override
        public boolean setGlobalProxy(ProxyInfo proxy) throws RemoteException {
            return false;
        }

        @Override
        public ProxyInfo getGlobalProxy() throws RemoteException {
            return null;
        }

        @Override
        public String getSimSerialNumber() throws RemoteException {
            return null;
        }

        @Override
        public String getOperatorName() throws RemoteException {
            return null;
        }

        @Override
        public NetworkInfo getNetworkInfo() throws RemoteException {
            return null;
        }

        @Override
        public Map getAppNetworkStats() throws RemoteException {
            return null;
        }

        @Override
        public String[] getSimImeiNumber() throws RemoteException {
            return null;
        }

        @Override
        public String[] getICCID() throws RemoteException {
            return null;
        }

        @Override
        public boolean deleteAllConfiguredNetworks() throws RemoteException {
            return false;
        }

        @Override
        public String getWifiSsidName() throws RemoteException {
            return null;
        }

        @Override
        public List<String> listRequestedPermissions(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public List<String> listRequestedPermissionsByFlag(String packageName, int flag) throws RemoteException {
            return null;
        }

        @Override
        public boolean grantRuntimePermission(String packageName, String permission) throws RemoteException {
            return false;
        }

        @Override
        public boolean grantAllRuntimePermissions(String packageName) throws RemoteException {
            return false;
        }

        @Override
        public boolean revokeRuntimePermission(String packageName, String permission) throws RemoteException {
            return false;
        }

        @Override
        public boolean disableStatusBar() throws RemoteException {
            return false;
        }

        @Override
        public boolean enableStatusBar() throws RemoteException {
            return false;
        }

        @Override
        public boolean disableStatusBarFeatures(int flags) throws RemoteException {
            return false;
        }

        @Override
        public boolean setNavigationButtonVisibility(int button, boolean state) throws RemoteException {
            return false;
        }

        @Override
        public boolean toggleStatusBar(int flags, boolean status) throws RemoteException {
            return false;
        }

        @Override
        public boolean setTimeZone(String timeZoneId) throws RemoteException {
            return false;
        }

        @Override
        public boolean setSystemTime(long time) throws RemoteException {
            return false;
        }

        @Override
        public boolean disableAutoTime() throws RemoteException {
            return false;
        }

        @Override
        public boolean disableAutoTimeZone() throws RemoteException {
            return false;
        }

        @Override
        public boolean checkIsEnabledPackage(String packageName) throws RemoteException {
            return false;
        }

        @Override
        public int disablePackage(String packageName) throws RemoteException {
            return 0;
        }

        @Override
        public int enablePackage(String packageName) throws RemoteException {
            return 0;
        }

        @Override
        public boolean allowIgnorePowerSave(String packageName) throws RemoteException {
            return false;
        }

        @Override
        public boolean disallowIgnorePowerSave(String packageName) throws RemoteException {
            return false;
        }

        /**
         * Does nothing, so a reboot routed here through the fallback has no effect.
         */
        @Override
        public void reboot() throws RemoteException {

        }

        @Override
        public boolean isAutoRebootAvailable() throws RemoteException {
            return false;
        }

        @Override
        public boolean setAutoRebootTime(int hour, int minute, int second) throws RemoteException {
            return false;
        }

        @Override
        public int[] getAutoRebootTime() throws RemoteException {
            // Returns null rather than a three-element array, so callers must handle a missing
            // time.
            return null;
        }

        @Override
        public boolean resetAutoRebootTime() throws RemoteException {
            return false;
        }

        @Override
        public double getCpuTemperature() throws RemoteException {
            // The int literal 0 widens to 0.0 for the double return type.
            return 0;
        }

        @Override
        public double getCpuUsage() throws RemoteException {
            return 0;
        }

        @Override
        public String getSerialNumber() throws RemoteException {
            return null;
        }

        @Override
        public boolean setKeyboardLight(boolean on) throws RemoteException {
            return false;
        }

        @Override
        public boolean setOnTimeKeyboardLight() throws RemoteException {
            return false;
        }
    }
}
