/*
 * Shows an on-screen pinpad as a top-aligned dialog: a white text display plus optional
 * function-key and numeric-key areas, sized by one of four layouts picked from the screen height
 * in pixels. A caller off the UI thread calls showPinpad, which shows the dialog and blocks until
 * the dialog's show listener sets the static visible flag and notifies. The caller then reads
 * getKey, whose value the cancel, clear and confirm click listeners write and onDismiss resets.
 * showText and setPinpadEnabled post their view changes to the UI thread once the view exists, and
 * execMenu keeps PinpadDialog's result for getMenuSelectedItem and getMenuStatus.
 */
package br.com.jaldazo.sitef.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Instances are normally built with newInstance. When the framework recreates one through the
 * no-argument constructor, onCreateView runs init from getActivity with whatever handler and
 * accessibility flag the fields still hold.
 */
public class PPFragment extends DialogFragment {

	/**
	 * Display heights, width and margins are raw pixels handed to layout params. Only the standard
	 * layout uses DISPLAY_WIDTH; the other layouts fill the parent width.
	 */
	static final int DISPLAY_HEIGHT = 322;
	static final int DISPLAY_WIDTH = 600;
	static final int DISPLAY_HEIGHT_MINI = 222;
	static final int DISPLAY_HEIGHT_MICRO = 111;
	static final int DISPLAY_MARGIN = 30;
	static final int DISPLAY_MARGIN_MINI = 10;
	static final int DISPLAY_MARGIN_MICRO = 5;
	/**
	 * Every font size here goes through dpiIndependentDip before setTextSize in DIP units, so each
	 * one renders at about that many physical pixels on any density.
	 */
	static final float DISPLAY_FONTSIZE = 60;
	static final float DISPLAY_FONTSIZE_MINI = 40;
	static final float DISPLAY_FONTSIZE_MICRO = 20;
	static final float DISPLAY_FONTSIZE_ALTERNATIVE = 35;
	static final float BUTTON_FONTSIZE_NUMBER = 60;
	static final float BUTTON_FONTSIZE_NUMBER_MINI = 35;
	static final float BUTTON_FONTSIZE_NUMBER_MICRO = 18;
	static final float BUTTON_FONTSIZE_CANCEL = 53;
	static final float BUTTON_FONTSIZE_CANCEL_MINI = 40;
	static final float BUTTON_FONTSIZE_CANCEL_MICRO = 20;
	static final float BUTTON_FONTSIZE_CLEAR = 63;
	static final float BUTTON_FONTSIZE_CLEAR_MINI = 40;
	static final float BUTTON_FONTSIZE_CLEAR_MICRO = 20;
	static final float BUTTON_FONTSIZE_CONFIRM = 60;
	static final float BUTTON_FONTSIZE_CONFIRM_MINI = 43;
	static final float BUTTON_FONTSIZE_CONFIRM_MICRO = 22;
	/**
	 * Fontes a serem usadas nos botoes dos Pinpads no modo de acessibilidade.
	 */
	static final float BUTTON_FONTSIZE_ACCESSIBILITY_MINI = 30;
	static final float BUTTON_FONTSIZE_ACCESSIBILITY_MICRO = 15;

	/**
	 * Static, so it is shared by every instance: showPinpad on any instance does nothing while any
	 * pinpad is marked visible. It is also the condition showPinpad waits on.
	 */
	private static boolean pinpadVisible = false;

	protected Activity activity;
	protected Button btnCancel, btnClear, btnConfirm;
	protected Button btnF1, btnF2, btnF3, btnF4;
	protected Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
	protected boolean visualAccessibility;

	PPMessageHandler ppMessageHandler;

	public View getRootLayout() {
		return rootLayout;
	}

	protected enum DisplayType {
		MICRO_DISPLAY,
		MINI_DISPLAY,
		STANDARD_DISPLAY,
		ALTERNATIVE_DISPLAY
	}

	protected DisplayType displayType;

