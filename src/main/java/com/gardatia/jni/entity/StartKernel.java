/*
 * Holds the settings for starting a card transaction and turns them into a BER-TLV byte array in
 * build, or fills them back in from a hex string in parser. Callers first set the fields through a
 * constructor and the setters, then call build. build writes type, amount, cash, date, time, an
 * optional log flag, counter, kernel version, start code and execute mode in that fixed order,
 * then adds extra tags for the MAG or ICC execute mode. build also writes a shifted date and time
 * back into the fields when the time falls in the 23:59 minute. parser takes only type, amounts,
 * date and time from its input and resets counter, log flag, start code and version to fixed
 * values.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;
import com.gardatia.tool.tlv.HexUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * build and parser are not exact inverses: parser restores five values from the input and
 * overwrites four others with defaults.
 */
public class StartKernel implements Serializable,IKernel
{

    private static final long serialVersionUID = 1L;

    /**交易信息数据 交易类型*/
    public static final String TAG_TRANS_TYPE = "9C";

    /** 交易金额*/
    public static final String TAG_TRANS_AMT = "9F02";

    /**返现金额*/
    public static final String TAG_TRANS_CASH = "9F03";

    /**交易时间*/
    public static final String TAG_TRANS_TIME = "9F21";

    /**内核版本*/
    private static final String TAG_TRANS_KERNEL_VERSION = "9F73";

    public static final String TAG_TRANS_DATE = "9A";

    /** 交易计数器**/
    private static final String TAG_TRANS_TARNS_COUNTER = "9F72";

    /**启动内核模式 */
    private static final String TAG_TRANS_KERNEL_START = "9F74";

    /**选择模式 */
    private static final String TAG_TRANS_EXECUTE_MODE = "9F75";

    /**磁条卡模式 */
    private static final String TAG_TRANS_MSR = "9F76";

    /**EMV simple */
    private static final String TAG_TRANS_EMV_SIMPLE = "9F77";

    /**fallback */
    private static final String TAG_TRANS_FALLBACK = "9F78";

    private static final String TAG_TRANS_LOG = "9F70";

    /** 交易类型 --VISA相关*/
    /**VISA-消费*/
    public static final int TRANSACTION_TYPE_VISA_SALE = 00;

    /**VISA-退货*/
    public static final int TRANSACTION_TYPE_VISA_REFUND = 01;

    /**VISA-取现*/
    public static final int TRANSACTION_TYPE_VISA_CASH = 02;

    /**VISA-返现消费*/
    public static final int TRANSACTION_TYPE_VISA_CASHBACK = 03;

    /**VISA-现金支出*/
    public static final int TRANSACTION_TYPE_VISA_CASH_DISBURSEMENT = 04;

    /**EMV-消费*/
    public static final int TRANSACTION_TYPE_EMV_GOODS = 05;

    /**EMV-取现*/
    public static final int TRANSACTION_TYPE_EMV_CASH = 06;

    /**EMV-返现消费*/
    public static final int TRANSACTION_TYPE_EMV_CASHBACK = 07;

    /**EMV-收费交易*/
    public static final int TRANSACTION_TYPE_EMV_SERVICE = 8;

    /**EMV-余额查询*/
    public static final int TRANSACTION_TYPE_EMV_INQUIRY = 9;

    /**EMV-转账*/
    public static final int TRANSACTION_TYPE_EMV_TRANSFER = 10;

    /**EMV-支付*/
    public static final int TRANSACTION_TYPE_EMV_PAYMENT = 11;

    /**EMV-管理账户*/
    public static final int TRANSACTION_TYPE_EMV_ADMIN = 12;

    /**
     * Codes 0 to 7 above are written with a leading zero, which Java reads as octal literals; the
     * values match only because each digit is below 8. build writes a code's decimal digits
     * through BCDHelper.StrToBCD, and parser reads them back from one byte as two BCD digits, so
     * every code must stay within 0 to 99.
     */
    public static final int TRANSACTION_TYPE_EMV_DEPOSIT = 13;

    /** 交易类型 --rupay相关*/
    /**rupay圈存*/
    public static final int TRANSACTION_TYPE_RUPAY_MONEY_ADD = 14;

