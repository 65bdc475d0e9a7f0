/*
 * Describes an on-screen PIN keypad: the keypad's rectangle plus an ordered list of button
 * rectangles, each carrying a key code such as the constants below. It crosses a Parcel as one
 * Bundle holding the keypad geometry and the button count, followed by one Bundle per button. The
 * Parcel constructor reads that same sequence back. Buttons are added, replaced or swapped
 * wholesale through the setters, and getPinButtonLayouts returns the live internal list.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SoftKeyLayout implements Parcelable {
	// 无
    public static final int PIN_PAD_NO_KEY = 0xFFFF;
    // 以下是密码键盘按键码
	// 数字0-9
	public static final int PIN_PAD_KEY_0 = 0x30;
	public static final int PIN_PAD_KEY_1 = 0x31;
	public static final int PIN_PAD_KEY_2 = 0x32;
	public static final int PIN_PAD_KEY_3 = 0x33;
	public static final int PIN_PAD_KEY_4 = 0x34;
	public static final int PIN_PAD_KEY_5 = 0x35;
	public static final int PIN_PAD_KEY_6 = 0x36;
	public static final int PIN_PAD_KEY_7 = 0x37;
	public static final int PIN_PAD_KEY_8 = 0x38;
	public static final int PIN_PAD_KEY_9 = 0x39;
	// 星号
	public static final int PIN_PAD_KEY_DIGIT = 0x2A;
	// 清除键
	public static final int PIN_PAD_KEY_CLEAR = 0x65;
	// 取消键
	public static final int PIN_PAD_KEY_CANCEL = 0x1B;
	// 回车键
	public static final int PIN_PAD_KEY_ENTER = 0x0D;

    private static final String TAG = "SoftKeyLayout";

    /**
     * Constant names serve as Bundle keys through name(). Renaming one changes its key, and both
     * sides of the Parcel must agree on the keys.
     */
    private enum LayoutParam {
        X,
        Y,
        WIDTH,
        HEIGHT,
        BTN_SIZE,
        KEY_CODE,
    }

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    /**
     * Keeps the order in which buttons were added, which is also the order they are written to and
     * read from a Parcel.
     */
    private final List<PinButtonLayout> pinButtonLayouts = new ArrayList<PinButtonLayout>();

    public SoftKeyLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    protected SoftKeyLayout(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        x = bundle.getInt(LayoutParam.X.name());
        y = bundle.getInt(LayoutParam.Y.name());
        width = bundle.getInt(LayoutParam.WIDTH.name());
        height = bundle.getInt(LayoutParam.HEIGHT.name());
        // BTN_SIZE tells how many button Bundles follow the header in the Parcel. A missing key
        // reads as 0, which gives no buttons.
        final int size = bundle.getInt(LayoutParam.BTN_SIZE.name());
        for (int i=0; i<size; ++i) {
            pinButtonLayouts.add(new PinButtonLayout(in));
        }
    }

    /**
     * Copies the given elements into the internal list, so later changes to the caller's list do
     * not affect this layout.
     */
    public void setPinBtnLayouts(List<PinButtonLayout> pinButtonLayouts) {
        this.pinButtonLayouts.clear();
        this.pinButtonLayouts.addAll(pinButtonLayouts);
    }

    /**
     * Only replaces an existing slot and cannot grow the list. Returns 0 on success, and 33 when
     * index is negative or not below the current size, for example index 3 on a three-button list.
     */
    public int setPinBtnLayout(int index, PinButtonLayout btnLayout) {
        if (pinButtonLayouts.size() <= index || index < 0) {
            Log.e(TAG,"'index' to large : 'index' = " + index);
            return 33;
        }
        pinButtonLayouts.set(index, btnLayout);
        return 0;
    }

    public void addPinBtnLayout(PinButtonLayout btnLayout) {
        pinButtonLayouts.add(btnLayout);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<PinButtonLayout> getPinButtonLayouts() {
        return pinButtonLayouts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt(LayoutParam.X.name(), x);
        bundle.putInt(LayoutParam.Y.name(), y);
        bundle.putInt(LayoutParam.WIDTH.name(), width);
        bundle.putInt(LayoutParam.HEIGHT.name(), height);
        // A keypad with no buttons cannot be parcelled; this throws before anything is written to
        // dest.
        if (pinButtonLayouts.isEmpty()) {
            throw new NullPointerException("button is empty!");
        }
        bundle.putInt(LayoutParam.BTN_SIZE.name(), pinButtonLayouts.size());
        dest.writeBundle(bundle);
        // Button Bundles go after the header in list order, matching the read loop in the Parcel
        // constructor.
        for (PinButtonLayout item : pinButtonLayouts) {
            item.writeToParcel(dest);
        }
    }

    public static final Creator<SoftKeyLayout> CREATOR = new Creator<SoftKeyLayout>() {
        @Override
        public SoftKeyLayout createFromParcel(Parcel in) {
            return new SoftKeyLayout(in);
        }

        @Override
        public SoftKeyLayout[] newArray(int size) {
            return new SoftKeyLayout[size];
        }
    };

    /**
     * Not Parcelable itself. SoftKeyLayout writes and reads it as one Bundle per button, using the
     * same LayoutParam keys.
     */
    public static class PinButtonLayout {
        private final int x;
        private final int y;
        private final int width;
        private final int height;
        private final int keyCode;


        public PinButtonLayout(int x, int y, int width, int height, int keyCode) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.keyCode = keyCode;
        }

        /**
         * Each button reads its own Bundle, so this read must happen at the Parcel position where
         * writeToParcel placed that Bundle.
         */
        protected PinButtonLayout(Parcel in) {
            final Bundle bundle = in.readBundle(getClass().getClassLoader());
            x = bundle.getInt(LayoutParam.X.name());
            y = bundle.getInt(LayoutParam.Y.name());
            width = bundle.getInt(LayoutParam.WIDTH.name());
            height = bundle.getInt(LayoutParam.HEIGHT.name());
            keyCode = bundle.getInt(LayoutParam.KEY_CODE.name());
        }

        protected void writeToParcel(Parcel dest) {
            final Bundle bundle = new Bundle();
            bundle.putInt(LayoutParam.X.name(), x);
            bundle.putInt(LayoutParam.Y.name(), y);
            bundle.putInt(LayoutParam.WIDTH.name(), width);
            bundle.putInt(LayoutParam.HEIGHT.name(), height);
            bundle.putInt(LayoutParam.KEY_CODE.name(), keyCode);
            dest.writeBundle(bundle);
        }


        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getKeyCode() {
            return keyCode;
        }
    }
}