	/**
	 * Latest text and alignments, kept so that a display built later by createDisplay starts with
	 * them.
	 */
	private String displayText = "";
	private Layout.Alignment displayTextAlign = Layout.Alignment.ALIGN_NORMAL;
	private String displayEntry = "";
	private Layout.Alignment displayEntryAlign = Layout.Alignment.ALIGN_NORMAL;
	private boolean isGpos = false;
	private boolean pinpadCreated = false;
	private boolean showNumberKeys = false;
	private boolean showFuncKeys = false;
	/**
	 * Last key code. showPinpad sets 1, the cancel, clear and confirm buttons write 13, 8 and 0,
	 * and onDismiss writes 13.
	 */
	private int getKeyResult = 10;
	private boolean enabled = true;

	/**
	 * Both stay -1 until execMenu maps a result into them.
	 */
	private int menuSelectedItem = -1;
	private int menuStatus = -1;

	/**
	 * Monitor the show listener notifies. It is this unless setThis replaces it, and showPinpad
	 * waits on this.
	 */
	private PPFragment This = this;

	public static PPFragment newInstance(Activity activity, PPMessageHandler ppMessageHandler, boolean visualAccessibility) {
		PPFragment pp = new PPFragment();
		pp.init(activity, ppMessageHandler, visualAccessibility);
		return pp;
	}

	protected void init(Activity activity, PPMessageHandler ppMessageHandler, boolean visualAccessibility) {
		this.activity = activity;
		this.ppMessageHandler = ppMessageHandler;
		this.visualAccessibility = visualAccessibility;

		int h = this.heightPixels();

		// The exact 736 test sits before the <= 800 test so that height gets the alternative
		// layout and not the mini one. For example 480 gives MICRO, 720 gives MINI, 736 gives
		// ALTERNATIVE and 1080 gives STANDARD.
		if (h <= 500) {
			this.displayType = DisplayType.MICRO_DISPLAY;
		} else if (h == 736) {
			this.displayType = DisplayType.ALTERNATIVE_DISPLAY;
		} else if (h <= 800) {
			this.displayType = DisplayType.MINI_DISPLAY;
		} else {
			this.displayType = DisplayType.STANDARD_DISPLAY;
		}

		Log.d("!!!RPLDBGTST!!!", "displayType = [" + this.displayType + "]");
	}

