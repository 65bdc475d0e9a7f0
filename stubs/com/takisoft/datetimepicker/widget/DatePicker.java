// Stand-in for com.takisoft.datetimepicker.widget.DatePicker, for this build (the library is not
// served): the platform date picker under the library's name.
package com.takisoft.datetimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the platform's picker, not the library's own Material one.
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
