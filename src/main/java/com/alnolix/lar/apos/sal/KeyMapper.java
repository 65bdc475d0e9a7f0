/*
 * Chooses the pinpad object that holds a mapped key. pinpad() takes the region and KAP from the
 * inherited key map, or the mapper's default region and KAP when no map was loaded. It then opens
 * that pinpad and asks whether the id from key() exists there. If the key is not there, it falls
 * back to KAP 0 of the same region.
 */
package com.alnolix.lar.apos.sal;

import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.brirara.apiservice.aidl.pinpad.UPinpad;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyMapper extends KeyMapperCommon {

    private static final Logger LOG = LoggerFactory.getLogger("KeyMapper");

    public KeyMapper() {
        super();
    }

    public KeyMapper(Map<String, Object> map) {
        super(map);
    }

    public UPinpad pinpad(int slot, int type, int keytype) {
        KeyLocation l = null;

        LOG.trace("KeyMapper.pinpad({}, {}, {})", slot, type, keytype);

        UPinpad reserved;
        // Without a map, every slot resolves to the default region and KAP. With a map, a missing
        // entry returns null before any pinpad is opened.
        if (mMap == null) {
            LOG.trace("No KeyMap: returning defaults ({}, {})", mRegionId, mKAPId);
            reserved = DeviceHelper.me().getPinpad(mRegionId, mKAPId, modeToKS(keytype));
        }
        else {
            KeyInformation i = new KeyInformation(slot, type, keytype);
            l = mMap.get(i);
            if (l == null) {
                LOG.error("{} does not exist in KeyMap !!!", i);
                return null;
            }

            LOG.trace("Looking for key at ({}:{})", l.region, l.kap);

            reserved = DeviceHelper.me().getPinpad(l.region, l.kap, modeToKS(keytype));
        }

        // Both open() and isKeyExist() may throw RemoteException, which yields null. The finally
        // block calls close() on the reserved pinpad on every exit, including when that pinpad is
        // the one returned. The shared pinpad is returned without being opened here.
        try {
            reserved.open();
            try {
                // Returns the reserved pinpad if the key exists there
                if (reserved.isKeyExist(key(slot, type, keytype)))
                    return reserved;

                // If it doesn't, check the shared, unreserved KAP
                LOG.info("{} is mapped but not present in reserved KAP, returning shared KAP", l);

                UPinpad shared;
                if (mMap == null)
                    shared = DeviceHelper.me().getPinpad(mRegionId, 0, modeToKS(keytype));
                else if (l != null)
                    shared = DeviceHelper.me().getPinpad(l.region, 0, modeToKS(keytype));
                else {
                    LOG.error("KeyLocation for ({}, {}, {}) is null where it shouldn't be",
                            slot, type, keytype);

                    return null;
                }

                return shared;
            }
            finally {
                try { reserved.close(); } catch (RemoteException ignored) { }
            }
        }
        catch (RemoteException e) {
            LOG.error("reserved.isKeyExist threw ", e);
            return null;
        }
    }
}
