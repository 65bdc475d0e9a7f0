package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pinpad configuration that contains the trigger key screen clear and key tone effective configuration for PIN input.
 */
public class PinpadCfg implements Parcelable {
    /** The default {@link PinpadCfg}: enter key clears display, key tone disabled. */
    public static final PinpadCfg DEFAULT_PINPAD_CFG = new PinpadCfg(true, false);

    /**
     * Constructor.
     * @param enterKeyClearDisplay whether the display is cleared while triggering enter key during PIN input.
     * @param enableKeyTone while trigger the key, whether it makes a sound.
     */
    public PinpadCfg(boolean enterKeyClearDisplay, boolean enableKeyTone){
        // The display-clear flag comes first, then the key tone. DEFAULT_PINPAD_CFG passes (true,
        // false), so it clears the display and stays silent.
        this.enterKeyClearDisplay = enterKeyClearDisplay;
        this.enableKeyTone = enableKeyTone;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    protected PinpadCfg(Parcel in) {
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        enterKeyClearDisplay = (in.readByte() != 0);
        enableKeyTone = (in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, in the order the Parcel constructor reads them back.
        dest.writeByte((byte) (enterKeyClearDisplay ? 1 : 0));
        dest.writeByte((byte) (enableKeyTone ? 1 : 0));
    }

    public static final Creator<PinpadCfg> CREATOR = new Creator<PinpadCfg>() {
        @Override
        public PinpadCfg createFromParcel(Parcel in) {
            return new PinpadCfg(in);
        }

        @Override
        public PinpadCfg[] newArray(int size) {
            return new PinpadCfg[size];
        }
    };

    /**
     * Whether it will clear display when triggering enter_key during PIN input.
     * @return whether it will clear display.
     */
    public boolean isEnterKeyClearDisplay() {
        return enterKeyClearDisplay;
    }

    /**
     * Set enter key clear display or not.
     * @param enterKeyClearDisplay whether it will clear display while triggering enter key.
     */
    public void setEnterKeyClearDisplay(boolean enterKeyClearDisplay) {
        // Setters also work on DEFAULT_PINPAD_CFG. That is one shared static instance, so changing
        // it changes the default for all code in this process that uses it.
        this.enterKeyClearDisplay = enterKeyClearDisplay;
    }

    /**
     * Whether it will make a sound while a key is be triggered.
     * @return whether it will make a sound.
     */
    public boolean isEnableKeyTone() {
        return enableKeyTone;
    }

    /**
     * Set whether pressing key makes a sound.
     * @param enableKeyTone while trigger the key, whether it makes a sound.
     */
    public void setEnableKeyTone(boolean enableKeyTone) {
        // Like the other setter, calling this on DEFAULT_PINPAD_CFG changes the shared default.
        this.enableKeyTone = enableKeyTone;
    }

    /** When it's true, the display is cleared while the ENTER key is pressed during PIN input. */
    private boolean enterKeyClearDisplay;
    /** When it's true, it makes a sound while a key is be triggered. */
    private boolean enableKeyTone;
}
