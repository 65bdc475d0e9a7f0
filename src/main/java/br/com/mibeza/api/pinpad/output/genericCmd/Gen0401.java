/*
 * Extends the generic command result with the fields of one reply: an output length string, a slot
 * string, a card status, an attribute length and an attribute string. Parcelling is layered: the
 * parent writes and reads its own fields first, then this class appends its own. Both halves must
 * therefore keep the same order. CREATOR rebuilds the object through the Parcel constructor, which
 * starts with super(in).
 */
package br.com.mibeza.api.pinpad.output.genericCmd;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.mibeza.api.pinpad.output.GenericCmdOutput;

public class Gen0401 extends GenericCmdOutput implements Parcelable {
    private String genOutLen;
    private String slot;
    private CardStats status;
    /**
     * Kept apart from attribute; nothing in this class checks that it equals the length of
     * attribute.
     */
    private int attribute_length;
    private String attribute;

    public Gen0401() {
    }

    /**
     * Possíveis valores para o status do cartão
     */
    public enum CardStats{
        CARD_ABSENT,
        CARD_PRESENT_INACTIVE,
        CARD_DUMB,
        CARD_PRESENT_ACTIVE;
    }

    protected Gen0401(Parcel in) {
        // Must come first, so the Parcel position is past the parent's data before this class
        // reads its own fields.
        super(in);
        genOutLen = in.readString();
        slot = in.readString();
        // readValue matches writeValue in writeToParcel, so a null status comes back as null.
        status = (CardStats)in.readValue(CardStats.class.getClassLoader());
        attribute_length = in.readInt();
        attribute = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first to mirror the super(in) call at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(genOutLen);
        dest.writeString(slot);
        dest.writeValue(status);
        dest.writeInt(attribute_length);
        dest.writeString(attribute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gen0401> CREATOR = new Creator<Gen0401>() {
        @Override
        public Gen0401 createFromParcel(Parcel in) {
            return new Gen0401(in);
        }

        @Override
        public Gen0401[] newArray(int size) {
            return new Gen0401[size];
        }
    };

    public String getGenOutLen() {
        return genOutLen;
    }

    public void setGenOutLen(String genOutLen) {
        this.genOutLen = genOutLen;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public CardStats getStatus() {
        return status;
    }

    public void setStatus(CardStats status) {
        this.status = status;
    }

    public int getAttribute_length() {
        return attribute_length;
    }

    public void setAttribute_length(int attribute_length) {
        this.attribute_length = attribute_length;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
