package br.com.jaldazo.sitef.android;

import android.text.Spannable;

/**
 * Receives what the pinpad component has for the application while a card is read: the messages
 * to pass on to the operator, the warning before the PIN is blocked, and every text shown to the
 * cardholder on the pinpad display.
 */
public interface PPMessageHandler {

	/**
	 * A message for the operator, e.g. the application chosen, "PROCESSANDO" or a wrong PIN.
	 */
	void handleNotifyMessage(String message);

	/**
	 * The next wrong PIN blocks it.
	 */
	void handleNotifyLastTryMessage();

	/**
	 * The text the pinpad display has just been given.
	 */
	void logCardholderMessage(Spannable message);
}
