/*
 * Holds one process-wide connection to a remote device service and hands out cached client proxies
 * for its hardware and system modules. A caller first runs init to start the service and keep a
 * context, then calls bindService. bindService blocks until the connection callback has stored the
 * service proxy, registered with it and released a semaphore. Each getter then asks the service
 * for a module binder once, wraps it with the matching Stub.asInterface and caches the proxy per
 * class, or per class and key. unbindService counts clients down and, on the last one,
 * unregisters, drops the cache and unbinds, while a binder death clears the cache and rebinds on
 * its own.
 */
package com.alnolix.lar.apos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.UDeviceService;
import com.brirara.apiservice.aidl.algorithm.UAlgorithm;
import com.brirara.apiservice.aidl.beeper.UBeeper;
import com.brirara.apiservice.aidl.cashbox.UCashBox;
import com.brirara.apiservice.aidl.decodeengine.UDecodeEngine;
import com.brirara.apiservice.aidl.device.UDeviceManager;
import com.brirara.apiservice.aidl.digled.UDigled;
import com.brirara.apiservice.aidl.dock.UBTDock;
import com.brirara.apiservice.aidl.dock.UWifiDock;
import com.brirara.apiservice.aidl.dock.ethernet.UDockEthernet;
import com.brirara.apiservice.aidl.dock.serialport.UDockPort;
import com.brirara.apiservice.aidl.emv.UEMV;
import com.brirara.apiservice.aidl.ethernet.UEthernet;
import com.brirara.apiservice.aidl.exscanner.UExScanner;
import com.brirara.apiservice.aidl.felicareader.UFelicaReader;
import com.brirara.apiservice.aidl.fiscal.UFiscal;
import com.brirara.apiservice.aidl.icreader.UAT1604Reader;
import com.brirara.apiservice.aidl.icreader.UAT1608Reader;
import com.brirara.apiservice.aidl.icreader.UAT24CxxReader;
import com.brirara.apiservice.aidl.icreader.UICCpuReader;
import com.brirara.apiservice.aidl.icreader.UPSamReader;
import com.brirara.apiservice.aidl.icreader.USIM4428Reader;
import com.brirara.apiservice.aidl.icreader.USIM4442Reader;
import com.brirara.apiservice.aidl.innerscanner.UInnerScanner;
import com.brirara.apiservice.aidl.led.ULed;
import com.brirara.apiservice.aidl.lki.ULKITool;
import com.brirara.apiservice.aidl.magreader.UMagReader;
import com.brirara.apiservice.aidl.magreader.industry.UIndustryMagReader;
import com.brirara.apiservice.aidl.mifare.UDesFireManager;
import com.brirara.apiservice.aidl.mifare.UMifareKeyManager;
import com.brirara.apiservice.aidl.networkmanager.UNetWorkManager;
import com.brirara.apiservice.aidl.onguard.UOnGuard;
import com.brirara.apiservice.aidl.paramfile.UParamFile;
import com.brirara.apiservice.aidl.pinpad.KAPId;
import com.brirara.apiservice.aidl.pinpad.UPinpad;
import com.brirara.apiservice.aidl.printer.UPrinter;
import com.brirara.apiservice.aidl.resetfactory.UResetFactory;
import com.brirara.apiservice.aidl.rfreader.URFReader;
import com.brirara.apiservice.aidl.scanner.UScanner;
import com.brirara.apiservice.aidl.serialport.USerialPort;
import com.brirara.apiservice.aidl.signpanel.USignPanel;
import com.brirara.apiservice.aidl.system.USystem;
import com.brirara.apiservice.aidl.system.application.UApplication;
import com.brirara.apiservice.aidl.system.input.UInputManager;
import com.brirara.apiservice.aidl.system.keyboard.UKeyboard;
import com.brirara.apiservice.aidl.system.location.ULocation;
import com.brirara.apiservice.aidl.system.nfc.UNfc;
import com.brirara.apiservice.aidl.system.process.UProcess;
import com.brirara.apiservice.aidl.system.security.UKeyChain;
import com.brirara.apiservice.aidl.system.setting.USetting;
import com.brirara.apiservice.aidl.system.statusbar.UStatusBar;
import com.brirara.apiservice.aidl.system.storage.UStorage;
import com.brirara.apiservice.aidl.system.systemproperty.USystemProperty;
import com.brirara.apiservice.aidl.system.telephony.UTelephony;
import com.brirara.apiservice.aidl.system.usb.UUsb;
import com.brirara.apiservice.aidl.systemstatistics.USystemStatistics;
import com.brirara.apiservice.aidl.tms.UTMS;
import com.brirara.apiservice.aidl.update.UUpdate;
import com.brirara.apiservice.aidl.vectorprinter.UVectorPrinter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton reached through me(); every module getter is synchronized on this one instance, so
 * lookups and creations in the shared cache run one at a time.
 */
