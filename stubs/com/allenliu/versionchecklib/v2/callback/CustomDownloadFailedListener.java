// Stand-in for com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener, for this build
// (the library is not served): supplies the dialog shown when the download fails.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadFailedListener {
    /**
     * The dialog's views with the ids versionchecklib_failed_dialog_retry and
     * versionchecklib_failed_dialog_cancel download again or close the dialog.
     */
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}
