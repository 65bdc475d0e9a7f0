// Stand-in for com.borax12.materialdaterangepicker.date.DatePickerDialog, for this build (the library
// is not served): a dialog fragment with two date pickers, start and end, that hands both dates to the
// listener on OK.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        /** Months are 0-based, as in Calendar. */
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DatePicker pickerInicio;
    private DatePicker pickerFim;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = callback;
        Bundle datas = new Bundle();
        datas.putIntArray("inicio", new int[]{year, monthOfYear, dayOfMonth});
        datas.putIntArray("fim", new int[]{yearEnd, monthOfYearEnd, dayOfMonthEnd});
        dialog.setArguments(datas);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * This stub's dialog is two platform DatePickers, start above end, in a scroll view inside an
     * AlertDialog, unlike the library, which shows its own material calendar with one tab for the
     * start date and one for the end date.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout coluna = new LinearLayout(context);
        coluna.setOrientation(LinearLayout.VERTICAL);
        pickerInicio = adicionaPicker(coluna, "De", getArguments().getIntArray("inicio"));
        pickerFim = adicionaPicker(coluna, "Até", getArguments().getIntArray("fim"));
        ScrollView rolagem = new ScrollView(context);
        rolagem.addView(coluna);
        return new AlertDialog.Builder(context)
                .setView(rolagem)
                .setPositiveButton(android.R.string.ok, (d, which) -> confirma())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static DatePicker adicionaPicker(LinearLayout coluna, String rotulo, int[] data) {
        TextView titulo = new TextView(coluna.getContext());
        titulo.setText(rotulo);
        coluna.addView(titulo);
        DatePicker picker = new DatePicker(coluna.getContext());
        picker.init(data[0], data[1], data[2], null);
        coluna.addView(picker);
        return picker;
    }

    private void confirma() {
        if (listener == null) {
            return;
        }
        pickerInicio.clearFocus();
        pickerFim.clearFocus();
        listener.onDateSet(this, pickerInicio.getYear(), pickerInicio.getMonth(), pickerInicio.getDayOfMonth(),
                pickerFim.getYear(), pickerFim.getMonth(), pickerFim.getDayOfMonth());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
