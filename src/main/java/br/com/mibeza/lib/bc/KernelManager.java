/*
 * Connects a card-payment kernel to the app. It loads AID, CAPK and revoked-key tables into two
 * places: a local cache kept per acquirer, and the kernel's parameter store. It also starts
 * transactions after choosing which cached AIDs the kernel should see. loadTables fills the cache
 * and the kernel. Later, filterAcquirerId (run by startTransaction) rebuilds kernel AID entries
 * from that cache and records the matching AidFilter list that getListAidFilter returns. Two
 * one-slot queues, each paired with a semaphore, pass input and result Parcels between threads,
 * and the mHalting flag gates every wait and enqueue on them.
 */
package br.com.mibeza.lib.bc;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.Tables;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.lib.Preferences;
import br.com.mibeza.lib.bc.emv.BaseEmvKernelHandle;
import br.com.mibeza.lib.storage.AidFilter;
import br.com.mibeza.lib.storage.AidTableCache;
import br.com.mibeza.lib.storage.AidTableCacheList;
import br.com.mibeza.lib.storage.CapkTableCache;
import br.com.mibeza.lib.storage.CapkTableCacheList;
import br.com.mibeza.lib.storage.RevokedCapkTableCache;
import br.com.mibeza.lib.storage.RevokedCapkTableCacheList;
import br.com.mibeza.lib.storage.TableLoadParam;
import com.gardatia.tool.BCDHelper;
import br.com.mibeza.lib.utils.Util;

import com.gardatia.fun.KernelApp;
import com.gardatia.jni.IKernelHandle;
import com.gardatia.jni.entity.AidKernel;
import com.gardatia.jni.entity.AidListKernel;
import com.gardatia.jni.entity.AmexParameter;
import com.gardatia.jni.entity.CapkKernel;
import com.gardatia.jni.entity.CapkListKernel;
import com.gardatia.jni.entity.DiscoverParameter;
import com.gardatia.jni.entity.MastrtParameter;
import com.gardatia.jni.entity.QvsdcParameter;
import com.gardatia.jni.entity.QvsdcRiskParam;
import com.gardatia.jni.entity.RevocationIPKKernel;
import com.gardatia.jni.entity.RevocationIPKListKernel;
import com.gardatia.jni.entity.StartKernel;
import com.gardatia.jni.load.ILoadParam;
import com.gardatia.tool.tlv.HexUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

/**
 * The kernel calls go through the KernelApp returned by the static getKernelApp. The run flags set
 * in the constructor are static fields of that same class, so they are not owned by one
 * KernelManager.
 */
public class KernelManager {

    private static final boolean DEBUG = true;
    private static final String TAG = "KernelManager";
    /**
     * Selectors chosen by filterAcquirerId to decide how cached AIDs are picked.
     * EMPTY_ACQUIRERID_AND_CARDAPPTYPE is also what the default branch of its switch handles.
     */
    public static final int HAS_ACQINDEXLIST = 0;
    public static final int HAS_ACQUIRERID_AND_CARDAPPTYPE = 1;
    public static final int HAS_ONLY_ACQUIRERID = 2;
    public static final int HAS_ONLY_CARDAPPTYPE = 3;
    public static final int EMPTY_ACQUIRERID_AND_CARDAPPTYPE = 4;


    private final Context mContext;
    private final TableLoadParam mTableLoadParam;
    private final ILoadParam mLoadParam;
    private final KernelApp mKernelApp = KernelApp.getKernelApp();
    private final Preferences mPreferences;
    /**
     * Both queues are built with capacity 1 in the constructor, so at most one Parcel waits in
     * each. Waiters block on the paired semaphore, not on the queue itself.
     */
    private final BlockingQueue<Parcel> mInputBlockingQueue;
    private final BlockingQueue<Parcel> mResultBlockingQueue;
    /**
     * Both semaphores start with zero permits. A wait blocks until an enqueue, or releaseSemaphore
     * during stopKernelThread, adds one.
     */
    private final Semaphore mInputSemaphore = new Semaphore(0);
    private final Semaphore mResultSemaphore = new Semaphore(0);

    /**
     * Replaced with a new list on every filterAcquirerId run, holding one entry per AidKernel sent
     * to the kernel. getListAidFilter hands out this same list object.
     */
    public List<AidFilter> listAidFilter = new ArrayList<>();

    /**
     * Starts at 40000 and can only grow, inside loadTables. It is never reset, so a raised value
     * stays for later loads on this instance. The Discover risk parameter is written only while
     * this value differs from 40000.
     */
    private int discoverCtlsLimit = 40000;

    /**
     * Starts true, so every wait returns null and every enqueue returns false until
     * startKernelThread clears it. It is volatile so a change made by stopKernelThread on one
     * thread is seen by threads already inside those methods.
     */
    volatile private boolean mHalting = true;

    /**
     * Turns on only the EMV kernel flag and turns every other kernel flag off. Because these are
     * static fields of KernelApp, the setting applies to all users of that class.
     */
    public KernelManager(Context context) {

        KernelApp.RunKernelEMV = true;
        KernelApp.RunKernelVISA = false;
        KernelApp.RunKernelAMEX = false;
        KernelApp.RunKernelDISCOVE = false;
        KernelApp.RunKernelMIR = false;
        KernelApp.RunKernelMASTRT = false;
        KernelApp.RunKernelRUPYA = false;
        KernelApp.RunKernelCertification = false;
        mLoadParam = mKernelApp.getLoadParam(context.getCacheDir());
        mInputBlockingQueue = new LinkedBlockingDeque<>(1);
        mResultBlockingQueue = new LinkedBlockingDeque<>(1);
        // mLoadParam is the kernel-side parameter store that every kernel Save call in this class
        // writes to. mTableLoadParam is the local per-acquirer table cache. Both are rooted in the
        // app cache directory.
        mTableLoadParam = new TableLoadParam(context.getCacheDir());
        mContext = context;
        // Mode 0 is the value of Context.MODE_PRIVATE, the same mode loadTables passes when it
        // stores the tables version.
        mPreferences = new Preferences(context, 0);
    }

    /**
     * Clears the halting flag before starting the kernel, so enqueues and waits made as soon as
     * the kernel runs are not skipped.
     */
    public void startKernelThread() {
        mHalting = false;
        mKernelApp.start();
    }

    /**
     * Blocks until enqueueResult or stopKernelThread adds a permit, then takes the queued Parcel.
     * It returns null when halting, when interrupted, or when the permit came from
     * stopKernelThread with nothing queued.
     */
    public Parcel waitForResult() {
        Parcel returnedParcel;

        if (mHalting) {
            Log.i(TAG, "Skipping waiting for result due to halting");
            return null;
        }

        if (DEBUG)
            Log.d(TAG, "Waiting for result");
        returnedParcel = null;
        try {
            // The semaphore does the blocking rather than the queue, so stopKernelThread can wake
            // this thread by releasing a permit without putting a Parcel in.
            mResultSemaphore.acquire ();
            returnedParcel = mResultBlockingQueue.poll();
            if (DEBUG)
                Log.d(TAG, "Result available: " +  ((null != returnedParcel)? "Not null" : "null"));
        } catch (InterruptedException e) {
            Log.e(TAG, "The output queue was interrupted", e);
            returnedParcel = null;
        }
        return returnedParcel;
    }

    /**
     * Input-side counterpart of waitForResult, using the input queue and its semaphore with the
     * same null cases.
     */
    public Parcel waitForInput() {
        Parcel returnedParcel;

        if (mHalting) {
            Log.i(TAG, "Skipping waiting for input due to halting");
            return null;
        }

        if (DEBUG)
            Log.d(TAG, "Waiting for input");
        returnedParcel = null;
        try {
            mInputSemaphore.acquire ();
            // poll does not block. The permit means a Parcel is present unless the release came
            // from stopKernelThread, in which case poll yields null.
            returnedParcel = mInputBlockingQueue.poll();
            if (DEBUG)
                Log.d(TAG, "Input available: " +  ((null != returnedParcel)? "Yes" : "null"));
        } catch (InterruptedException e) {
            Log.e(TAG, "The input queue was interrupted", e);
            returnedParcel = null;
        }
        return returnedParcel;
    }

