/*
 * Holds the result of reading a card: the application type, the acquirer list, magnetic stripe
 * data as a nested Card, EMV tag data, the device type, the ICC activation status and a return
 * code. writeToParcel and the Parcel constructor handle the fields in the same fixed order. The
 * Card goes through writeParcelable and readParcelable, so Card must itself be Parcelable.
 */
package br.com.mibeza.api.pinpad.output;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.card.Card;

public class GetCardOutput implements Parcelable {

    /**
     * cardAppType, devType and iccStat are raw ints with no constants or range checks here; their
     * meaning depends on the code that sets them.
     */
    private int cardAppType;
    private String acqIndexList;
    private Card card;
    private String EMVData;
    private int devType;
    ReturnCodes returnCode;
    private int iccStat;

    public GetCardOutput() {
    }

    /**
     * Reads in the exact order writeToParcel writes; the nested Card sits between the two strings.
     */
    protected GetCardOutput(Parcel in) {
        cardAppType = in.readInt();
        acqIndexList = in.readString();
        // Resolved with Card's own class loader; yields null when no card was written, for example
        // when only chip data was produced.
        card = in.readParcelable(Card.class.getClassLoader());
        EMVData = in.readString();
        devType = in.readInt();
        // writeValue and readValue carry a null return code through as null.
        returnCode = (ReturnCodes) in.readValue(ReturnCodes.class.getClassLoader());
        iccStat = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cardAppType);
        dest.writeString(acqIndexList);
        // Passes the caller's flags through to the nested Card.
        dest.writeParcelable(card, flags);
        dest.writeString(EMVData);
        dest.writeInt(devType);
        dest.writeValue(returnCode);
        dest.writeInt(iccStat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetCardOutput> CREATOR = new Parcelable.Creator<GetCardOutput>() {
        @Override
        public GetCardOutput createFromParcel(Parcel in) {
            return new GetCardOutput(in);
        }

        @Override
        public GetCardOutput[] newArray(int size) {
            return new GetCardOutput[size];
        }
    };

    /**
     * Card type
     */
    public int getCardAppType() {
        return cardAppType;
    }

    public void setCardAppType(int cardAppType) {
        this.cardAppType = cardAppType;
    }

    /**
     * List of acquirers which the card has application. Acquirers
     * should be separated by the \n character
     */
    public String getAcqIndexList() {
        return acqIndexList;
    }

    public void setAcqIndexList(String acqIndexList) {
        this.acqIndexList = acqIndexList;
    }

    /**
     * Data returned from the magnetic card reader
     */
    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * The EMV tags that has been asked and the Hex-ASCII value of the fields:
     * <p>
     * {T:9F36} {L:02} {V:003D}
     */
    public String getEMVData() {
        return EMVData;
    }

    public void setEMVData(String EMVData) {
        this.EMVData = EMVData;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public ReturnCodes getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCodes returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * ICC card activation status
     */
    public int getIccStat() {
        return iccStat;
    }

    public void setIccStat(int iccStat) {
        this.iccStat = iccStat;
    }

    /**
     * The card appears through its own toString, and the String fields are wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        return "GetCardOutput{" +
                "returnCode=" + returnCode +
                ", cardAppType=" + cardAppType +
                ", acqIndexList='" + acqIndexList + '\'' +
                ", card=" + card +
                ", EMVData='" + EMVData + '\'' +
                ", devType=" + devType +
                ", iccStat=" + iccStat +
                '}';
    }
}
