// Stand-in for the card terminal's device service com.brirara.apiservice.USDKDeviceService, for this
// build: an in-process terminal bound through UDeviceService. It has a contact card slot with its
// EMV kernel, a PIN pad with keypad, four LEDs, a beeper, parameter files and its identity
// (DeviceInfo). It has no SAM slot, contactless reader or magnetic stripe head, and the parts of
// the service nothing uses give no binder (null). The example inserts cards, types PINs, injects
// keys and provisions parameter files through the accessors below.
package com.brirara.apiservice;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.brirara.apiservice.aidl.UDeviceService;
import com.brirara.apiservice.aidl.beeper.UBeeper;
import com.brirara.apiservice.aidl.data.StringValue;
import com.brirara.apiservice.aidl.device.DeviceInfo;
import com.brirara.apiservice.aidl.device.UDeviceManager;
import com.brirara.apiservice.aidl.led.ULed;
import com.brirara.apiservice.aidl.paramfile.UParamFile;
import com.brirara.apiservice.aidl.pinpad.KAPId;
import com.brirara.apiservice.aidl.system.USystem;
import com.brirara.apiservice.aidl.system.setting.USetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class USDKDeviceService extends Service {

    private static final String TAG = "USDKDeviceService";

    private final CardSlot slot = new CardSlot();
    private final Ped ped = new Ped(slot);
    private final EmvKernel emv = new EmvKernel(slot);
    private final DeviceInfo info = new DeviceInfo();
    private final Map<String, Properties> paramFiles = new HashMap<>();

    private final UDeviceManager.Stub deviceManager = new UDeviceManager.Stub() {
        @Override
        public DeviceInfo getDeviceInfo() {
            return info;
        }

        /**
         * The partitions that hold keys.
         */
        @Override
        public List<KAPId> getAppKapIdList() {
            return ped.kaps();
        }

        @Override
        public Bundle getSystemModulesVersion(List<String> modules) {
            Bundle b = new Bundle();
            for (String m : modules) {
                if (m.equals("EMVKernel")) {
                    b.putString(m, EmvKernel.VERSION);
                }
            }
            return b;
        }
    };

    /**
     * The LEDs and the beeper show in the log.
     */
    private final ULed.Stub led = new ULed.Stub() {
        @Override
        public void turnOn(int n) {
            Log.d(TAG, "LED " + n + " on");
        }

        @Override
        public void turnOff(int n) {
            Log.d(TAG, "LED " + n + " off");
        }
    };

    private final UBeeper.Stub beeper = new UBeeper.Stub() {
        @Override
        public void startBeep(int milliseconds) {
            Log.d(TAG, "beep " + milliseconds + " ms");
        }
    };

    /**
     * The EMV module information the system settings give: the contact kernel only.
     */
    private final USetting.Stub setting = new USetting.Stub() {
        @Override
        public int getEMVAuthInfo(int type, StringValue out) {
            out.setData("{\"EMVL2AuthInfo\":[{\"Module\":\"EMV\",\"FuncName\":\"EMV_CONTACT\",\"FuncCode\":1,"
                    + "\"Name\":\"EMV contact kernel\",\"Version\":\"" + EmvKernel.VERSION + "\","
                    + "\"Specification\":\"EMV 4.3 Book 3\"}]}");
            return 0;
        }
    };

    private final USystem.Stub system = new USystem.Stub() {
        @Override
        public IBinder getSetting() {
            return setting;
        }

        @Override
        public IBinder getApplication() {
            return null;
        }

        @Override
        public IBinder getInputManager() {
            return null;
        }

        @Override
        public IBinder getKeyChain() {
            return null;
        }

        @Override
        public IBinder getKeyboard() {
            return null;
        }

        @Override
        public IBinder getLocation() {
            return null;
        }

        @Override
        public IBinder getNfc() {
            return null;
        }

        @Override
        public IBinder getProcess() {
            return null;
        }

        @Override
        public IBinder getStatusBar() {
            return null;
        }

        @Override
        public IBinder getStorage() {
            return null;
        }

        @Override
        public IBinder getSystemProperty() {
            return null;
        }

        @Override
        public IBinder getTelephony() {
            return null;
        }

        @Override
        public IBinder getUsb() {
            return null;
        }
    };

    /**
     * A parameter file as provisioned on the terminal; it does not exist until provisioned.
     */
    private final class ParamFile extends UParamFile.Stub {
        private final String name;
        private boolean read;

        ParamFile(String name) {
            this.name = name;
        }

        private synchronized Properties file() {
            read = true;
            synchronized (paramFiles) {
                return paramFiles.get(name);
            }
        }

        @Override
        public boolean isExists() {
            synchronized (paramFiles) {
                return paramFiles.containsKey(name);
            }
        }

        /**
         * True until the file is first read.
         */
        @Override
        public synchronized boolean isFirstRun() {
            return !read;
        }

        @Override
        public boolean getBoolean(String paramName, boolean defaultValue) {
            Properties p = file();
            return p == null || !p.containsKey(paramName) ? defaultValue : Boolean.parseBoolean(p.getProperty(paramName));
        }

        @Override
        public String getString(String paramName, String defaultValue) {
            Properties p = file();
            return p == null ? defaultValue : p.getProperty(paramName, defaultValue);
        }
    }

    private final UDeviceService.Stub service = new UDeviceService.Stub() {
        /**
         * Registering is only logged.
         */
        @Override
        public void register(Bundle param, IBinder clientToken) {
            Log.d(TAG, "application registered");
        }

        @Override
        public void unregister(Bundle param) {
            Log.d(TAG, "application unregistered");
        }

        @Override
        public void debugLog(Bundle param) {
            Log.d(TAG, "debug log " + param);
        }

        @Override
        public IBinder getDeviceManager() {
            return deviceManager;
        }

        @Override
        public IBinder getEMV() {
            return emv;
        }

        @Override
        public IBinder getPinpad(KAPId kapId, int keySystem, String deviceName) {
            return ped.pinpad(kapId, keySystem);
        }

        /**
         * Only the contact card reader (4) is fitted.
         */
        @Override
        public IBinder getICReader(int cardType, Bundle param) {
            return cardType == 4 ? slot : null;
        }

        @Override
        public IBinder getRFReader(Bundle param) {
            return null;
        }

        @Override
        public IBinder getLed(Bundle param) {
            return led;
        }

        @Override
        public IBinder getBeeper() {
            return beeper;
        }

        @Override
        public IBinder getParamFile(String moduleName, String fileName) {
            return new ParamFile(moduleName + "/" + fileName);
        }

        @Override
        public IBinder getSystem() {
            return system;
        }

        @Override
        public IBinder getAlgorithm() {
            return null;
        }

        @Override
        public IBinder getCashBox() {
            return null;
        }

        @Override
        public IBinder getDecodeEngine() {
            return null;
        }

        @Override
        public IBinder getDigled() {
            return null;
        }

        @Override
        public IBinder getDock(Bundle param) {
            return null;
        }

        @Override
        public IBinder getEthernet() {
            return null;
        }

        @Override
        public IBinder getExScanner(int scannerType, Bundle param) {
            return null;
        }

        @Override
        public IBinder getFelicaReader(Bundle param) {
            return null;
        }

        @Override
        public IBinder getFiscal(Bundle param) {
            return null;
        }

        @Override
        public IBinder getIndustryMagReader() {
            return null;
        }

        @Override
        public IBinder getInnerScanner() {
            return null;
        }

        @Override
        public IBinder getLKITool() {
            return null;
        }

        @Override
        public IBinder getMagReader() {
            return null;
        }

        @Override
        public IBinder getMifareManager(Bundle param) {
            return null;
        }

        @Override
        public IBinder getModule(String moduleName, Bundle param) {
            return null;
        }

        @Override
        public IBinder getOnGuard(Bundle param) {
            return null;
        }

        @Override
        public IBinder getPrinter() {
            return null;
        }

        @Override
        public IBinder getResetFactory() {
            return null;
        }

        @Override
        public IBinder getScanner(int cameraId) {
            return null;
        }

        @Override
        public IBinder getSerialPort(String deviceName) {
            return null;
        }

        @Override
        public IBinder getSignPanel(Bundle param) {
            return null;
        }

        @Override
        public IBinder getSystemStatistics() {
            return null;
        }

        @Override
        public IBinder getTMS() {
            return null;
        }

        @Override
        public IBinder getVectorPrinter() {
            return null;
        }
    };

    /**
     * The terminal reports the model of the device it runs on, in normal mode (1).
     */
    public USDKDeviceService() {
        info.setModel(Build.MODEL);
        info.setManufacture(Build.MANUFACTURER);
        info.setFirmwareVersion(Build.VERSION.RELEASE);
        info.setBuildNumber(Build.DISPLAY);
        info.setSerialNo("");
        info.setMode(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return service;
    }

    public CardSlot cardSlot() {
        return slot;
    }

    public Ped ped() {
        return ped;
    }

    public DeviceInfo deviceInfo() {
        return info;
    }

    /**
     * The parameter file of a module, provisioned (created) on first use.
     */
    public Properties paramFile(String module, String file) {
        synchronized (paramFiles) {
            Properties p = paramFiles.get(module + "/" + file);
            if (p == null) {
                p = new Properties();
                paramFiles.put(module + "/" + file, p);
            }
            return p;
        }
    }
}