    /**
     * Enqueue the specified input Parcel.
     *
     * @param parcel
     */
    public boolean enqueueInput(Parcel parcel) {
        if (mHalting) {
            Log.i(TAG, "Skipping enqueuing input due to halting");
            return false;
        }

        if (DEBUG)
            Log.d(TAG, "Enqueueing input ");
        boolean ret = false;
        try {
            // add on a full one-slot queue throws IllegalStateException. The catch then logs it
            // and returns false, and no permit is released. Example: a second enqueueInput before
            // waitForInput has taken the first Parcel fails this way.
            ret = mInputBlockingQueue.add(parcel);
            // The permit is released only after add succeeds, so waitForInput is woken only for a
            // Parcel that was stored.
            mInputSemaphore.release();
            ret = true;
        } catch (Exception e) {
            Log.e(TAG, "Not possible to enqueue: " + parcel, e);
        }
        return ret;
    }


    /**
     * Returns what add reports, true on success. A full queue makes add throw, which leaves the
     * result false and releases no permit. Unlike enqueueInput, ret is not set to true again after
     * the release.
     */
    public boolean enqueueResult(Parcel parcelOut) {
        if (mHalting) {
            Log.i(TAG, "Skipping enqueuing result due to halting");
            return false;
        }

        if (DEBUG)
            Log.d(TAG, "Enqueueing result ");
        boolean ret = false;
        try {
            ret = mResultBlockingQueue.add(parcelOut);
            mResultSemaphore.release();
        } catch (Exception e) {
            Log.e(TAG, "Not possible to enqueue: " , e);
        }
        return ret;
    }


    /**
     * Order matters here. Halting is set first, then blocked waiters are woken, then the method
     * spins until the kernel reports no transaction in progress. It returns only after that.
     */
    public void stopKernelThread() {
        if (DEBUG)
            Log.d(TAG, "close: start");
        // Set before the releases so that any thread woken by them, or arriving later, returns at
        // once instead of blocking again.
        mHalting = true;

        releaseSemaphore(mResultSemaphore);

        releaseSemaphore(mInputSemaphore);

        if (DEBUG)
            Log.d(TAG, "close: Waiting kernel exit...");

        // Busy-waits on the kernel's own progress flag, read through isTransactionInProgress.
        while (isTransactionInProgress()) {
            // Waiting...
        }

        if (DEBUG)
            Log.d(TAG, "close: end");
    }

    /**
     * Adds permits for the threads blocked in acquire, then spins until none is queued. That way
     * the woken waiters have left acquire before stopKernelThread goes on to wait for the kernel.
     * With no queued threads it does nothing.
     */
    private void releaseSemaphore(Semaphore semaphore) {
        if (semaphore.hasQueuedThreads()) {
            for (int i = 0; i < semaphore.getQueueLength(); i++) {
                semaphore.release();
            }

            while (semaphore.hasQueuedThreads()) {
                // Waiting...
            }
        }
    }

    /**
     * Runs filterAcquirerId first, so the kernel's AID, CAPK and revoked-key lists are saved
     * before the handle is set and startTrans is called. startTrans is the last step.
     */
    public void startTransaction(GetCardInput input, IKernelHandle mkernelHandle, boolean isPICC) {
        Log.d(TAG,"StartTransaction");

        filterAcquirerId(input, isPICC);

        mKernelApp.setKernelHandle(mkernelHandle);
        StartKernel startKernel = new StartKernel();

        // A null transaction type is written back into input as "00". That value reaches the
        // default case below and becomes kernel type 5.
        if (input.getTransactionType() == null) {
            input.setTransactionType("00");
        }

        // Maps the two-digit type text to the kernel's numeric type: 09 to 7, 01 to 6, 20 to 1, 30
        // to 9, and any other text to 5.
        switch (input.getTransactionType()) {
            case "09":
                startKernel.setTransType(7);
                break;
            case "01":
                startKernel.setTransType(6);
                break;
            case "20":
                startKernel.setTransType(1);
                break;
            case "30":
                startKernel.setTransType(9);
                break;
            default:
                startKernel.setTransType(5);
        }

        // mExtCvm is a static flag on BaseEmvKernelHandle, read at start time. Only when it is set
        // does this method give the kernel start code 0x33.
        if (BaseEmvKernelHandle.mExtCvm) {
            Log.d(TAG,"ExtCvm = true; Setting Transaction Start Code B");
            startKernel.setTransKernelStart(0x33);
        }

        // The amount is sent as its plain decimal text, and the cash amount is always "0".
        startKernel.setTransAmt("" + input.getTransactionAmount());
        startKernel.setTransCash("0");
        // The transaction counter is only read from preferences here, not advanced.
        startKernel.setTarnsCounter(mPreferences.getTransactionCount());
        // Date and time both come from the same input date, as six-digit year-month-day and
        // hour-minute-second text.
        startKernel.setTransDate(new SimpleDateFormat("yyMMdd").format(input.getTransactionDate()));
        startKernel.setTransTime(new SimpleDateFormat("HHmmss").format(input.getTransactionDate()));

        mKernelApp.startTrans(startKernel);
    }


