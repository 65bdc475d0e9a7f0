/*
 * Builds the cardholder's pinpad screens inside the app. execMenu hands dialog creation to the UI
 * thread and blocks its own thread on a latch until a choice, a cancel or the timeout; maskedPin
 * and pinScreen produce the text of the PIN entry screen.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The pinpad's screens drawn by the application: the menu the cardholder chooses from and the
 * text of the PIN entry screen.
 */
class PinpadDialog {
	/**
	 * How long a menu waits for the cardholder's choice.
	 */
	static final int MENU_TIMEOUT_SECONDS = 60;

	/**
	 * Shows the menu over the activity and waits for the choice. Returns the index chosen, -1 when
	 * the cardholder cancels the menu, -2 when the time runs out. The wait blocks the caller, so it
	 * must not run on the UI thread.
	 */
	static int execMenu(final Activity activity, final String title, final String[] options) {
		final CountDownLatch chosen = new CountDownLatch(1);
		// One-element arrays let the UI-thread listeners write values this thread reads; the
		// latch's countDown happens before await returns, so the write is visible.
		final int[] result = {-1};
		final AlertDialog[] dialog = new AlertDialog[1];

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog[0] = new AlertDialog.Builder(activity)
						.setTitle(title)
						.setItems(options, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								result[0] = which;
								chosen.countDown();
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface d) {
								result[0] = -1;
								chosen.countDown();
							}
						})
						.show();
			}
		});

		try {
			// On timeout the dialog is dismissed, not cancelled, so the cancel listener does not
			// fire and -2 is returned.
			if (!chosen.await(MENU_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Null when the UI thread has not yet built the dialog by the time the
						// wait ends.
						if (dialog[0] != null) {
							dialog[0].dismiss();
						}
					}
				});
				return -2;
			}
		} catch (InterruptedException e) {
			return -1;
		}
		return result[0];
	}

	/**
	 * One asterisk per PIN digit typed.
	 */
	static String maskedPin(int digits) {
		StringBuilder sb = new StringBuilder();
		// Zero or a negative count yields an empty string.
		for (int i = 0; i < digits; i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	/**
	 * The PIN entry screen: the amount (in cents) on the first line, the request on the second, the
	 * masked PIN on the third.
	 */
	static String pinScreen(long amount, String pinMask) {
		// E.g. 12345 gives "VALOR: R$ 123,45" and 5 gives "R$ 0,05", since %02d pads the cents;
		// Locale.ROOT keeps the digits ASCII whatever the device locale.
		return String.format(Locale.ROOT, "VALOR: R$ %d,%02d", amount / 100, amount % 100)
				+ "\nDIGITE A SENHA\n" + pinMask;
	}
}
