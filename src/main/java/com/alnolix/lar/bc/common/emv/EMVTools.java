/*
 * Builds EMV terminal configuration values: an 8-byte risk management block, 4-byte transaction
 * qualifiers, 4-byte contactless capabilities and two single derived bytes. Each builder starts
 * from fixed bytes or zeros, then sets or clears the BIT_ masks at the BYTE_ indexes. Most of
 * those bits come from BytesUtil.isSet tests on element 1 of a capability array.
 * terminalTransactionQualifiers and terminalContactlessCapabilities each choose an extended-AID or
 * a basic builder from one flag. Nothing is kept between calls, and each array-returning method
 * returns a new array.
 */
package com.alnolix.lar.bc.common.emv;

import com.alnolix.lar.larlib.BytesUtil;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EMVTools {

    private static final Logger LOG = LoggerFactory.getLogger("EMVTools");

    /**
     * Zero-based indexes named from one: BYTE_2 addresses element 1.
     */
    public static byte BYTE_1 = 0;
    public static byte BYTE_2 = 1;
    public static byte BYTE_3 = 2;
    public static byte BYTE_4 = 3;

    /**
     * BIT_n equals 1 << (n - 1), so BIT_8 is 0x80.
     */
    public static byte BIT_1 = (byte) 0x01;
    public static byte BIT_2 = (byte) 0x02;
    public static byte BIT_3 = (byte) 0x04;
    public static byte BIT_4 = (byte) 0x08;
    public static byte BIT_5 = (byte) 0x10;
    public static byte BIT_6 = (byte) 0x20;
    public static byte BIT_7 = (byte) 0x40;
    public static byte BIT_8 = (byte) 0x80;


    /**
     * Only element 1 of terminalCapabilities is tested, though exactly 3 bytes are required, and
     * only the first three output bytes are ever set. Example: with nothing tested set and emvOnly
     * false the result is 04 00 00 00 00 00 00 00, from the unconditional BIT_3.
     */
    public static byte[] terminalRiskManagementData(final byte[] terminalCapabilities, final boolean emvOnly) {
    	final byte[] data = new byte[8];
    	// This check comes before any indexing, so bad input throws IllegalArgumentException.
    	if(terminalCapabilities == null || terminalCapabilities.length != 3) throw new IllegalArgumentException("Invalid Terminal Capabilities");
        //Floor limit exceeded
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 8)) data[BYTE_2] |= BIT_2;
        //Ransaction selection randomly
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 7)) { data[BYTE_1] |= BIT_7; data[BYTE_2] |= BIT_7; }
        //Velocity checking
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 6)) { data[BYTE_1] |= BIT_6; data[BYTE_2] |= BIT_6; }
        //Transaction Log
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 5)) data[BYTE_2] |= BIT_5;
        //Random Transaction Selection
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 4)) { data[BYTE_1] |= BIT_4; data[BYTE_2] |= BIT_4; }
        //Addaptive processing
        data[BYTE_1] |= BIT_3;
        //Support EMV only
        if(emvOnly) data[BYTE_3] |= BIT_8;

        return data;
    }



	/**
	 * Only the chosen builder's parameters matter: the extended one ignores emvOnly, and the basic
	 * one ignores the other five. The concatenated trace message, including both hex conversions,
	 * is built even when trace is off.
	 */
	public static byte[] terminalTransactionQualifiers(	final byte[] terminalCapabilities,
														final boolean emvOnly,
														final int kernelId,
														final int mobileCVM,
														final byte[] ctlsTerminalCapabilities,
														final int ctlsIssuerScript,
														final boolean extendedAIDTableEnabled,
														final boolean overFloorLimit) {
        LOG.trace("terminalTransactionQualifiers() called with: " +
                "terminalCapabilities = [" + BytesUtil.bytes2HexString(terminalCapabilities) + "], " +
                "emvOnly = [" + emvOnly + "], " +
                "kernelId = [" + kernelId + "], " +
                "mobileCVM = [" + mobileCVM + "], " +
                "ctlsTerminalCapabilities = [" + BytesUtil.bytes2HexString(ctlsTerminalCapabilities) + "], " +
                "ctlsIssuerScript = [" + ctlsIssuerScript + "], " +
                "extendedAIDTableEnabled = [" + extendedAIDTableEnabled + "]");

        final byte[] myttq =
        	(extendedAIDTableEnabled) ? 
        		extendedAIDttq(terminalCapabilities, kernelId, mobileCVM, ctlsTerminalCapabilities, ctlsIssuerScript, overFloorLimit) :
            		ttq(terminalCapabilities, emvOnly);

        LOG.debug("terminalTransactionQualifiers() returned: TTQ = " + BytesUtil.bytes2HexString(myttq) );
        return myttq;
    }




    /**
     * Byte 3 always ends as C0. Example: emvOnly true with neither tested position set gives 30 00
     * C0 00, since clearing BIT_8 turns B0 into 30. terminalCapabilities must have at least two
     * elements.
     */
    private static byte[] ttq(final byte[] terminalCapabilities, final boolean emvOnly) {
        LOG.trace("ttq() called with: terminalCapabilities = [" + terminalCapabilities + "], emvOnly = [" + emvOnly + "]");

        final byte[] data = new byte[] {(byte)0xB0, 0x00, 0x40, 0x00};

        //cMSD
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 7)) {
            //qVSDC
            data[BYTE_1] |= BIT_3;
        }
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 6)) {
            //MSD
            data[BYTE_1] |= BIT_2;
        }

        //Support EMV only
        data[BYTE_3] |= BIT_8;
        if(emvOnly) data[BYTE_1] &= ~BIT_8;
            return data;
    }

    /**
     * Every step only ORs bits in, so step order does not affect the result, and byte 3 already
     * holds BIT_7 from the start value. Example: kernelId 0x06, no tested positions,
     * overFloorLimit true and ctlsIssuerScript 1 give B0 80 C0 00.
     */
    private static byte[] extendedAIDttq(	final byte[] terminalCapabilities,
    										final int kernelId,
    										final int mobileCVM,
    										final byte[] ctlsTerminalCapabilities,
    										final int ctlsIssuerScript,
    										boolean overFloorLimit) {
        LOG.trace("extendedAIDttq() called with: terminalCapabilities = [{}], kernelId = [{}], mobileCVM = [{}], ctlsTerminalCapabilities = [{}], ctlsIssuerScript = [{}], overFloorLimit = [{}]",  BytesUtil.bytes2HexString(terminalCapabilities), kernelId,  mobileCVM, BytesUtil.bytes2HexString(ctlsTerminalCapabilities), ctlsIssuerScript, overFloorLimit );

        final byte[] data = new byte[] {(byte)0x10, 0x00, 0x40, 0x00};

        // mobileCVM is read only for kernel 0x06; other kernel ids add nothing here.
        if(kernelId == 0x03) {
            //qVSDC
            data[BYTE_1] |= BIT_6;
            //Contact Chip Kernel
            data[BYTE_3] |= BIT_7;
        }else if(kernelId == 0x06) {
            //qVSDC and Contact Chip
            data[BYTE_1] |= BIT_8 | BIT_6;
            if(mobileCVM == 0x01) {
                //Mobile CVM
                data[BYTE_3] |= BIT_7;
            }
        }

        //cMSD
        if(BytesUtil.isSet(ctlsTerminalCapabilities[BYTE_2], 7)) {
            //qVSDC
            data[BYTE_1] |= BIT_3;
        }

        //MSD
        if(BytesUtil.isSet(ctlsTerminalCapabilities[BYTE_2], 6)) {
            //MSD
            data[BYTE_1] |= BIT_2;
        }

        //Floor Limit Exceeded
        if(overFloorLimit) data[BYTE_2] |= BIT_8;

        //Online Pin Supported
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 8)) data[BYTE_2] |= BIT_6;

        //Issuer Updates script
        if(ctlsIssuerScript == 1) data[BYTE_3] |= BIT_8;

        LOG.trace("extendedAIDttq() returned: " + BytesUtil.bytes2HexString(data));
        return data;
    }




	/**
	 * The extended path ignores terminalCapabilities and emvOnly; the basic path ignores mobileCVM
	 * and ctlsTerminalCapabilities.
	 */
	public static byte[] terminalContactlessCapabilities(final byte[] terminalCapabilities, final boolean emvOnly, final int mobileCVM, final byte[] ctlsTerminalCapabilities, final boolean extendedAIDTableEnabled) {
        return (extendedAIDTableEnabled) ? extendedAIDtcc(mobileCVM, ctlsTerminalCapabilities): tcc(terminalCapabilities, emvOnly);
    }





    /**
     * Example: emvOnly true with positions 8, 7 and 6 set gives 98 F0 40 00, since D8 without 0x40
     * is 98 and 80 | 10 | 40 | 20 is F0.
     */
    private static byte[] tcc(final byte[] terminalCapabilities, final boolean emvOnly) {
        byte[] tcc = new byte[] {(byte)0xD8, (byte)0x80, 0x40, 0x00};

        //transaction log
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 8)) tcc[BYTE_2] |= BIT_5;
        //cMSD
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 7)) tcc[BYTE_2] |= BIT_7;
        //MSD
        if(BytesUtil.isSet(terminalCapabilities[BYTE_2], 6)) tcc[BYTE_2] |= BIT_6;

        if(emvOnly) {
            //EMV only
            tcc[BYTE_1] &= ~BIT_7;
        }

        return tcc;
    }


    /**
     * Example: mobileCVM 1 with neither tested position set gives D8 90 40 00; byte 2 always
     * includes 0x10.
     */
    private static byte[] extendedAIDtcc(final int mobileCVM, final byte[] ctlsTerminalCapabilities) {
        byte[] tcc = new byte[] {(byte)0xD8, 0x00, 0x40, 0x00};

        if(mobileCVM == 1) tcc[BYTE_2] |= BIT_8;

        tcc[BYTE_2] |= BIT_5;

        if(BytesUtil.isSet(ctlsTerminalCapabilities[BYTE_2], 7)) tcc[BYTE_2] |= BIT_7;
        if(BytesUtil.isSet(ctlsTerminalCapabilities[BYTE_2], 6)) tcc[BYTE_2] |= BIT_6;

        return tcc;
    }

    /**
     * Works on a copy of element 1, leaving ctlstc unchanged. Example: 0xF8 becomes 0x40 with
     * appType "02" and 0x60 otherwise. A null appType throws NullPointerException.
     */
    public static byte cvmCapability_CVMRequired(byte[] ctlstc, String appType) {
        byte data = ctlstc[BYTE_2];
        data &=~BIT_8;
        if(appType.equals("02")) {
            //No attended access
            data &=~BIT_6;
        }
        data &=~BIT_5;
        data &=~BIT_4;
        return data;
    }
    
    /**
     * mobcvm is unboxed, so null throws NullPointerException.
     */
    public static byte kernelConfiguration(Integer mobcvm) {
        byte data = 0;
        if (mobcvm == 1) {
            //Mobile CVM
            data |= BIT_6;
        }
        return data;
    }

    /**
     * Only the first three of the 8 bytes are set, and a null mobcvm throws NullPointerException
     * when unboxed. Example: mobcvm 1 with nothing else set gives 0C 00 00 00 00 00 00 00, from
     * 0x08 | 0x04.
     */
    public static byte[] terminalRiskManagementDataForMasterKernel(byte[] tc, byte cvmCapability_cvmRequired, Integer mobcvm, boolean onlyEMVCtlsTransaction) {
        LOG.debug("terminalRiskManagementDataForMasterKernel() called with: tc = [" + tc + "], cvmCapability_cvmRequired = [" + cvmCapability_cvmRequired + "], mobcvm = [" + mobcvm + "], onlyEMVCtlsTransaction = [" + onlyEMVCtlsTransaction + "]");
        byte[] data = new byte[8];

        if(BytesUtil.isSet(cvmCapability_cvmRequired, 7)) {
            //Signature
            data[BYTE_1] |= BIT_7;
        }
        if(BytesUtil.isSet(cvmCapability_cvmRequired, 6)) {
            //Online PIN
            data[BYTE_1] |= BIT_6;
        }

        //Attended mode
        data[BYTE_1] |= BIT_4;
        if (mobcvm == 1) {
            //Mobile CVM
            data[BYTE_1] |= BIT_3;
        }
        if(BytesUtil.isSet(tc[BYTE_2], 7)) {
            //qVSDC
            data[BYTE_2] |= BIT_7;
        }
        if(BytesUtil.isSet(tc[BYTE_2], 6)) {
            //MSD
            data[BYTE_2] |= BIT_6;
        }
        if(BytesUtil.isSet(tc[BYTE_2], 5)) {
            //qVSDC OCPA
            data[BYTE_2] |= BIT_5;
        }
        if(BytesUtil.isSet(tc[BYTE_2], 4)) {
            //CCD EMV
            data[BYTE_2] |= BIT_4;
        }
        // Position 8 maps to BIT_2, while the positions above keep their own bit number.
        if(BytesUtil.isSet(tc[BYTE_2], 8)) {
            //Issuer Update Processing(OPI)
            data[BYTE_2] |= BIT_2;
        }

        if (onlyEMVCtlsTransaction) {
            //Only Chip
            data[BYTE_3] |= BIT_8;
        }
        // Arrays.toString prints signed decimals, so 0x80 appears as -128.
        LOG.debug("terminalRiskManagementDataForMasterKernel() returned : 9F1D=" + Arrays.toString(data));
        return data;
    }

}
