package com.alnolix.lar.bc.apos.chip;

import com.alnolix.lar.larlib.BytesUtil;
import com.brirara.apiservice.aidl.data.ApduResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for the chip card commanders: {@link com.brirara.apiservice.aidl.icreader.UICCpuReader},
 * {@link com.brirara.apiservice.aidl.icreader.UPSamReader} and {@link com.brirara.apiservice.aidl.rfreader.URFReader}
 * Instances of this class are obtained through the {@link #getICC()}, {@link #getRF()} or {@link #getSAM(int)} functions.
 */
public abstract class ChipCommander {

    private static final Logger LOG = LoggerFactory.getLogger("ChipCommander");
    /**
     * Result code of the last operation. The subclasses reset it to 0 at the start of each call
     * and set 100 when the service call throws RemoteException.
     */
    int status = 0;

    /**
     * Returns an instance of ChipCommander for the ICC (Integrated Circuit Card)
     * @see com.brirara.apiservice.aidl.icreader.UICCpuReader
     */
    public static ChipCommander getICC() {
        return ICCCommander.getInstance();
    }

    /**
     * Returns an instance of ChipCommander for the RF (Radio Frequency) reader
     * @see com.brirara.apiservice.aidl.rfreader.URFReader
     */
    public static ChipCommander getRF() {
        return RFCommander.getInstance();
    }

    /**
     * Returns an instance of ChipCommander for the SAM (Secure Application Module)
     * @param target the number of the SAM module
     * @see com.brirara.apiservice.aidl.icreader.UPSamReader
     */
    public static ChipCommander getSAM(int target) {
        // Callers number SAM modules from 1, while the instance slots start at 0: target 1 uses
        // slot 0.
        return SAMCommander.getInstance(target - 1);
    }

    /** Returns error code for the last command */
    public int getStatus() {
        return status;
    }

    public abstract byte[] powerOn();
    public abstract void powerOff();
    public abstract byte[] command(byte[] commandAPDU);

    /** Stops a pending card search; does nothing where not supported */
    public abstract void stop();

    protected byte[] build(ApduResponse response) {
        // A null response returns null and leaves status unchanged.
        if (response == null) {return null;}
        status = response.getAPDURet();
        LOG.trace("build#response.getAPDURet() = {}", Integer.toHexString(status));
        byte[] responseAPDU;
        if (response.getData() == null) {
            // The returned bytes are the response data followed by SW1 and SW2. Three data bytes
            // give a 5-byte array; no data gives just the two status words.
            responseAPDU = new byte[]{
                    response.getSW1(),
                    response.getSW2()};
        } else {
            responseAPDU = BytesUtil.merge(
                    response.getData(),
                    new byte[]{
                            response.getSW1(),
                            response.getSW2()}
            );
        }
        return responseAPDU;
    }
}
