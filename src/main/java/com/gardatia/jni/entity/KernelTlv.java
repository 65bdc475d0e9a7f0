/*
 * Shared by every parameter block here. The put methods append tags to a BerTlvBuilder, parse
 * turns hex text into BerTlvs, and the get methods read single tags, giving a default when a tag
 * is absent. buildList and listEntries frame and unframe lists of blocks under 9F06.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.util.ArrayList;
import java.util.List;

/**
 * The encodings the parameter blocks share, the same as AidKernel's: a number is the BCD of its
 * decimal text (1000 gives 10 00), a flag one byte 01 or 00, and a list holds each entry's block
 * under the list tag.
 */
final class KernelTlv {

    static final String TAG_LIST_ENTRY = "9F06";

    private KernelTlv() {
    }

    static void putInt(BerTlvBuilder builder, String tag, int value) {
        // For example, 2500 becomes the text "2500" and then the bytes 25 00.
        builder.addBerTlv(new BerTlv(new BerTag(tag), BCDHelper.StrToBCD(value + "")));
    }

    static void putBool(BerTlvBuilder builder, String tag, boolean value) {
        // Unlike putBytes, this always writes its tag, so flags are never absent from a built
        // block.
        builder.addBytes(new BerTag(tag), new byte[]{(byte) (value ? 1 : 0)});
    }

    /**
     * A null value leaves the tag out.
     */
    static void putBytes(BerTlvBuilder builder, String tag, byte[] value) {
        if (value != null) {
            builder.addBytes(new BerTag(tag), value);
        }
    }

    static void putBlock(BerTlvBuilder builder, String tag, IKernel block) {
        if (block != null) {
            builder.addBytes(new BerTag(tag), block.build());
        }
    }

    static BerTlvs parse(String hex) {
        return new BerTlvParser().parse(BCDHelper.StrToBCD(hex));
    }

    static int getInt(BerTlvs tlvs, String tag, int absent) {
        BerTlv tlv = tlvs.find(new BerTag(tag));
        // The value's hex digits are read as a decimal number, so 25 00 gives 2500. Digits A to F,
        // or a value above Integer.MAX_VALUE, make parseInt throw NumberFormatException.
        return tlv == null ? absent : Integer.parseInt(tlv.getHexValue());
    }

    static boolean getBool(BerTlvs tlvs, String tag, boolean absent) {
        BerTlv tlv = tlvs.find(new BerTag(tag));
        // Any nonzero value reads as true, so 01 gives true and 00 gives false.
        return tlv == null ? absent : tlv.getIntValue() != 0;
    }

    static byte[] getBytes(BerTlvs tlvs, String tag) {
        BerTlv tlv = tlvs.find(new BerTag(tag));
        return tlv == null ? null : tlv.getBytesValue();
    }

    static String getHex(BerTlvs tlvs, String tag) {
        BerTlv tlv = tlvs.find(new BerTag(tag));
        return tlv == null ? null : tlv.getHexValue();
    }

    /**
     * The risk set nested under the tag, or null when absent.
     */
    static QvsdcRiskParam getRiskParam(BerTlvs tlvs, String tag) {
        // The nested value is read as a block of its own, so the risk set's tags are looked up
        // only inside it.
        String hex = getHex(tlvs, tag);
        if (hex == null) {
            return null;
        }
        QvsdcRiskParam riskParam = new QvsdcRiskParam();
        riskParam.parser(hex);
        return riskParam;
    }

    static byte[] buildList(List<? extends IKernel> entries) {
        BerTlvBuilder builder = new BerTlvBuilder();
        for (IKernel entry : entries) {
            // putBlock skips null entries, so a list holding nulls builds to fewer 9F06 entries
            // than it has elements.
            putBlock(builder, TAG_LIST_ENTRY, entry);
        }
        return builder.buildArray();
    }

    /**
     * The hex text of every entry block of a list, in order.
     */
    static List<String> listEntries(String hex) {
        List<String> entries = new ArrayList<>();
        // Only 9F06 TLVs are kept, each as the hex of its value, which is the entry's own block
        // ready for that entry's parser.
        for (BerTlv tlv : parse(hex).findAll(new BerTag(TAG_LIST_ENTRY))) {
            entries.add(tlv.getHexValue());
        }
        return entries;
    }
}
