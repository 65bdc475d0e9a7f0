package br.com.mibeza.lib.settings.permissions;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

/**
 * Class that filter the permissions by its flag.
 */
public class PermissionFilter {
    private final PackageManager mPackageManager;
    private int mFlag;

    public PermissionFilter(PackageManager packageManager, int flag) {
        mPackageManager = packageManager;
        mFlag = flag;
    }

    /**
     * @param permission name of the permission
     * @return true if the permission's protection equals the flag
     */
    public boolean match(String permission) {
        PermissionInfo info;
        try {
            info = mPackageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown permission names never match.
            return false;
        }

        // From P on, getProtection() compares only the base protection. Below P, the raw
        // protectionLevel is masked to its base protection before comparing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return info.getProtection() == mFlag;
        }
        return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == mFlag;
    }
}
