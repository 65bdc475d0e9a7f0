/*
 * Orders version strings by splitting both on the same separators and walking the parts in step,
 * returning at the first part that differs.
 */
package com.alnolix.lar.bc.util;

import java.util.Comparator;

/**
 * Compares version strings part by part: "4.6.9" comes before "4.6.60". Parts are split at '.',
 * '-', '_' and spaces; numeric parts compare as numbers, others as text, and a missing part counts
 * as 0. Null is the lowest version.
 */
public class VersionComparator implements Comparator<String> {

    public static VersionComparator build() {
        return new VersionComparator();
    }

    private VersionComparator() {
    }

    @Override
    public int compare(String a, String b) {
        if (a == null || b == null) {
            // Both null gives 0, only a null gives -1, and only b null gives 1.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("[.\\-_ ]");
        String[] pb = b.trim().split("[.\\-_ ]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int r;
            // Mixed parts compare as text: "1.0-beta" against "1.0" compares "beta" with the
            // filler "0", and 'b' sorts after '0', so the beta comes later.
            if (x.matches("\\d+") && y.matches("\\d+")) {
                r = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } else {
                r = x.compareTo(y);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }
}