        /**
         * verify which combination of cardAppType/ AcquirerId / AcqIndexList should be used for
         * filtering loading tables
         * @param input
         */
    private void filterAcquirerId(GetCardInput input, boolean isPICC) {
        // Choice of searchType: an acquirer index list wins over everything. Otherwise the
        // acquirer id and card type decide, and card type 0x63 counts as no card-type filter.
        // Example: acquirerId 3 with cardAppType 0 becomes 0x63 and gives HAS_ONLY_ACQUIRERID.
        // AcquirerId 0 with cardAppType 2 gives HAS_ONLY_CARDAPPTYPE.
        int searchType = 0 ;

        // The 0x63 is written into the caller's GetCardInput, so later readers of that object see
        // 0x63 instead of 0.
        if (input.getCardAppType() == 0) {
            /* By default, we list all AIDs*/
            input.setCardAppType(0x63);
        }

        if  (input.getAcqIndexList() != null ) {
            /* If an acquirer index list was supplied, filter by it */
            searchType = HAS_ACQINDEXLIST;
        }
        else if (input.getAcquirerId() != 0  )   {
            if ( input.getCardAppType() != 0x63 ) {
                searchType =  HAS_ACQUIRERID_AND_CARDAPPTYPE;
            } else {
                searchType =  HAS_ONLY_ACQUIRERID;
            }
        }
        else {
            if (input.getCardAppType() != 0x63) {
                searchType = HAS_ONLY_CARDAPPTYPE;
            }
            else {
                searchType =  EMPTY_ACQUIRERID_AND_CARDAPPTYPE;
            }
        }

        // Each matching cache row gives one AidKernel for the kernel and one AidFilter for
        // callers, added in the same order. So listAidFilter and the kernel list line up one to
        // one.
        AidListKernel aidListKernel = new AidListKernel();
        listAidFilter = new ArrayList<AidFilter>();
        switch (searchType) {
            case HAS_ACQINDEXLIST: {
                // parseAcqIndex splits each entry into acquirer id and AID index; for example
                // "0105" gives acquirer 1 and index "05". The acquirer's cache table is then
                // scanned for rows with exactly that index. An entry shorter than three characters
                // makes parseAcqIndex throw.
                for (String acqIndexGetCard : input.getAcqIndexList()) {
                    int acquirerId = Integer.parseInt(KernelManager.parseAcqIndex(acqIndexGetCard)[0]);
                    String aidIndex = KernelManager.parseAcqIndex(acqIndexGetCard)[1];
                    // The acquirer's table is read again for every list entry, even when several
                    // entries share an acquirer.
                    List<AidTableCache> listAidTableList = mTableLoadParam.getAidLoadParam(acquirerId).all();
                    for (int i = 0; i < listAidTableList.size(); i++) {
                        AidTableCache aidTableList = listAidTableList.get(i);
                        if (aidTableList.getAcquirerId() == acquirerId
                                && aidTableList.getAidIndex().equals(aidIndex)) {
                            AidKernel aidKernel = createAidKernelFromAidTableCache(aidTableList, isPICC, input);
                                aidListKernel.add(aidKernel);
                            listAidFilter.add(createAidFilter(acquirerId, aidTableList.getAid(),
                                    aidIndex, aidTableList.getCardAppType(),
                                    aidTableList.getDefaultLabel(),
                                    aidTableList.getCtlsTransLimit(),
                                    aidTableList.getCtlsMobcvm()));
                        }
                    }
                }
                break;
            }
            case HAS_ACQUIRERID_AND_CARDAPPTYPE: {
                // Rows come from the acquirer's own table and must also match the input card type
                // exactly.
                List<AidTableCache> listAidTableList = mTableLoadParam.getAidLoadParam(input.getAcquirerId()).all();
                for (int i = 0; i < listAidTableList.size(); i++) {
                    AidTableCache aidTableList = listAidTableList.get(i);
                    if (aidTableList.getCardAppType() == input.getCardAppType()) {
                        AidKernel aidKernel = createAidKernelFromAidTableCache(aidTableList, isPICC, input);
                        aidListKernel.add(aidKernel);
                        listAidFilter.add(createAidFilter(aidTableList.getAcquirerId(), aidTableList.getAid(),
                                aidTableList.getAidIndex(), aidTableList.getCardAppType(),
                                aidTableList.getDefaultLabel(),
                                aidTableList.getCtlsTransLimit(),
                                aidTableList.getCtlsMobcvm()));
                    }
                }
                break;
            }
            case HAS_ONLY_ACQUIRERID: {
                // Every row of the acquirer's table is taken, since card type 0x63 means no
                // card-type filter.
                List<AidTableCache> listAidTableList = mTableLoadParam.getAidLoadParam(input.getAcquirerId()).all();
                for (int i = 0; i < listAidTableList.size(); i++) {
                    AidTableCache aidTableCache = listAidTableList.get(i);
                    AidKernel aidKernel = createAidKernelFromAidTableCache(aidTableCache, isPICC, input);
                        aidListKernel.add(aidKernel);
                    listAidFilter.add(createAidFilter(aidTableCache.getAcquirerId(), aidTableCache.getAid(),
                            aidTableCache.getAidIndex(), aidTableCache.getCardAppType(),
                            aidTableCache.getDefaultLabel(),
                            aidTableCache.getCtlsTransLimit(),
                            aidTableCache.getCtlsMobcvm()));

                }
                break;
            }
            case HAS_ONLY_CARDAPPTYPE: {
                // Without an acquirer id, index 0 is read. loadTables also saves each non-zero
                // acquirer's AID list there. The AidFilter records acquirer 0 here rather than the
                // row's own acquirer id.
                List<AidTableCache> listAidTableCache = mTableLoadParam.getAidLoadParam(0).all();
                for (int i = 0; i < listAidTableCache.size(); i++) {
                    AidTableCache aidTableCache = listAidTableCache.get(i);
                    if(aidTableCache.getCardAppType() == input.getCardAppType() ) {
                        AidKernel aidKernel = createAidKernelFromAidTableCache(aidTableCache, isPICC, input);
                            aidListKernel.add(aidKernel);
                        listAidFilter.add(createAidFilter(0, aidTableCache.getAid(),
                                aidTableCache.getAidIndex(), aidTableCache.getCardAppType(),
                                aidTableCache.getDefaultLabel(),
                                aidTableCache.getCtlsTransLimit(),
                                aidTableCache.getCtlsMobcvm()));
                    }
                }
                break;
            }
            default: { // EMPTY_ACQUIRERID_AND_CARDAPPTYPE
                // Neither filter applies, so every row stored under index 0 is taken.
                List<AidTableCache> listAidTableCache = mTableLoadParam.getAidLoadParam(0).all();
                for (int i = 0; i < listAidTableCache.size(); i++) {
                    AidTableCache aidTableCache = listAidTableCache.get(i);
                    AidKernel aidKernel = createAidKernelFromAidTableCache(aidTableCache, isPICC, input);
                    aidListKernel.add(aidKernel);

                    listAidFilter.add(createAidFilter(0, aidTableCache.getAid(),
                                aidTableCache.getAidIndex(), aidTableCache.getCardAppType(),
                                aidTableCache.getDefaultLabel(),
                                aidTableCache.getCtlsTransLimit(),
                                aidTableCache.getCtlsMobcvm()));
                    }
                }
        }

        //verifica se aid lista não é vazia
        if(!(aidListKernel.all().size() == 0)) {
            // Saving is skipped when nothing matched, so this method never hands the kernel an
            // empty AID list.
            mLoadParam.SaveAidLoadParam(aidListKernel);
        }

        CapkListKernel capkListKernel = new CapkListKernel();
        // CAPK and revoked lists are read for the input acquirer, or from index 0 when its id is
        // 0. Neither the card type nor the acquirer index list narrows them.
        int acquirerID = (input.getAcquirerId() != 0) ? input.getAcquirerId() : 0;

        List<CapkTableCache> listCapkList = mTableLoadParam.getCapkLoadParam(acquirerID).all();

        CapkKernel capkKernel;
        for(int i = 0; i < listCapkList.size(); i++) {

            CapkTableCache capkListKernel_cache = listCapkList.get(i);

            capkKernel = createCapkKernelFromCapkTableCache(capkListKernel_cache);

            capkListKernel.add(capkKernel);
            }

        //verifica se capk lista não é vazia
        if(!(capkListKernel.all().size() == 0)) {
            mLoadParam.SaveCapkLoadParam(capkListKernel);
        }

        RevocationIPKListKernel revocationIPKListKernel = new RevocationIPKListKernel();

        // Revoked entries are read from the same index. Unlike AIDs and CAPKs, loadTables saves
        // them only under its acquirerIdx, not also under 0.
        List<RevokedCapkTableCache> revocationIPKListKernelList = mTableLoadParam.getRevokedCapkLoadParam(acquirerID).all();

        RevocationIPKKernel revocationIPKKernel;
        for(int i = 0; i < revocationIPKListKernelList.size(); i++) {

            RevokedCapkTableCache Revoked_capkList_cache = revocationIPKListKernelList.get(i);

            revocationIPKKernel = createRevokedCapkKernelFromCapkTableCache(Revoked_capkList_cache);

            revocationIPKListKernel.add(revocationIPKKernel);
        }

        if(!(revocationIPKListKernel.all().size() == 0)) {
            mLoadParam.SaveRevocationIPKLoadParam(revocationIPKListKernel);
        }


    }


