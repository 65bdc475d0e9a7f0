package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Classe de parâmetros para a operação de finalização do processamento em um cartão chip.
 */
public class FinishChipInput implements Parcelable{

    /** resultado enviado pelo host. */
    private CommResult commResult;

    /** código de resposta de autorização com dois caracteres. */
    private String authorizationResponseCode;

    /** pecam 71 recebida do host. */
    private String issuerData;

    /** tags 72, 91 e 86 em formato TLV recebidas no pecam. */
    private List<String> tagsEmv;

    /** tempo de espera em milissegundos. */
    private int timeout;

    /**
     * commResult and tagsEmv start as null and timeout starts at 0.
     */
    public FinishChipInput(){

    }

    /**
     * commResult is read last even though it is declared first, matching writeToParcel. Both
     * methods must keep the same order.
     */
    protected FinishChipInput(Parcel in) {
        authorizationResponseCode = in.readString();
        issuerData = in.readString();
        // Gives null when a null list was written, and an empty list for an empty one.
        tagsEmv = in.createStringArrayList();
        timeout = in.readInt();
        commResult = (CommResult) in.readValue(CommResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(authorizationResponseCode);
        parcel.writeString(issuerData);
        // Accepts null, and each entry is written as a separate string.
        parcel.writeStringList(tagsEmv);
        parcel.writeInt(timeout);
        // writeValue accepts null, so an unset result reaches the reader as null.
        parcel.writeValue(commResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FinishChipInput> CREATOR = new Creator<FinishChipInput>() {
        @Override
        public FinishChipInput createFromParcel(Parcel in) {
            return new FinishChipInput(in);
        }

        @Override
        public FinishChipInput[] newArray(int size) {
            return new FinishChipInput[size];
        }
    };

    /**
     * The constant is carried by name through writeValue, so both ends need the same set.
     */
    public enum CommResult{

        /** Operação aprovada pelo emissor. */
        HOST_TRANSACTION_APPROVED,

        /** Operação rejeitada pelo emissor. */
        HOST_TRANSACTION_DENIED,

        /** Erro de comunicação com o host. */
        HOST_COMM_FAILED
    }

    /**
     * @return resultado enviado pela autorização.
     */
    public CommResult getCommResult() {
        return commResult;
    }

    /**
     * @param commResult resultado enviado pela autorização.
     */
    public void setCommResult(CommResult commResult) {
        this.commResult = commResult;
    }

    /**
     * @return código de resposta de autorização com dois caracteres.
     */
    public String getAuthorizationResponseCode()
    {
        return authorizationResponseCode;
    }

    /**
     * @param authorizationResponseCode código de resposta de autorização com dois caracteres.
     */
    public void setAuthorizationResponseCode(String authorizationResponseCode) {
        this.authorizationResponseCode = authorizationResponseCode;
    }

    /**
     * @return pecam 71 recebida do host.
     */
    public String getIssuerData() {
        return issuerData;
    }

    /**
     * @param issuerData pecam 71 recebida do host.
     */
    public void setIssuerData(String issuerData) {
        this.issuerData = issuerData;
    }

    /**
     * @return tags 72, 91 e 86 em formato TLV a ser enviada para o cartão.
     */
    public List<String> getTagsEmv() {
        return tagsEmv;
    }

    /**
     * @param tagsEmv tags 72, 91 e 86 em formato TLV a ser enviada para o cartão.
     */
    public void setTagsEmv(List<String> tagsEmv) {
        this.tagsEmv = tagsEmv;
    }

    /**
     * @return tempo de espera em milissegundos.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout tempo de espera em milissegundos.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "FinishChipInput{" +
                "commResult=" + commResult +
                ", authorizationResponseCode='" + authorizationResponseCode + '\'' +
                ", issuerData='" + issuerData + '\'' +
                ", tagsEmv=" + tagsEmv +
                ", timeout=" + timeout +
        '}';
    }
}
