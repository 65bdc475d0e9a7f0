/*
 * Adapts the callback- and handler-based Pinpad library to the CliSiTef PP_* interface, drawing
 * prompts, menus, PIN screens and keys through a PPFragment. Long operations come in start/poll
 * pairs. Each PP_StartX builds a fresh OutputHandler tagged with a command code and hands it to
 * the library. The matching PP_X polls that handler and returns 1 while it is pending, the
 * library's result code once it is ready, or 10 when the handler's tag does not match. Because
 * outputHandler is one shared field, only one asynchronous operation is tracked at a time.
 * Callbacks built in the constructor turn message type numbers into display text and forward some
 * of it to the PPMessageHandler.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;
import com.alnolix.lar.bc.apos.PinpadProviderAPOS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PPCompLib implements IPPCompLib {
	private static final String LOGTAG = "PPCompLibIngenico";
	private static final String SET_SKIN_ACTION = "com.landicorp.pinpad.pinentry.server.SET_SKIN";

	private Pinpad ppcomp;
	private PPFragment ppFragment;
	private Activity activity;
	/**
	 * Holds the number parsed from the first 12 characters of the GoOnChip data. The value -1 is
	 * restored by each GetCard start and makes message type 15 show a plain PIN prompt instead of
	 * an amount screen.
	 */
	private long amountAuthorized = -1;

	private boolean checkEventTeclado = false;
	private boolean checkEventCartao = false;
	/**
	 * Set when message type 6 is shown, which forces onShowMenu to present even a one-item menu;
	 * PP_StartGetCard clears it.
	 */
	private boolean reSelection;
	/**
	 * True between PP_StartGetKey and a key other than 1 or an abort; while it is false PP_GetKey
	 * returns 10.
	 */
	private boolean getKeyIniciado = false;
	/**
	 * Lock and flags that PP_Open uses to wait for the open call made on a worker thread.
	 */
	private Object ppOpenSync;
	private boolean ppOpenReturned;
	private int ppOpenResult;
	private Boolean visualAccessibility;

	/**
	 * Positions in the list built by setCtlsKernelVersions; SIZE_DATA is the width of one version
	 * record in characters.
	 */
	private static final int EMV_CTLS      = 0;
	private static final int VISA_PAYWAVE  = 1;
	private static final int MASTER_PAYPASS = 2;
	private static final int AMEX          = 3;
	private static final int DISCOVERDPAS  = 4;
	private static final int JCB           = 5;
	private static final int UNIONPAY      = 6;
	private static final int PURE          = 7;
	private static final int EMV_VER       = 8;
	private static final int SIZE_DATA     = 18;

	public PPCompLib(Activity activity, final PPMessageHandler ppMessageHandler, Boolean visualAccessibility) {

		final PPMessageHandler messageHandler = ppMessageHandler;
		this.visualAccessibility = visualAccessibility;
		// Checked first because setupPinpadSkin and the library context both need the Activity.
		if (activity == null) {
			throw new NullPointerException("CliSiTef/PPCompLib: no Activity set (application did not call CliSiTef/CliSiTefI.setActivity()).");
		}

		ppOpenSync = new Object();

		ppFragment = PPFragment.newInstance(activity, ppMessageHandler, visualAccessibility);
		// Placeholder handler whose tag matches no poll, so a poll before any start returns 10
		// instead of failing on a null field.
		outputHandler = new OutputHandler("dummy");

		if (ppcomp == null) {
			Map<String, Object> params = new HashMap<>();
			params.put("context", activity.getApplicationContext());
			params.put("clss-ms-disabled", new String[]{"A000000003", "A000000004"});
			params.put("bypass-allowed", true);
			params.put("pin-impl", new PinpadProviderAPOS());
			params.put("extended-aid-table", true);
			params.put("cdcvm-ends-emv", false);

			// Stored before setupPinpadSkin, which reads activity for display metrics and to send
			// the broadcast.
			this.activity = activity;

			setupPinpadSkin();

			ppcomp = Pinpad.build(params, new PinpadCallbacks() {
				@Override
				public void onAbort() {
					CliSiTefI.log(LOGTAG,"onAbort");
				}

				@Override
				public void onShowMenu(int type, String text, String[] items, MenuResult menuResult) {
					CliSiTefI.log(LOGTAG,"onShowMenu " + type + " " + getMessage(type, text));
					for (String i : items) {
						CliSiTefI.log(LOGTAG,"onShowMenu " + i);
					}
					// A single application is accepted without a menu (status 0, item 0) unless an
					// earlier type 6 message set reSelection. Otherwise the status and selected
					// item are read from the fragment right after execMenu returns.
					if (items.length > 1 || reSelection) {
						ppFragment.execMenu(getMessage(type, text), items);
						menuResult.setResult(ppFragment.getMenuStatus(), ppFragment.getMenuSelectedItem());
					} else {
						menuResult.setResult(0, 0);
					}
				}

				@Override
				public int onShowMessage(int type, String text) {
					CliSiTefI.log(LOGTAG,"onShowMessage " + type + " (" + text + "):" + getMessage(type, text));
					ppFragment.showText(getMessage(type, text));

					if (type == 6) {
						reSelection=true;
					}
					if (type == 8) {
						messageHandler.handleNotifyLastTryMessage();
						ppFragment.showPinpadDisplayOnly();
					}
					// Types 1, 5, 7, 9 and 16 also send their display text to the message handler.
					if (type == 5 || type == 1) {
						messageHandler.handleNotifyMessage(getMessage(type, text));
					}
					if (type == 7 || type == 9 || type == 16) {
						messageHandler.handleNotifyMessage(getMessage(type, text));
					}

					// For these types the library's callback thread is held for 3 seconds before
					// returning, and interrupts are ignored.
					if (type == 7 || type == 9 || type == 8 || type == 11 || type == 6) {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
						}
					}
					return 0;
				}

				@Override
				public int onShowPinEntry(String pan, long amount, int type) {
					CliSiTefI.log(LOGTAG,"onShowPinEntry [" + maskPan(pan) + "] " + amount + " " + type);
					// bipa (se acessibilidade visual)
					if (visualAccessibility && ppFragment.isPinpadVisible()) {
						try {
							DeviceHelper.me().getBeeper().startBeep(100);
						} catch (Exception e) {
							Log.e("PPCompLibIngenico", "onShowPinEntry: "+e.getMessage());
						}
					}

					ppFragment.showPinpadDisplayOnly();
					String pinMask = PinpadDialog.maskedPin(type);
					String text = pan == null
							? PinpadDialog.pinScreen(amount, pinMask)
							: pan.substring(0, 16) + "\n" + pan.substring(16) + "\n" + pinMask;
					ppFragment.showText(text);
					return 0;
				}
			});
			// Runs once after build to read the kernel versions and register them.
			setCtlsKernelVersions();
		}
	} 

	/**
	 * Keeps only the last four characters visible: "1234567890123456" becomes twelve '*' followed
	 * by "3456". A PAN of four or fewer characters comes back unchanged, and null gives "null".
	 */
	private static String maskPan(String pan) {
		if (pan == null) {
			return "null";
		}
		int keep = Math.min(4, pan.length());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pan.length() - keep; i++) {
			sb.append('*');
		}
		sb.append(pan.substring(pan.length() - keep));
		return sb.toString();
	}

	/**
	 * Broadcasts the skin intent for PIN entry. It is sent again at the start of open, PIN, card
	 * and chip operations, so the skin follows the accessibility flag.
	 */
	private void setupPinpadSkin() {
		Intent intent = new Intent(SET_SKIN_ACTION);

		// With visual accessibility only the skin name and the disorder flag are sent; the layout
		// extras belong to the standard skin alone.
		if (visualAccessibility) {
			intent.putExtra("skin_name", "VIPIN_DEFAULT");
		} else {

		intent.putExtra("skin_name", "SE_CLISITEF");

		// The position of skin window
		intent.putExtra("gravity", Gravity.BOTTOM);

		// KeyboardVIew position
		// Note: This value is relative to the top left corner of the skin
		intent.putExtra("skb_x", 0);
		intent.putExtra("skb_y", 0);

		// KeyboardView image size
		intent.putExtra("skb_width", activity.getResources().getDisplayMetrics().widthPixels);
		// The keyboard height is the screen height minus 435 pixels, so a 1280-pixel-high screen
		// gives 845.
		intent.putExtra("skb_height", activity.getResources().getDisplayMetrics().heightPixels - 322 - 113);

		// Whether to show the dot or star for the input field
		intent.putExtra("show_input", false);

		// Whether to disable the return key
		intent.putExtra("handle_back_key", false);

		// Control the transparency of the background
		intent.putExtra("dim_amount", 0);
		}

		// Use a non-disordered keyboard
		intent.putExtra("disorder", false);

		activity.sendBroadcast(intent);
	}

	/**
	 * Passes pin_trigger_mode 5 with visual accessibility and 0 otherwise as the pin-extra-config
	 * property. ppcomp must already be built.
	 */
	public void setupDoubleTap() {
		Bundle conf = new Bundle();
		if (this.visualAccessibility) {
			conf.putInt("pin_trigger_mode", 5);
		} else {
			conf.putInt("pin_trigger_mode", 0);
		}
		ppcomp.setProperties("pin-extra-config", conf);

	}

	/**
	 * Sends the skin action with only disorder set and no skin_name when the pinpad closes.
	 */
	private void unsetPinpadSkin() {
		Intent intent = new Intent(SET_SKIN_ACTION);
		intent.putExtra("disorder", false);
		activity.sendBroadcast(intent);
	}

	/**
	 * Maps library message type numbers to Portuguese display text. Most types replace the given
	 * text, type 5 prefixes it, and type 7 formats a remaining-tries count.
	 */
	private String getMessage(int num, String message){
		int res = 0;
		switch(num){
		case 4:
			message = "SELECIONE";
			break;
		case 5:
			message = "SELECIONADO: " + message;
			break;
		case 3:
			message = "APROXIME OU INSIRA OU PASSE O CART\u00c3O";
			break;
		case 2:
			message = "INSIRA OU PASSE O CART\u00c3O";
			break;
		case 6:
			message = "APLICA\u00c7\u00c3O INV\u00c1LIDA";
			break;
		case 7:
			// A missing or non-numeric count leaves res at 0, so the plural wording is used. Text
			// "1" gives the singular RESTA/TENTATIVA lines, and any other value gives the plural
			// ones with the text as the count.
			if(message==null)
				message = "0";
			try{
				res = Integer.parseInt(message);
			}
			catch(NumberFormatException num_ex){}
			if(res == 1){
				message = "SENHA INCORRETA!"+'\n'+"(RESTA "+message+'\n'+"TENTATIVA)";
			}
			else{
				message = "SENHA INCORRETA!"+'\n'+"(RESTAM "+message+'\n'+"TENTATIVAS)";
			}
			break;
		case 8:
			message = "PR\u00d3XIMO ERRO BLOQUEAR\u00c1 A SENHA!";
			break;
		case 9:
			message = "SENHA BLOQUEADA";
			break;
		case 10:
			message = "SENHA V\u00c1LIDA";
			break;
		case 11:
			message = "CART\u00c3O BLOQUEADO";
			break;
		case 12:
			message = "REMOVA O CART\u00c3O";
			break;
		case 16:
			message = "SOLICITE CARTAO NOVAMENTE";
			break;
		case 13:
			message = "ATUALIZANDO TABELAS";
			break;
		case 14:
			message = "ATUALIZANDO REGISTROS";
			break;
		case 1:
			message = "PROCESSANDO";
			break;
		case 15:
			// Once GoOnChip has stored an amount, the PIN screen shows it; before that a plain
			// prompt is used.
			if (this.amountAuthorized==-1) {
				message = "DIGITE A SENHA";
			} else {
				message = PinpadDialog.pinScreen(this.amountAuthorized, "");
			}
			break;
		default:
			if(message==null)
				message = "";
			else {
				// Text of exactly 32 characters is split into two 16-character lines; other
				// lengths pass through unchanged.
				if (message.length()==32) {
					message = message.substring(0,16)+"\n"+message.substring(16);
				}
			}
			break;
		}
		return message;
	}

	/**
	 * Opens the pinpad to read the kernel versions and splits the output into fixed-width records.
	 * It passes seven of them, picked by the index constants, to CliSiTefI.
	 */
	private void setCtlsKernelVersions() {
		ArrayList<String> versions = new ArrayList<String>();

		try {
			int openResult = ppcomp.open();
			PinpadOutput kernelVersions = ppcomp.getKernelVersions();
			if (openResult != 14) {
				ppcomp.close();
			}

			if (kernelVersions.getResultCode() == 0) {
    			String output = kernelVersions.getOutput();
    			int contador = 0;
    			// cada registro de versao ocupa SIZE_DATA caracteres
    			while(output.length() >= (SIZE_DATA + contador)) {
        			String tmpString = output.substring(contador, contador+SIZE_DATA );

    		    	String ret_size = tmpString.substring(0, 2);
    				if(Integer.parseInt(ret_size) != 0){

    					int indice  = tmpString.lastIndexOf(":");
	    				String versao = tmpString.substring(indice+1).trim();
    					versions.add(versao);
	    			}
    		    	else {
    		    		versions.add("");
    		    	}

    		    	contador +=SIZE_DATA;
    			}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			CliSiTefI.logStackTrace("SCKV",t);
		}
		// Reading index EMV_VER needs at least nine parsed records. If opening or parsing failed,
		// the get throws and is only logged, and no versions are set.
		try {
			CliSiTefI.getInstance().setAndroidEmvKernelVersions(versions.get(EMV_VER),
				versions.get(EMV_CTLS),
				versions.get(MASTER_PAYPASS),
				versions.get(VISA_PAYWAVE),
				versions.get(AMEX),
				versions.get(DISCOVERDPAS),
				versions.get(JCB));
		} catch (Throwable t) {
			t.printStackTrace();
			CliSiTefI.logStackTrace("SCKV",t);
		}

	}

	/**
	 * Shared between each start and its poll and replaced by every start; PP_Abort also delivers a
	 * result into it.
	 */
	OutputHandler outputHandler;

	@Override
	public int PP_Open() {
		setupPinpadSkin();
		// The worker cannot enter its synchronized block until wait() releases ppOpenSync. The
		// loop waits again after early wakeups or interrupts until ppOpenReturned is set.
		synchronized (ppOpenSync) {
			ppOpenReturned = false;
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (ppOpenSync) {
						ppOpenResult = ppcomp.open();
						ppOpenReturned = true;
						ppOpenSync.notifyAll();
					}
				}
			}).start();
			while (!ppOpenReturned) {
				try {
					ppOpenSync.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		return ppOpenResult;
	}

	@Override
	public int PP_Close(String msg) {
		// Shows the closing message and hides the pinpad before the skin is reset and the library
		// is closed.
		ppFragment.showText(msg);
		ppFragment.hidePinpad();
		unsetPinpadSkin();
		return ppcomp.close();
	}

	@Override
	public int PP_Abort() {
		try {
			ppFragment.hidePinpad();
			ppcomp.abort();
			if (outputHandler != null) {
				// Delivers a synthetic result with code 10 to the current handler, so a pending
				// poll becomes ready and returns 10.
				PinpadOutput o = new PinpadOutput("", 10);
				outputHandler.onPinpadResult(o);
			}
			getKeyIniciado = false;
		} catch (Exception e) {
			CliSiTefI.logStackTrace(e);
			CliSiTefI.log(LOGTAG,"Ignorando erro no Abort!");
		}
		return 0;
	}

	@Override
	public int PP_GetInfo(String fields, StringBuffer info) {
		PinpadOutput pinpadOutput = ppcomp.getInfo(fields);
		// Output is appended only on result 0; other codes leave info untouched.
		if (pinpadOutput.getResultCode() == 0) {
			info.append(pinpadOutput.getOutput());
		}
		return pinpadOutput.getResultCode();
	}

	@Override
	public int PP_Display(String msg) {
		CliSiTefI.log(LOGTAG,"PP_Display:"+msg);
		return ppcomp.display(msg);
	}

	@Override
	public int PP_DisplayEx(String msg) {
		CliSiTefI.log(LOGTAG,"PP_DisplayEx:"+msg);
		return ppcomp.displayEx(msg);
	}

	@Override
	public int PP_StartGetKey() {
		ppFragment.showPinpadFuncOnly();
		getKeyIniciado = true;
		return 0;
	}

	@Override
	public int PP_GetKey() {
		if (!getKeyIniciado) {
			return 10;
		}
		int key = ppFragment.getKey();
		// A key value of 1 leaves the keypad shown and the wait armed; any other value hides it
		// and ends the wait.
		if (key != 1) {
			CliSiTefI.log(LOGTAG,"PP_GetKey:"+key);
			ppFragment.hidePinpad();
			getKeyIniciado = false;
		}
		return key;
	}

	@Override
	public int PP_StartGetPIN(String format) {
		setupPinpadSkin();
		// Replaces any earlier handler, so the result of a pending operation can no longer be
		// polled.
		outputHandler = new OutputHandler("GPN");
		ppFragment.showPinpadDisplayOnly();
		return ppcomp.getPIN(format, outputHandler);
	}

	@Override
	public int PP_GetPIN(StringBuffer encPIN, StringBuffer keySerNo) {
		if (outputHandler.getStartCommand().equals("GPN")) {
			if (outputHandler.isReady()) {
				if(outputHandler.getResultCode() == 0)
					encPIN.append(outputHandler.consumeResultOutput());

				ppFragment.hidePinpad();
				return outputHandler.getResultCode();
			}
			// Returns 1 while the library has not answered yet.
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/GPN)");
		return 10;
	}

	@Override
	public int PP_StartCheckEvent(String eventTypes) {
		outputHandler = new OutputHandler("CKE");
		int ret;
		checkEventTeclado = false;
		if (eventTypes.startsWith("1")) {
			checkEventTeclado = true;
		}
		checkEventCartao = false;
		// The first character selects the on-screen keypad, and the rest go to the library with
		// the first position set to '0'. "100" matches the pattern, so only the keypad is watched
		// and the library is not called; "101" calls checkEvent with "001".
		if (eventTypes.matches("^[01]0+$")) {
			checkEventCartao = false;
			ret = 0;
		} else {
			checkEventCartao = true;
			ret = ppcomp.checkEvent("0" + eventTypes.substring(1), outputHandler);
		}
		if ((ret == 0) && (checkEventTeclado)) {
			ppFragment.showPinpadFuncOnly();
		}
		return ret;
	}

	@Override
	public int PP_CheckEvent(StringBuffer key) {
		if (outputHandler.getStartCommand().equals("CKE")) {
			if (outputHandler.isReady()) {
				if(outputHandler.getResultCode() == 0)
					key.append(outputHandler.consumeResultOutput());

				ppFragment.hidePinpad();
				return outputHandler.getResultCode();
			}
			// While no library event is ready, a key other than 1 from the fragment ends the wait.
			// A running card check is aborted and the key is returned as '0' plus two digits, so 5
			// gives "005".
			if (checkEventTeclado) {
				int k = ppFragment.getKey();
				if (k != 1) {
					if (checkEventCartao) {
						ppcomp.abort();
					}
					CliSiTefI.log(LOGTAG,"PP_CheckEvent key:"+k);
					ppFragment.hidePinpad();
					key.append(String.format("0%02d",k));
					return 0;
				}
			}
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/CKE)");
		return 10;
	}

	@Override
	public int PP_StartRemoveCard(String msg) {
		outputHandler = new OutputHandler("RMC");
		return ppcomp.removeCard(msg, outputHandler);
	}

	@Override
	public int PP_RemoveCard(StringBuffer msg) {
		if (outputHandler.getStartCommand().equals("RMC")) {
			if (outputHandler.isReady()) {
				// Unlike the other polls, output is taken on result 2, not on 0. Taking it clears
				// the tag, so a later poll returns 10.
				if (outputHandler.getResultCode() == 2)
					msg.append(outputHandler.consumeResultOutput());
				return outputHandler.getResultCode();
			}
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/RMC)");
		return 10;
	}

	@Override
	public int PP_StartGetCard(String msg) {
		setupPinpadSkin();
		outputHandler = new OutputHandler("GCR");
		// Resets the stored amount and reSelection, so each card read starts with a plain PIN
		// prompt and automatic selection of a single application.
		amountAuthorized = -1;
		reSelection = false;
		return ppcomp.getCard(msg, outputHandler);
	}

	@Override
	public int PP_GetCard(StringBuffer cardInfo, StringBuffer keySerNo){

		if (outputHandler.getStartCommand().equals("GCR")){
			if (outputHandler.isReady()){
				if(outputHandler.getResultCode() == 0)
					cardInfo.append(outputHandler.consumeResultOutput());
				return outputHandler.getResultCode();
			}
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/GCR)");
		return 10;
	}

	@Override
	public int PP_ResumeGetCard() {
		return ppcomp.resumeGetCard();
	}

	@Override
	public int PP_StartGoOnChip(String data, String listAids, String inputTags) {
		setupPinpadSkin();
		outputHandler = new OutputHandler("GOC");
		// The first 12 characters of data are parsed into amountAuthorized, so "000000001500"
		// gives 1500; message type 15 then shows this amount.
		amountAuthorized = Integer.parseInt(data.substring(0,12));
		return ppcomp.goOnChip(data, listAids, inputTags, outputHandler);
	}

	@Override
	public int PP_GoOnChip(StringBuffer arpcData, StringBuffer tk2){

		if (outputHandler.getStartCommand().equals("GOC")){
			if (outputHandler.isReady()){
				if(outputHandler.getResultCode() == 0)
					arpcData.append(outputHandler.consumeResultOutput());

				ppFragment.hidePinpad();
				return outputHandler.getResultCode();
			}
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/GOC)");
		return 10;
	}

	@Override
	public int PP_FinishChip(String sc, String ntk2, StringBuffer msg) {
		try {
			outputHandler = new OutputHandler("FNC");
			return ppcomp.finishChip(sc+ntk2, outputHandler);
		} catch (java.lang.NoSuchMethodError error) {
			PinPadCtrl.trace("FNC nao suporta issuer script ctls", "Esta funcionalidade esta disponivel a partir da bcapos 5.19. Vamos seguir com o FNC padrao 1.08, sem essa funcionalidade.");
			// bcapos sem finishChip assincrono: usa a versao sincrona
			PinpadOutput pinpadOutput = ppcomp.finishChip(sc, ntk2);
			if(pinpadOutput.getResultCode() == 0){
				msg.append(pinpadOutput.getOutput());
			}
			return pinpadOutput.getResultCode();
		}
	}

	@Override
	public int PP_CheckFinishChip(StringBuffer data, StringBuffer removeMsg){
		if (outputHandler.getStartCommand().equals("FNC")){
			if (outputHandler.isReady()){
				if(outputHandler.getResultCode() == 0)
					data.append(outputHandler.consumeResultOutput());
				else if (outputHandler.getResultCode() == 2)
					removeMsg.append(outputHandler.consumeResultOutput());
				return outputHandler.getResultCode();
			}
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/FNC)");
		return 10;
	}

	@Override
	public int PP_ChangeParameter(String params) {
		return ppcomp.changeParameter(params);
	}

	@Override
	public int PP_EncryptBuffer(String data, StringBuffer msg) {
		PinpadOutput encryptBufOut = ppcomp.encryptBuffer(data);
		if (encryptBufOut.getResultCode() == 0) {
			msg.append(encryptBufOut.getOutput());
		}
		return encryptBufOut.getResultCode();
	}

	@Override
        public int PP_DefineWKPAN(String pan, StringBuffer data) {
                PinpadOutput definewkpanOut = ppcomp.defineWKPAN(pan);
                if(definewkpanOut.getResultCode() == 0) {
                        data.append(definewkpanOut.getOutput());
                }
                return definewkpanOut.getResultCode();
        }

	/*
	 * Tabelas
	 */

	@Override
	public int PP_TableLoadInit(String tableName) {
		return ppcomp.tableLoadInit(tableName);
	}

	@Override
	public int PP_TableLoadRec(String rec) {
		return ppcomp.tableLoadRec(rec);
	}

	@Override
	public int PP_TableLoadEnd() {
		return ppcomp.tableLoadEnd();
	}

	@Override
        public int PP_GetTimeStamp(String in, StringBuffer timeStamp) {
                PinpadOutput timeOut = ppcomp.getTimeStamp(in);
                if (timeOut.getResultCode() == 0) {
                        timeStamp.append(timeOut.getOutput());
                }
                return timeOut.getResultCode();
        }

	@Override
	public int PP_GetDUKPT(String in, StringBuffer data) {
		PinpadOutput dukptOut = ppcomp.getDUKPT(in);
		if(dukptOut.getResultCode() == 0){
			data.append(dukptOut.getOutput());
		}
		return dukptOut.getResultCode();
	}

	@Override
	public int PP_StartGenericCmd(String cmd) {

		outputHandler = new OutputHandler("GEN");
		return ppcomp.genericCmd(cmd, outputHandler);
	}

	@Override
	public int PP_GenericCmd(StringBuffer data, StringBuffer removeMsg){

		if (outputHandler.getStartCommand().equals("GEN")){
			if (outputHandler.isReady()){
				int resultCode = outputHandler.getResultCode();
				// Uses the same split as PP_CheckFinishChip: 0 fills data, 2 fills removeMsg, and
				// the code is returned either way.
				switch (resultCode) {
					case 0:
						data.append(outputHandler.consumeResultOutput());
						break;
					case 2:
						removeMsg.append(outputHandler.consumeResultOutput());
						break;
				}
				return resultCode;
			}
			return 1;
		}
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/GEN)");
		return 10;
	}

	@Override
	public int PP_StartChipDirect(String message)
        {
                Log.d(LOGTAG, "ChipDirect partially implemented!");
                outputHandler = new OutputHandler("CHP");
                return ppcomp.chipDirect(message, outputHandler);
        }

	@Override
        public int PP_ChipDirect(StringBuffer message)
        {
                if (outputHandler.getStartCommand().equals("CHP"))
                {
                        if(outputHandler.isReady())
                        {
				int resultCode = outputHandler.getResultCode();
				if (resultCode == 0) {
                                	message.append(outputHandler.consumeResultOutput());
				}
				return resultCode;
                        }
                        return 1;
                }
		Log.e(LOGTAG, "PP_INVCALL: StartFunc/Func mismatch (" + outputHandler.getStartCommand() + "/CHP)");
                return 10;
        }

	/**
	 * Receives the asynchronous library result for one start call. The start tag links a poll to
	 * its start, and consumeResultOutput clears the tag so output is handed out once; after that,
	 * polls return 10.
	 */
	class OutputHandler implements PinpadOutputHandler {
		private boolean isReady = false;
		private String resultOutput;
		private int resultCode;
		private String startCommand;
		private String resultCommand;

		public OutputHandler(String startCommand) {
			this.startCommand = startCommand;
		}

		@Override
		public synchronized void onPinpadResult(PinpadOutput pinpadOutput) {
			isReady = true;
			resultOutput = pinpadOutput.getOutput();
			resultCommand = pinpadOutput.getCommand();
			resultCode = pinpadOutput.getResultCode();
			if (resultCommand.length() > 0 && !startCommand.equals(resultCommand)) {
				Log.e(LOGTAG, "Invalid pinpadOutput"
						+ " startCmd=" + startCommand
						+ " outputCmd=" + resultCommand
						);
			}
		}

		public synchronized boolean isReady() {
			return isReady;
		}

		public String getStartCommand() {
			return startCommand;
		}

		public String getResultCommand() {
			return resultCommand;
		}

		public String consumeResultOutput() {
			startCommand = "";
			return resultOutput;
		}

		public int getResultCode() {
			return resultCode;
		}
	}
}
