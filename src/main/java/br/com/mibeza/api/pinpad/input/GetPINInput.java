package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Classe de parâmetros para a operação de captura de PIN.
 */
public class GetPINInput implements Parcelable{

    /** algoritmo utilizado. */
    private Algorithm algorithm;

    /** índice para a chave que será utilizada na criptografia da senha. */
    private int keyIndex;

    /** PAN do usuário do cartão. */
    private String pan;

    /** tamanho mínimo de digitos para a senha. */
    private int minLength;

    /** tamanho máximo de digitos para a senha. */
    private int maxLength;

    /** chave de trabalho para criptografia da senha. */
    private String workingKey;

    /** número de entradas restantes para esta operação - ajuste de mensagens de display. */
    private int entries;

    /** mensagem a ser exibida durante a digitação. */
    private String displayMsg;

    /** tempo máximo de espera pela resposta do pinpad. */
    private int timeout;

    /**
     * minLength and maxLength start at 0 and algorithm starts as null. This class never checks
     * that minLength is at most maxLength.
     */
    public GetPINInput(){

    }

    /**
     * Parcel order is keyIndex, pan, minLength, maxLength, algorithm, workingKey, entries,
     * displayMsg, timeout. This differs from declaration order, and writeToParcel must keep the
     * same sequence.
     */
    protected GetPINInput(Parcel in) {
        keyIndex = in.readInt();
        pan = in.readString();
        minLength = in.readInt();
        maxLength = in.readInt();
        // Read fifth, right after maxLength, matching writeToParcel. Null if no algorithm was set.
        algorithm = (Algorithm) in.readValue(Algorithm.class.getClassLoader());
        workingKey = in.readString();
        entries = in.readInt();
        displayMsg = in.readString();
        timeout = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(keyIndex);
        parcel.writeString(pan);
        parcel.writeInt(minLength);
        parcel.writeInt(maxLength);
        // Writes the enum constant, or null, in the position the constructor expects.
        parcel.writeValue(algorithm);
        parcel.writeString(workingKey);
        parcel.writeInt(entries);
        parcel.writeString(displayMsg);
        parcel.writeInt(timeout);
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constant is carried by name through writeValue, so both ends must share the same
     * constants.
     */
    public enum Algorithm{

        /** criptografia dukpt. */
        DUKPT_3DES,

        /** criptografia com chave mestra. */
        MasterKey_3DES
    }

    /**
     * @return algoritmo de criptografia utilizado.
     */
    public Algorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * @param algorithm algoritmo de criptografia utilizado.
     */
    public void setAlgorithm(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * @return índice para a chave que será utilizada na criptografia da senha.
     */
    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * @param keyIndex índice para a chave que será utilizada na criptografia da senha.
     */
    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    /**
     * @return PAN do usuário do cartão.
     */
    public String getPan() {
        return pan;
    }

    /**
     * @param pan PAN do usuário do cartão.
     */
    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * @return número mínimo de digitos do PIN.
     */
    public int getMinLength() {
        return minLength;
    }

    /**
     * @param minLength número mínimo de digitos do PIN.
     */
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    /**
     * @return número máximo de digitos do PIN.
     */
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * @param maxLength número máximo de digitos do PIN.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * @return chave de trabalho para criptografia da senha.
     */
    public String getWorkingKey() {
        return workingKey;
    }

    /**
     * @param workingKey chave de trabalho para criptografia da senha.
     */
    public void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    /**
     * @return número de entradas restantes para esta operação - ajuste de mensagens de display
     */
    public int getEntries() {
        return entries;
    }

    /**
     * @param entries número de entradas restantes para esta operação - ajuste de mensagens de display
     */
    public void setEntries(int entries) {
        this.entries = entries;
    }

    /**
     * @return mensagem a ser exibida durante a digitação
     */
    public String getDisplayMsg() {
        return displayMsg;
    }

    /**
     * @param displayMsg mensagem a ser exibida durante a digitação
     */
    public void setDisplayMsg(String displayMsg) {
        this.displayMsg = displayMsg;
    }

    /**
     * @return tempo máximo de espera pela resposta do pinpad.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout tempo máximo de espera pela resposta do pinpad.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "GetPINInput{" +
                "algorithm=" + algorithm +
                ", keyIndex=" + keyIndex +
                ", pan='" + pan + '\'' +
                ", minLength=" + minLength +
                ", maxLength=" + maxLength +
                ", workingKey='" + workingKey + '\'' +
                ", entries=" + entries +
                ", displayMsg='" + displayMsg + '\'' +
                ", timeout=" + timeout +
        '}';
    }

    /**
     * Its position in the class does not matter. Android locates it by the public static final
     * name CREATOR.
     */
    public static final Creator<GetPINInput> CREATOR = new Creator<GetPINInput>() {
        @Override
        public GetPINInput createFromParcel(Parcel in) {
            return new GetPINInput(in);
        }

        @Override
        public GetPINInput[] newArray(int size) {
            return new GetPINInput[size];
        }
    };
}
