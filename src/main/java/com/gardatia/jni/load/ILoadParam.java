/*
 * Declares the store for every kernel parameter set. Each card scheme, plus the config and
 * terminal info, has one Save and one get. The AID, CA key, exception file and revocation lists
 * also have a Delete. Save always takes a whole object and returns an int status, so changing one
 * field means getting the set, editing it and saving it back.
 */
package com.gardatia.jni.load;

import com.gardatia.jni.entity.AidListKernel;
import com.gardatia.jni.entity.AmexParameter;
import com.gardatia.jni.entity.CapkListKernel;
import com.gardatia.jni.entity.ConfigKernel;
import com.gardatia.jni.entity.DiscoverParameter;
import com.gardatia.jni.entity.ExceptionFileListKernel;
import com.gardatia.jni.entity.MastrtParameter;
import com.gardatia.jni.entity.MirParameter;
import com.gardatia.jni.entity.QuicsParameter;
import com.gardatia.jni.entity.QvsdcParameter;
import com.gardatia.jni.entity.RevocationIPKListKernel;
import com.gardatia.jni.entity.RuPayParameter;
import com.gardatia.jni.entity.TerminalInfoKernel;

/**
 * Stored kernel parameters. Each get returns the saved set, or the factory defaults when nothing
 * was saved; each Save replaces the whole set; each Delete puts the defaults back.
 */
public interface ILoadParam {

    /**
     * The scheme sets, config and terminal info have no Delete. Only the four list sets below can
     * be put back to their defaults.
     */
    int SaveMirParam(MirParameter parameter);

    MirParameter getMirParameter();

    int SaveRuPayParam(RuPayParameter parameter);

    RuPayParameter getRuPayParameter();

    int SaveMastrtParam(MastrtParameter parameter);

    MastrtParameter getMastrtParameter();

    int SaveDiscoverParam(DiscoverParameter parameter);

    DiscoverParameter getDiscoverParameter();

    int SaveQvsdcParam(QvsdcParameter parameter);

    QvsdcParameter getQvsdcParameter();

    int SaveQuicsParam(QuicsParameter parameter);

    QuicsParameter getQuicsParameter();

    int SaveAmexParam(AmexParameter parameter);

    AmexParameter getAmexParameter();

    /**
     * For the list sets, Save replaces the whole list. No call adds or removes a single entry, so
     * edits go through get, change the returned object, then Save.
     */
    AidListKernel getAidLoadParam();

    int DeleteAidLoadParam();

    int SaveAidLoadParam(AidListKernel aidList);

    CapkListKernel getCapkLoadParam();

    int DeleteCapkLoadParam();

    int SaveCapkLoadParam(CapkListKernel capkList);

    ExceptionFileListKernel getExceptionFileLoadParam();

    int DeleteExceptionFileParam();

    int SaveExceptionFileLoadParam(ExceptionFileListKernel exceptionFiles);

    RevocationIPKListKernel getRevocationIPKLoadParam();

    int DeleteRevocationIPKLoadParam();

    int SaveRevocationIPKLoadParam(RevocationIPKListKernel revocations);

    int SaveConfigKernel(ConfigKernel configKernel);

    ConfigKernel getConfigKernel();

    int SaveTerminalInfo(TerminalInfoKernel terminalInfo);

    TerminalInfoKernel getTerminalInfo();
}