    /**
     * Builds one kernel AID entry from a cache row. For contactless, each contactless TAC and
     * capability is used where present and otherwise falls back to the contact value. It derives
     * the terminal entry mode and an 8-byte risk management block from capability bits. For
     * ctlsMode 51 or 52 it also writes changed contactless capabilities back into the cache row
     * passed in.
     */
    private AidKernel createAidKernelFromAidTableCache(AidTableCache aidTableCache, boolean isPICC, GetCardInput input) {
        AidKernel aidKernel = new AidKernel();

        aidKernel.setM_pAID(aidTableCache.getAid());
        aidKernel.setM_pAppVer(aidTableCache.getCardAppVer1());
        aidKernel.setM_PartMach(true);
        // A null DDOL or TDOL falls back to 9F3704; the same default is used for both.
        if (aidTableCache.getDefaultDDOL() == null) {
            aidKernel.setM_Default_DDOL(HexUtil.parseHex("9F3704"));
        }else {
            aidKernel.setM_Default_DDOL(aidTableCache.getDefaultDDOL());
        }
        if (aidTableCache.getDefaultTDOL() == null) {
            aidKernel.setM_Default_TDOL(HexUtil.parseHex("9F3704"));
        }else {
            aidKernel.setM_Default_TDOL(aidTableCache.getDefaultTDOL());
        }

        // Each contactless TAC is chosen on its own. A row with only a contactless denial TAC
        // still gets the contact default and online TACs.
        if (isPICC) {
            if (aidTableCache.getCtlsTacDefault() != null) {
                aidKernel.setM_TAC_Default(aidTableCache.getCtlsTacDefault());
            }
            else{
                aidKernel.setM_TAC_Default(aidTableCache.getTacDefault());
            }
            if (aidTableCache.getCtlsTacDenial() != null) {
                aidKernel.setM_TAC_Denial(aidTableCache.getCtlsTacDenial());
            }
            else{
                aidKernel.setM_TAC_Denial(aidTableCache.getTacDenial());
            }
            if (aidTableCache.getCtlsTacOnline() != null) {
                aidKernel.setM_TAC_Online(aidTableCache.getCtlsTacOnline());
            }
            else{
                aidKernel.setM_TAC_Online(aidTableCache.getTacOnline());
            }
        }
        else {
            aidKernel.setM_TAC_Default(aidTableCache.getTacDefault());
            aidKernel.setM_TAC_Denial(aidTableCache.getTacDenial());
            aidKernel.setM_TAC_Online(aidTableCache.getTacOnline());
        }

        // Threshold, target percentages and EC limit are fixed values here, not read from the
        // table.
        aidKernel.setM_TresholdValue(10000);
        aidKernel.setM_TargetPercentage(0);
        aidKernel.setM_MaxTargetPercentage(0);
        aidKernel.setM_EC_Trans_Limit(6000);
        aidKernel.setM_TerminalType(aidTableCache.getTerminalType());
        if (isPICC) {
            if (aidTableCache.getCtlsTerminalCapabilities() != null) {
                aidKernel.setM_TerminalCapabilities(aidTableCache.getCtlsTerminalCapabilities());
            }else {
                aidKernel.setM_TerminalCapabilities(aidTableCache.getTerminalCapabilities());
            }
            if (aidTableCache.getCtlsAdditionalTerminalCapabilities() != null){
                aidKernel.setM_AddtionalTerminalCapabilities(aidTableCache.getCtlsAdditionalTerminalCapabilities());
            }else {
                aidKernel.setM_AddtionalTerminalCapabilities(aidTableCache.getAdditionalTerminalCapabilities());
            }
        }
        else {
            aidKernel.setM_TerminalCapabilities(aidTableCache.getTerminalCapabilities());
            aidKernel.setM_AddtionalTerminalCapabilities(aidTableCache.getAdditionalTerminalCapabilities());
        }
        aidKernel.setM_Merchant_ID(aidTableCache.getMerchantId());
        aidKernel.setM_TerminalID(aidTableCache.getTerminalId());
        aidKernel.setM_TerminalCountryCode(aidTableCache.getTerminalCountryCode());
        if (!isPICC) {
            // Only contact transactions take the currency from input, and only when it is neither
            // 986 nor 0. It is zero-padded to four digits and sent as character bytes, so 36
            // becomes "0036". Every other case uses the cached currency code.
            if (input.getTransactionCurrency() == 986 || input.getTransactionCurrency() == 0) {
                aidKernel.setM_Trans_Currency_Code(aidTableCache.getTransCurrencyCode());
            } else {
                String currencyCode = String.format("%04d", input.getTransactionCurrency());
                aidKernel.setM_Trans_Currency_Code(currencyCode.getBytes());
            }
        } else {
            aidKernel.setM_Trans_Currency_Code(aidTableCache.getTransCurrencyCode());
        }
        aidKernel.setM_Trans_Currency_Exp(aidTableCache.getTransCurrencyExp());
        aidKernel.setM_Merchant_Category_Code(aidTableCache.getMerchantCategoryCode());

        aidKernel.setM_TerminalFloorLimit(aidTableCache.getTerminalFloorLimit());

        // Contactless limits are copied as stored, whatever the interface. The maximum amount is
        // then checked below.
        aidKernel.setM_ContactlessMaxTransAmount(aidTableCache.getCtlsTransLimit());
        aidKernel.setM_ContactlessFloorLimit(aidTableCache.getCtlsFloorLimit());
        aidKernel.setM_ContactlessCVMAmount(aidTableCache.getCtlsCvmLimit());

        // A zero or negative contactless maximum becomes 100000, the same floor loadTables applies
        // to the kernel entries it builds.
        if(aidKernel.getM_ContactlessMaxTransAmount() <= 0) {
            aidKernel.setM_ContactlessMaxTransAmount(100000);
        }

        // The offline PIN flag is taken from the contact capabilities, even for contactless
        // transactions.
        byte[] terminalCapability = aidTableCache.getTerminalCapabilities();
        boolean offlinePinSupported = false;
        boolean cdCvmSupported = false;
        boolean issuerUpdateSupported = false;
        int ctlsMode = aidTableCache.getCtlsMode();

        Log.d(TAG, "createAidKernelFromAidTableCache: AID: " + HexUtil.toFormattedHexString(aidTableCache.getAid()));

        // For ctlsMode 49 or 50 the mobile CVM value is not consulted. Otherwise a mobile CVM of 1
        // or 49 sets cdCvmSupported.
        if (ctlsMode == 49 ||
                ctlsMode == 50){
            Log.d(TAG, "Visa - cdCvmSupported: True");
        }
        else {
            if (aidTableCache.getCtlsMobcvm() == 1 ||
                    aidTableCache.getCtlsMobcvm() == 49) {
                cdCvmSupported = true;
            }

            Log.d(TAG, "CtlsMobileCvm: " + aidTableCache.getCtlsMobcvm());
            Log.d(TAG, "CvmSupported: " + cdCvmSupported);
        }

        //Forcando CDCVM True
        cdCvmSupported = true;
        Log.d(TAG, "CdCvm enable by default");

        // Only the value 1 turns on issuer script support. Any other value leaves it off.
        if (aidTableCache.getCtlsIssuerScriptSupport() == 1)
            issuerUpdateSupported = true;

        Log.d(TAG, "issuerUpdateSupported: " + aidTableCache.getCtlsIssuerScriptSupport());
        Log.d(TAG, "issuerUpdateSupported: " + issuerUpdateSupported);


        // Offline PIN comes from bit 0x80 of the second capability byte, at index 1. A null
        // capability array leaves it false.
        if (terminalCapability != null)
        {
            Log.d(TAG, "Terminal capability: " + HexUtil.toFormattedHexString(terminalCapability));
            // Byte 1, Bit 8
            if ((terminalCapability[1] & 0x80) != 0)
            {
                offlinePinSupported = true;
                Log.d(TAG, "OfflinePinSupported: True");
            }
        }

        // One byte whose bits mean 0x01 offline PIN, 0x02 CDCVM and 0x04 issuer update.
        // cdCvmSupported is set to true just above whatever the earlier checks found, so 0x02 is
        // always present.
        byte[] terminal_entry_mode = new byte[1];
        // Byte 1, Bit 1
        if ( offlinePinSupported ) {
            terminal_entry_mode[0] |= 0x01;
        }

        if(cdCvmSupported) {
            // Byte 1, Bit 2
            terminal_entry_mode[0] |= 0x02;
            Log.d(TAG, "createAidKernelFromAidTableCache: CDCVM = true");
        }
        else if (ctlsMode == 51 || ctlsMode == 52) {
            if (mLoadParam != null) {
                MastrtParameter mastrtParameter = mLoadParam.getMastrtParameter();
                mastrtParameter.setM_KernelConfig(HexUtil.parseHex("90"));
                mLoadParam.SaveMastrtParam(mastrtParameter);
                Log.d(TAG, "createAidKernelFromAidTableCache: CDCVM = false");
            }
        }

        if (issuerUpdateSupported) {
            // Byte 1, Bit 3
            terminal_entry_mode[0] |= 0x04;
        }
        // The entry mode is sent as the character bytes of its hex text. Example: offline PIN plus
        // issuer update gives 0x07, stored as the text 07.
        aidKernel.setM_TerminalEntryMode(HexUtil.toHexString(terminal_entry_mode).getBytes());

        byte[] terminaCapabilities = aidTableCache.getTerminalCapabilities();
        byte[] terminaCtlsCapabilities = aidTableCache.getCtlsTerminalCapabilities();
        boolean isCdCvmSupported;
        int Mobcvm = 1;
        ctlsMode = aidTableCache.getCtlsMode();

        // Eight bytes that start at zero. Only bytes 0, 1 and 2 receive bits below.
        byte[] terminal_risk_Management_Data = new byte[8];
        isCdCvmSupported =  true;
        // With no contactless capabilities, a copy of the contact ones is used, so the bit
        // clearing further down leaves the contact array untouched. The contact capabilities must
        // be non-null and hold at least two bytes, since both arrays are indexed at 1.
        if (terminaCtlsCapabilities == null) {
            terminaCtlsCapabilities = Arrays.copyOf(terminaCapabilities, terminaCapabilities.length);
        }

        // 4D2D 4 bit *checked KernelConfiguration Teminal Capabilities */
        terminal_risk_Management_Data[0] |= 0x08;

        // Online PIN imported by kernel configuration
        if ((terminaCtlsCapabilities[1] & 0x40) != 0)
        {
            terminal_risk_Management_Data[0] |= 0x40;
        }
        // Signature on paper
        if ((terminaCtlsCapabilities[1] & 0x20) != 0) {
            // Paper signature in the contactless capabilities sets 0x20 in byte 0. The exception
            // is card app type 0x02 when ctlsMode is 51 or 52.
            if (aidTableCache.getCardAppType() == 0x02) {
                if (ctlsMode != 51 && ctlsMode != 52) {
                    terminal_risk_Management_Data[0] |= 0x20;
                }
            } else {
                terminal_risk_Management_Data[0] |= 0x20;
            }
        }
        // Mobcvm is fixed at 1 above, so bit 0x04 of byte 0 is set for every row.
        if (Mobcvm >= 1) {
            terminal_risk_Management_Data[0] |= 0x04;
        }
        //4D2E 16 bit
        if ((terminaCapabilities[1] & 0x40) != 0) {
            // Byte 1 copies bits 0x40, 0x20, 0x10 and 0x08 of the contact capabilities' second
            // byte, and maps its 0x80 to 0x02. isCdCvmSupported is true throughout. Example: a
            // second byte of 0xF8 gives 0x7A.
            if (isCdCvmSupported) {
                terminal_risk_Management_Data[1] |= 0x40;
            }
        }
        // Signature on paper
        if ((terminaCapabilities[1] & 0x20) != 0) {
            if (isCdCvmSupported) {
                terminal_risk_Management_Data[1] |= 0x20;
            }
        }
        // Enciphered PIN (offline)
        if ((terminaCapabilities[1] & 0x10) != 0) {
            if (isCdCvmSupported) {
                terminal_risk_Management_Data[1] |= 0x10;
            }
        }
        if ((terminaCapabilities[1] & 0x08) != 0) {
            if (isCdCvmSupported) {
                terminal_risk_Management_Data[1] |= 0x08;
            }
        }
        if ((terminaCapabilities[1] & 0x80) != 0)
            terminal_risk_Management_Data[1] |= 0x02;

        //Set CD CVM According to local table
        if (ctlsMode == 51 || ctlsMode == 52) {
            // For ctlsMode 51 or 52, byte 2 gets 0x80 and bit 0x08 is cleared from the contactless
            // capabilities. Those capabilities are then stored back into the caller's cache row,
            // so the row is changed by this call.
            terminal_risk_Management_Data[2] |= 0x80;
            terminaCtlsCapabilities[1] &= ~0x08;
            aidTableCache.setCtlsTerminalCapabilities(terminaCtlsCapabilities);
        }

        aidKernel.setM_TerminalRiskManagementData(terminal_risk_Management_Data);

        return aidKernel;
    }