public final class DeviceHelper {
	/**
	 * Used as the intent action, and the same string as PACKAGE_DEVICE_SERVICE is set as the
	 * target package, so both the start and the bind intents are limited to that package.
	 */
	private static final String ACTION_DEVICE_SERVICE = "com.brirara.apiservice";
	private static final String PACKAGE_DEVICE_SERVICE = "com.brirara.apiservice";
	/**
	 * Keys in the bundle that login sends; both always get the same debuggable flag.
	 */
	private static final String EMV_LOG = "emvLog";
	private static final String COMMON_LOG = "commonLog";

	/**
	 * Starts empty so get() yields null until init succeeds; being weak, a collected context makes
	 * init start the service again and makes bind and unbind skip their context calls.
	 */
	private WeakReference<Context> mContext = new WeakReference<>(null);
	private UDeviceService mDeviceService;
	/**
	 * Number of clients that called bindService. The first bind leaves it at 0 until
	 * onServiceConnected sets it to 1, later binds add one each, and unbindService takes one off.
	 * Example: bind, bind, unbind, unbind gives 1, 2, 1, and then the last call unbinds and leaves
	 * 0.
	 */
	private int boundCount = 0;
	/**
	 * Has zero permits at first; onServiceConnected releases one and the first bindService waits
	 * up to 10 seconds to take it.
	 */
	private final Semaphore waiting = new Semaphore(0);
	/**
	 * Cache of module proxies keyed by interface class. A keyed class stores a nested Map from key
	 * to proxy instead of the proxy itself, so one class must always go through the same get
	 * overload. The map is replaced, not cleared, on unbind and on binder death.
	 */
	private Map<Class<?>, Object> objects = new HashMap<>();
	/**
	 * Held as weak references, so a listener not held elsewhere can be collected; cleared entries
	 * are removed while callbacks are dispatched.
	 */
	private final List<WeakReference<ServiceConnection>> serviceConnectionListeners = new ArrayList<>();
	private static final Logger LOG = LoggerFactory.getLogger(DeviceHelper.class.getSimpleName());

	private static final DeviceHelper sInstance = new DeviceHelper();

	/**
	 * Listeners get the connect and disconnect callbacks after this helper has handled them; the
	 * list is not de-duplicated, so adding the same listener twice notifies it twice.
	 */
	public void addConnectionListener(ServiceConnection listener) {
		this.serviceConnectionListeners.add(new WeakReference<>(listener));
	}

	public static DeviceHelper me() {
		return sInstance;
	}

	/*
	 * Starts the device service and keeps the context; returns whether the
	 * expected service component was found
	 */
	public boolean init(Context context) {
		// Early return: once a context is held the service is not started again, and the new
		// context argument is ignored.
		final Context ctx = this.mContext.get();

		if (ctx != null) {
			return true;
		}

		Intent intent = new Intent(DeviceHelper.ACTION_DEVICE_SERVICE);
		intent.setPackage(PACKAGE_DEVICE_SERVICE);
		// startService returns the component it started, or null when none matched. Only the exact
		// expected class name counts as success, so a different service answering the action gives
		// false and no context is kept.
		ComponentName component = context.startService(intent);
		boolean result = (component != null && component.getClassName().equals("com.brirara.apiservice.USDKDeviceService"));
		if (result) {
			this.mContext = new WeakReference<Context>(context);
		}
		return result;
	}

