package br.com.mibeza.api.pinpad.card;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Classe que representa dados bancários.
 */
public class Card implements Parcelable{

    /** Tipo de cartão bancário. */
    private CardType type;

    /** dados do track 1. */
    private String track1;

    /** dados do track 2. */
    private String track2;

    /** dados do track 3. */
    private String track3;

    /** número do cartão (PAN). */
    private String pan;

    /** número de sequencia do PAN. */
    private int panSeqNo;

    /** nome do dono do cartão. */
    private String cardHolderName;

    /** etiqueta. */
    private String label;

    /** código de serviço. */
    private String serviceCode;

    /** código do país. */
    private int issuerCountryCode;

    /** data de expiração. */
    private Date cardExpirationDate;

    /**
     * Leaves every field at its default: null references, and 0 for panSeqNo and
     * issuerCountryCode.
     */
    public Card(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later value.
     */
    protected Card(Parcel in) {
        // readValue gives back null when null was written, so a card with no type survives the
        // round trip.
        type = (CardType) in.readValue(CardType.class.getClassLoader());
        track1 = in.readString();
        track2 = in.readString();
        track3 = in.readString();
        pan = in.readString();
        panSeqNo = in.readInt();
        cardHolderName = in.readString();
        label = in.readString();
        serviceCode = in.readString();
        issuerCountryCode = in.readInt();
        // -1 is the marker writeToParcel uses for a null expiration date. Any other value is
        // milliseconds since the epoch.
        long tmpCardExpirationDate = in.readLong();
        cardExpirationDate = tmpCardExpirationDate != -1 ? new Date(tmpCardExpirationDate) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used so that both an enum constant and a null type can be written.
        dest.writeValue(type);
        dest.writeString(track1);
        dest.writeString(track2);
        dest.writeString(track3);
        dest.writeString(pan);
        dest.writeInt(panSeqNo);
        dest.writeString(cardHolderName);
        dest.writeString(label);
        dest.writeString(serviceCode);
        dest.writeInt(issuerCountryCode);
        // A long cannot hold null, so a missing date is sent as -1 and the constructor maps it
        // back to null.
        dest.writeLong(cardExpirationDate != null ? cardExpirationDate.getTime() : -1L);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a Card from a
     * Parcel.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            // Every slot starts as null.
            return new Card[size];
        }
    };

    /**
     * The constant travels through writeValue by name, so sender and receiver must share the same
     * constants.
     */
    public enum CardType{
        /** Cartão com chip. */
        ICC,

        /** Cartão tarja. */
        MAGSTRIPE,

        /** Contactless sem chip. */
        CTLS_MSD,

        /** Contactless com chip. */
        CTLS_EMV
    }

    /**
     * @see #type
     * @return type
     */
    public CardType getType() {
        return type;
    }

    /**
     * @see #type
     * @param type Tipo de cartão.
     */
    public void setType(CardType type) {
        this.type = type;
    }

    /**
     * @see #track1
     * @return tracker 1.
     */
    public String getTrack1() {
        return track1;
    }

    /**
     * @see #track1
     * @param track1 dados do track 1.
     */
    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    /**
     * @see #track2
     * @return tracker 2.
     */
    public String getTrack2() {
        return track2;
    }

    /**
     * @see #track2
     * @param track2 dados do track 2.
     */
    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    /**
     * @see #track3
     * @return tracker 3.
     */
    public String getTrack3() {
        return track3;
    }

    /**
     * @see #track3
     * @param track3 dados do track 3.
     */
    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    /**
     * @see #pan
     * @return número do cartão (PAN).
     */
    public String getPan() {
        return pan;
    }

    /**
     * @see #pan
     * @param pan número do cartão (PAN).
     */
    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * @see #panSeqNo
     * @return número de sequencia do PAN
     */
    public int getPanSeqNo() {
        return panSeqNo;
    }

    /**
     * @see #panSeqNo
     * @param panSeqNo número de sequencia do PAN
     */
    public void setPanSeqNo(int panSeqNo) {
        this.panSeqNo = panSeqNo;
    }

    /**
     * @see #cardHolderName
     * @return nome do dono do cartão.
     */
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * @see #cardHolderName
     * @param cardHolderName nome do dono do cartão.
     */
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * @see #label
     * @return etiqueta.
     */
    public String getLabel() {
        return label;
    }

    /**
     * @see #label
     * @param label etiqueta.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @see #serviceCode
     * @return código de serviço.
     */
    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * @see #serviceCode
     * @param serviceCode código de serviço.
     */
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * @see #issuerCountryCode
     * @return o código do país.
     */
    public int getIssuerCountryCode() {
        return issuerCountryCode;
    }

    /**
     * @see #issuerCountryCode
     * @param issuerCountryCode o código do país.
     */
    public void setIssuerCountryCode(int issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }

    /**
     * @see #cardExpirationDate
     * @return data de expiração.
     */
    public Date getCardExpirationDate() {
        return cardExpirationDate;
    }

    /**
     * @see #cardExpirationDate
     * @param cardExpirationDate data de expiração.
     */
    public void setCardExpirationDate(Date cardExpirationDate) {
        this.cardExpirationDate = cardExpirationDate;
    }

    /**
     * @return string com os dados do cartão.
     */
    @Override
    public String toString() {
        return "Card{" +
                "type=" + type +
                ", track1='" + track1 + '\'' +
                ", track2='" + track2 + '\'' +
                ", track3='" + track3 + '\'' +
                ", pan='" + pan + '\'' +
                ", panSeqNo=" + panSeqNo +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", label='" + label + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", issuerCountryCode=" + issuerCountryCode +
                ", cardExpirationDate=" + cardExpirationDate +
        '}';
    }
}
