package br.com.mibeza.lib.settings.permissions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Class that encapsulate the access to some methods of PackageManager.
 */
public class PermissionProxy {
    PackageManager mPackageManager;

    private PermissionProxy(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    /**
     * Static method that returns a PermissionProxy.
     *
     * @param context that is the current context of the application
     * @return a PermissionProxy
     */
    public static PermissionProxy from(Context context) {
        return new PermissionProxy(context.getPackageManager());
    }

    /**
     * Lists the requested permissions of a package filtered by protection.
     *
     * @param packageName package that requests the permissions
     * @param type protection to match
     * @return list of permission names
     */
    public List<String> listRequestedPermissions(String packageName, int type) {
        // Permissions whose info cannot be resolved are dropped, because match returns false for
        // them.
        List<String> permissionList = listRequestedPermissions(packageName);
        PermissionFilter permissionFilter = new PermissionFilter(mPackageManager, type);
        List<String> filteredList = new ArrayList<>();
        for (String permission : permissionList) {
            if (permissionFilter.match(permission)) {
                filteredList.add(permission);
            }
        }
        return filteredList;
    }

    /**
     * @param packageName package that requests the permissions
     * @return names of the requested permissions
     */
    public List<String> listRequestedPermissions(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // An unknown package is swallowed here and yields an empty list below.
            packageInfo = mPackageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException ignored) {}
        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            // Arrays.asList is fixed-size, so callers cannot add or remove entries.
            return Arrays.asList(packageInfo.requestedPermissions);
        }
        return Collections.emptyList();
    }

    /**
     * @param packageName package that receives the permission
     * @param permName name of the permission
     * @return true in case the permission was granted in runtime
     */
    public boolean grantRuntimePermission(String packageName, String permName) {
        try {
            // The method is looked up by reflection with a UserHandle parameter. It is not called
            // directly.
            Method grantRuntimePermission = mPackageManager.getClass()
                    .getMethod("grantRuntimePermission", String.class, String.class, UserHandle.class);
            // The grant targets the user of uid 0, which is user 0, whatever user the caller runs
            // as.
            grantRuntimePermission.invoke(mPackageManager, packageName, permName, UserHandle.getUserHandleForUid(0));
        } catch (NoSuchMethodException ignored) {
            return false;
        } catch (IllegalAccessException ignored) {
            return false;
        } catch (InvocationTargetException ignored) {
            // A failure thrown inside the call, such as a permission denial, also yields false.
            // Other runtime exceptions propagate.
            return false;
        }
        return true;
    }

    /**
     * @param packageName package that loses the permission
     * @param permName name of the permission
     * @return true in case the permission was revoked in runtime
     */
    public boolean revokeRuntimePermission(String packageName, String permName) {
        try {
            Method grantRuntimePermission = mPackageManager.getClass()
                    .getMethod("revokeRuntimePermission", String.class, String.class, UserHandle.class);
            // Same lookup and user 0 target as the grant. Any reflection or call failure yields
            // false.
            grantRuntimePermission.invoke(mPackageManager, packageName, permName, UserHandle.getUserHandleForUid(0));
        } catch (NoSuchMethodException ignored) {
            return false;
        } catch (IllegalAccessException ignored) {
            return false;
        } catch (InvocationTargetException ignored) {
            return false;
        }
        return true;
    }
}