    /**
     * Converts each text field of a cached CAPK to BCD bytes. With the checksum flag set it uses
     * the stored checksum and hash indicator 1. Otherwise it uses a fixed checksum string with
     * indicator 0. The arithmetic indicator is always 1. loadTables repeats these same steps
     * inline for its kernel entries.
     */
    public static CapkKernel createCapkKernelFromCapkTableCache(CapkTableCache capkTableCache) {
        CapkKernel capkKernel = new CapkKernel();
        capkKernel.setM_pRID( BCDHelper.stringToBCD(capkTableCache.getRid()));
        capkKernel.setM_pCapkIndex( BCDHelper.stringToBCD(capkTableCache.getCapkIndex()));
        capkKernel.setM_pModules( BCDHelper.stringToBCD(capkTableCache.getKeyMod()));
        capkKernel.setM_pExponents( BCDHelper.stringToBCD(capkTableCache.getKeyExp()));
        if(capkTableCache.isUseChecksum()) {
            capkKernel.setM_pChecksum( BCDHelper.stringToBCD(capkTableCache.getChecksum()));
            capkKernel.setM_HashInd(1);
        } else {
            capkKernel.setM_pChecksum(BCDHelper.stringToBCD("A5E44BB0E1FA4F96A11709186670D0835057D35E"));
            capkKernel.setM_HashInd(0);
        }
        capkKernel.setM_ArithInd(1);
        return capkKernel;
    }

    /**
     * The kernel entry carries only RID, key index and certificate serial number, each converted
     * from text to BCD. The acquirer id is not part of it.
     */
    public static RevocationIPKKernel createRevokedCapkKernelFromCapkTableCache(RevokedCapkTableCache revokedCapkTableCache) {

        RevocationIPKKernel revocationIPKKernel = new RevocationIPKKernel();
        revocationIPKKernel.setM_pRID(BCDHelper.stringToBCD(revokedCapkTableCache.getRid()));
        revocationIPKKernel.setM_pCapkIndex(BCDHelper.stringToBCD(revokedCapkTableCache.getRevokedCapkIndex()));
        revocationIPKKernel.setM_pSerialNo(BCDHelper.stringToBCD(revokedCapkTableCache.getCertSerialNumber()));

        return revocationIPKKernel;
    }

    public TableLoadParam getTableLoadParam(){
        return mTableLoadParam;
    }

    /**
     * stopKernelThread spins on this value until it turns false.
     */
    public boolean isTransactionInProgress() {
        return mKernelApp.isTransactionProgress();
    }

