// Stand-in for com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener, for this
// build (the library is not served): supplies the dialog shown during the download and updates it.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadingDialogListener {
    Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle);

    /** Called on the main thread with the progress in percent (0 to 100). */
    void updateUI(Dialog dialog, int progress, UIData versionBundle);
}
