// Stand-in for the device service interface com.brirara.apiservice.aidl.magreader.industry.UIndustryMagReader, for this build:
// no methods: only its getter in DeviceHelper names it, and nothing calls that getter.
package com.brirara.apiservice.aidl.magreader.industry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * asInterface gives null for a binder from another process, where generated AIDL code returns a
 * Proxy.
 */
public interface UIndustryMagReader extends IInterface {

    abstract class Stub extends Binder implements UIndustryMagReader {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.magreader.industry.UIndustryMagReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UIndustryMagReader asInterface(IBinder obj) {
            return obj == null ? null : (UIndustryMagReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
