// Stand-in for com.torvotia.currencyedittext.CurrencyEditText, for this build (the widget library is not served).
// An EditText that keeps the typed digits as a raw amount in the smallest unit and shows it
// formatted as currency of its locale. Attributes (R.styleable.CurrencyEditText):
// allow_negative_values (a '-' in the text makes the amount negative) and decimal_digits
// (default 2).
// Debian aapt gives attrs type id 0x01, so the 0x7f04.... ids that R holds never match the declared
// attrs: values set in a layout do not arrive and the defaults apply.
package com.torvotia.currencyedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyEditText extends AppCompatEditText {

    /** More digits than this no longer fit a long; further typed digits are ignored. */
    private static final int MAX_DIGITS = 18;

    private Locale locale = Locale.getDefault();

    private final boolean allowNegativeValues;

    private final int decimalDigits;

    private long rawValue;

    private boolean formatting;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CurrencyEditText);
        try {
            allowNegativeValues = a.getBoolean(R.styleable.CurrencyEditText_allow_negative_values, false);
            decimalDigits = a.getInt(R.styleable.CurrencyEditText_decimal_digits, 2);
        } finally {
            a.recycle();
        }
        // added before any other watcher, so the raw value is current when theirs run
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting) {
                    rawValue = parse(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    showFormatted(s);
                }
            }
        });
        if (getText() != null && getText().length() > 0) {
            rawValue = parse(getText());
            showFormatted(getText());
        }
    }

    /** The amount in units of the last decimal digit: "R$ 12,50" gives 1250. */
    public long getRawValue() {
        return rawValue;
    }

    /** Formats the amount as currency of locale from now on. */
    public void setLocale(Locale locale) {
        this.locale = locale;
        if (getText() != null && getText().length() > 0) {
            showFormatted(getText());
        }
    }

    private long parse(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        boolean negative = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (digits.length() == 0 && c == '0') {
                    continue;
                }
                if (digits.length() < MAX_DIGITS) {
                    digits.append(c);
                }
            } else if (c == '-') {
                negative = true;
            }
        }
        long value = digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
        return negative && allowNegativeValues ? -value : value;
    }

    private boolean hasDigit(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void showFormatted(Editable text) {
        // text without any digit (all deleted) stays empty
        String formatted = hasDigit(text) ? format(rawValue) : "";
        if (formatted.contentEquals(text)) {
            return;
        }
        // The key listener of a numeric input type filters the Editable and would strip the
        // currency symbol and separators; it only guards what is typed.
        InputFilter[] filters = text.getFilters();
        formatting = true;
        try {
            text.setFilters(new InputFilter[0]);
            text.replace(0, text.length(), formatted);
        } finally {
            text.setFilters(filters);
            formatting = false;
        }
        setSelection(text.length());
    }

    private String format(long value) {
        NumberFormat currency = NumberFormat.getCurrencyInstance(locale);
        currency.setMinimumFractionDigits(decimalDigits);
        currency.setMaximumFractionDigits(decimalDigits);
        // plain spaces, so the text parses again wherever spaces are stripped
        return currency.format(BigDecimal.valueOf(value, decimalDigits)).replace('\u00a0', ' ').replace('\u202f', ' ');
    }
}