	/*
	 * Returns whether the service was bound and connected within the timeout;
	 * further calls only count another bound client
	 */
	public boolean bindService() {
		// Only the first client does a real bind; boundCount stays 0 until onServiceConnected
		// runs.
		if (this.boundCount == 0) {
			LOG.trace("Creating first bind");
			Intent intent = new Intent(DeviceHelper.ACTION_DEVICE_SERVICE);
			intent.setPackage(PACKAGE_DEVICE_SERVICE);
			Context ctx = this.mContext.get();
			boolean ret = true;
			if (ctx != null) {
				// BIND_AUTO_CREATE creates the service if needed; a true result only means the
				// bind was accepted, so the connection itself is awaited below.
				ret = ctx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
				if (ret/* bound */) {
					LOG.debug("Bind Service Success");
					try {
						// Blocks the calling thread until onServiceConnected has stored the proxy
						// and logged in. A timeout returns false but leaves the bind in place, so
						// the callback may still arrive later.
						ret = this.waiting.tryAcquire(10, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						LOG.error("bindService: ", e);
						ret = false;
					}
				} else {
					LOG.error("Bind Service FAILED");
				}
			} else {
				LOG.error("Context is null!!! - FAILED");
				ret = false;
			}

			return ret;
		} else {
			// Later clients share the existing connection and are only counted.
			boundCount++;
			LOG.trace("Just bound a client, new count: {}", boundCount);
		}
		return true;
	}

	public void unbindService() {
		// Only the last client tears down: logout uses the current proxy, the cache is replaced so
		// no proxies from this connection survive, and then the connection is unbound.
		if (this.boundCount == 1) {
			this.logout();

			LOG.debug("Unbinding from Service");
			this.objects = new HashMap<>();
			Context ctx = this.mContext.get();
			if (ctx != null) {
				ctx.unbindService(mConnection);
			}
		}

		// Runs after the teardown, so the count drops from 1 to 0; when the count is already 0 the
		// call does nothing.
		if (boundCount > 0) {
			boundCount--;
			LOG.trace("Removed bound client, new count: {}", boundCount);
		}
	}

	/**
	 * One callback object serves every bind, so unbindService can pass the same instance that
	 * bindService registered.
	 */
	private final ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LOG.trace("onServiceConnected()");

			// Marks the first client as bound; it is set to 1 rather than incremented, so a
			// reconnect after binder death restarts the count at one.
			boundCount = 1;
			mDeviceService = UDeviceService.Stub.asInterface(service);
			// Login runs before the semaphore is released, so by the time bindService returns true
			// the service has been registered with and told the log flags.
			DeviceHelper.this.login();

			// Ties the automatic rebind to this binder's death.
			this.linkToDeath(service);

			waiting.release();

			// Forwards the callback to live listeners and prunes those whose referents were
			// collected.
			Iterator<WeakReference<ServiceConnection>> it = DeviceHelper.this.serviceConnectionListeners.iterator();
			while (it.hasNext()) {
				ServiceConnection serviceConnection = it.next().get();
				if (serviceConnection != null) {
					serviceConnection.onServiceConnected(name, service);
				} else {
					it.remove();
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			LOG.trace("onServiceDisconnected()");

			// Lets the next bindService take the first-bind path; the cached proxies and
			// mDeviceService are kept here.
			boundCount = 0;

			Iterator<WeakReference<ServiceConnection>> it = DeviceHelper.this.serviceConnectionListeners.iterator();
			while (it.hasNext()) {
				ServiceConnection serviceConnection = it.next().get();
				if (serviceConnection != null) {
					serviceConnection.onServiceDisconnected(name);
				} else {
					it.remove();
				}
			}

		}

		private void linkToDeath(IBinder service) {
			LOG.trace("linkToDeath");

			try {
				// Runs on a binder thread when the remote process dies. The count and cache are
				// reset because every cached proxy points at the dead binder, and bindService then
				// binds again with the stored context and waits up to 10 seconds. Flag 0 is the
				// plain flags argument.
				service.linkToDeath(() -> {
					LOG.error("Binder is dead!");
					LOG.debug("Rebinding...");
					boundCount = 0;
					objects = new HashMap<>();
					bindService();
				}, 0);
			} catch (RemoteException e) {
				// linkToDeath throws RemoteException if the binder is already dead; it is only
				// logged, and no death callback is installed in that case.
				LOG.error("linkToDeath: ", e);
			}
		}

	};

	/**
	 * Called only from onServiceConnected, after mDeviceService has been set.
	 */
	private void login() {
		UDeviceService service = mDeviceService;
		try {
			// Registers with a null first argument and a fresh Binder as the token.
			service.register(null, new Binder());

			Context ctx = this.mContext.get();
			boolean isDebuggable = false;
			if (ctx != null) {
				// FLAG_DEBUGGABLE is a single bit of the flags word, so masking gives that bit or
				// 0. Example: an app built with the flag gives a nonzero value and both log keys
				// become true; without it the result is 0 and both stay false.
				int applicationDebuggable = ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
				if (applicationDebuggable != 0) {
					isDebuggable = true;
				}
			}

			Bundle bundle = new Bundle();
			bundle.putBoolean(EMV_LOG, isDebuggable);
			bundle.putBoolean(COMMON_LOG, isDebuggable);
			service.debugLog(bundle);
		} catch (RemoteException e) {
			// A failure is only logged, so the connection still counts as made and bindService can
			// return true.
			LOG.error("login: ", e);
		}
	}

	/**
	 * Counterpart of login, called by unbindService before the last unbind.
	 */
	private void logout() {
		UDeviceService service = mDeviceService;
		try {
			service.unregister(null);
		} catch (RemoteException e) {
			LOG.error("logout: ", e);
		}
	}

	/**
	 * Reads through the cached device manager; me() is this same singleton.
	 */
	public String build() {
		try {
			return me().getDeviceManager().getDeviceInfo().getBuildNumber();
		} catch (RemoteException e) {
			// A failure in either remote call is reported unchecked; a failure getting the manager
			// itself already comes out of get as IllegalStateException.
			throw new IllegalStateException("Fail to get build number");
		}
	}

	/**
	 * Lets module factories be lambdas that throw RemoteException, which
	 * java.util.function.Supplier does not allow.
	 */
	@FunctionalInterface
	interface Creator<T> {
		public T create() throws RemoteException;
	}

	@SuppressWarnings("unchecked")
	private <T> T get(Class<T> clz, Creator<T> creator) {
		try {
			T target = (T) this.objects.get(clz);

			if (target == null) {
				target = creator.create();
				this.objects.put(clz, target);
			}

			return target;
		} catch (RemoteException e) {
			throw new IllegalStateException("Fail to get " + clz.getName());
		}
	}

	@SuppressWarnings("unchecked")
	private <T, U> T get(Class<T> clz, U key, Creator<T> creator) {
		Map<U, T> map = (Map<U, T>) this.objects.get(clz);
		if (map != null) {
			T target = map.get(key);
			if (target != null) {
				return target;
			}
		} else {
			map = new HashMap<>();
			// The inner map is stored before the proxy is created, so the new key lands in the
			// same map the cache holds.
			this.objects.put(clz, map);
		}
		try {
			T target = creator.create();
			map.put(key, target);
			return target;
		} catch (RemoteException e) {
			throw new IllegalStateException("Failed to get " + clz.getName() + "(" + key + ")");
		}
	}

	/**
	 * Each getter below follows one pattern: on a cache miss it asks the service for the module
	 * binder and wraps it with Stub.asInterface. The precondition is a successful bindService;
	 * with no service proxy the creator throws NullPointerException, which get does not catch.
	 */
	public synchronized UDeviceManager getDeviceManager() {
		return this.get(UDeviceManager.class,//
				() -> UDeviceManager.Stub.asInterface(mDeviceService.getDeviceManager()));
	}

	/**
	 * Cached per device name, so each named port has its own proxy.
	 */
	public synchronized USerialPort getSerial(String deviceName) {
		return this.get(USerialPort.class, deviceName,//
				() -> USerialPort.Stub.asInterface(mDeviceService.getSerialPort(deviceName)));
	}

	/**
	 * Uses the same cache entry as getSerial("USBD").
	 */
	public synchronized USerialPort getSerial() {
		return this.getSerial("USBD");
	}

	public synchronized UPrinter getPrinter() {
		return this.get(UPrinter.class,//
				() -> UPrinter.Stub.asInterface(mDeviceService.getPrinter()));
	}

	public synchronized UMagReader getMagCardReader() {
		return this.get(UMagReader.class,//
				() -> UMagReader.Stub.asInterface(mDeviceService.getMagReader()));
	}

	public synchronized UIndustryMagReader getIndustryMagReader() {
		return this.get(UIndustryMagReader.class,//
				() -> UIndustryMagReader.Stub.asInterface(mDeviceService.getIndustryMagReader()));
	}

	/**
	 * The reader is requested with a bundle naming the device; the cache is per class, so later
	 * calls reuse this device's proxy.
	 */
	public synchronized URFReader getRFReader() {
		return this.get(URFReader.class,//
				() -> {
					Bundle params = new Bundle();
					params.putString("rfDeviceName", "USERCARD");
					return URFReader.Stub.asInterface(mDeviceService.getRFReader(params));
				});
	}

	/**
	 * The type code passed to getICReader differs per reader class. Each reader class here is
	 * cached once, except the PSAM and AT24Cxx readers, which are keyed.
	 */
	public synchronized UICCpuReader getICReader() {
		return this.get(UICCpuReader.class,//
				() -> UICCpuReader.Stub
						.asInterface(mDeviceService.getICReader(4, null)));
	}

	/**
	 * Keyed by slot, boxed to Integer; getPSamReader() uses the same key 1, so getPSamReader(1)
	 * and getPSamReader() return the same proxy.
	 */
	public synchronized UPSamReader getPSamReader(final int slot) {
		return this.get(UPSamReader.class, slot, () -> {
			Bundle params = new Bundle();
			params.putInt("slot", slot);
			return UPSamReader.Stub.asInterface(mDeviceService.getICReader(5, params));
		});
	}

	/**
	 * The key is the list [regionId, kapId, keySystem], so a change in any one of the three yields
	 * a separate proxy; the device name "IPP" is fixed.
	 */
	public synchronized UPinpad getPinpad(int regionId, int kapId, int keySystem) {
		return this.get(UPinpad.class,
				Arrays.asList(Integer.valueOf(regionId), Integer.valueOf(kapId), keySystem),
				() -> UPinpad.Stub.asInterface(
						mDeviceService.getPinpad(new KAPId(regionId, kapId), keySystem, "IPP")));
	}

	public synchronized UEMV getEMV() {
		return this.get(UEMV.class,//
				() -> UEMV.Stub.asInterface(mDeviceService.getEMV()));
	}

	public synchronized ULed getLed() {
		return this.get(ULed.class,//
				() -> ULed.Stub.asInterface(mDeviceService.getLed(null)));
	}

	public synchronized UBeeper getBeeper() {
		return this.get(UBeeper.class, () -> UBeeper.Stub.asInterface(mDeviceService.getBeeper()));
	}

	/**
	 * Keyed by the [module, file] pair, so the same file name under two modules gives two proxies.
	 */
	public synchronized UParamFile getParamFile(String module, String file) {
		return this.get(UParamFile.class, Arrays.asList(module, file),
				() -> UParamFile.Stub.asInterface(mDeviceService.getParamFile(module, file)));
	}

	/**
	 * Requested with the fixed argument 1 and cached once per class.
	 */
	public synchronized UScanner getScanner() {
		return this.get(UScanner.class,//
				() -> UScanner.Stub.asInterface(mDeviceService.getScanner(1)));
	}

	public synchronized USystemStatistics getSystemStatistics() {
		return this.get(USystemStatistics.class,//
				() -> USystemStatistics.Stub.asInterface(mDeviceService.getSystemStatistics()));
	}

	public synchronized USystem getSystem() {
		return this.get(USystem.class,//
				() -> USystem.Stub.asInterface(mDeviceService.getSystem()));
	}

	/**
	 * The creator calls getSystem(), which re-enters the same monitor and also caches USystem, so
	 * the system proxy is fetched once and then reused by all of its submodules.
	 */
	public synchronized UUsb getUsb() {
		return this.get(UUsb.class,//
				() -> UUsb.Stub.asInterface(this.getSystem().getUsb()));
	}

	public synchronized UKeyChain getKeyChain() {
		return this.get(UKeyChain.class,//
				() -> UKeyChain.Stub.asInterface(this.getSystem().getKeyChain()));
	}

	public synchronized UProcess getProcess() {
		return this.get(UProcess.class,//
				() -> UProcess.Stub.asInterface(this.getSystem().getProcess()));
	}

	public synchronized USetting getSetting() {
		return this.get(USetting.class,//
				() -> USetting.Stub.asInterface(this.getSystem().getSetting()));
	}

	public synchronized UStorage getStorage() {
		return this.get(UStorage.class,//
				() -> UStorage.Stub.asInterface(this.getSystem().getStorage()));
	}

	public synchronized UTMS getTMS() {
		return this.get(UTMS.class,//
				() -> UTMS.Stub.asInterface(mDeviceService.getTMS()));
	}

	public synchronized UAlgorithm getAlgorithm() {
		return this.get(UAlgorithm.class,//
				() -> UAlgorithm.Stub.asInterface(mDeviceService.getAlgorithm()));
	}

	/**
	 * Both Mifare managers come from getMifareManager and differ only in the mifareManagerType
	 * value: 1 here, 0 for the DESFire managers.
	 */
	public synchronized UMifareKeyManager getMifareKeyManager() {
		return this.get(UMifareKeyManager.class,//
				() -> {
					Bundle bundle = new Bundle();
					bundle.putInt("mifareManagerType", 1);
					return UMifareKeyManager.Stub.asInterface(mDeviceService.getMifareManager(bundle));
				});
	}

	/**
	 * Shares the UDesFireManager cache entry with getDesFireManager, so whichever runs first
	 * creates the proxy that both return.
	 */
	public synchronized UDesFireManager getMifareDesFireManager() {
		return this.get(UDesFireManager.class,//
				() -> {
					Bundle bundle = new Bundle();
					bundle.putInt("mifareManagerType", 0);
					return UDesFireManager.Stub.asInterface(mDeviceService.getMifareManager(bundle));
				});
	}

	public synchronized UKeyboard getKeyboard() {
		return this.get(UKeyboard.class,//
				() -> UKeyboard.Stub.asInterface(this.getSystem().getKeyboard()));
	}

	public synchronized UStatusBar getStatusBar() {
		return this.get(UStatusBar.class,//
				() -> UStatusBar.Stub.asInterface(this.getSystem().getStatusBar()));
	}

	public synchronized UCashBox getCashBox() {
		return this.get(UCashBox.class,//
				() -> UCashBox.Stub.asInterface(mDeviceService.getCashBox()));
	}

	public synchronized UDigled getDigled() {
		return this.get(UDigled.class,//
				() -> UDigled.Stub.asInterface(mDeviceService.getDigled()));
	}

	public synchronized UEthernet getEthernet() {
		return this.get(UEthernet.class,//
				() -> UEthernet.Stub.asInterface(mDeviceService.getEthernet()));
	}

	/**
	 * The key combines the scanner type as text with the device name; for example, getExScanner(2,
	 * "A") is cached under ["2", "A"].
	 */
	public synchronized UExScanner getExScanner(int scannerType, final String deviceName) {
		return this.get(UExScanner.class, Arrays.asList(Integer.toString(scannerType), deviceName), () -> {
			Bundle bundle = new Bundle();
			bundle.putString("deviceName", deviceName);
			return UExScanner.Stub.asInterface(mDeviceService.getExScanner(scannerType, bundle));
		});
	}

	/**
	 * Keyed by cardType, which is sent both as the cache key and in the request bundle.
	 */
	public synchronized UAT24CxxReader getAT24CXXReader(int cardType) {
		return this.get(UAT24CxxReader.class, cardType, () -> {
			Bundle params = new Bundle();
			params.putInt("cardType", cardType);
			return UAT24CxxReader.Stub
					.asInterface(mDeviceService.getICReader(3, params));
		});
	}

	public synchronized UAT1604Reader getAT1604Reader() {
		return this.get(UAT1604Reader.class, () -> UAT1604Reader.Stub
				.asInterface(mDeviceService.getICReader(1, null)));
	}

	public synchronized UAT1608Reader getAT1608Reader() {
		return this.get(UAT1608Reader.class, () -> UAT1608Reader.Stub
				.asInterface(mDeviceService.getICReader(2, null)));
	}

	public synchronized USIM4428Reader getSIM4428Reader() {
		return this.get(USIM4428Reader.class, () -> USIM4428Reader.Stub
				.asInterface(mDeviceService.getICReader(6, null)));
	}

	public synchronized USIM4442Reader getSIM4442Reader() {
		return this.get(USIM4442Reader.class, () -> USIM4442Reader.Stub
				.asInterface(mDeviceService.getICReader(7, null)));
	}

	public synchronized ULKITool getLKITool() {
		return this.get(ULKITool.class,//
				() -> ULKITool.Stub.asInterface(mDeviceService.getLKITool()));
	}

	/**
	 * Same entry and request as getPSamReader(1).
	 */
	public synchronized UPSamReader getPSamReader() {
		return this.get(UPSamReader.class, 1, () -> {
			Bundle params = new Bundle();
			params.putInt("slot", 1);
			return UPSamReader.Stub.asInterface(mDeviceService.getICReader(5, params));
		});
	}

	public synchronized UInnerScanner getInnerScanner() {
		return this.get(UInnerScanner.class, () -> UInnerScanner.Stub.asInterface(mDeviceService.getInnerScanner()));
	}

	/**
	 * Cached per device name, which is also the bundle's deviceName entry.
	 */
	public synchronized USignPanel getSignPanel(final String deviceName) {
		return this.get(USignPanel.class, deviceName, () -> {
			Bundle bundle = new Bundle();
			bundle.putString("deviceName", deviceName);
			return USignPanel.Stub.asInterface(mDeviceService.getSignPanel(bundle));
		});
	}

	public synchronized UFelicaReader getFelicaReader() {
		return this.get(UFelicaReader.class,//
				() -> UFelicaReader.Stub.asInterface(mDeviceService.getFelicaReader(null)));
	}

	public synchronized UFiscal getFiscal() {
		return this.get(UFiscal.class, () -> UFiscal.Stub.asInterface(mDeviceService.getFiscal(null)));
	}

	public synchronized UTelephony getTelephony() {
		return this.get(UTelephony.class,//
				() -> UTelephony.Stub.asInterface(this.getSystem().getTelephony()));
	}

	public synchronized UApplication getApplication() {
		return this.get(UApplication.class,//
				() -> UApplication.Stub.asInterface(this.getSystem().getApplication()));
	}

	public synchronized USystemProperty getSystemProperty() {
		return this.get(USystemProperty.class,//
				() -> USystemProperty.Stub.asInterface(this.getSystem().getSystemProperty()));
	}

	public synchronized UInputManager getInputManager() {
		return this.get(UInputManager.class,//
				() -> UInputManager.Stub.asInterface(this.getSystem().getInputManager()));
	}

	public synchronized ULocation getLocation() {
		return this.get(ULocation.class,//
				() -> ULocation.Stub.asInterface(this.getSystem().getLocation()));
	}

	public synchronized UNfc getNfc() {
		return this.get(UNfc.class,//
				() -> UNfc.Stub.asInterface(this.getSystem().getNfc()));
	}

	/**
	 * Both docks come from getDock and differ only in the dockName string; each is cached once.
	 */
	public synchronized UWifiDock getWifiDock() {
		return this.get(UWifiDock.class, () -> {
			Bundle bundle = new Bundle();
			bundle.putString("dockName", "WIFI");
			return UWifiDock.Stub.asInterface(mDeviceService.getDock(bundle));
		});
	}

	public synchronized UBTDock getBTDock() {
		return this.get(UBTDock.class, () -> {
			Bundle bundle = new Bundle();
			bundle.putString("dockName", "BT");
			return UBTDock.Stub.asInterface(mDeviceService.getDock(bundle));
		});
	}

	/**
	 * The cache key prefixes the port name with the dock name. The proxy is built from the cached
	 * WiFi dock, which is fetched first if needed.
	 */
	public synchronized UDockEthernet getWifiDockEthernet(final String portName) {
		return this.get(UDockEthernet.class, "WIFI:" + portName,
				() -> UDockEthernet.Stub.asInterface(this.getWifiDock().getDockEthernet(portName)));
	}

	public synchronized UDockPort getWifiDockPort(final String portName) {
		return this.get(UDockPort.class, "WIFI:" + portName,
				() -> UDockPort.Stub.asInterface(this.getWifiDock().getDockPort(portName)));
	}

	/**
	 * UDockPort entries for both docks live in one map, and the prefixes keep them apart: port
	 * "P1" becomes "BT:P1" here and "WIFI:P1" in getWifiDockPort.
	 */
	public synchronized UDockPort getBTDockPort(final String portName) {
		return this.get(UDockPort.class, "BT:" + portName,
				() -> UDockPort.Stub.asInterface(this.getBTDock().getDockPort(portName)));
	}

	public synchronized UDesFireManager getDesFireManager() {
		return this.get(UDesFireManager.class, () -> {
			Bundle params = new Bundle();
			params.putInt("mifareManagerType", 0);
			return UDesFireManager.Stub.asInterface(mDeviceService.getMifareManager(params));
		});
	}

	public synchronized UResetFactory getResetFactory() {
		return this.get(UResetFactory.class, () -> UResetFactory.Stub.asInterface(mDeviceService.getResetFactory()));
	}

	public synchronized UVectorPrinter getVectorPrinter() {
		return this.get(UVectorPrinter.class,
				() -> UVectorPrinter.Stub.asInterface(mDeviceService.getVectorPrinter()));
	}

	public synchronized UDecodeEngine getDecodeEngine() {
		return this.get(UDecodeEngine.class,
				() -> UDecodeEngine.Stub.asInterface(mDeviceService.getDecodeEngine()));
	}

	/**
	 * Requests the module with deviceName "IPP", the same name that getPinpad passes.
	 */
	public synchronized UOnGuard getOnGuard() {
		return this.get(UOnGuard.class, () -> {
			Bundle bundle = new Bundle();
			bundle.putString("deviceName", "IPP");
			UOnGuard onGuardInstance = UOnGuard.Stub.asInterface(mDeviceService.getOnGuard(bundle));
			return onGuardInstance;
		});
	}

	/**
	 * Fetched by module name through the generic getModule call with no extra parameters;
	 * getNetWorkManager does the same with its own name.
	 */
	public synchronized UUpdate getUpdate() {
		return this.get(UUpdate.class,
				() -> UUpdate.Stub.asInterface(mDeviceService.getModule("update", null)));
	}

	public synchronized UNetWorkManager getNetWorkManager() {
		return this.get(UNetWorkManager.class,
				() -> UNetWorkManager.Stub.asInterface(mDeviceService.getModule("NetWorkManager", null)));
	}

	/**
	 * Returns the raw service proxy, which is not stored in objects; it throws until
	 * onServiceConnected has set it.
	 */
	public synchronized UDeviceService getDeviceService() {
		if (mDeviceService == null) {
			throw new IllegalStateException("Fail to get deviceService object");
		}
		return mDeviceService;
	}

}