    /**
     * Loads the given tables into the kernel and the local table cache.
     *
     * @param acquirerIdx : acquirer  for which the table for load (start from 0).
     * @param config      : table for load.
     * @return ReturnCodes.OK.
     */
    public ReturnCodes loadTables(Tables config, String version, int acquirerIdx) {
        // A null config changes nothing. Every path returns OK, so problems show up only as
        // exceptions thrown by the calls below.
        if(config != null) {
            final AidListKernel lasAidListkernel = new AidListKernel();

            // Each AID table becomes two objects. One is a cache row whose hex text is parsed into
            // bytes and saved per acquirer for filterAcquirerId. The other is an AidKernel built
            // from the same text through BCD and saved straight to the kernel.
            if(config.getAidTables() != null) {
                final AidTableCacheList aidTableCacheList = new AidTableCacheList();
                for (Tables.AidTable aidTable : config.getAidTables()) {

                    AidTableCache aidTableCache = new AidTableCache();
                    aidTableCache.setAidIndex(aidTable.getAidIndex());
                    aidTableCache.setAcquirerId(aidTable.getAcquirerId());
                    // The key joins the acquirer id's decimal text with the AID index. Acquirer 1
                    // and index "05" give "105", the three-character form that parseAcqIndex and
                    // addZeroAcqIndex handle.
                    aidTableCache.setAcqAidIndex(String.valueOf(aidTable.getAcquirerId()).concat(aidTable.getAidIndex()));
                    aidTableCache.setAidPriority(aidTable.getAidPriority());
                    aidTableCache.setAid(HexUtil.parseHex(new String(aidTable.getAid())));
                    // Card Type
                    aidTableCache.setCardAppType(aidTable.getCardAppType());
                    // App. Vesion1
                    aidTableCache.setCardAppVer1(HexUtil.parseHex((Util.adjustString(String.format("%4s", new String(aidTable.getCardAppVer1())), 4))));
                    // App. Vesion2
                    aidTableCache.setCardAppVer2(HexUtil.parseHex((Util.adjustString(String.format("%4s", new String(aidTable.getCardAppVer2())), 4))));
                    // App. Vesion3
                    aidTableCache.setCardAppVer3(HexUtil.parseHex((Util.adjustString(String.format("%4s", new String(aidTable.getCardAppVer3())), 4))));
                    // Card label
                    if(aidTable.getDefaultLabel() != null)
                        aidTableCache.setDefaultLabel(Util.adjustString(String.format("%-16s", aidTable.getDefaultLabel()), 16, false));
                    else
                        aidTableCache.setDefaultLabel("Null Default");
                    // Numeric codes are zero-padded to four digits and stored as character bytes,
                    // so 76 becomes "0076". The exponent uses "%2d", so 2 becomes a space followed
                    // by 2.
                    aidTableCache.setTerminalCountryCode(String.format("%04d", aidTable.getTermCountryCode()).getBytes());
                    aidTableCache.setTransCurrencyCode(String.format("%04d", aidTable.getTransactionCurrencyCode()).getBytes());
                    aidTableCache.setTransCurrencyExp(String.format("%2d", aidTable.getTransactionCurrencyExponent()).getBytes());
                    // Merchant Number
                    aidTableCache.setMerchantId(Util.adjustString(String.format("%-15s", aidTable.getMerchantId()), 15).getBytes());
                    aidTableCache.setMerchantCategoryCode(String.format("%04d", aidTable.getMerchantCategoryCode()).getBytes());
                    // Terminal Number
                    aidTableCache.setTerminalId(Util.adjustString(String.format("%-8s", aidTable.getTermId()), 8).getBytes());
                    aidTableCache.setTerminalType(HexUtil.parseHex((Util.adjustString(String.format("%02d", aidTable.getTermType()), 2))));
                    // "%6s" and "%10s" left-pad with spaces to the hex width each field needs
                    // before parsing: 6 characters for the three capability bytes, 10 for
                    // five-byte fields.
                    aidTableCache.setTerminalCapabilities(HexUtil.parseHex((Util.adjustString(String.format("%6s", new String(aidTable.getTermCapab())), 6))));
                    aidTableCache.setAdditionalTerminalCapabilities(HexUtil.parseHex(Util.adjustString(String.format("%10s", new String(aidTable.getAdditionalTermCapab())),10)));
                    aidTableCache.setTacDefault(HexUtil.parseHex((Util.adjustString(String.format("%10s", new String(aidTable.getTermDefaultActionCode())), 10))));
                    aidTableCache.setTacDenial(HexUtil.parseHex(Util.adjustString(String.format("%10s", new String(aidTable.getTermDenialActionCode())),10)));
                    aidTableCache.setTacOnline(HexUtil.parseHex(Util.adjustString(String.format("%10s", new String(aidTable.getTermOnlineActionCode())),10)));
                    // Mode and action are kept as the numeric value of their char.
                    // createAidKernelFromAidTableCache compares ctlsMode against 49 to 52.
                    aidTableCache.setCtlsMode(aidTable.getCtlsMode().charValue());
                    aidTableCache.setCtlsAction(aidTable.getCtlsAction().charValue());
                    aidTableCache.setTerminalFloorLimit(aidTable.getTermFloorLimit());
                    aidTableCache.setCtlsTransLimit(aidTable.getCtlsTransacLimit());
                    aidTableCache.setCtlsFloorLimit(aidTable.getCtlsFloorLimit());
                    aidTableCache.setCtlsCvmLimit(aidTable.getCtlsCvmReqLimit());



                    // A zero mobile limit falls back to the card contactless transaction limit.
                    if (aidTable.getCtlsTransactionLimitMobile() != 0)
                        aidTableCache.setCtlsTransLimitMobile((aidTable.getCtlsTransactionLimitMobile()));
                    else
                        aidTableCache.setCtlsTransLimitMobile(aidTable.getCtlsTransacLimit());

                    // Contactless TACs and capabilities are set only when given, so
                    // createAidKernelFromAidTableCache can fall back to the contact values for the
                    // ones not set.
                    if(aidTable.getTermCtlsDefaultActionCode()!= null){
                        aidTableCache.setCtlsTacDefault(HexUtil.parseHex((Util.adjustString(String.format("%10s", new String(aidTable.getTermCtlsDefaultActionCode())), 10))));
                    }
                    if(aidTable.getTermCtlsDenialActionCode()!= null){
                        aidTableCache.setCtlsTacDenial(HexUtil.parseHex(Util.adjustString(String.format("%10s", new String(aidTable.getTermCtlsDenialActionCode())),10)));
                    }
                    if(aidTable.getTermCtlsOnlineActionCode()!= null){
                        aidTableCache.setCtlsTacOnline(HexUtil.parseHex(Util.adjustString(String.format("%10s", new String(aidTable.getTermCtlsOnlineActionCode())),10)));
                    }

                    if(aidTable.getCtlsTerminalCapabilities()!= null) {
                        aidTableCache.setCtlsTerminalCapabilities(HexUtil.parseHex(Util.adjustString(String.format("%6s", new String(aidTable.getCtlsTerminalCapabilities())), 6)));
                    }
                    if(aidTable.getCtlsAdditionalTerminalCapabilities()!= null) {
                        aidTableCache.setCtlsAdditionalTerminalCapabilities(HexUtil.parseHex(Util.adjustString(String.format("%10s", new String(aidTable.getCtlsAdditionalTerminalCapabilities())), 10)));
                    }

                    aidTableCache.setCtlsMobcvm(aidTable.getMobcvm());
                    aidTableCache.setCtlsIssuerScriptSupport(aidTable.getCtlsIssuerScriptSupport());
                    // DDOL and TDOL are left-justified and padded on the right to 40 characters
                    // before hex parsing.
                    aidTableCache.setDefaultDDOL(HexUtil.parseHex((Util.adjustString(String.format("%-40s", new String(aidTable.getDdol())), 40))));
                    aidTableCache.setDefaultTDOL(HexUtil.parseHex((Util.adjustString(String.format("%-40s", new String(aidTable.getTdol())), 40))));


                    aidTableCacheList.add(aidTableCache);

                    // The AID is compared with one fixed AID string. When they match and the
                    // mobile contactless limit exceeds discoverCtlsLimit, the field is raised.
                    // With several such rows, the largest limit wins.
                    if (aidTable.getAid().equals("A0000004941010")){

                        Log.d(TAG, "Checking ELO 04941010");
                        if(aidTableCache.getCtlsTransLimitMobile()  > discoverCtlsLimit ) {
                            discoverCtlsLimit = aidTableCache.getCtlsTransLimitMobile();
                            Log.d(TAG, "New Discover CtlsTransactionLimit: " + discoverCtlsLimit);
                        }
                    }

                    AidKernel lasAidKernel = new AidKernel();
                    lasAidKernel.setM_TerminalAcquireID(BCDHelper.stringToBCD(String.valueOf(aidTableCache.getAcquirerId()).concat(aidTableCache.getAidIndex()))); //adiciona Aquirer Id
                    // The acquirer id is written as two zero-padded characters, so 3 becomes "03".
                    lasAidKernel.setM_TerminalAcquireID(String.format("%02d", aidTable.getAcquirerId()).getBytes());
                    // Kernel AID fields are converted from the table text with BCDHelper, while
                    // the cache row above runs HexUtil over the same text.
                    lasAidKernel.setM_pAID(BCDHelper.stringToBCD(aidTable.getAid()));
                    lasAidKernel.setM_pAppVer(BCDHelper.stringToBCD(Util.adjustString(String.format("%4s", aidTable.getCardAppVer1()), 4)));
                    lasAidKernel.setM_PartMach(true);
                    lasAidKernel.setM_Default_DDOL( BCDHelper.stringToBCD(Util.adjustString(String.format("%-40s", aidTable.getDdol()), 40)));
                    lasAidKernel.setM_Default_TDOL( BCDHelper.stringToBCD(Util.adjustString(String.format("%-40s", aidTable.getTdol()), 40)));
                    lasAidKernel.setM_TAC_Default( BCDHelper.stringToBCD(Util.adjustString(String.format("%10s", aidTable.getTermDefaultActionCode()), 10)));
                    lasAidKernel.setM_TAC_Denial( BCDHelper.stringToBCD(Util.adjustString(String.format("%10s", aidTable.getTermDenialActionCode()), 10)));
                    lasAidKernel.setM_TAC_Online( BCDHelper.stringToBCD(Util.adjustString(String.format("%10s", aidTable.getTermOnlineActionCode()), 10)));
                    lasAidKernel.setM_TresholdValue(10000);
                    lasAidKernel.setM_TargetPercentage(0);
                    lasAidKernel.setM_MaxTargetPercentage(0);
                    lasAidKernel.setM_EC_Trans_Limit(6000);
                    lasAidKernel.setM_TerminalType(BCDHelper.stringToBCD(Util.adjustString(String.format("%02d", aidTable.getTermType()), 2)));
                    lasAidKernel.setM_TerminalCapabilities( BCDHelper.stringToBCD(Util.adjustString(String.format("%6s", aidTable.getTermCapab()), 6)));
                    lasAidKernel.setM_AddtionalTerminalCapabilities( BCDHelper.stringToBCD(Util.adjustString(String.format("%10s", aidTable.getAdditionalTermCapab()), 10)));
                    lasAidKernel.setM_Merchant_ID(Util.adjustString(String.format("%-15s", aidTable.getMerchantId()), 15).getBytes());
                    // Terminal Number
                    lasAidKernel.setM_TerminalID(Util.adjustString(String.format("%-8s", aidTable.getTermId()), 8).getBytes());
                    lasAidKernel.setM_TerminalCountryCode(String.format("%04d", aidTable.getTermCountryCode()).getBytes());
                    // default
                    lasAidKernel.setM_Trans_Currency_Code(String.format("%04d", aidTable.getTransactionCurrencyCode()).getBytes());
                    lasAidKernel.setM_Trans_Currency_Exp(String.format("%2d", aidTable.getTransactionCurrencyExponent()).getBytes());
                    lasAidKernel.setM_Merchant_Category_Code(String.format("%04d", aidTable.getMerchantCategoryCode()).getBytes());
                    // Limits are copied only when positive, leaving whatever the new AidKernel
                    // already holds otherwise. The contactless maximum then falls back to 100000
                    // as in createAidKernelFromAidTableCache.
                    if(aidTable.getTermFloorLimit() > 0)
                        lasAidKernel.setM_TerminalFloorLimit(aidTable.getTermFloorLimit());
                    if(aidTable.getCtlsTransacLimit() > 0)
                        lasAidKernel.setM_ContactlessMaxTransAmount(aidTable.getCtlsTransacLimit());
                    if(aidTable.getCtlsFloorLimit() > 0)
                        lasAidKernel.setM_ContactlessFloorLimit(aidTable.getCtlsFloorLimit());
                    if(aidTable.getCtlsCvmReqLimit() > 0)
                        lasAidKernel.setM_ContactlessCVMAmount(aidTable.getCtlsCvmReqLimit());
                    if(lasAidKernel.getM_ContactlessMaxTransAmount() <= 0){
                        lasAidKernel.setM_ContactlessMaxTransAmount(100000);
                    }

                    Log.d(TAG, "AID " + BCDHelper.bcdToString(lasAidKernel.build(), 0, lasAidKernel.build().length));

                    lasAidListkernel.add(lasAidKernel);



                    }
                // The kernel AID list is saved once, after all tables have been converted, and
                // only if it is not empty.
                if(!(lasAidListkernel.all().size() == 0)){
                    mLoadParam.SaveAidLoadParam(lasAidListkernel);
                }
                    if(!(aidTableCacheList.all().size() == 0)) {
                        // For any acquirer other than 0, the same cache list is also saved under
                        // index 0. That is the index filterAcquirerId reads when no acquirer id is
                        // given.
                        if (acquirerIdx != 0)
                            mTableLoadParam.SaveAidLoadParam(aidTableCacheList, 0);
                        mTableLoadParam.SaveAidLoadParam(aidTableCacheList, acquirerIdx);
                    }
                }

            RevocationIPKListKernel lasRevocationIPKListKernel = new RevocationIPKListKernel();
            if(config.getRevokedCertTables() != null) {
                final RevokedCapkTableCacheList revokedCapkTableCacheList = new RevokedCapkTableCacheList();
                RevocationIPKKernel lasRevocationIPKKernel;
                // acq remembers the first acquirer id seen. Every row goes to the cache list, but
                // only rows whose acquirer matches the first row's reach the kernel list. Example:
                // acquirers 2, 2, 5, 2 put all four rows in the cache and rows one, two and four
                // in the kernel.
                int acq = -1;
                for(Tables.RevokedCertTable revokedCapkTableList: config.getRevokedCertTables()){

                    RevokedCapkTableCache revokedCapkTableCache = new RevokedCapkTableCache();

                    revokedCapkTableCache.setRid(revokedCapkTableList.getRid());
                    revokedCapkTableCache.setAcquirerId(revokedCapkTableList.getAcquirerId());
                    revokedCapkTableCache.setCertSerialNumber(revokedCapkTableList.getCertSerialNumber());
                    revokedCapkTableCache.setRevokedCapkIndex(revokedCapkTableList.getCapkIdx());
                    revokedCapkTableCache.setAcqCapkIndex(String.valueOf(revokedCapkTableList.getAcquirerId()).concat(revokedCapkTableList.getCapkIdx()));
                    revokedCapkTableCacheList.add(revokedCapkTableCache);
                    Log.d(TAG, "RevokedCapk " + BCDHelper.bcdToString(revokedCapkTableCache.build(), 0, revokedCapkTableCache.build().length));

                    if(!(revokedCapkTableCache.getAcquirerId() == acq)){
                        if(acq == -1){
                            acq = revokedCapkTableList.getAcquirerId();
                        } else {
                            continue;
                        }

                    }
                    lasRevocationIPKKernel = new RevocationIPKKernel();
                    lasRevocationIPKKernel.setM_pCapkIndex(BCDHelper.stringToBCD(revokedCapkTableList.getCapkIdx()));
                    lasRevocationIPKKernel.setM_pRID(BCDHelper.stringToBCD(revokedCapkTableList.getRid()));
                    lasRevocationIPKKernel.setM_pSerialNo(BCDHelper.stringToBCD(revokedCapkTableList.getCertSerialNumber()));
                    acq = revokedCapkTableList.getAcquirerId();
                    lasRevocationIPKListKernel.add(lasRevocationIPKKernel);

                }
                if(!(lasRevocationIPKListKernel.all().size() == 0)){
                    mLoadParam.SaveRevocationIPKLoadParam(lasRevocationIPKListKernel);
                }
                if(!(revokedCapkTableCacheList.all().size() == 0)) {
                    // Revoked entries are saved only under acquirerIdx, not also under index 0 as
                    // AIDs and CAPKs are.
                    mTableLoadParam.SaveRevokedCapkLoadParam(revokedCapkTableCacheList, acquirerIdx);
                }
            }

            final CapkListKernel lasCapkLIstKernel = new CapkListKernel();
            if(config.getCapkTables() != null) {
                final CapkTableCacheList capkTableCacheList = new CapkTableCacheList();
                CapkKernel lasCapkKernel;
                // Same first-acquirer rule as the revoked loop. All rows are cached, but only
                // CAPKs of the first row's acquirer go to the kernel list.
                int acq = -1;
                for (Tables.CapkTable capkTable : config.getCapkTables()) {

                    CapkTableCache capkTableCache = new CapkTableCache();
                    capkTableCache.setRid(capkTable.getRid());
                    capkTableCache.setKeyMod(capkTable.getKeyMod());
                    capkTableCache.setKeyExp(capkTable.getKeyExp());
                    capkTableCache.setAcquirerId(capkTable.getAcquirerId());
                    capkTableCache.setCapkIndex(capkTable.getCapkIndex());
                    capkTableCache.setAcqCapkIndex(String.valueOf(capkTable.getAcquirerId()).concat(capkTable.getCapkIndex()));

                    // Without the checksum flag, the cache stores the same fixed checksum string
                    // that the kernel entry gets below.
                    capkTableCache.setUseChecksum(capkTable.isUseChecksum());
                    if(capkTable.isUseChecksum()){
                        capkTableCache.setChecksum(capkTable.getChecksum());
                    }else {
                        capkTableCache.setChecksum("A5E44BB0E1FA4F96A11709186670D0835057D35E");
                    }
                    capkTableCacheList.add(capkTableCache);
                    Log.d(TAG, "Capk " + BCDHelper.bcdToString(capkTableCache.build(), 0, capkTableCache.build().length));

                    if(!(capkTable.getAcquirerId() == acq)){
                        if(acq == -1){
                            acq = capkTable.getAcquirerId();
                        } else {
                            continue;
                        }
                    }

                    lasCapkKernel = new CapkKernel();
                    lasCapkKernel.setM_pRID( BCDHelper.stringToBCD(capkTableCache.getRid()));
                    lasCapkKernel.setM_pCapkIndex( BCDHelper.stringToBCD(capkTableCache.getCapkIndex()));
                    lasCapkKernel.setM_pModules( BCDHelper.stringToBCD(capkTableCache.getKeyMod()));
                    lasCapkKernel.setM_pExponents( BCDHelper.stringToBCD(capkTableCache.getKeyExp()));
                    if(capkTableCache.isUseChecksum()) {
                        lasCapkKernel.setM_pChecksum( BCDHelper.stringToBCD(capkTableCache.getChecksum()));
                        lasCapkKernel.setM_HashInd(1);
                    } else {
                        lasCapkKernel.setM_pChecksum(BCDHelper.stringToBCD("A5E44BB0E1FA4F96A11709186670D0835057D35E"));
                        lasCapkKernel.setM_HashInd(0);
                    }
                    lasCapkKernel.setM_ArithInd(1);

                    acq = capkTable.getAcquirerId();

                    lasCapkLIstKernel.add(lasCapkKernel);

                }

                if (!(lasCapkLIstKernel.all().size() == 0)) {
                    mLoadParam.SaveCapkLoadParam(lasCapkLIstKernel);
                }
                if (!(capkTableCacheList.all().size() == 0)) {
                    if(acquirerIdx != 0)
                        mTableLoadParam.SaveCapkLoadParam(capkTableCacheList, 0);
                    mTableLoadParam.SaveCapkLoadParam(capkTableCacheList, acquirerIdx);
                }
            }


            // The version is stored only if at least one kernel AID or CAPK entry was built.
            // Revoked entries alone do not count.
            if (!(lasCapkLIstKernel.all().size() == 0 && lasAidListkernel.all().size() == 0)) {
                Preferences preferences = new Preferences(mContext, Context.MODE_PRIVATE);
                preferences.setTablesVersion(version, acquirerIdx);
            }


            // Status Check
            QvsdcParameter qvsdcParameter = mLoadParam.getQvsdcParameter();
            // The parameter updates below run on every non-null load, even one with no tables.
            // They turn the purchase status check off, set the Mastrt kernel configuration to B0,
            // and turn DRL support off.
            qvsdcParameter.getM_RiskParam_Purchase().setM_ActiveStatusCheck(false);
            mLoadParam.SaveQvsdcParam(qvsdcParameter);

            MastrtParameter mastrtParameter = mLoadParam.getMastrtParameter();
            mastrtParameter.setM_KernelConfig(HexUtil.parseHex("B0"));
            mLoadParam.SaveMastrtParam(mastrtParameter);

            AmexParameter amexParameter = mLoadParam.getAmexParameter();
            amexParameter.setM_Support_DRL(false);
            mLoadParam.SaveAmexParam(amexParameter);

            //Verifying Discover CtlsTransacLimit
            DiscoverParameter discoverParameter = mLoadParam.getDiscoverParameter();

            // Discover's default risk parameter is rewritten only when an AID row raised
            // discoverCtlsLimit above its starting 40000.
            QvsdcRiskParam qvsdcRiskParam = discoverParameter.getM_RiskParam_Default();
            if (discoverCtlsLimit != 40000){
                Log.d(TAG, "Saving new DiscoverLimit: " + discoverCtlsLimit);
                qvsdcRiskParam.setM_ContactlessTransLimit(discoverCtlsLimit);
                discoverParameter.setM_RiskParam_Default(qvsdcRiskParam);
                mLoadParam.SaveDiscoverParam(discoverParameter);
            }

        }


        return ReturnCodes.OK;
    }
    /**
     * Clear the loaded parameter.
     *
     * @param acquirerIdx : The acquirer ID (start from 0). If this parameter is equal to zero, it
     *                    will clear all parameter (from all acquirers).
     */
    public void clearTables(int acquirerIdx) {
        // Index 0 clears tables and versions for indexes 0 to 99. Any other index clears only its
        // own tables and version.
        if(acquirerIdx == 0){
            for (int i = 0; i < 100; i++) {
                mTableLoadParam.DeleteAidLoadParam(i);
                mTableLoadParam.DeleteCapkLoadParam(i);
                mTableLoadParam.DeleteRevokedCapkLoadParam(i);
                mPreferences.clearTablesVersion(i);
            }
    } else {
            mTableLoadParam.DeleteAidLoadParam(acquirerIdx);
            mTableLoadParam.DeleteCapkLoadParam(acquirerIdx);
            mTableLoadParam.DeleteRevokedCapkLoadParam(acquirerIdx);
            mPreferences.clearTablesVersion(acquirerIdx);
    }
    }

