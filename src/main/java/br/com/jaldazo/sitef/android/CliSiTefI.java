/*
 * Gives the pinpad component one shared CliSiTefI and sends everything it reports to Android's
 * log. Plain messages go at debug level, stack traces at error level, and the kernel versions as a
 * single debug line.
 */
package br.com.jaldazo.sitef.android;

import android.util.Log;

/**
 * The client's side the pinpad component reports to: its log and the versions of the pinpad's EMV
 * kernels, through the one process-wide instance.
 */
public class CliSiTefI {
	private static final String LOGTAG = "CliSiTef";

	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static final CliSiTefI instance = new CliSiTefI();

	public static CliSiTefI getInstance() {
		return instance;
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Narrower overload that fixes the tag to "CliSiTef"; the Throwable variant below does the
	 * logging.
	 */
	public static void logStackTrace(Exception e) {
		logStackTrace(LOGTAG, e);
	}

	public static void logStackTrace(String tag, Throwable t) {
		Log.e(tag, Log.getStackTraceString(t));
	}

	/**
	 * Records in the log the kernel versions read from the pinpad, an empty string for a kernel it
	 * does not have.
	 */
	public void setAndroidEmvKernelVersions(String emv, String emvCtls, String payPass, String payWave,
			String expressPay, String dPas, String jcb) {
		log(LOGTAG, "EMV=" + emv + " CTLS=" + emvCtls + " PayPass=" + payPass + " payWave=" + payWave
				+ " ExpressPay=" + expressPay + " D-PAS=" + dPas + " JCB=" + jcb);
	}
}
