// Stand-in for the device service parcelable com.brirara.apiservice.aidl.emv.FinalData, for this
// build: the application the EMV kernel selected and the kernel that runs it (0 for contact).
package com.brirara.apiservice.aidl.emv;

/**
 * Not Parcelable, unlike the library's class: no Parcel carries it.
 */
public class FinalData {
    private final byte[] aid;
    private final byte kernelId;
    private final byte[] pid;

    public FinalData(byte[] aid, byte kernelId, byte[] pid) {
        this.aid = aid;
        this.kernelId = kernelId;
        this.pid = pid;
    }

    public byte[] getAID() {
        return aid;
    }

    public byte getKernelID() {
        return kernelId;
    }

    public byte[] getPID() {
        return pid;
    }
}
