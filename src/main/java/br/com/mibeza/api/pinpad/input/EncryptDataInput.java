package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Classe de parâmetro para operação de criptografia e descriptografia de informação.
 */
public class EncryptDataInput implements Parcelable{

    /** dados. */
    private String data;

    /** algoritmo utilizado. Apenas algoritmo triplo des está sendo suportado.*/
    private DataAlgorithm algorithm;

    /** índice para a chave que será utilizada na criptografia.*/
    private int keyIndex;

    /** chave de trabalho para criptografia dos dados.*/
    private String workingKey;

    /** vetor de inicialização para criptografia.*/
    private String initialization_Vector;

    /**
     * algorithm stays null and keyIndex stays 0 until they are set.
     */
    public EncryptDataInput(){

    }

    /**
     * Parcel order is data, keyIndex, algorithm, workingKey, initialization_Vector. This differs
     * from declaration order and must stay identical to writeToParcel.
     */
    protected EncryptDataInput(Parcel in) {
        data = in.readString();
        keyIndex = in.readInt();
        // Restores the enum constant, or null if none was set.
        algorithm = (DataAlgorithm) in.readValue(DataAlgorithm.class.getClassLoader());
        workingKey = in.readString();
        initialization_Vector = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(data);
        parcel.writeInt(keyIndex);
        // Written after keyIndex rather than in declaration order, to match the constructor.
        parcel.writeValue(algorithm);
        parcel.writeString(workingKey);
        parcel.writeString(initialization_Vector);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unmarshalling.
     */
    public static final Creator<EncryptDataInput> CREATOR = new Creator<EncryptDataInput>() {
        @Override
        public EncryptDataInput createFromParcel(Parcel in) {
            return new EncryptDataInput(in);
        }

        @Override
        public EncryptDataInput[] newArray(int size) {
            return new EncryptDataInput[size];
        }
    };

    /**
     * Algoritmos de criptografia de dados suportados.
     */
    public enum DataAlgorithm{

        /** chave mestra 3des com criptografia no modo padrão CBC. */
        MK_3DES_CBC,

        /** chave mestra 3des com criptografia no modo padrão ECB. */
        MK_3DES_ECB,

        /** chave dukpt 3des com criptografia no modo padrão CBC. */
        DUKPT_3DES_CBC,

        /** chave dukpt 3des com criptografia no modo padrão ECB. */
        DUKPT_3DES_ECB
    }

    /**
     * @return dados que serão processados.
     */
    public String getData() {
        return data;
    }

    /**
     * @param data dados que serão processados.
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return algoritmo de criptografia utilizado.
     */
    public DataAlgorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * @param algorithm algoritmo de criptografia utilizado.
     */
    public void setAlgorithm(DataAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * @return índice para a chave que será utilizada na criptografia.
     */
    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * @param keyIndex índice para a chave que será utilizada na criptografia.
     */
    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    /**
     * @return chave de trabalho para criptografia dos dados.
     */
    public String getWorkingKey() {
        return workingKey;
    }

    /**
     * @param workingKey chave de trabalho para criptografia dos dados.
     */
    public void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }

    /**
     * @return vetor de inicialização para criptografia.
     */
    public String getInitialization_Vector() {
        return initialization_Vector;
    }

    /**
     * @param initialization_Vector vetor de inicialização para criptografia.
     */
    public void setInitialization_Vector(String initialization_Vector) {
        this.initialization_Vector = initialization_Vector;
    }

    @Override
    public String toString() {
        return "EncryptDataInput{" +
                "data='" + data + '\'' +
                ", algorithm=" + algorithm +
                ", keyIndex=" + keyIndex +
                ", workingKey='" + workingKey + '\'' +
                ", initialization_Vector='" + initialization_Vector + '\'' +
        '}';
    }
}