    /**
     * Get the tables version.
     *
     * @param acquirerIdx : Acquirer index for which the version will be checked (start from 0).
     * @return : Return the stored tables version.
     */
    public String getTablesVersion(int acquirerIdx) {
        // Returns the version that loadTables stored for this index; clearTables removes it.
        String version = mPreferences.getTablesVersion(acquirerIdx);
        version.length();
        return mPreferences.getTablesVersion(acquirerIdx);
    }

    /**
     * A four-character string splits two and two, so "0105" gives "01" and "05". Any other length
     * is read as one then two, so "105" gives "1" and "05", and characters past the third are
     * ignored. Fewer than three characters make substring throw StringIndexOutOfBoundsException.
     */
    public static String[] parseAcqIndex(String acqIndexGetCard){

        String     acquirerId;
        String      aidIndex;
        String[]  acqAidIndexList;

        if(acqIndexGetCard.length() == 4){
            acquirerId     = acqIndexGetCard.substring(0, 2);
            aidIndex       = acqIndexGetCard.substring(2, 4);
        } else {
            acquirerId = acqIndexGetCard.substring(0, 1);
            aidIndex   = acqIndexGetCard.substring(1, 3);
        }

        acqAidIndexList = new String[] {acquirerId, aidIndex};

        return acqAidIndexList;
    }

