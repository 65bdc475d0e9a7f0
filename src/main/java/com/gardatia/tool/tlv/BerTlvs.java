package com.gardatia.tool.tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The TLVs of one parse, in the order they came.
 */
public class BerTlvs {

    private final List<BerTlv> mList;

    BerTlvs(List<BerTlv> list) {
        mList = list;
    }

    /**
     * The first TLV with the tag, searching inside constructed values too; null when absent.
     */
    public BerTlv find(BerTag tag) {
        for (BerTlv tlv : mList) {
            BerTlv found = tlv.find(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public List<BerTlv> findAll(BerTag tag) {
        List<BerTlv> found = new ArrayList<>();
        for (BerTlv tlv : mList) {
            tlv.collect(tag, found);
        }
        return found;
    }

    public List<BerTlv> getList() {
        return mList;
    }
}
