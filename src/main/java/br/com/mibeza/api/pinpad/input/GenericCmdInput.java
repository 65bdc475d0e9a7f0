package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Classe que representa um comando genérico para comunicação junto à controladora.
 */
public class GenericCmdInput implements Parcelable{

    /** id do adquirente. */
    private int acquirer_id;

    /** tamanho dos dados a serem enviados. */
    private int lengthData;

    /** dados a serem enviados. */
    private String dataAcquirer;

    /**
     * acquirer_id and lengthData start at 0 and dataAcquirer starts as null.
     */
    public GenericCmdInput(){

    }

    /**
     * The order acquirer_id, lengthData, dataAcquirer must match writeToParcel.
     */
    protected GenericCmdInput(Parcel in) {
        acquirer_id = in.readInt();
        lengthData = in.readInt();
        dataAcquirer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(acquirer_id);
        // lengthData is sent as its own value. Nothing here ties it to the length of dataAcquirer,
        // so the caller keeps the two consistent.
        dest.writeInt(lengthData);
        dest.writeString(dataAcquirer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unmarshalling.
     */
    public static final Creator<GenericCmdInput> CREATOR = new Creator<GenericCmdInput>() {
        @Override
        public GenericCmdInput createFromParcel(Parcel in) {
            return new GenericCmdInput(in);
        }

        @Override
        public GenericCmdInput[] newArray(int size) {
            return new GenericCmdInput[size];
        }
    };

    /**
     * @return id do adquirente.
     */
    public int getAcquirer_id() {
        return acquirer_id;
    }

    /**
     * @param acquirer_id id do adquirente.
     */
    public void setAcquirer_id(int acquirer_id) {
        this.acquirer_id = acquirer_id;
    }

    /**
     * @return tamanho dos dados a serem enviados.
     */
    public int getLengthData() {
        return lengthData;
    }

    /**
     * @param lengthData tamanho dos dados a serem enviados.
     */
    public void setLengthData(int lengthData) {
        this.lengthData = lengthData;
    }

    /**
     * @return dados a serem enviados.
     */
    public String getDataAcquirer() {
        return dataAcquirer;
    }

    /**
     * @param dataAcquirer dados a serem enviados.
     */
    public void setDataAcquirer(String dataAcquirer) {
        this.dataAcquirer = dataAcquirer;
    }

    @Override
    public String toString() {
        return "GenericCmdInput{" +
                "acquirer_id=" + acquirer_id +
                ", lengthData=" + lengthData +
                ", dataAcquirer='" + dataAcquirer + '\'' +
        '}';
    }
}
