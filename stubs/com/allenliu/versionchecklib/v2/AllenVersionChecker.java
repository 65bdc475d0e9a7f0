// Stand-in for com.allenliu.versionchecklib.v2.AllenVersionChecker, for this build (the library is not
// served): the entry point that hands out a DownloadBuilder for a known download.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** A download of uiData's URL without asking a server whether there is a new version. */
    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
