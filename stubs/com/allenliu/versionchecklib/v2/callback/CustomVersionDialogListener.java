// Stand-in for com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener, for this build
// (the library is not served): supplies the dialog that asks whether to download.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    /**
     * The dialog's views with the ids versionchecklib_version_dialog_commit and
     * versionchecklib_version_dialog_cancel start the download or close the dialog.
     */
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