    /**rupay余额查询*/
    public static final int TRANSACTION_TYPE_RUPAY_BALANCE_ENQUIRY = 15;

    /**rupay撤销*/
    public static final int TRANSACTION_TYPE_RUPAY_VOID = 16;

    /** 启动内核模式 A*/
    public static final int TRANSACTION_START_CODE_A = 50;

    /** 启动内核模式 B*/
    public static final int TRANSACTION_START_CODE_B = 51;

    /** 启动内核模式 C*/
    public static final int TRANSACTION_START_CODE_C = 52;

    /** 启动内核模式 D*/
    public static final int TRANSACTION_START_CODE_D = 53;

    /**
     * build passes a version's decimal digits to HexUtil.parseHex as text, so 30 goes in as the
     * text "30".
     */
    public static final int TRANSACTION_VERSION_DEFAULT=30;

    public static final int TRANSACTION_VERSION_QUICS=31;

    public static final int TRANSACTION_VERSION_QPBOC=32;

    public static final int TRANSACTION_VERSION_VISA=33;

    public static final int TRANSACTION_VERSION_AMEX=34;

    public static final int TRANSACTION_VERSION_DISCOVER=35;

    public static final int TRANSACTION_VERSION_MIR=36;

    public static final int TRANSACTION_VERSION_RUPAY=37;

    public static final int TRANSACTION_VERSION_EMV=38;

    public static final int TRANSACTION_VERSION_EMV_NSICCS=39;

    public static final int TRANSACTION_VERSION_EMV_PBOC=40;


    /**
     * Holds one of the TRANSACTION_TYPE_* codes; it defaults to 0 (VISA sale).
     */
    private int TransType;

    /**
     * Amount text, sent as the string's own bytes; null sends the tag with an empty value.
     */
    private String TransAmt;

    private String TransCash;

    /**
     * Six digits in yyMMdd form; build may replace it with the next day's date.
     */
    private String TransDate;

    /**
     * HHmmss text; build needs it non-null and at least four characters long before it calls
     * substring.
     */
    private String TransTime;

    private String TarnsCounter;

    private boolean TransLog;

    private int TransKernelStart;

    private int TransKernelVersion;

    /**
     * Neither constructor sets it, so it stays 0 and selects neither the MAG nor the ICC branch of
     * build until setTransExecuteMode is called.
     */
    private int TransExecuteMode;

    /**
     * Track text for MAG mode; build requires it to be non-null in that mode.
     */
    private String TransMSG2;

    private boolean TransEmvSimple;

    private boolean TransFallback;

    /**
     * Carried with the other settings but not encoded by build or set by parser.
     */
    private boolean isReadCardLog;

    /**
     * Leaves amount, cash, date, time and counter null, so date, time and counter must be set
     * before build.
     */
    public StartKernel(){
        TransLog = true;
        TransKernelStart = TRANSACTION_START_CODE_A;
        TransKernelVersion = TRANSACTION_VERSION_DEFAULT;

    }
    /**
     * The counter comes before date and time in the parameter list, so callers must take care with
     * that order.
     */
    public StartKernel(int TransType,String TransAmt,String TransCash,String TarnsCounter,String TransDate,String TransTime){
        this.TransAmt = TransAmt;
        this.TransCash = TransCash;
        this.TransType = TransType;
        this.TransDate = TransDate;
        this.TransTime = TransTime;
        this.TarnsCounter = TarnsCounter;
        TransLog = true;
        TransKernelStart = TRANSACTION_START_CODE_A;
        TransKernelVersion = TRANSACTION_VERSION_DEFAULT;
    }

