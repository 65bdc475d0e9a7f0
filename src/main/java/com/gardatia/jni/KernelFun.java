/*
 * Runs a card transaction through the native BwKernel and answers its callback commands.
 * KernelStart powers on a reader through the handle and records how the card was presented in the
 * shared KernelCommand and the StartKernel request. It then runs the kernel once per pass and
 * loops while a restart is requested. CallbackProcessKernel takes a command byte and a hex-text
 * payload, decodes it to BER-TLV, and routes it to the handle, the certification handle or a local
 * helper; the helper's reply goes back as hex-encoded TLV. The handle and transaction must be set
 * before KernelStart, and the parameter loader too when the AMEX or RuPay flag is on; the
 * certification handle may stay null.
 */
package com.gardatia.jni;

import android.util.Log;

import com.gardatia.fun.KernelApp;
import com.gardatia.jni.cmd.DetectCard;
import com.gardatia.jni.entity.AmexParameter;
import com.gardatia.jni.entity.KernelType;
import com.gardatia.jni.entity.RuPayParameter;
import com.gardatia.jni.entity.StartKernel;
import com.gardatia.jni.load.ILoadParam;
import com.gardatia.jni.param.OutcomeParameterSet;
import com.gardatia.jni.param.UserInterfaceRequestData;
import com.gardatia.jni.param.app.MuitlAppParam;
import com.gardatia.jni.param.pin.PINParam;
import com.gardatia.jni.param.pin.PINParamResult;
import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;
import com.gardatia.tool.tlv.HexUtil;

import java.math.BigInteger;

public class KernelFun implements IKernelFun {
	private static final String TAG = "KernelFun";

	/**
	 * Reader, display, PIN pad and host operations; every path dereferences it without a null
	 * check.
	 */
	private IKernelHandle mHandle;

	private ILoadParam mLoadParam;

	/**
	 * The request that is built and sent to the kernel; replaced by a rebuilt copy when the kernel
	 * returns 65.
	 */
	private StartKernel mTransaction;

	/**
	 * Flags shared between the KernelStart loop and the callbacks: DisplayTransReport and
	 * TransmitApduKernel set the restart and PICC-close flags during a kernel run, and the loop
	 * reads them after BwKernel.StartKernel returns.
	 */
	private KernelCommand mKernelCommand = new KernelCommand();

	/**
	 * Result of the latest power-on in KernelStart; SecondTapCard uses its own local of the same
	 * name and leaves this field unchanged.
	 */
	private DetectCard mDetectCard;

	/**
	 * May be null; each callback that uses it then either falls back to the plain handle or
	 * replies null.
	 */
	private ICertificationHandle mCertificationHandle;