	private int heightPixels() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}


	/**
	 * Divides the given size by the display density, so that a value applied as dip
	 * corresponds to the same number of pixels on any density.
	 *
	 * @param dip The size to convert
	 * @param dm  Get it with getResources().getDisplayMetrics()
	 * @return The size divided by the current density scale factor
	 */
	public static float dpiIndependentDip(float dip, DisplayMetrics dm) {
		// For example, 60 at density 2.0 gives 30, and setTextSize in DIP scales that back up to
		// 60 pixels.
		return dip / dm.density;
	}

	public boolean getShowNumberKeys() {
		return this.showNumberKeys;
	}

    public void showPinpadDisplayOnly() {this.showPinpad(false, false);};

    public void showPinpadFuncOnly() {this.showPinpad(true, false);};

    public void showPinpadNumericOnly() {this.showPinpad(false, true);};

	public void showPinpad() {
		this.showPinpad(true, true);
	}

	public void setPinpadCreated(boolean pinpadCreated) {
		this.pinpadCreated = pinpadCreated;
	}

	/**
	 * Blocks the calling thread until the dialog has been shown, so it must not run on the UI
	 * thread, which is the thread that runs the show listener. wait() releases this monitor, so
	 * the listener can enter its synchronized block.
	 */
	public synchronized void showPinpad(boolean isVisibleFuncKeys, boolean isVisibleNumberKeys) {
		if (!pinpadVisible) {
			FragmentManager fm = activity.getFragmentManager();
			// A fragment already created is removed from the manager first, so show can add the
			// same instance again under the "Pinpad" tag.
			if (pinpadCreated) {
				fm.beginTransaction().remove(this).commit();
				pinpadCreated = false;
			}

			this.showNumberKeys = isVisibleNumberKeys;
			this.showFuncKeys = isVisibleFuncKeys;
			// Resets the key to 1 before showing, so a later getKey reads either 1 or a code
			// written by a button or by onDismiss.
			this.getKeyResult = 1;
			this.show(fm, "Pinpad");
			// Interrupts are swallowed and the flag is checked again. When isGpos is true the
			// listener neither sets the flag nor notifies, so the loop ends only if other code
			// does both.
			while (!pinpadVisible) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public boolean isPinpadVisible() {
		return pinpadVisible;
	}

	public int getKey() {
		return this.getKeyResult;
	}

	public synchronized void hidePinpad() {
		// The flag is cleared before dismiss, and onDismiss clears it again along with the key
		// flags.
		if (pinpadVisible) {
			pinpadVisible = false;
			this.dismiss();
		}
	}

	private Button createButton(Context context, String title, float textPixelSize, int textTypeface) {
		Button button = new Button(context);
		// Every button is at least 48 dp in both directions, e.g. 96 px at density 2.0.
		button.setMinimumHeight(this.convertDpToPx(context, 48.0f));
		button.setMinimumWidth(this.convertDpToPx(context, 48.0f));
		button.setMinHeight(this.convertDpToPx(context, 48.0f));
		button.setMinWidth(this.convertDpToPx(context, 48.0f));
		button.setText(title);
		button.setTypeface(Typeface.MONOSPACE, textTypeface);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpiIndependentDip(textPixelSize, context.getResources().getDisplayMetrics()));
		// The id comes from the title, so buttons with the same title share an id; "1" gives 49.
		button.setId(title.hashCode());
		return button;
	}


	protected Button createNumberButton(Context context, String title) {
		float fontSize;
		// Any unlisted type falls through to the standard size. Number buttons get no click
		// listener, so pressing a digit leaves getKey's value unchanged.
		switch (this.displayType) {
			default:
			case STANDARD_DISPLAY:
				fontSize = BUTTON_FONTSIZE_NUMBER;
				break;
			case MICRO_DISPLAY:
				fontSize = BUTTON_FONTSIZE_NUMBER_MICRO;
				break;
			case MINI_DISPLAY:
			case ALTERNATIVE_DISPLAY:
				fontSize = BUTTON_FONTSIZE_NUMBER_MINI;
				break;
		}
		return createButton(context, title, fontSize, Typeface.BOLD);
	}

	private Button createFunctionButton(Context context, String title, float textSize, int textTypeface, int fPpCode) {

		Button button = createButton(context, title, textSize, textTypeface);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code captured for this button replaces the current key value each time it is
				// clicked.
				getKeyResult = fPpCode;
			}
		});

		return button;
	}

	private Button createFunctionButton(Context context, String title, int fPpCode) {
		return createFunctionButton(context, title, 50.0f, Typeface.NORMAL, fPpCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("!!!RPLDBGTST!!!", "PPFragment onCreate");
	}

	private TextView display;

	private void createDisplay(LinearLayout linearLayout) {
		display = new TextView(this.activity);
		display.setText(this.alignedText());
		display.setTypeface(Typeface.MONOSPACE);
		display.setPadding(10, 18, 10, 10);

		// These start as the mini values. MINI_DISPLAY has no case and keeps them, and
		// ALTERNATIVE_DISPLAY changes only the font size.
		int displayWidth = ViewGroup.LayoutParams.FILL_PARENT;
		int displayHeight = PPFragment.DISPLAY_HEIGHT_MINI;
		int displayMargin = 10;
		float displayFontSize = DISPLAY_FONTSIZE_MINI;

		switch (this.displayType) {
			case STANDARD_DISPLAY:
				displayWidth = PPFragment.DISPLAY_WIDTH;
				displayHeight = PPFragment.DISPLAY_HEIGHT;
				displayFontSize = DISPLAY_FONTSIZE;
				displayMargin = DISPLAY_MARGIN;
				break;
			case MICRO_DISPLAY:
				displayHeight = PPFragment.DISPLAY_HEIGHT_MICRO;
				displayFontSize = DISPLAY_FONTSIZE_MICRO;
				displayMargin = DISPLAY_MARGIN_MICRO;
				break;
			case ALTERNATIVE_DISPLAY:
				displayFontSize = DISPLAY_FONTSIZE_ALTERNATIVE;
				break;

		}

		LinearLayout.LayoutParams layoutParamsDisplay = new LinearLayout.LayoutParams(displayWidth, displayHeight);

		display.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpiIndependentDip(displayFontSize, this.activity.getResources().getDisplayMetrics()));

		layoutParamsDisplay.setMargins(displayMargin, 0, displayMargin, 0);
		layoutParamsDisplay.gravity = Gravity.CENTER;
		linearLayout.addView(display, layoutParamsDisplay);

		display.setBackgroundColor(Color.WHITE);
		display.setTextColor(Color.BLACK);
		// The display and its container are both white, so the margins around the display blend
		// in.
		linearLayout.setBackgroundColor(Color.WHITE);
	}

	private void createKeyboard(LinearLayout linearLayout, boolean visualAccessibility, boolean showFuncKeys, boolean showNumberKeys) {

		// A placeholder, so btnF1 is not null even when the function row is hidden; the function
		// row replaces it.
		btnF1 = createFunctionButton(this.activity, "dummy", 4);
		float buttonMinusFontSize;
		float buttonClearFontSize;
		float buttonOkFontSize;

		// The standard layout ignores visualAccessibility. In the mini and micro layouts
		// accessibility sets all three colored buttons to one smaller shared size.
		switch (this.displayType) {
			default:
			case STANDARD_DISPLAY:
				buttonMinusFontSize = BUTTON_FONTSIZE_CANCEL;
				buttonClearFontSize = BUTTON_FONTSIZE_CLEAR;
				buttonOkFontSize = BUTTON_FONTSIZE_CONFIRM;
				break;
			case MINI_DISPLAY:
			case ALTERNATIVE_DISPLAY:
				if (visualAccessibility) {
					buttonClearFontSize = BUTTON_FONTSIZE_ACCESSIBILITY_MINI;
				} else {
					buttonClearFontSize = BUTTON_FONTSIZE_CLEAR_MINI;
				}

				if (visualAccessibility) {
					buttonOkFontSize = BUTTON_FONTSIZE_ACCESSIBILITY_MINI;
				} else {
					buttonOkFontSize = BUTTON_FONTSIZE_CONFIRM_MINI;
				}

				if (visualAccessibility) {
					buttonMinusFontSize = BUTTON_FONTSIZE_ACCESSIBILITY_MINI;
				} else {
					buttonMinusFontSize = BUTTON_FONTSIZE_CANCEL_MINI;
				}
				break;
			case MICRO_DISPLAY:
				if (visualAccessibility) {
					buttonClearFontSize = BUTTON_FONTSIZE_ACCESSIBILITY_MICRO;
				} else {
					buttonClearFontSize = BUTTON_FONTSIZE_CLEAR_MICRO;
				}

				if (visualAccessibility) {
					buttonOkFontSize = BUTTON_FONTSIZE_ACCESSIBILITY_MICRO;
				} else {
					buttonOkFontSize = BUTTON_FONTSIZE_CONFIRM_MICRO;
				}

				if (visualAccessibility) {
					buttonMinusFontSize = BUTTON_FONTSIZE_ACCESSIBILITY_MICRO;
				} else {
					buttonMinusFontSize = BUTTON_FONTSIZE_CANCEL_MICRO;
				}
				break;
		}
		// Codes written to getKeyResult: cancel 13, clear 8, confirm 0.
		btnCancel = createFunctionButton(this.activity, "\u2715", buttonMinusFontSize, Typeface.NORMAL, 13);
		btnClear = createFunctionButton(this.activity, "\u25C1", buttonClearFontSize, Typeface.BOLD, 8);
		btnConfirm = createFunctionButton(this.activity, "\u25EF", buttonOkFontSize, Typeface.BOLD, 0);

		int textColor = btnCancel.getCurrentTextColor();
		// Adds the red, green and blue bytes of the default text color (0 to 765). For example
		// 0xFF757575 gives 117 * 3 = 351, which is not above 381, so the text stays black.
		int adjustedColor = textColor >> 16 & 0xff;
		adjustedColor += textColor >> 8 & 0xff;
		adjustedColor += textColor & 0xff;

		int btnTextColor = Color.argb(0xff, 0, 0, 0);

		// use white text if the default text color is bright
		if (adjustedColor > 381) {
			btnTextColor = Color.argb(0xff, 0xff, 0xff, 0xff);
		}

		btnCancel.setTextColor(btnTextColor);
		btnCancel.setBackgroundColor(Color.argb(0xff, 0xff, 0, 0));
		btnClear.setTextColor(btnTextColor);
		btnClear.setBackgroundColor(Color.argb(0xff, 0xf0, 0xd0, 0));
		btnConfirm.setTextColor(btnTextColor);
		btnConfirm.setBackgroundColor(Color.argb(0xff, 0, 0xa0, 0));

		if (showFuncKeys) {

			LinearLayout layoutButtonsF = new LinearLayout(this.activity);
			layoutButtonsF.setOrientation(LinearLayout.HORIZONTAL);

			// Zero width with weight 1 splits the row equally among the buttons, and all of them
			// share this one params object.
			final LinearLayout.LayoutParams btnClearMinusOkLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			btnClearMinusOkLp.setMargins(5, 5, 5, 5);

			btnF1 = createFunctionButton(this.activity, "F1", 4);
			layoutButtonsF.addView(btnF1, btnClearMinusOkLp);
			// The click listener is removed again, so the F keys never change the key value.
			btnF1.setOnClickListener(null);

			btnF2 = createFunctionButton(this.activity, "F2", 5);
			layoutButtonsF.addView(btnF2, btnClearMinusOkLp);
			btnF2.setOnClickListener(null);

			btnF3 = createFunctionButton(this.activity, "F3", 6);
			layoutButtonsF.addView(btnF3, btnClearMinusOkLp);
			btnF3.setOnClickListener(null);

			btnF4 = createFunctionButton(this.activity, "F4", 7);
			layoutButtonsF.addView(btnF4, btnClearMinusOkLp);
			btnF4.setOnClickListener(null);

			// The function row is a fixed 120 pixels tall.
			LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);

			layoutParamsBottom.setMargins(10, 5, 10, 5);
			linearLayout.addView(layoutButtonsF, layoutParamsBottom);

			// Without numeric keys the three colored buttons get their own 200-pixel row; with
			// them, drawNumberKeys places these buttons in its table.
			if (!showNumberKeys) {
				LinearLayout layoutButtons = new LinearLayout(this.activity);
				layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
				layoutButtons.addView(btnCancel, btnClearMinusOkLp);
				layoutButtons.addView(btnClear, btnClearMinusOkLp);
				layoutButtons.addView(btnConfirm, btnClearMinusOkLp);

				layoutParamsBottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
				layoutParamsBottom.setMargins(10, 0, 10, 10);
				linearLayout.addView(layoutButtons, layoutParamsBottom);
			}
		}

		// Both branches end in drawNumberKeys. drawNumberKeysForAccessibility is protected and can
		// be overridden.
		if (showNumberKeys) {
			if (visualAccessibility) {
				this.drawNumberKeysForAccessibility(linearLayout);
			} else {
				this.drawNumbers(linearLayout);
			}
		}

	}

	public LinearLayout getPinpadView(int width, int height, boolean visualAccessibility, boolean showFuncKeys, boolean showNumberKeys) {

		LinearLayout rootLinearLayout = new LinearLayout(this.activity);

		rootLinearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout linearLayout = new LinearLayout(this.activity);

		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// The display is added before the keyboard, and a vertical LinearLayout stacks children in
		// the order they are added.
		LinearLayout.LayoutParams layoutParamsVertical = new LinearLayout.LayoutParams(width, height);
		rootLinearLayout.addView(linearLayout, layoutParamsVertical);

		this.createDisplay(linearLayout);

		// Drawing buttons
		this.createKeyboard(linearLayout, visualAccessibility, showFuncKeys, showNumberKeys);

		return rootLinearLayout;
	}

	private LinearLayout rootLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		final View rootView;

		// Activity is null only when init never ran on this instance, as after a framework
		// recreation.
		if (this.activity == null) {
			this.init(getActivity(), this.ppMessageHandler, this.visualAccessibility);
		}

		rootView = getPinpadView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this.visualAccessibility, this.showFuncKeys, this.showNumberKeys);
		rootLayout = (LinearLayout) rootView;

		final Dialog dialog = getDialog();

		// Runs on the UI thread once the dialog is on screen. It sets the shared flag and wakes
		// showPinpad while holding the same monitor that notify needs.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if (!isGpos) {
					synchronized (This) {
						setPinpadVisible(true);
						This.notify();
					}
				}
			}
		});

		// Touching outside the dialog does not close it; only dismissal through code ends it.
		dialog.setCanceledOnTouchOutside(false);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.gravity = Gravity.TOP;
		// Clears the dimming flag so the screen behind the dialog is not darkened.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);

		// Lets showText and setPinpadEnabled touch the views, and makes the next showPinpad remove
		// this fragment first.
		pinpadCreated = true;

		return rootView;
	}

	private void drawNumbers(LinearLayout linearLayout) {
		drawNumberKeys(linearLayout);
	}

	private void drawNumberKeys(LinearLayout linearLayout) {

		// Column stretching and row weights make the grid fill the space left under the display.
		TableLayout tableLayout = new TableLayout(this.activity);
		tableLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		tableLayout.setStretchAllColumns(true);
		tableLayout.setPadding(5, 0, 5, 10);

		TableLayout.LayoutParams stretchLayout = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		// Rows are weighted 1, 1, 1 and 2, so the bottom row gets about twice the height of each
		// digit row.
		TableLayout.LayoutParams stretchLastLayout = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2);

		TableRow tableRow1 = new TableRow(this.activity);
		tableRow1.setLayoutParams(stretchLayout);
		TableRow tableRow2 = new TableRow(this.activity);
		tableRow2.setLayoutParams(stretchLayout);
		TableRow tableRow3 = new TableRow(this.activity);
		tableRow3.setLayoutParams(stretchLayout);
		TableRow tableRow4 = new TableRow(this.activity);
		tableRow4.setLayoutParams(stretchLastLayout);

		TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		buttonLayoutParams.setMargins(5, 5, 5, 5);

		btn1 = createNumberButton(this.activity, "1");
		btn2 = createNumberButton(this.activity, "2");
		btn3 = createNumberButton(this.activity, "3");
		btn4 = createNumberButton(this.activity, "4");
		btn5 = createNumberButton(this.activity, "5");
		btn6 = createNumberButton(this.activity, "6");
		btn7 = createNumberButton(this.activity, "7");
		btn8 = createNumberButton(this.activity, "8");
		btn9 = createNumberButton(this.activity, "9");
		btn0 = createNumberButton(this.activity, "0");

		tableRow1.addView(btn1, buttonLayoutParams);
		tableRow1.addView(btn2, buttonLayoutParams);
		tableRow1.addView(btn3, buttonLayoutParams);
		tableRow2.addView(btn4, buttonLayoutParams);
		tableRow2.addView(btn5, buttonLayoutParams);
		tableRow2.addView(btn6, buttonLayoutParams);
		tableRow3.addView(btn7, buttonLayoutParams);
		tableRow3.addView(btn8, buttonLayoutParams);
		tableRow3.addView(btn9, buttonLayoutParams);

		// The middle cell of the bottom row stacks 0 above clear, each taking half the cell.
		LinearLayout zeroClearLayout = new LinearLayout(this.activity);
		zeroClearLayout.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams btnZeroMinusClearPlusOkLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		btnZeroMinusClearPlusOkLp.setMargins(5, 5, 5, 5);

		zeroClearLayout.addView(btn0, btnZeroMinusClearPlusOkLp);
		zeroClearLayout.addView(btnClear, btnZeroMinusClearPlusOkLp);

		TableRow.LayoutParams cancelTableLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		cancelTableLayoutParams.setMargins(0, 0, 0, 0);
		// The bottom row reads cancel, then the 0/clear column, then confirm.
		tableRow4.addView(btnCancel, buttonLayoutParams);
		tableRow4.addView(zeroClearLayout, cancelTableLayoutParams);
		tableRow4.addView(btnConfirm, buttonLayoutParams);

		tableLayout.addView(tableRow1);
		tableLayout.addView(tableRow2);
		tableLayout.addView(tableRow3);
		tableLayout.addView(tableRow4);

		linearLayout.addView(tableLayout);
	}

	protected int convertMMToPixel(int mm) {
		final double INCH = 3.7795275591;
		// Truncates instead of rounding: 10 mm gives (int) 37.795 = 37.
		return (int) (mm * INCH);
	}

	protected void drawNumberKeysForAccessibility(LinearLayout linearLayout) {
		drawNumberKeys(linearLayout);
	}

	private synchronized Spannable alignedText() {
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		// Each non-empty part gets its own alignment span covering only its characters.
		// displayEntry may be null, and displayText may not, because showText calls replace on it.
		if (this.displayText.length() > 0) {
			ssb.append(this.displayText);
			ssb.setSpan(new AlignmentSpan.Standard(this.displayTextAlign), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (this.displayEntry != null && this.displayEntry.length() > 0) {
			int len = ssb.length();
			ssb.append(this.displayEntry);
			ssb.setSpan(new AlignmentSpan.Standard(this.displayEntryAlign), len, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ssb;
	}

	public void showText(String text) {
		this.showText(text, Layout.Alignment.ALIGN_NORMAL);
	}

	public synchronized void showText(String text, Layout.Alignment align) {
		this.showText(text, align, null, Layout.Alignment.ALIGN_NORMAL);
	}

	public synchronized void showText(String text, Layout.Alignment align1, String entry, Layout.Alignment align2) {

		// Carriage returns become line feeds so they break lines in the TextView. The text must
		// not be null.
		this.displayText = text.replace('\r', '\n');
		this.displayTextAlign = align1;
		this.displayEntry = entry;
		this.displayEntryAlign = align2;

		final Spannable st = this.alignedText();

		// The handler receives the composed text even when no view exists yet.
		if (ppMessageHandler != null) {
			ppMessageHandler.logCardholderMessage(st);
		}

		// Posting to the UI thread lets callers on any thread update the TextView. If no view
		// exists, only the fields change, and the next createDisplay picks them up.
		if (pinpadCreated) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					display.setText(st);
				}
			});
		}
	}

	public void setPinpadEnabled(boolean enabled) {

		// Stored before posting, so the posted code reads the latest value even if a second call
		// arrives first.
		this.enabled = enabled;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (pinpadCreated) {

					if (!PPFragment.this.enabled) {
						// ADD raises each channel by 80 and caps it at 255, so the red cancel
						// button (255, 0, 0) turns into a washed-out (255, 80, 80).
						int colorOverlay = Color.argb(0xff, 80, 80, 80);
						btnCancel.getBackground().setColorFilter(colorOverlay, PorterDuff.Mode.ADD);
						btnClear.getBackground().setColorFilter(colorOverlay, PorterDuff.Mode.ADD);
						btnConfirm.getBackground().setColorFilter(colorOverlay, PorterDuff.Mode.ADD);
					} else {
						btnCancel.getBackground().clearColorFilter();
						btnClear.getBackground().clearColorFilter();
						btnConfirm.getBackground().clearColorFilter();
					}

					btnCancel.setEnabled(PPFragment.this.enabled);
					btnClear.setEnabled(PPFragment.this.enabled);
					btnConfirm.setEnabled(PPFragment.this.enabled);

					// These buttons are touched only when their rows are shown, because otherwise
					// those fields may still be null.
					if (showFuncKeys) {
						btnF1.setEnabled(PPFragment.this.enabled);
						btnF2.setEnabled(PPFragment.this.enabled);
						btnF3.setEnabled(PPFragment.this.enabled);
						btnF4.setEnabled(PPFragment.this.enabled);
					}

					if (showNumberKeys) {
						btn0.setEnabled(PPFragment.this.enabled);
						btn1.setEnabled(PPFragment.this.enabled);
						btn2.setEnabled(PPFragment.this.enabled);
						btn3.setEnabled(PPFragment.this.enabled);
						btn4.setEnabled(PPFragment.this.enabled);
						btn5.setEnabled(PPFragment.this.enabled);
						btn6.setEnabled(PPFragment.this.enabled);
						btn7.setEnabled(PPFragment.this.enabled);
						btn8.setEnabled(PPFragment.this.enabled);
						btn9.setEnabled(PPFragment.this.enabled);
					}
				}
			}
		});
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Disable the window title
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onStart()
	{
		super.onStart();    //super.onStart() is where dialog.show() is actually called on the underlying dialog, so we have to do it after this point
		if (this.showNumberKeys)
		{
			Dialog d = getDialog();
			if (d != null)
			{
				Rect vr = new Rect();
				
				View decorView = this.getActivity().getWindow().getDecorView();
				decorView.getWindowVisibleDisplayFrame(vr);
				
				int dh = decorView.getHeight();
				int dw = decorView.getWidth();
				
				// The height loses the top inset (vr.top) in every case except accessibility mode
				// on a standard display, where the full decor height is kept.
				if (!(this.visualAccessibility && this.displayType != DisplayType.MICRO_DISPLAY && this.displayType != DisplayType.MINI_DISPLAY && this.displayType != DisplayType.ALTERNATIVE_DISPLAY))
				{
					// Subtract the window top position
					dh = dh - vr.top;
				}

				// The dialog window is sized to the activity's decor view, so the numeric pad
				// covers the activity.
				d.getWindow().setLayout(dw,dh);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// The monitor is held so these resets don't interleave with showPinpad or hidePinpad,
		// which also synchronize on this.
		synchronized (this) {
			pinpadVisible = false;
			this.showFuncKeys = false;
			this.showNumberKeys = false;
			// The same code the cancel button writes, so a dismissal reads like a cancel to a
			// caller polling getKey.
			this.getKeyResult = 13;
			Log.d("!!!RPLDBGTST!!!", "PPFragment onDismiss");
		}
	}

	public void execMenu(String title, String[] options) {
		this.menuSelectedItem = -1;
		this.menuStatus = -1;
		// Both fields are reset first, so a result that matches none of the branches leaves status
		// -1.
		int option = PinpadDialog.execMenu(this.activity, title, options);

		// Result mapping: an index of 0 or more gives status 0 and that item, -1 gives status 13,
		// and -2 gives status 12.
		if (option >= 0) {
			this.menuSelectedItem = option;
			this.menuStatus = 0;
		} else {
			if (option == -1) {
				this.menuStatus = 13;
			} else if (option == -2) {
				this.menuStatus = 12;
			}
		}
	}

	public int getMenuSelectedItem() {
		return this.menuSelectedItem;
	}

	public int getMenuStatus() {
		return this.menuStatus;
	}

	/**
	 * Only sets the flag and calls no notify, so a thread blocked in showPinpad is not woken by
	 * this call alone.
	 */
	public static void setPinpadVisible(boolean visible) {
		pinpadVisible = visible;
	}

	public static boolean getPinpadVisible() {
		return PPFragment.pinpadVisible;
	}

	public PPFragment getThis() {
		return This;
	}

	/**
	 * Replaces the monitor the show listener notifies, while showPinpad keeps waiting on this
	 * instance.
	 */
	public void setThis(PPFragment This) {
		this.This = This;
	}

	public void setIsGpos(boolean isGpos) {
		this.isGpos = isGpos;
	}

	/**
	 * Rounds to the nearest pixel: 48 dp gives 72 px at density 1.5 and 96 px at density 2.0.
	 */
	public int convertDpToPx(Context context, float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}

}