    /**
     * Only a three-character string is padded: "105" becomes "0105", the four-character form
     * parseAcqIndex splits two and two. Other lengths come back unchanged.
     */
    public static String addZeroAcqIndex(String acqIndexGetCard){
        if(acqIndexGetCard.length() == 3){
            return "0" + acqIndexGetCard;
        }
        return acqIndexGetCard;
    }

    /**
     * The AID bytes are stored as hex text. The mobile CVM becomes true only for the value 1,
     * whereas createAidKernelFromAidTableCache also accepts 49 when setting cdCvmSupported.
     */
    public  AidFilter createAidFilter(int acquirerID, byte[]  aid, String aidIndex,  int cardAppType, String cardLabel,
                                      int ctlsTransLimit , int ctlsMobcvm) {

        AidFilter aidFilter = new AidFilter();
        aidFilter.setAcquirerId(acquirerID);
        aidFilter.setAid(HexUtil.toHexString(aid));
        aidFilter.setAidIndex(aidIndex);
        aidFilter.setCardAppType(cardAppType);
        aidFilter.setCardLabel(cardLabel);
        aidFilter.setCtlsTransLimit(ctlsTransLimit);
        aidFilter.setCtlsMobcvm(ctlsMobcvm == 1);

        return aidFilter;
    }

    /**
     * Returns the list built by the last filterAcquirerId run. It is empty until the first
     * transaction starts.
     */
    public List<AidFilter> getListAidFilter() {
        return listAidFilter;
    }

    /**
     * Within this class, only its getter and setter read or write it.
     */
    public int iccStatsDetect = 0;

    public int getIccStatsDetect() {
        return iccStatsDetect;
    }

    public void setIccStatsDetect(int iccStatsDetect) {
        this.iccStatsDetect = iccStatsDetect;
    }
}