	@Override
	public void KernelStart(byte[] sendBuff, byte[] outData) {
		// Clears flags left by an earlier run so that stale restart or close requests do not carry
		// over; the kernel type stays NotKernel until callback -29 reports one.
		mKernelCommand.setKernelPiccClose(false);
		mKernelCommand.setKernelRestart(false);
		mKernelCommand.setRestartTransact(false);
		mKernelCommand.setKernelType(KernelType.NotKernel);
		if (KernelApp.RunKernelAMEX) {
			AmexParameter mAmexParameter = mLoadParam.getAmexParameter();
			// The amount is parsed as a base-10 digit string; any non-digit text throws
			// NumberFormatException.
			BigInteger iAmt = new BigInteger(mTransaction.getTransAmt(), 10);
			// compareTo at or above zero means the amount reaches the limit, e.g. amount "5000"
			// with limit 5000 refuses contactless: message 0x1C is shown and the method returns
			// before any reader is powered.
			if (mAmexParameter.getM_RiskParam_Default().isM_ActiveCTLCheck() && 0 <= iAmt.compareTo(BigInteger.valueOf(mAmexParameter.getM_RiskParam_Default().getM_ContactlessTransLimit()))) {
				Log.e(null, "need the other transchanel");
				UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData();
				mInterfaceRequestData.MessageIdentifier = 0x1C;
				mHandle.showMsg(mInterfaceRequestData, 100);
				return;
			}
		} else if (KernelApp.RunKernelRUPYA) {
			RuPayParameter mRuPayParameter = mLoadParam.getRuPayParameter();
			BigInteger iAmt = new BigInteger(mTransaction.getTransAmt(), 10);
			// Unlike AMEX, RuPay does not return here; it sets PICC close, so the first pass calls
			// cmd_PowerOn(false, true).
			if (mRuPayParameter.isM_ActiveCTLCheck() && 0 <= iAmt.compareTo(BigInteger.valueOf(mRuPayParameter.getM_ContactlessTransLimit()))) {
				Log.e(null, "need the other transchanel");
				mKernelCommand.setKernelPiccClose(true);
			}
		}
		// Each pass powers a reader, detects a card and runs the kernel once; it repeats only
		// while restartTransact is true at the end of the pass.
		do {
			// The first power-on argument is true on a restart pass. The second is true once after
			// a PICC-close request, and the flag is cleared so later passes power on normally.
			if (!mKernelCommand.isKernelPiccClose()) {
				if (mKernelCommand.isRestartTransact()) {
					mDetectCard = mHandle.cmd_PowerOn(true, false);
				} else {
					mDetectCard = mHandle.cmd_PowerOn(false, false);
				}
			} else {
				mDetectCard = mHandle.cmd_PowerOn(false, true);
				mKernelCommand.setKernelPiccClose(false);
			}
			// A null detection ends the transaction without calling the kernel.
			if (mDetectCard == null) {
				return;
			}
			// The detected state chooses the detect mold (1, 2 or 4), which later selects the APDU
			// path and the contactless rules in DisplayTransReport. Each case clears the restart
			// flag, so the loop ends unless this kernel run sets it again. Any other state
			// returns.
			switch (mDetectCard.getState()) {
			case 80:// IC卡
				mKernelCommand.setRestartTransact(false);
				mKernelCommand.setDetectMold(1);
				mTransaction.setTransExecuteMode(61);
				mTransaction.setTransEmvSimple(mDetectCard.isTransEmvSimple());
				break;
			case 81:// 磁条卡
				mKernelCommand.setRestartTransact(false);
				mKernelCommand.setDetectMold(2);
				mTransaction.setTransFallback(mDetectCard.isTransFallback());
				mTransaction.setTransExecuteMode(62);
				mTransaction.setTransMSG(mDetectCard.getTransMagTrack2());
				break;
			case 82:// 非接卡
				mKernelCommand.setRestartTransact(false);
				mKernelCommand.setDetectMold(4);
				mTransaction.setTransExecuteMode(60);
				// A contactless detection may carry its own amount, which then replaces the one in
				// the request.
				if (null != mDetectCard.getTransAmt()) {
					mTransaction.setTransAmt(mDetectCard.getTransAmt());
				}
				break;
			default:
				return;
			}
			// Built after detection so that the execute mode and card data set above are part of
			// the request.
			byte[] senddata = mTransaction.build();
			// A log-read request goes to ReadCardLogFun and never loops. A positive result is the
			// byte count in outData, which is copied and shown with message 0x03. Otherwise -9
			// maps to 0x38, -29 to 0x40 and anything else to 0x1C, shown with an eight-byte zeroed
			// outcome.
			if (mTransaction.isReadCardLog()) {
				int mResult = BwKernel.ReadCardLogFun(senddata.length, senddata, outData);
				UserInterfaceRequestData mUserInterface = new UserInterfaceRequestData();
				OutcomeParameterSet mOutcomeParameterSet = new OutcomeParameterSet(new byte[8]);
				if (mResult > 0) {
					mUserInterface.MessageIdentifier = 0x03;
					byte[] data = new byte[mResult];
					System.arraycopy(outData, 0, data, 0, mResult);
					mHandle.DisplayTransReport(mUserInterface, mOutcomeParameterSet, data);
					return;
				}
				switch (mResult) {
				case -9: {
					mUserInterface.MessageIdentifier = 0x38;
					break;
				}
				case -29: {
					mUserInterface.MessageIdentifier = 0x40;
					break;
				}
				default: {
					mUserInterface.MessageIdentifier = 0x1C;
					break;
				}
				}
				mHandle.DisplayTransReport(mUserInterface, mOutcomeParameterSet, new byte[10]);
			} else {
				// The return code decides whether another pass runs; codes other than those below
				// leave the loop to end unless a callback requested a kernel restart.
				int mResult = BwKernel.StartKernel(senddata.length, senddata, outData);
				// Shows message 0x20 and pauses 1.2 s so it stays visible before the restart pass.
				if (mResult == 97) {// 重启
					UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData();
					mInterfaceRequestData.MessageIdentifier = 0x20;
					mHandle.showMsg(mInterfaceRequestData, 100);
					try {
						Thread.sleep(1200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mInterfaceRequestData.MessageIdentifier = 0x1E;
					mKernelCommand.setRestartTransact(true);
				} else if (mResult == 65) {// 选择新应用
					// Rebuilds the request from the hex text of the bytes just sent, marks kernel
					// start 51 and restarts after a 1.3 s pause.
					mTransaction = new StartKernel();
					mTransaction.parser(BCDHelper.bcdToString(senddata, 0, senddata.length));
					mTransaction.setTransKernelStart(51);
					mTransaction.build();
					mKernelCommand.setRestartTransact(true);
					try {
						Thread.sleep(1300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else if (mResult == 31) {
					// No restart when the MIR flag is on or when callback -29 reported the AMEX
					// kernel during this run; the 1.5 s pause happens either way.
					if (KernelApp.RunKernelMIR || mKernelCommand.getKernelType() == KernelType.AmexKernel) {

					} else {
						mKernelCommand.setRestartTransact(true);
					}
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else if (mResult == 92 || mResult == 93) {
					// Same as code 31 except that only the MIR flag blocks the restart.
					if (KernelApp.RunKernelMIR){} else {
						mKernelCommand.setRestartTransact(true);
					}
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Set during the run by DisplayTransReport on message 0x08 or by
				// TransmitApduKernel on a contactless link failure; consumed here. Outside AMEX,
				// message 0x1C is shown for 0.1 s, and in all cases another pass follows.
				if (mKernelCommand.isKernelRestart()) {
					mKernelCommand.setKernelRestart(false);
					if (KernelApp.RunKernelAMEX) {

					} else {
						UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData();
						mInterfaceRequestData.MessageIdentifier = 0x1C;
						mHandle.showMsg(mInterfaceRequestData, 100);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mKernelCommand.setRestartTransact(true);
				}
			}
		} while (mKernelCommand.isRestartTransact());
	}

	/**
	 * Clears only the restart request, so the KernelStart loop stops after its current pass; the
	 * other flags are left as they are.
	 */
	@Override
	public void KernelClear() {
		mKernelCommand.setRestartTransact(false);
	}

	/**
	 * Shows one message by identifier with a display argument of 200.
	 */
	private void ShowView(byte MessageIdentifier) {
		UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData();
		mInterfaceRequestData.MessageIdentifier = MessageIdentifier;
		mHandle.showMsg(mInterfaceRequestData, 200);
	}

	/**
	 * 回调函数
	 */
	@Override
	public String CallbackProcessKernel(int cmd, byte[] data, int datalen) {
		String respData = null;
		BerTlvParser mParser = new BerTlvParser();
		// 命令码只取低字节
		switch ((byte) cmd) {
		// Payloads arrive as hex text and each case turns them into bytes with StrToBCD before
		// parsing. Cases that break return respData, which stays null unless a helper set it.
		case -30: {// 转发APDU
			BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(new String(data)));
			// DF01 holds the APDU; the reply is TransmitApduKernel's hex TLV.
			respData = TransmitApduKernel(mBerTlvs.find(new BerTag("DF01")).getBytesValue());
		}
			break;
		case -47: {// 请求随机数
			BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(new String(data)));
			// DF03 gives the number of random bytes wanted.
			return RequestUnpredicatableNumber(mBerTlvs.find(new BerTag("DF03")).getIntValue());
		}
		case -46: {// 终端信息
			BerTlvBuilder mBerTlvBuilder = new BerTlvBuilder();
			// DF04 is 0x82 when there is no certification handle or it reports the current PICC
			// device, and 0x80 otherwise.
			if (null != mCertificationHandle) {
				if (mCertificationHandle.cmd_GetCurrentPiccDev()) {
					mBerTlvBuilder.addBytes(new BerTag("DF04"), HexUtil.parseHex("82"));
				} else {
					mBerTlvBuilder.addBytes(new BerTag("DF04"), HexUtil.parseHex("80"));
				}
			} else {
				mBerTlvBuilder.addBytes(new BerTag("DF04"), HexUtil.parseHex("82"));
			}
			byte[] returnData = mBerTlvBuilder.buildArray();
			return BCDHelper.bcdToString(returnData, 0, returnData.length);
		}
		case -44: {// 显示交易结果
			Log.e(TAG, "CMD_DISPLAY_TRANS_REPORT len" + datalen);
			// The report is handled locally, so the kernel gets a null reply.
			DisplayTransReport(BCDHelper.StrToBCD(new String(data)));
		}
			break;
		case -45: {// 显示信息
			Log.e(TAG, "CMD_DISPLAY_UIRD_MSG" + new String(data));
			DisplayUirdMsg(mParser.parse(BCDHelper.StrToBCD(new String(data))));
		}
			break;
		case -43: {// 联机
			Log.e(TAG, "CMD_TRANSACTION_FINACIAL_REQUEST");
			return TransactionFinacialRequset(BCDHelper.StrToBCD(new String(data)));
		}
		case -42: {// 联机
			Log.e(TAG, "CMD_TRANSACTION_AUTH_REQUSET");
			// Without a certification handle the authorisation request takes the same path as a
			// financial request.
			if (null == mCertificationHandle) {
				return TransactionFinacialRequset(BCDHelper.StrToBCD(new String(data)));
			}
			return mCertificationHandle.TransactionAuthRequset(BCDHelper.StrToBCD(new String(data)));
		}
		case -41: {// 二次挥卡
			Log.e(TAG, "CMD_SECOND_TAP_CARD" + new String(data));
			BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(new String(data)));
			BerTlv mData = mBerTlvs.find(new BerTag("DF08"));
			// DF08 must hold at least two bytes. Byte 0 drives the first argument and byte 1
			// the second; byte 2 drives the third, or byte 1 when DF08 has only two bytes.
			return SecondTapCard(mData.getBytesValue()[0] == 1, mData.getBytesValue()[1] == 1, mData.getBytesValue().length > 2 ? mData.getBytesValue()[2] == 1 : mData.getBytesValue()[1] == 1);
		}
		case -33: {// 读取日志金额
			// A reply is built only with a certification handle: the DF15 and DF16 texts give the
			// logged amount, whose decimal digits are packed into DF17. Without a handle the case
			// breaks and returns null.
			if (null != mCertificationHandle) {
				BerTlvParser mLogParser = new BerTlvParser();
				BerTlvs mLogBerTlvs = mLogParser.parse(BCDHelper.StrToBCD(new String(data)));
				int amt = mCertificationHandle.GetLogAmount(mLogBerTlvs.find(new BerTag("DF15")).getTextValue(), mLogBerTlvs.find(new BerTag("DF16")).getTextValue());
				BerTlvBuilder mLogBuilder = new BerTlvBuilder();
				mLogBuilder.addBytes(new BerTag("DF17"), BCDHelper.StrToBCD(amt + ""));
				return BCDHelper.bcdToString(mLogBuilder.buildArray(), 0, mLogBuilder.buildArray().length);
			}
		}
			break;
		case -25: {// 批量数据采集
			if (null != mCertificationHandle) {
				// Commands -25 and -24 share one capture call; the command code is passed through
				// to tell them apart.
				mCertificationHandle.TransactionBatchdatacapture(-25, BCDHelper.StrToBCD(new String(data)));
			}
		}
			break;
		case -24: {// 批量数据采集
			if (null != mCertificationHandle) {
				mCertificationHandle.TransactionBatchdatacapture(-24, BCDHelper.StrToBCD(new String(data)));
			}
		}
			break;
		case -27: {// 联机通知
			if (null != mCertificationHandle) {
				mCertificationHandle.TransactionOnlineAdvice(BCDHelper.StrToBCD(new String(data)));
			}
		}
			break;
		case -28: {// 冲正
			if (null != mCertificationHandle) {
				mCertificationHandle.TransactionReversal(BCDHelper.StrToBCD(new String(data)));
			}
		}
			break;
		case -26: {// 交易确认
			if (null != mCertificationHandle) {
				mCertificationHandle.TransactionFinancialConfirmation(BCDHelper.StrToBCD(new String(data)));
			}
		}
			break;
		case -23: {// 要求发卡行参与
			// The helpers below return hex-encoded TLV, or null when the user or handle declines.
			respData = IssuerReferral(data);
			break;
		}
		case -36: {// 候选列表选择
			respData = SelectApplication(data);
			break;
		}
		case -37: {// 选择应用失败
			respData = SelectApplicationErr(data);
			break;
		}
		case -96: {// 显示选中的应用确认是否继续
			respData = SelectAppConfirm(data);
			break;
		}
		case -39: {// 明文输入
			respData = GetPlainTextPin(data);
			break;
		}
		case -40: {// 联机PIN输入
			respData = GetOnlinePin(data);
			break;
		}
		case -38: {// 加密输入
			respData = GetOfflineCipherPin(data);
			break;
		}
		case -29: {// 内核模式
			BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(new String(data)));
			// DF0F values 1 to 8 map to a kernel type and any other value leaves NotKernel. The
			// type is stored for the code 31 check in KernelStart and passed to the handle.
			int kernelMode = mBerTlvs.find(new BerTag("DF0F")).getIntValue();
			KernelType mKernelType = KernelType.NotKernel;
			Log.d(TAG, "kernelMode:" + kernelMode);
			switch (kernelMode) {
			case 1: {
				mKernelType = KernelType.QuicsKernel;
				break;
			}
			case 2: {
				mKernelType = KernelType.QvsdcKernel;
				break;
			}
			case 3: {
				mKernelType = KernelType.MastrtKernel;
				break;
			}
			case 4: {
				mKernelType = KernelType.DiscoveKernel;
				break;
			}
			case 5: {
				mKernelType = KernelType.AmexKernel;
				break;
			}
			case 6: {
				mKernelType = KernelType.JCBKernel;
				break;
			}
			case 7: {
				mKernelType = KernelType.MirKernel;
				break;
			}
			case 8: {
				mKernelType = KernelType.RupayKernel;
				break;
			}
			default:
				break;
			}
			mKernelCommand.setKernelType(mKernelType);
			mHandle.TransactionKernelMode(mKernelType);
		}
			break;
		case -35: {// 显示PAN
			respData = DisplayPan(data);
			break;
		}
		default:
			break;
		}

		return respData;
	}

	/**
	 * Does nothing while a kernel restart is pending, so later reports in the same run are not
	 * shown. It reads the outcome from 9F72, the data from 9F71 and the UI request from 9F73.
	 */
	public void DisplayTransReport(byte[] data) {
		if (mKernelCommand.isKernelRestart()) {
			return;
		}
		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(data);
		OutcomeParameterSet mOutcomeParameterSet = new OutcomeParameterSet(mBerTlvs.find(new BerTag("9F72")).getBytesValue());
		BerTlv mDataTlv = mBerTlvs.find(new BerTag("9F71"));
		BerTlv mUserTlv = mBerTlvs.find(new BerTag("9F73"));
		UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData(mUserTlv.getBytesValue());

		// In certification mode the kernel's message is shown unchanged. Otherwise messages 0x1A
		// and 0x1B are rewritten from the outcome status: 0x30 becomes 0x04, 0x10 becomes 0x03,
		// and any other status keeps the message.
		if (KernelApp.RunKernelCertification) {

		} else {
			switch (mInterfaceRequestData.MessageIdentifier) {
			case 0x1A:
			case 0x1B: {
				if (mOutcomeParameterSet.Status == 0x30) {
					mInterfaceRequestData.MessageIdentifier = 0x04;
				} else if (mOutcomeParameterSet.Status == 0x10) {
					mInterfaceRequestData.MessageIdentifier = 0x03;
				}
				break;
			}
			default:
				break;
			}
		}

		mHandle.DisplayTransReport(mInterfaceRequestData, mOutcomeParameterSet, mDataTlv.getBytesValue());
		// For contactless outside EMV mode, message 0x08 requests a kernel restart that
		// KernelStart consumes. Message 0x1D, unless the DISCOVE flag is on, requests PICC close,
		// which only takes effect if another pass runs.
		if (mKernelCommand.getDetectMold() == 4 && !KernelApp.RunKernelEMV) {
			if (mInterfaceRequestData.MessageIdentifier == 0x08) {
				mKernelCommand.setKernelRestart(true);
				return;
			} else if (!KernelApp.RunKernelDISCOVE) {
				if (mInterfaceRequestData.MessageIdentifier == 0x1D) {
					mKernelCommand.setKernelPiccClose(true);
					return;
				}
			}

		}
	}

	public String SecondTapCard(boolean SC_MODE, boolean CL_MODE, boolean MSR_MODE) {
		// When the current card is contactless, message 0x21 is shown and held 1.5 s before the
		// reader is powered for the second tap.
		if (mKernelCommand.getDetectMold() == 4) {
			ShowView((byte) 0x21);
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		BerTlvBuilder mBerTlvBuilder = new BerTlvBuilder();
		DetectCard mDetectCard = mHandle.cmd_PowerOn_SecondTapCard(SC_MODE, CL_MODE, MSR_MODE);
		if (mDetectCard == null) {
			return null;
		}
		// DF08 carries three one-byte flags, one per interface: 010000 for chip, 000100 for
		// contactless and 000001 for magnetic stripe, which also adds the track 2 text as DF09.
		// Every other state, 170 included, returns null.
		switch (mDetectCard.getState()) {
		case 80: {// IC卡
			mBerTlvBuilder.addBytes(new BerTag("DF08"), HexUtil.parseHex("010000"));
			byte[] mByte = mBerTlvBuilder.buildArray();
			return BCDHelper.bcdToString(mByte, 0, mByte.length);
		}
		case 81: {// 磁条卡
			mBerTlvBuilder.addBytes(new BerTag("DF08"), HexUtil.parseHex("000001"));
			// getBytes encodes the track text with the platform default charset.
			mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag("DF09"), mDetectCard.getTransMagTrack2().getBytes()));
			byte[] mByte = mBerTlvBuilder.buildArray();
			return BCDHelper.bcdToString(mByte, 0, mByte.length);
		}
		case 82: {// 非接卡
			UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData();
			mInterfaceRequestData.MessageIdentifier = 0x1B;
			mInterfaceRequestData.Status = 0x03;
			mHandle.showMsg(mInterfaceRequestData, 200);
			mBerTlvBuilder.addBytes(new BerTag("DF08"), HexUtil.parseHex("000100"));
			byte[] mByte = mBerTlvBuilder.buildArray();
			return BCDHelper.bcdToString(mByte, 0, mByte.length);
		}
		case 170:
			return null;
		default:
			return null;
		}
	}

	/**
	 * 随机数
	 */
	public String RequestUnpredicatableNumber(int Number) {
		// The buffer is sized by the request, so Number 4 yields eight hex characters. Any nonzero
		// result from cmd_GetRandom gives null, and a negative Number throws
		// NegativeArraySizeException.
		int result = 0;
		byte[] buffer = new byte[Number];
		result = mHandle.cmd_GetRandom(Number, buffer);
		if (result != 0) {
			return null;
		}
		Log.e(TAG, "随机数" + BCDHelper.bcdToString(buffer, 0, buffer.length));
		return BCDHelper.bcdToString(buffer, 0, buffer.length);
	}

	/**
	 * 发送交易指令
	 */
	public String TransmitApduKernel(byte[] apdu) {
		BerTlvBuilder mBerTlvBuilder = new BerTlvBuilder();
		int result = 0;
		byte[] rxbuf = new byte[512];
		byte[] sw = new byte[2];
		byte[] cmdbuf = apdu;
		int cmdlen = cmdbuf.length;
		byte[] ret_data;
		// The detect mold picks the path: 4 sends through the PICC call, any other value through
		// the ICC call.
		if (mKernelCommand.getDetectMold() == 4) {
			result = mHandle.cmd_PiccApduTransmit(cmdbuf, cmdlen, rxbuf, sw);
		} else {
			result = mHandle.cmd_IccApduTransmit(cmdbuf, cmdlen, rxbuf, sw);
		}
		// Results -2 and -1 both answer DF05 = 01; -1 on contactless also requests a kernel
		// restart.
		if (result == -2) {
			mBerTlvBuilder.addHex(new BerTag("DF05"), "01");
			byte[] mByte = mBerTlvBuilder.buildArray();
			return BCDHelper.bcdToString(mByte, 0, mByte.length);
		} else if (result == -1) {
			if (mKernelCommand.getDetectMold() == 4) {
				mKernelCommand.setKernelRestart(true);
			}
			mBerTlvBuilder.addHex(new BerTag("DF05"), "01");
			byte[] mByte = mBerTlvBuilder.buildArray();
			return BCDHelper.bcdToString(mByte, 0, mByte.length);
		} else if (result > 0) {
			byte[] callbackData = new byte[result];
			System.arraycopy(rxbuf, 0, callbackData, 0, result);
			mBerTlvBuilder.addBytes(new BerTag("DF06"), callbackData);

			ret_data = new byte[result + 2];
			System.arraycopy(rxbuf, 0, ret_data, 0, result);
			ret_data[result] = sw[0];
			ret_data[result + 1] = sw[1];
		} else {
			ret_data = new byte[] { sw[0], sw[1] };
			mBerTlvBuilder.addBytes(new BerTag("DF06"), new byte[0]);
		}
		mBerTlvBuilder.addBytes(new BerTag("DF07"), sw);
		byte[] mByte = mBerTlvBuilder.buildArray();
		return BCDHelper.bcdToString(mByte, 0, mByte.length);
	}

	/**
	 * 显示信息
	 */
	public void DisplayUirdMsg(BerTlvs mParser) {
		// Nothing is shown when 9F73 is absent; the display argument is 0.
		BerTlv mUirequsetData = mParser.find(new BerTag("9F73"));
		if (null != mUirequsetData) {
			UserInterfaceRequestData mInterfaceRequestData = new UserInterfaceRequestData(mUirequsetData.getBytesValue());
			mHandle.showMsg(mInterfaceRequestData, 0);
		}
	}

	/**
	 * Passes the decoded bytes to the handle and returns its reply unchanged.
	 */
	public String TransactionFinacialRequset(byte[] data) {
		return mHandle.TransactionFinacialRequset(data);
	}

	/**
	 * 显示PAN
	 */
	private String DisplayPan(byte[] sendData) {
		// The PAN is the DF60 value read as text. If the handle accepts it, the reply is DF61
		// built from result, which is always 0 here. A missing DF60 or a refusal gives null.
		int result = 0;
		String CardPan = null;
		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(new String(sendData)));
		if (mBerTlvs.find(new BerTag("DF60")) != null) {
			CardPan = new String(mBerTlvs.find(new BerTag("DF60")).getBytesValue());
		}
		if (null != CardPan) {
			if (mHandle.DisplayPan(CardPan)) {
				BerTlvBuilder mTlvBuilder = new BerTlvBuilder();
				mTlvBuilder.addBerTlv(new BerTlv(new BerTag("DF61"), BCDHelper.StrToBCD(result + "")));
				String resp = BCDHelper.bcdToString(mTlvBuilder.buildArray(), 0, mTlvBuilder.buildArray().length);
				return resp;
			}
		}
		return null;
	}

	/**
	 * 要求发卡行参与
	 */
	private String IssuerReferral(byte[] sendData) {
		// Same pattern as DisplayPan, with the handle's IssuerReferral call deciding whether DF61
		// = 0 is returned.
		int result = 0;
		String CardPan = null;
		BerTlvParser mParser = new BerTlvParser();
		BerTlvs mBerTlvs = mParser.parse(BCDHelper.StrToBCD(new String(sendData)));
		if (mBerTlvs.find(new BerTag("DF60")) != null)
			CardPan = new String(mBerTlvs.find(new BerTag("DF60")).getBytesValue());
		if (null != CardPan) {
			if (mHandle.IssuerReferral(CardPan)) {
				BerTlvBuilder mTlvBuilder = new BerTlvBuilder();
				mTlvBuilder.addBerTlv(new BerTlv(new BerTag("DF61"), BCDHelper.StrToBCD(result + "")));
				String resp = BCDHelper.bcdToString(mTlvBuilder.buildArray(), 0, mTlvBuilder.buildArray().length);
				return resp;
			}
		}
		return null;
	}

	/**
	 * 选择应用
	 */
	private String SelectApplication(byte[] sendData) {
		// The payload is parsed as hex text by MuitlAppParam. A negative index from the handle
		// means no choice and returns null; otherwise the chosen index is stored and the parameter
		// is rebuilt as the reply.
		Log.d(TAG, "SelectApplication:" + new String(sendData));
		String SelectIdx = null;
		MuitlAppParam muitlAppParam = new MuitlAppParam();
		muitlAppParam.parser(new String(sendData));
		Log.d(TAG, "muitlAppParam:" + muitlAppParam.toString());
		int select = mHandle.showMuitlApp(muitlAppParam);
		if (select >= 0) {
			muitlAppParam.setM_MutilSelectIdx(select);
			SelectIdx = BCDHelper.bcdToString(muitlAppParam.build(), 0, muitlAppParam.build().length);
		}
		return SelectIdx;
	}

	/**
	 * 显示选中的应用确认是否继续
	 */
	private String SelectAppConfirm(byte[] sendData) {
		Log.d(TAG, "SelectAppConfirm:" + new String(sendData));
		// The handle's string goes back to the kernel exactly as it is returned.
		return mHandle.showSelectAppConfirm(BCDHelper.StrToBCD(new String(sendData)));
	}

	/**
	 * 选择应用失败
	 */
	private String SelectApplicationErr(byte[] sendData) {
		// The reply is DF50 = 0 when the handle agrees to try another application, and null
		// otherwise.
		int result = 0;
		if (!mHandle.TryOtherApplication())
			result = -1;
		if (result == 0) {
			BerTlvBuilder mTlvBuilder = new BerTlvBuilder();
			mTlvBuilder.addBerTlv(new BerTlv(new BerTag("DF50"), BCDHelper.StrToBCD(result + "")));
			String resp = BCDHelper.bcdToString(mTlvBuilder.buildArray(), 0, mTlvBuilder.buildArray().length);
			Log.d(TAG, "SelectApplicationErr:" + resp);
			return resp;
		}
		return null;
	}

	/**
	 * 明文密码输入
	 */
	private String GetPlainTextPin(byte[] sendData) {
		// The three PIN helpers differ only in the type set (0 plain, 1 online, 2 cipher) and the
		// prompt; a null result from the pad gives a null reply.
		PINParam mPinParam = new PINParam();
		mPinParam.parser(new String(sendData));
		mPinParam.setM_PinParmaType(0);
		PINParamResult mPinResult = mHandle.showPinPad("请输入脱机PIN", mPinParam);
		if (mPinResult != null) {
			return BCDHelper.bcdToString(mPinResult.build(), 0, mPinResult.build().length);
		}
		return null;
	}

	/**
	 * 联机密码输入
	 */
	private String GetOnlinePin(byte[] sendData) {
		PINParam mPinParam = new PINParam();
		mPinParam.parser(new String(sendData));
		mPinParam.setM_PinParmaType(1);
		PINParamResult mPinResult = mHandle.showPinPad("请输入联机PIN", mPinParam);
		if (mPinResult != null) {
			return BCDHelper.bcdToString(mPinResult.build(), 0, mPinResult.build().length);
		}
		return null;
	}

	/**
	 * 密码加密输入
	 */
	private String GetOfflineCipherPin(byte[] sendData) {
		PINParam mPinParam = new PINParam();
		mPinParam.parser(new String(sendData));
		mPinParam.setM_PinParmaType(2);
		PINParamResult mPinResult = mHandle.showPinPad("请输入脱机PIN", mPinParam);
		if (mPinResult != null) {
			return BCDHelper.bcdToString(mPinResult.build(), 0, mPinResult.build().length);
		}
		return null;
	}

	@Override
	public void setKernelTrans(StartKernel data) {
		// Must be set before KernelStart, which reads and rebuilds this request.
		this.mTransaction = data;
	}

	@Override
	public void setKernelHandle(IKernelHandle handle) {
		// Must be set before KernelStart or any callback, since every path uses it.
		this.mHandle = handle;
	}

	@Override
	public void setKernelILoadParam(ILoadParam iloadParam) {
		this.mLoadParam = iloadParam;
	}

	@Override
	public void setCertificationHandle(ICertificationHandle certificationHandle) {
		this.mCertificationHandle = certificationHandle;
	}

}
