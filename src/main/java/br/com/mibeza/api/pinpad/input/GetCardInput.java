package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * Classe que configura os parâmetros para operção de solicitação de informação do cartão.
 */
public class GetCardInput implements Parcelable{

    /** id do adquirente que será utilizado na transação. */
    private int acquirerId;

    /** tipo de aplicação do cartão. */
    private int cardAppType;

    /**  valor da transação em centavos. */
    private long transactionAmount;

    /** valor adicional da transação em centavos. Valor de cashback. */
    private long cashbackAmount;

    /** data da transação que está sendo processada. */
    private Date transactionDate;

    /** habilita contactless. */
    private boolean contactlessEnabled;

    /** lista de parâmetros que serão utilizados para detectar os chip das bandeiras. */
    private List<String> acqIndexList;

    /** tempo de espera para operação do pinpad em milisegundos. */
    private int timeout;

    /** tags que serão retornados pelo pinpad. */
    private List<String> listTagsEMV;

    /** tipo de transação. */
    private String transactionType;

    /** código da moeda utilizada. */
    private long transactionCurrency;

    /** número de algarismos finais do pan para máscara. */
    private int panMask;

    /**
     * Amounts start at 0, the lists and the date start as null, and contactless is off.
     */
    public GetCardInput(){

    }

    /**
     * Parcel order differs from declaration order because transactionCurrency comes before
     * transactionType. Keep this identical to writeToParcel.
     */
    protected GetCardInput(Parcel in) {
        acquirerId = in.readInt();
        cardAppType = in.readInt();
        // Both amounts are long cents, so 1234 means 12.34 in the currency's main unit.
        transactionAmount = in.readLong();
        cashbackAmount = in.readLong();
        // -1 marks a null date. Any other value is milliseconds since the epoch.
        long tmpTransactionDate = in.readLong();
        transactionDate = tmpTransactionDate == -1 ? null : new Date(tmpTransactionDate);
        contactlessEnabled = in.readByte() != 0;
        // A null list read back is null, and an empty one is empty.
        acqIndexList = in.createStringArrayList();
        timeout = in.readInt();
        listTagsEMV = in.createStringArrayList();
        // Read before transactionType, matching the write order.
        transactionCurrency = in.readLong();
        transactionType = in.readString();
        panMask = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(acquirerId);
        dest.writeInt(cardAppType);
        dest.writeLong(transactionAmount);
        dest.writeLong(cashbackAmount);
        // A long cannot carry null, so a missing date is sent as -1.
        dest.writeLong(transactionDate != null ? transactionDate.getTime() : -1L);
        // Sent as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (contactlessEnabled ? 1 : 0));
        dest.writeStringList(acqIndexList);
        dest.writeInt(timeout);
        dest.writeStringList(listTagsEMV);
        // Written before transactionType. Swapping these two lines without also changing the
        // constructor misreads both fields.
        dest.writeLong(transactionCurrency);
        dest.writeString(transactionType);
        // Here panMask is an int count of trailing PAN digits, unlike the String panMask in
        // CheckEventInput.
        dest.writeInt(panMask);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unmarshalling.
     */
    public static final Creator<GetCardInput> CREATOR = new Creator<GetCardInput>() {
        @Override
        public GetCardInput createFromParcel(Parcel in) {
            return new GetCardInput(in);
        }

        @Override
        public GetCardInput[] newArray(int size) {
            return new GetCardInput[size];
        }
    };

    /**
     * @return id do adquirente que será utilizado na transação.
     */
    public int getAcquirerId() {
        return acquirerId;
    }

    /**
     * @param acquirerId id do adquirente que será utilizado na transação.
     */
    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    /**
     * @return tipo de aplicação do cartão.
     */
    public int getCardAppType() {
        return cardAppType;
    }

    /**
     * @param cardAppType tipo de aplicação do cartão.
     */
    public void setCardAppType(int cardAppType) {
        this.cardAppType = cardAppType;
    }

    /**
     * @return valor da transação em centavos.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * @param transactionAmount valor da transação em centavos.
     */
    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * @return valor adicional da transação em centavos.
     */
    public long getCashbackAmount() {
        return cashbackAmount;
    }

    /**
     * @param cashbackAmount valor adicional da transação em centavos.
     */
    public void setCashbackAmount(long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    /**
     * @return data informada para o pinpad.
     */
    public Date getTransactionDate() {
        return transactionDate;
    }

    /**
     * @param transactionDate data informada para o pinpad.
     */
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * @return se a opção contactless está habilitada ou não.
     */
    public boolean isContactlessEnabled() {
        return contactlessEnabled;
    }

    /**
     * @param contactlessEnabled define se a opção contactless está habilitada ou não.
     */
    public void setContactlessEnabled(boolean contactlessEnabled) {
        this.contactlessEnabled = contactlessEnabled;
    }

    /**
     * @return lista de parâmetros que serão utilizados para detectar os chip das bandeiras.
     */
    public List<String> getAcqIndexList() {
        return acqIndexList;
    }

    /**
     * @param acqIndexList lista de parâmetros que serão utilizados para detectar os chip das bandeiras.
     */
    public void setAcqIndexList(List<String> acqIndexList) {
        this.acqIndexList = acqIndexList;
    }

    /**
     * @return tempo de espera para operação do pinpad em milisegundos.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout tempo de espera para operação do pinpad em milisegundos.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * @return tags que serão retornados pelo pinpad.
     */
    public List<String> getListTagsEMV() {
        return listTagsEMV;
    }

    /**
     * @param listTagsEMV tags que serão retornados pelo pinpad.
     */
    public void setListTagsEMV(List<String> listTagsEMV) {
        this.listTagsEMV = listTagsEMV;
    }

    /**
     * @return tipo de transação.
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * @param transactionType tipo de transação.
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * @return código da moeda.
     */
    public long getTransactionCurrency() {
        return transactionCurrency;
    }

    /**
     * @param transactionCurrency código da moeda.
     */
    public void setTransactionCurrency(long transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    /**
     * @return número de algarismos finais do pan para máscara.
     */
    public int getPanMask() {
        return panMask;
    }

    /**
     * @param panMask número de algarismos finais do pan para máscara.
     */
    public void setPanMask(int panMask) {
        this.panMask = panMask;
    }

    @Override
    public String toString() {
        return "api version: 15.6.4 - GetCardInput{" +
                "acquirerId=" + acquirerId +
                ", cardAppType=" + cardAppType +
                ", transactionAmount=" + transactionAmount +
                ", cashbackAmount=" + cashbackAmount +
                ", transactionDate=" + transactionDate +
                ", contactlessEnabled=" + contactlessEnabled +
                ", acqIndexList=" + acqIndexList +
                ", timeout=" + timeout +
                ", listTagsEMV=" + listTagsEMV +
                ", transactionType='" + transactionType + '\'' +
                ", transactionCurrency=" + transactionCurrency +
                ", panMask=" + panMask +
        '}';
    }
}
