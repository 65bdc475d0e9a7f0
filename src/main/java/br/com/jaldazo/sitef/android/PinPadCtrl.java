/*
 * Funnels pinpad traces into the client's log as one "title: detail" line under the PinPadCtrl
 * tag, which keeps them apart from CliSiTef's own lines.
 */
package br.com.jaldazo.sitef.android;

/**
 * Pinpad control of the client: the trace of what the pinpad component notices about the
 * pinpad library it runs on.
 */
public class PinPadCtrl {
	private static final String LOGTAG = "PinPadCtrl";

	/**
	 * Writes a traced event, its title and its detail, to the client's log.
	 */
	public static void trace(String title, String detail) {
		CliSiTefI.log(LOGTAG, title + ": " + detail);
	}
}