    @Override
    public byte[] build(){
        BerTlvBuilder mBerTlvBuilder = new BerTlvBuilder();
        // TransType 12 becomes the text "12" before the BCD conversion.
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_TYPE), BCDHelper.StrToBCD(TransType+"")));
        // Amount and cash go in as plain string bytes, not BCD.
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_AMT),
                TransAmt==null? new byte[]{}:TransAmt.getBytes()));
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_CASH),
                TransCash==null? new byte[]{}:TransCash.getBytes()));
        // 23:59 的交易顺延到次日 00:00:01
        if(TransTime.substring(0,4).equals("2359")) {
            // The twelve-character pattern needs TransDate and TransTime to be six digits each.
            // Example: "190430" + "235945" parses to 30 April, 23:59:45.
            SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
            Date date = null;
            try {
                // If parsing fails, the trace is printed, date stays null, and build goes on with
                // the unchanged date and time.
                date = format.parse(TransDate + TransTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(date!=null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar carries the extra minute across midnight and into the next month or
                // year, so 30 April 23:59:45 becomes 1 May 00:00:45.
                cal.add(Calendar.MINUTE, 1);
                date = cal.getTime();
                // Only the yyMMdd part of the shifted date is kept, giving "190501" in the
                // example.
                TransDate = format.format(date).substring(0, 6);
                // The fixed time replaces the computed one. Because the fields themselves are
                // changed, a second build sees 000001 and does not shift again.
                TransTime = "000001";
            }
        }
        // This runs after the rollover, so the date and time tags both carry the shifted values.
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_DATE),
                HexUtil.parseHex(TransDate)));
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_TIME),
                HexUtil.parseHex(TransTime)));
        // The 9F70 tag is written with the value 01 only when TransLog is true. Both constructors
        // and parser set it to true.
        if(TransLog)
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_LOG),
                HexUtil.parseHex("01")));
        // The counter must be non-null, or getBytes throws here.
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_TARNS_COUNTER),
                TarnsCounter.getBytes()));
        // The int's decimal text goes to parseHex, so TRANSACTION_VERSION_VISA (33) is passed as
        // "33". The start code is handled the same way.
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_KERNEL_VERSION),
                HexUtil.parseHex(TransKernelVersion+"")));
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_KERNEL_START),
                HexUtil.parseHex(TransKernelStart+"")));
        // The execute mode is always written, including the default 0.
        mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_EXECUTE_MODE),
                HexUtil.parseHex(TransExecuteMode+"")));
        // MAG mode alone adds the track text and, if TransFallback is set, the fallback flag.
        if(TransExecuteMode==StartKernel.TRANSACTION_EXECUTE_MAG){
            mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_MSR), TransMSG2.getBytes()));
            if(TransFallback)
            mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_FALLBACK), HexUtil.parseHex("01")));
        }else if(TransExecuteMode==StartKernel.TRANSACTION_EXECUTE_ICC){
            // ICC mode alone may add the EMV simple flag; PICC and any other value add no further
            // tags.
            if(TransEmvSimple)
            mBerTlvBuilder.addBerTlv(new BerTlv(new BerTag(TAG_TRANS_EMV_SIMPLE), HexUtil.parseHex("01")));
        }
        // Tags appear in the output in the order of the addBerTlv calls above.
        byte[] build = mBerTlvBuilder.buildArray();
        return build;
    }


    /**PICC*/
    public static final int TRANSACTION_EXECUTE_PICC = 60;

    /**ICC*/
    public static final int TRANSACTION_EXECUTE_ICC=61;

    /**MAG*/
    public static final int TRANSACTION_EXECUTE_MAG=62;

    @Override
    public void parser(String StartKernelData){
        BerTlvParser mBerTlvParser = new BerTlvParser();
        // The input is hex text; it is turned into bytes by StrToBCD before TLV parsing.
        BerTlvs mBerTlvs = mBerTlvParser.parse(BCDHelper.StrToBCD(StartKernelData));
        BerTlv findTagAmt = mBerTlvs.find(new BerTag(HexUtil.parseHex(TAG_TRANS_AMT)));
        BerTlv findTagCash = mBerTlvs.find(new BerTag(HexUtil.parseHex(TAG_TRANS_CASH)));
        BerTlv findTagType = mBerTlvs.find(new BerTag(HexUtil.parseHex(TAG_TRANS_TYPE)));
        BerTlv findTagDate = mBerTlvs.find(new BerTag(HexUtil.parseHex(TAG_TRANS_DATE)));
        BerTlv findTagTime = mBerTlvs.find(new BerTag(HexUtil.parseHex(TAG_TRANS_TIME)));
        // A missing amount becomes null, so a later build sends 9F02 with an empty value.
        if(findTagAmt==null){
            TransAmt = null;
        }else {
            TransAmt = findTagAmt.getTextValue();
        }
        if(findTagCash==null){
            TransCash = null;
        }else {
            TransCash = findTagCash.getTextValue();
        }
        // Used when a tag is absent: its first six characters give the date "190420" and its last
        // six give the time "225700".
        String temp = "190420225700";
        if(findTagDate==null){
            TransDate = temp.substring(0,6);
        }else {
            // getHexValue returns the date as hex digit text, the same form that build passes to
            // parseHex.
            TransDate = findTagDate.getHexValue();
        }
        if(findTagTime==null){
            TransTime = temp.substring(6,12);
        }else {
            TransTime = findTagTime.getHexValue();
        }
        // These four are never read from the input and always overwrite any value set earlier.
        // Execute mode, track text, EMV simple, fallback and the read-card-log flag keep their
        // previous values.
        TarnsCounter = "10";
        TransLog = true;
        TransKernelStart = TRANSACTION_START_CODE_A;
        TransKernelVersion = TRANSACTION_VERSION_DEFAULT;
        if(findTagType!=null) {
            // Only the first value byte is kept, and it is read as two BCD digits, so 0x12 gives 12.
            TransType = ((findTagType.getBytesValue()[0] >> 4) & 0x0F) * 10 + (findTagType.getBytesValue()[0] & 0x0F);
        }else{
            // A missing type falls back to code 0.
            TransType = TRANSACTION_TYPE_VISA_SALE;
        }
    }

    /**
     * Read only in MAG mode by build.
     */
    public boolean isTransFallback() {
        return TransFallback;
    }

    public void setTransFallback(boolean transFallback) {
        TransFallback = transFallback;
    }

    /**
     * Getter
     */
    public int getTransType() {
        return TransType;
    }

    public String getTransAmt() {
        return TransAmt;
    }

    public String getTransCash() {
        return TransCash;
    }

    public String getTransDate() {
        return TransDate;
    }

    public String getTransTime() {
        return TransTime;
    }

    public String getTarnsCounter() {
        return TarnsCounter;
    }

    public boolean isTransLog() {
        return TransLog;
    }

    public int getTransKernelStart() {
        return TransKernelStart;
    }

    public int getTransKernelVersion() {
        return TransKernelVersion;
    }

    public int getTransExecuteMode() {
        return TransExecuteMode;
    }

    /**
     * Returns the MAG track text stored by setTransMSG.
     */
    public String getTransMSG() {
        return TransMSG2;
    }

    public boolean isTransEmvSimple() {
        return TransEmvSimple;
    }

    /**
     * Setter
     */
    public void setTransType(int transType) {
        TransType = transType;
    }

    /**
     * Passing null makes build send an empty amount value.
     */
    public void setTransAmt(String transAmt) {
        TransAmt = transAmt;
    }

    public void setTransCash(String transCash) {
        TransCash = transCash;
    }

    /**
     * Expects six digits in yyMMdd form, the same form build parses.
     */
    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    /**
     * Must be at least four characters long before build is called; "2359…" triggers the date
     * rollover.
     */
    public void setTransTime(String transTime) {
        TransTime = transTime;
    }

    public void setTarnsCounter(String tarnsCounter) {
        TarnsCounter = tarnsCounter;
    }

    public void setTransLog(boolean transLog) {
        TransLog = transLog;
    }

    public void setTransKernelStart(int transKernelStart) {
        TransKernelStart = transKernelStart;
    }

    public void setTransKernelVersion(int transKernelVersion) {
        TransKernelVersion = transKernelVersion;
    }

    /**
     * Use one of the TRANSACTION_EXECUTE_* values; only 61 and 62 change what build adds.
     */
    public void setTransExecuteMode(int transExecuteMode) {
        TransExecuteMode = transExecuteMode;
    }

    /**
     * Required whenever the execute mode is MAG, since build calls getBytes on it.
     */
    public void setTransMSG(String transMSG) {
        TransMSG2 = transMSG;
    }

    /**
     * Has an effect only in ICC mode.
     */
    public void setTransEmvSimple(boolean transEmvSimple) {
        TransEmvSimple = transEmvSimple;
    }

    public boolean isReadCardLog() {
        return isReadCardLog;
    }

    public void setReadCardLog(boolean readCardLog) {
        isReadCardLog = readCardLog;
    }
}
