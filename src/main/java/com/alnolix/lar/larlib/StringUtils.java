/*
 * Helpers for magnetic-stripe track strings. extractPAN uses strcspn to skip a leading prefix that
 * is neither a digit nor a space, then cuts up to the track's field separator. extractExpiration
 * reads the YYMM that follows the separator and appends the last day of that month.
 */
package com.alnolix.lar.larlib;

import java.util.Calendar;
import java.util.Locale;

public class StringUtils {

    private StringUtils() {
    }

    public static int strcspn(String data, String chars) {
        int ret = 0;

        // Counts bytes in the default-charset encoding, not chars, and returns the full byte count
        // when no byte matches. For example, "%B4111^" gives 2.
        for (byte b : data.getBytes()) {
            if (chars.indexOf(b) != -1) {
                break;
            }
            ret++;
        }

        return ret;
    }

    public static String extractPAN(String track, int number) {
        int start = strcspn(track, "0123456789 ");
        int end;

        switch (number) {
            case 0:
                end = 0;
                break;

            case 1:
                end = track.indexOf('^');
                break;

            case 2:
            case 3:
                end = track.indexOf('=');
                break;

            default:
                throw new IllegalArgumentException("Invalid track number!");
        }

        // Track 0 has no separator, so it runs to the second-to-last character. A separator found
        // at index 0 takes this path too.
        if (end == 0) {
            end = track.length() - 1;
        }

        // Where the separator is missing, indexOf gives -1, which is below any start, so null is
        // returned.
        if (start > end) {
            return null;
        }

        return track.substring(start, end);
    }

    public static String extractExpiration(String track2) {
        int start = track2.indexOf((int) '=');

        if (start < 0) {
            start = track2.indexOf((int) 'D');
        }

        String result = track2.substring(start + 1, start + 5);
        int year = Integer.parseInt(result.substring(0, 2));
        int month = Integer.parseInt(result.substring(2, 4));

        Calendar c = Calendar.getInstance();
        // The day is set to 1 first so that today's date, such as the 31st, cannot roll the date
        // into the next month when a shorter month is set.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        // Calendar months count from zero, so "04" becomes 3. For example, "=2504..." gives
        // "250430".
        c.set(Calendar.MONTH, month - 1);

        int day = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        return String.format(Locale.US, "%s%02d", result, day);
    }

}
