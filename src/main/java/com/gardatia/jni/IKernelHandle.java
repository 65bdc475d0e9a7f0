/*
 * Declares the terminal-side calls a kernel implementation makes during a transaction; an instance
 * is handed over through IKernelFun.setKernelHandle. The card I/O methods take command bytes, fill
 * caller-supplied output arrays and return a status or a length. The display and choice methods
 * hand back the decision taken at the terminal. The request and confirmation calls take their data
 * as bytes and return hex text of TLV.
 */
package com.gardatia.jni;

import com.gardatia.jni.cmd.DetectCard;
import com.gardatia.jni.entity.KernelType;
import com.gardatia.jni.param.OutcomeParameterSet;
import com.gardatia.jni.param.UserInterfaceRequestData;
import com.gardatia.jni.param.app.MuitlAppParam;
import com.gardatia.jni.param.pin.PINParam;
import com.gardatia.jni.param.pin.PINParamResult;

/**
 * What the kernel asks of the terminal application during a transaction: card power-on and APDUs,
 * random numbers, application choice, PIN entry, the online request and the final report.
 */
public interface IKernelHandle {

    DetectCard cmd_PowerOn(boolean isRestart, boolean isFallback);

    DetectCard cmd_PowerOn_SecondTapCard(boolean SC_MODE, boolean CL_MODE, boolean MSR_MODE);

    void TransactionKernelMode(KernelType kernelType);

    /**
     * Fills pRnd with iLen random bytes; 0 on success.
     */
    int cmd_GetRandom(int iLen, byte[] pRnd);

    /**
     * Sends an APDU to the contact card: the response data goes to outData and the status word to
     * outSw. Returns the response length, -1 for a card error or -2 when the card must not be used.
     */
    int cmd_IccApduTransmit(byte[] cmdbuf, int cmdlen, byte[] outData, byte[] outSw);

    /**
     * Uses the same argument layout as cmd_IccApduTransmit: command bytes and their length go in,
     * and response data and status word come out.
     */
    int cmd_PiccApduTransmit(byte[] cmdbuf, int cmdlen, byte[] outData, byte[] outSw);

    /**
     * The online authorisation request; the reply (hex text of TLV) carries the host's answer.
     */
    String TransactionFinacialRequset(byte[] data);

    void DisplayTransReport(UserInterfaceRequestData userInterfaceRequestData,
                            OutcomeParameterSet outcomeParameterSet, byte[] data);

    /**
     * The application chosen and the card data read; the reply (hex text of TLV) carries the
     * transaction values for the rest of the processing, null to stop.
     */
    String showSelectAppConfirm(byte[] data);

    void showMsg(UserInterfaceRequestData userInterfaceRequestData, int iOutcomeResult);

    /**
     * The index of the chosen candidate application, negative to cancel.
     */
    int showMuitlApp(MuitlAppParam muitlAppParam);

    boolean DisplayPan(String pan);

    PINParamResult showPinPad(String title, PINParam pinParam);

    boolean IssuerReferral(String pan);

    boolean TryOtherApplication();
}
