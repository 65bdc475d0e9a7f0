package br.com.mibeza.api.pinpad.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Classe que representa a espera por algum evento do PINPAD.
 */
public class CheckEventInput implements Parcelable{

    /** aguarda pressinamento de tecla. */
    private boolean keyPress;

    /** aguarda passagem de tarja no leitor mag. */
    private boolean magstripe;

    /** aguarda inserção de cartão no leitor. */
    private boolean insertIcc;

    /** aguarda remoção do cartão do leitor. */
    private boolean removeIcc;

    /** aguarda proximidade de um cartão sem contato no leitor. */
    private boolean ctls;

    /** tempo máximo de espera em milissegundos. */
    private int timeout;

    /** mascara para remontar o PAN a partir dos dados digitados. */
    private String panMask;

    /** opção que define se o evento de retorno deve conter o track 1 e 2 ou 1, 2 e 3. */
    private boolean completeTracks;

    /**
     * All wait flags start false and timeout starts at 0, so no event is selected until a setter
     * is called.
     */
    public CheckEventInput(){

    }

    /**
     * Field order must match writeToParcel exactly. Each boolean takes one byte.
     */
    protected CheckEventInput(Parcel in) {
        // Any nonzero byte reads as true. The writer only emits 0 or 1.
        keyPress = in.readByte() != 0;
        magstripe = in.readByte() != 0;
        insertIcc = in.readByte() != 0;
        removeIcc = in.readByte() != 0;
        ctls = in.readByte() != 0;
        timeout = in.readInt();
        panMask = in.readString();
        // Read last because it is written after panMask. Keep this position in both methods.
        completeTracks = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean is packed into one byte, 1 for true and 0 for false, to match the != 0 test
        // on read.
        parcel.writeByte((byte) (keyPress ? 1 : 0));
        parcel.writeByte((byte) (magstripe ? 1 : 0));
        parcel.writeByte((byte) (insertIcc ? 1 : 0));
        parcel.writeByte((byte) (removeIcc ? 1 : 0));
        parcel.writeByte((byte) (ctls ? 1 : 0));
        // Milliseconds, passed through as is. Zero or negative values reach the reader unchanged.
        parcel.writeInt(timeout);
        // writeString accepts null, and the reader gets null back.
        parcel.writeString(panMask);
        parcel.writeByte((byte) (completeTracks ? 1 : 0));
    }

    /**
     * Android requires this exact field name to recreate instances from a Parcel.
     */
    public static final Creator<CheckEventInput> CREATOR = new Creator<CheckEventInput>() {
        @Override
        public CheckEventInput createFromParcel(Parcel in) {
            return new CheckEventInput(in);
        }

        @Override
        public CheckEventInput[] newArray(int size) {
            return new CheckEventInput[size];
        }
    };

    /**
     * @return se o pinpad deve esperar por pressionamento de tecla.
     */
    public boolean isKeyPress() {
        return keyPress;
    }

    /**
     * @param keyPress se deve esperar por pressionamento de algúm tecla.
     */
    public void setKeyPress(boolean keyPress) {
        this.keyPress = keyPress;
    }

    /**
     * @return se o pinpad deve esperar por passagem de tarja..
     */
    public boolean isMagstripe() {
        return magstripe;
    }

    /**
     * @param magstripe se deve esperar por passagem de cartão com tarja.
     */
    public void setMagstripe(boolean magstripe) {
        this.magstripe = magstripe;
    }

    /**
     * @return se o pinpad deve esperar por inserção de cartão no leitor ICC.
     */
    public boolean isInsertIcc() {
        return insertIcc;
    }

    /**
     * @param insertIcc se deve esperar por inserção de cartão no leitor ICC.
     */
    public void setInsertIcc(boolean insertIcc) {
        this.insertIcc = insertIcc;
    }

    /**
     * @return se o pinpad deve esperar por remoção de cartão no leitor ICC.
     */
    public boolean isRemoveIcc() {
        return removeIcc;
    }

    /**
     * Defaut: false
     * @param removeIcc se deve esperar por remoção de cartão no leitor ICC.
     */
    public void setRemoveIcc(boolean removeIcc) {
        this.removeIcc = removeIcc;
    }

    /**
     * @return se o pinpad deve esperar por cartão sem contato na proximidade do leitor.
     */
    public boolean isCtls() {
        return ctls;
    }

    /**
     * @param ctls se deve esperar por cartão sem contato na proximidade do leitor.
     */
    public void setCtls(boolean ctls) {
        this.ctls = ctls;
    }

    /**
     * @return tempo de espera do pinpad pelo evento em milissegundos.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout tempo de espera do pinpad pelo evento em milissegundos.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * @return mascara para remontar o PAN a partir dos dados digitados
     */
    public String getPanMask() {
        return panMask;
    }

    /**
     * @param panMask mascara para remontar o PAN a partir dos dados digitados
     */
    public void setPanMask(String panMask) {
        this.panMask = panMask;
    }

    /**
     * @return opção que define se o evento de retorno deve conter o track 1 e 2 ou 1, 2 e 3.
     */
    public boolean isCompleteTracks() {
        return completeTracks;
    }

    /**
     * Defaut: false
     * @param completeTracks opção que define se o evento de retorno deve conter o track 1 e 2 ou 1, 2 e 3.
     */
    public void setCompleteTracks(boolean completeTracks) {
        this.completeTracks = completeTracks;
    }

    @Override
    public String toString() {
        return "CheckEventInput{" +
                "keyPress=" + keyPress +
                ", magstripe=" + magstripe +
                ", insertIcc=" + insertIcc +
                ", removeIcc=" + removeIcc +
                ", ctls=" + ctls +
                ", timeout=" + timeout +
                ", panMask='" + panMask + '\'' +
                ", completeTracks=" + completeTracks +
        '}';
    }
}
