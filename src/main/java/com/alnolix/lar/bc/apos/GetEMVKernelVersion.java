/*
 * Reports version strings of the terminal's EMV kernels and EMV level 2 modules through the device
 * service reached via DeviceHelper. Which source is used is decided once, at class load, by
 * isOldAPIDevice. On those devices the EMV version comes from the system module list and the
 * contactless versions are filled from fixed values. On other devices one combined string comes
 * from the EMV service. getValue splits that combined string into key/value pairs for the
 * per-kernel getters, while the module getters lazily fill and then reuse the authInfo map.
 */
package com.alnolix.lar.bc.apos;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.JsonReader;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.bc.util.VersionComparator;
import com.brirara.apiservice.aidl.data.StringValue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides Version for different components of Kernel used in EMV Application from APOS API
 */
public class GetEMVKernelVersion {

    private static final Logger LOG = LoggerFactory.getLogger("GetEMVKernelVersion");

    /**
     * Computed once in the static block below; every public kernel getter branches on it, either
     * directly or through getAllKernelsVersions.
     */
    private static final boolean isOldAPIDevice;

    static {
        try {
            // A RemoteException here is rethrown unchecked, so the class fails to initialise and
            // none of its methods can be used.
            isOldAPIDevice = isA8v6xFirmware();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** Private class holding the EMV Authentication Module info of one entry */
    private static class EMVL2AuthInfo {
        String module;
        String funcName;
        int funcCode;
        String name;
        String version;
        String spec;

        @Override
        public String toString() {
            return "EMVL2AuthInfo{" +
                    "module='" + module + '\'' +
                    ", funcName='" + funcName + '\'' +
                    ", funcCode=" + funcCode +
                    ", name='" + name + '\'' +
                    ", version='" + version + '\'' +
                    ", spec='" + spec + '\'' +
                    '}';
        }
    }

    /**
     * Keyed by funcName; null means not yet loaded, and an empty map means loading was tried and
     * found nothing.
     */
    private static Map<String, EMVL2AuthInfo> authInfo;

    private static void getEMVAuthInfo() {
        if (authInfo != null) {
            return;
        }
        // The map is assigned before the remote call, so a failing or non-zero call leaves it
        // empty and later lookups do not retry.
        authInfo = new HashMap<>();
        try {
            StringValue getEMVAuthInfo = new StringValue();

            if (DeviceHelper.me().getSetting().getEMVAuthInfo(2, getEMVAuthInfo) == 0) {
                LOG.debug("getKernelVersions(): getEMVAuthInfo = [" + getEMVAuthInfo + "]");
                JsonReader jr = new JsonReader(new StringReader(getEMVAuthInfo.getData()));
                try {
                    // Expects a top-level object whose first member is "EMVL2AuthInfo" holding an
                    // array of objects; any parse exception is logged by the catch below, and
                    // entries put before it stay in the map.
                    jr.beginObject();
                    String name = jr.nextName();
                    if (name.equals("EMVL2AuthInfo")) {
                        jr.beginArray();
                        for (;jr.hasNext();) {
                            EMVL2AuthInfo info = new EMVL2AuthInfo();
                            jr.beginObject();
                            for (;jr.hasNext();) {
                                String tag = jr.nextName();
                                if (tag.equals("Module")) {
                                    info.module = jr.nextString();
                                } else if (tag.equals("FuncName")) {
                                    info.funcName = jr.nextString();
                                } else if (tag.equals("FuncCode")) {
                                    info.funcCode = jr.nextInt();
                                } else if (tag.equals("Name")) {
                                    info.name = jr.nextString();
                                } else if (tag.equals("Version")) {
                                    info.version = jr.nextString();
                                } else if (tag.equals("Specification")) {
                                    info.spec = jr.nextString();
                                } else {
                                    LOG.info("getKernelVersions: Unknown tag = [" + tag + "]");
                                }
                            }
                            jr.endObject();
                            // A later entry with the same funcName replaces an earlier one.
                            authInfo.put(info.funcName, info);
                            LOG.info("getEMVAuthInfo: " + info);
                        }
                        jr.endArray();
                    }
                    jr.endObject();
                } catch (Exception e) {
                    LOG.error("getKernelVersions: ", e);
                }
            }
        } catch (RemoteException e) {
            LOG.error("getEMVAuthInfo: ", e);
        }
    }

    public static String getAllKernelsVersions() {

        // On old devices the combined string is assembled locally in the same KEY_VALUE&... form
        // the service returns, so getValue parses both alike.
        if (isOldAPIDevice) {
            String allKernels = "";
            String emvkernel = getEMVKernelVersion();
            String ctlssKernel = "", paypassKernel = "", visaKernel = "";
            // Only this exact EMV version gets the fixed contactless versions, giving
            // "EMV_180906&EntryPoint_02.03&PayPass_03.07&VISA_02.01"; any other leaves those three
            // values empty.
            if (emvkernel.equals("180906")) {
                ctlssKernel = "02.03";
                paypassKernel = "03.07";
                visaKernel = "02.01";
            }
            String keys = "EMV_%s&EntryPoint_%s&PayPass_%s&VISA_%s";
            allKernels += String.format(keys, emvkernel, ctlssKernel, paypassKernel, visaKernel);
            return allKernels;
        } else {
            try {
                StringValue value = new StringValue();
                DeviceHelper.me().getEMV().getKernelVersion(value);
                return value.getData();
            } catch (RemoteException e) {
                // An empty result makes every getValue lookup return "".
                return "";
            }
        }
    }

    // getAllKernelsVersions returns its result as KEY_VALUE&KEY_VALUE&...
    private static String getValue(String key) {
        Map<String, String> parsed = new HashMap<>();
        for (String versions : getAllKernelsVersions().split("&")) {
            // A part such as "EntryPoint_" splits into a single element because split drops
            // trailing empty strings, so it is skipped and that key later resolves to ""; anything
            // after a second underscore is dropped.
            String[] splitVersions = versions.split("_");
            if (splitVersions.length < 2) {
                continue;
            }
            // If a key repeats, the last one wins.
            parsed.put(splitVersions[0], splitVersions[1]);
        }
        String retVal = parsed.get(key);
        retVal = retVal == null ? "" : retVal;
        return retVal;
    }

    public static String getEMVKernelVersion() {
        if (isOldAPIDevice) {
            List<String> list = new ArrayList<>();
            list.add("EMVKernel");
            try {
                Bundle bundle = DeviceHelper.me().getDeviceManager().getSystemModulesVersion(list);
                // There is no cycle with getAllKernelsVersions: on old devices this branch asks
                // the device manager directly, and only the other branch goes through getValue.
                return bundle.getString("EMVKernel");
            } catch (RemoteException e) {
                return "";
            }
        } else {
            // Dots are removed, so a value such as "01.02" becomes "0102".
            String result = getValue("EMV").replace(".", "");
            return result;
        }
    }

    /** Determines whether the application is running on an A8 with a build number below 7.0.0. */
    private static boolean isA8v6xFirmware() throws RemoteException {
        // The build number is fetched only when the device name is "A8", since && short-circuits.
        return Build.DEVICE.equals("A8")
                && VersionComparator.build().compare(DeviceHelper.me().getDeviceManager().getDeviceInfo().getBuildNumber(), "7.0.0") < 0;
    }

    public static String getCtlsKernelVersion() {
        // For example, "02.03" becomes "0203".
        String result = getValue("EntryPoint").replace(".", "");
        return result;
    }

    public static String getCtlsKernelMasterCardPaypassVersion() {
        String result = getValue("PayPass");
        // Drops the first character and then the dots, so "03.07" becomes "307"; an empty value
        // stays empty.
        result = !result.isEmpty() ? result.substring(1).replace(".", "") : "";
        return result;
    }

    public static String getCtlsKernelVisaPayWayeVersion() {
        String result = getValue("VISA");
        // Same trimming as PayPass: "02.01" becomes "201".
        result = !result.isEmpty() ? result.substring(1).replace(".", "") : "";
        return result;
    }

    // Return EMVL2 module version
    public static String getModuleVersion(String funcName) {
        EMVL2AuthInfo info;
        // Loads the map on first use only; the result is "" when funcName has no entry.
        if (authInfo == null) {
            getEMVAuthInfo();
        }
        info = authInfo.get(funcName);
        LOG.info("getModuleVersion: info = [" + info + "]");
        return info != null ? info.version : "";
    }

    public static String getModuleNameAndVersion(String funcName, final int maxLen) {
        EMVL2AuthInfo info;
        if (authInfo == null) {
            getEMVAuthInfo();
        }
        info = authInfo.get(funcName);
        LOG.info("getModuleVersion: info = [" + info + "]");
        String result = "";
        if (info != null) {
            StringBuffer sb = new StringBuffer();
            String nameToPrint = info.funcName;
            // Only the part after an "EMV_" prefix is printed.
            if (nameToPrint.startsWith("EMV_")) {
                nameToPrint = nameToPrint.substring("EMV_".length());
            }
            int lenToPrint = nameToPrint.length();
            // Cuts the name so that name, colon and version fit in maxLen; for example,
            // "EMV_CONTACT" with version "1.2" and maxLen 8 gives 7+1+3=11>8, so lenToPrint is
            // 8-3-1=4 and the result is "CONT:1.2".
            if (lenToPrint + 1 + info.version.length() > maxLen) {
                lenToPrint = maxLen - info.version.length() - 1;
            }
            sb.append(nameToPrint.substring(0, lenToPrint));
            sb.append(":");
            sb.append(info.version);
            result = sb.toString();
        }
        return result;
    }
}
