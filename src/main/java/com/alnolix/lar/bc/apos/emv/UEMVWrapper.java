/*
 * Wraps the EMV kernel service taken from DeviceHelper: it loads contactless and contact AIDs and
 * revoked CA certificates into the kernel, starts a transaction, and reads tag values back as one
 * TLV string. Tag reads go through getTLV, which asks the kernel first and only then falls back to
 * a per-instance cache that feedTag fills. The DPAS flow-type constants are fixed once, when the
 * class loads, from the app version and device model. processTags uses them to decide whether to
 * patch tag 95.
 */
package com.alnolix.lar.bc.apos.emv;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.bc.common.emv.EMVTools;
import com.alnolix.lar.bc.util.VersionComparator;
import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.TLVData;
import com.alnolix.lar.larlib.TLVDataList;
import com.brirara.apiservice.aidl.emv.EMVEventHandler;
import com.brirara.apiservice.aidl.emv.RecoverCert;
import com.brirara.apiservice.aidl.emv.TransData;
import com.brirara.apiservice.aidl.emv.UEMV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UEMVWrapper {

	private static final Logger LOG = LoggerFactory.getLogger("UEMVWrapper");
	public static final VersionComparator VERSION_COMPARATOR = VersionComparator.build();

	public static final int FLOW_EMV_QVSDC 			= 0x21;
	public static final int FLOW_MS_MSD 			= 0x13;
	public static final int FLOW_EMV 				= 0x01;
	public static final int FLOW_EMV_M_CHIP 		= 0x31;
	public static final int FLOW_MS_M_STRIPE 		= 0x32;
	public static final int FLOW_MS_MSD_LEGACY     	= 0x14;
	public static final int FLOW_MS_EXPPAY_CARD		= 0x41;
	public static final int FLOW_EMV_EXPPAY_CARD	= 0x42;
	public static final int FLOW_MS_EXPPAY_MOBILE	= 0x43;
	/**
	 * These two are not final because the static block below assigns them; until it runs they are
	 * 0.
	 */
	public static int FLOW_EMV_DPAS = 0;
	public static int FLOW_MS_DPAS	= 0;
	public static final int FLOW_EMV_EXPPAY_MOBILE	= 0x44;
	static {
		// This block can use VERSION_COMPARATOR because static initializers run in textual order
		// and that field is declared above.
		final String appVersionName = DeviceHelper.me().build();
		String model = "";
		// If the model lookup throws, model stays "" and the else branch is taken. The same
		// happens on any other model, whatever its version.
		try {
			model = DeviceHelper.me().getDeviceManager().getDeviceInfo().getModel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Older A8OVS builds swap the DPAS flow type values
		if ((VERSION_COMPARATOR.compare(appVersionName, "4.6.60") < 0) &&
				model.equals("APOS A8OVS")) {
			FLOW_EMV_DPAS = 0x51; /////EMV_DPAS
			FLOW_MS_DPAS =  0x52; /////MS_DPAS
		}else{
			FLOW_EMV_DPAS = 0x52; /////EMV_DPAS
			FLOW_MS_DPAS =  0x51; /////MS_DPAS
		}
	}

    /**
     * Maps a kernel result code to a name through a fixed switch. Unlisted codes give "UNKOWN
     * ERROR". Codes 60945 and 60946 share a name.
     */
    public static String getEMVErrorMessage(int errorNo) {
		final String message;
        switch (errorNo) {
			case -136191261:
				message = "EMV_RESULT_AMOUNT_EMPTY";
				break;
			case 164:
				message = "ERROR_MULTIERR";
				break;
			case 61166:
				message = "ERROR_EMV_RESULT_OTHER";
				break;
			case 1:
				message = "CHECKCARD_MAG_SWIPE_ERROR";
				break;
			case 2:
				message = "CHECKCARD_IC_INSERT_ERROR";
				break;
			case 4:
				message = "CHECKCARD_RF_PASS_ERROR";
				break;
			case 40961:
				message = "ERROR_POWERUP_FAIL";
				break;
			case 40962:
				message = "ERROR_ACTIVATE_FAIL";
				break;
			case 40963:
				message = "ERROR_WAITCARD_TIMEOUT";
				break;
			case 40964:
				message = "ERROR_NOT_START_PROCESS";
				break;
			case 40965:
				message = "ERROR_PARAMERR";
				break;
			case 40966:
				message = "ERROR_CARD_NOT_SUPPORT";
				break;
			case 60929:
				message = "ERROR_EMV_RESULT_BUSY";
				break;
			case 60930:
				message = "ERROR_EMV_RESULT_NOAPP";
				break;
			case 60931:
				message = "ERROR_EMV_RESULT_NOPUBKEY";
				break;
			case 60932:
				message = "ERROR_EMV_RESULT_EXPIRY";
				break;
			case 60934:
				message = "ERROR_EMV_RESULT_FLASHCARD";
				break;
			case 60935:
				message = "ERROR_EMV_RESULT_STOP";
				break;
			case 60936:
				message = "ERROR_EMV_RESULT_REPOWERICC";
				break;
			case 60937:
				message = "ERROR_EMV_RESULT_REFUSESERVICE";
				break;
			case 60938:
				message = "ERROR_EMV_RESULT_CARDLOCK";
				break;
			case 60939:
				message = "ERROR_EMV_RESULT_APPLOCK";
				break;
			case 60940:
				message = "ERROR_EMV_RESULT_EXCEED_CTLMT";
				break;
			case 60941:
				message = "ERROR_EMV_RESULT_APDU_ERROR";
				break;
			case 60942:
				message = "ERROR_EMV_RESULT_APDU_STATUS_ERROR";
				break;
			case 60943:
				message = "ERROR_EMV_RESULT_ALL_FLASH_CARD";
				break;
			case 60944:
				message = "ERROR_EMV_RESULT_KERNEL_ABSENT";
				break;
			case 60945:
				message = "ERROR_EMV_RESULT_CARD_MANDATORY_MISSING";
				break;
			case 60946:
				message = "ERROR_EMV_RESULT_CARD_MANDATORY_MISSING";
				break;
			case 60947:
				message = "ERROR_EMV_RESULT_CALLBACK_ERROR";
				break;
			case 60948:
				message = "ERROR_EMV_RESULT_TERM_MANDATORY_MISSING";
				break;
			case 65534:
				message = "ERROR_EMV_ALL_DISABLED";
				break;
			case 65535:
				message = "ERROR_EMV_OTHER";
				break;
			default:
				message = "UNKOWN ERROR";
				break;
		}
        // %02X only sets a minimum width, so larger codes print in full: 40961 gives
        // "ERROR_POWERUP_FAIL [0xA001] (40961)". A negative code prints as its 8-digit
        // two's-complement hex.
        return String.format("%s [0x%02X] (%d)", message, errorNo, errorNo);
	}

	public final UEMV emv;
	/**
	 * Fallback tag values keyed by tag. Only feedTag writes them, nothing in this class removes
	 * them, and they live as long as this wrapper.
	 */
	private final Map<String, String> cache = new HashMap<String, String>();

	public UEMVWrapper() {
		emv = DeviceHelper.me().getEMV();
	}

	/**
	 * Kernel debug is switched on before every start, and the transaction starts with an empty
	 * Bundle. A RemoteException is only logged, so the caller cannot tell that the start failed.
	 */
	public void startEMV(EMVEventHandler processor) {
		Bundle bundle = new Bundle();

		try {
			OpenEMVLogManagement.execute(emv);
			emv.startEMV(bundle, processor);
		} catch (RemoteException e) {
			LOG.error("processTags: ", e);
		}
	}

	/**
	 * Loads all the CLESS AIDs.<br/>
	 * This method does not erase the AIDs on the device. Meaning, that you
	 * should ensure that there aren't any stale AIDs on the device either
	 *
	 * @param aids
	 *            A list containing the necessary AIDs to import
	 */
	public void submitCless(List<ContentValues> aids) {
		LOG.debug("Submitting Cless AIDs ({})", aids.size());
		for (ContentValues aid : aids) {
			LOG.trace("aid: {}", aid);
			final String CTLSMODE;
			final String AID;
			final int flowType;
			CTLSMODE = aid.getAsString("CTLSMODE");
			AID = aid.getAsString("AID");

			// Each pair of CTLSMODE values shares one flow type; for example "4" gives 2. Any
			// other value skips that AID without a log entry. A missing CTLSMODE makes the switch
			// throw NullPointerException, which ends the whole loop.
			switch (CTLSMODE) {
			case "1":
			case "2":
				flowType = 3;
				break;
			case "3":
			case "4":
				flowType = 2;
				break;
			case "5":
			case "6":
				flowType = 4;
				break;
			case "8":
			case "9":
				flowType = 6;
				break;
			default:
				continue;
			}
			try {
				// A failure on one AID is logged and the loop goes on with the next.
				emv.manageAIDEx(1, AID, true, flowType);
			} catch (RemoteException e) {
				LOG.error("UEMVWrapper.submitCless (problem add {}): {}", aid, e);
			}
		}
	}

	/**
	 * Loads all the EMV AIDs.<br/>
	 * This method does not erase the AIDs on the device. Meaning, that you
	 * should ensure that there aren't any stale AIDs on the device either
	 *
	 * @param aids
	 *            A list containing the necessary AIDs to import
	 */
	public void submitEMV(List<ContentValues> aids) {
		LOG.debug("Submitting AIDs ({})", aids.size());
		for (ContentValues aid : aids) {
			LOG.trace("aid: {}", aid);
			final String AID = aid.getAsString("AID");
			try {
				// Contact AIDs are always registered with flow type 0.
				emv.manageAIDEx(1, AID, true, 0);
			} catch (RemoteException e) {
				LOG.error("UEMVWrapper.submitEMV (problem add {}): {}", aid, e);
			}
		}
		// This all-F AID is added after the list, even when the list is empty.
		try {
			emv.manageAIDEx(1, "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", true, 0);
		} catch (RemoteException e) {
			LOG.error("UEMVWrapper.submitEMV (problem add dummy): {}", e);
		}
	}

	/**
	 * Loads the revoked keys for EMV.<br/>
	 * This method does not erase the Revoked Keys on the device. Meaning, that you
	 * should ensure that there aren't any stale Keys on the device either
	 *
	 * @param revokedCertificates
	 *            A list containing the necessary Revoked Keys to import
	 */
	public void submitRevokedCertificates(List<ContentValues> revokedCertificates) {
		LOG.debug("Submitting Certificates ({})", revokedCertificates.size());
		for (ContentValues cert : revokedCertificates) {
			LOG.trace("cert: {}", cert);
			RecoverCert recCert = new RecoverCert();
			try {
				// CAPKIDX is read as hex and cut to a byte: "F8" gives 248, stored as -8. Any
				// parse or hex failure skips only this certificate.
				final byte index = (byte) Integer.parseInt(cert.getAsString("CAPKIDX"), 16);
				final byte[] rid = BytesUtil.hexString2Bytes(cert.getAsString("RID"));
				final byte[] sn = BytesUtil.hexString2Bytes(cert.getAsString("CERTSN"));
				recCert.setIndex(index);
				recCert.setRID(rid);
				recCert.setSN(sn);
			} catch (Exception e) {
				LOG.error("UEMVWrapper.submitRevokedCertificates (problem add {}): {}", cert, e);
				continue;
			}
			try {
				emv.manageRecCert(1, recCert);
			} catch (RemoteException e) {
				LOG.error("UEMVWrapper.submitRevokedCertificates (problem add Rec Cert): ", e);
			}
		}
	}

	/**
	 * With no TransData, the DPAS adjustment in the overload never applies.
	 */
	public String processTags(List<String> tags) {
		return processTags(tags, null);
	}

	/**
	 * Tags are read in list order through getTLV, so cached values count as well. Tags with no
	 * value are left out. The result is the concatenated TLV string, "" when nothing was found, or
	 * null if any read throws RemoteException. A throw drops tags already collected.
	 */
	public String processTags(List<String> tags, TransData transData) {
		String ret = "";
		TLVDataList psTags = new TLVDataList();
		
		try {
			
			if ((tags != null) && !tags.isEmpty()) {
				for (String tag : tags) {
					String data;
					data = getTLV(tag);
					if ((data == null) || (data.length() == 0)) {
						continue;
					}
					byte[] buff = BytesUtil.hexString2Bytes(data);
					if ((transData != null) && (transData.getFlowType() == FLOW_EMV_DPAS)) {
						// DPAS: set bit 8 in tag 95 when the AC type is 0x02
						if (tag.equals("95") && (transData.getACType() == 0x02)) {
							// Only the local byte copy changes, so the kernel's stored tag 95 is
							// left as it was.
							buff[EMVTools.BYTE_1] |= EMVTools.BIT_8;
						}
					}
					TLVData tlvData = TLVData.fromData(tag, buff);
					// A zero-length TLV would add nothing, so it is not appended.
					if (tlvData.getLength() != 0) {
						psTags.addTLV(tlvData);
					}
				}
				if (psTags.size() != 0) {
					ret = psTags.toString();
				}
			}
		} catch (RemoteException e) {
			LOG.error("processTags: ", e);
			ret = null;
		}
		return ret;
	}

	/**
	 * A non-empty kernel value always wins. The cache is consulted only when the kernel returns
	 * "", and if the tag is not cached either, "" is returned.
	 */
	public String getTLV(String tlv) throws RemoteException {
		String ret = emv.getTLV(tlv);
		if (ret.isEmpty() && cache.containsKey(tlv)) {
			ret = cache.get(tlv);
		}
		return ret;
	}

	/**
	 * The value is cached only while the kernel has none for the tag. A later kernel value
	 * therefore hides it in getTLV, and feeding again while the kernel is still empty replaces the
	 * cached value.
	 */
	public void feedTag(String tag, String hexValue) {
		try {
			String currentTagValue = emv.getTLV(tag);
			if (currentTagValue.isEmpty()) {
				cache.put(tag, hexValue);
			}
		} catch (RemoteException e) {
			LOG.error("feedTag: ", e);
		}
	}

}
