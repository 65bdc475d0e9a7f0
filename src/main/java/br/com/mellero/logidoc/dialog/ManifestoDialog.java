/*
 * Asks for the number and date of a manifest note and writes a fixed sentence containing them into
 * the budget's observations. Any earlier manifest sentence is replaced, while text before it is
 * kept; the budget is then saved and the fragment's fields are refreshed. The date field opens a
 * date picker, seeded from the field's text or today, and the chosen day is written back through
 * myCalendar. The neutral button saves the budget without changing the observations.
 */
package br.com.mellero.logidoc.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;

import com.google.android.material.textfield.TextInputEditText;
import com.takisoft.datetimepicker.DatePickerDialog;
import com.takisoft.datetimepicker.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * show() assigns inputData and inputNumero, so the picker helpers below work only after show() has
 * been called.
 */
public class ManifestoDialog {
    /**
     * Serves both as the start of the new sentence and as the marker for finding and cutting an
     * older one.
     */
    private static final String textoManifesto = "Nota referente a nota fiscal de remessa para venda fora do estabelecimento ";

    private OrcamentoFragmento orcamentoFragmento;
    /**
     * Shared by abreDatePicker, which seeds the picker from it, and the date listener, which
     * stores the chosen day in it.
     */
    private Calendar myCalendar = Calendar.getInstance();

    private TextInputEditText inputData;
    private TextInputEditText inputNumero;

    public ManifestoDialog(OrcamentoFragmento orcamentoFragmento){
        this.orcamentoFragmento = orcamentoFragmento;
    }

    public void show(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(orcamentoFragmento.getContext());

        View view = orcamentoFragmento.getActivity().getLayoutInflater().inflate(R.layout.manifesto_dialog, null);

        inputData = (TextInputEditText) view.findViewById(R.id.data);
        inputNumero = (TextInputEditText) view.findViewById(R.id.numero);

        // The focus listener opens the picker on the first tap, and the click listener covers
        // later taps while the field already has focus.
        inputData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    abreDatePicker();
                }
            }
        });
        inputData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abreDatePicker();
            }
        });

        dialogBuilder.setView(view);
        dialogBuilder.setTitle("Manifesto");
        // Null listeners are replaced after show() so that invalid input keeps the dialog open;
        // the negative button keeps its default dismiss.
        dialogBuilder.setPositiveButton(orcamentoFragmento.getContext().getString(android.R.string.ok), null);
        dialogBuilder.setNegativeButton(orcamentoFragmento.getContext().getString(android.R.string.cancel), null);
        dialogBuilder.setNeutralButton("NÃO INFORMAR", null);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

        Button botaoOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        botaoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean valido = true;

                // Both fields are checked before deciding, so both error marks can appear
                // together.
                if(inputData.getText().toString().isEmpty()){
                    Util.adicionaErroFormulario(inputData, "Inválida");
                    valido = false;
                }

                if(inputNumero.getText().toString().isEmpty()) {
                    Util.adicionaErroFormulario(inputNumero, "Inválido");
                    valido = false;
                }
                if(valido) {
                    // With number 123, this reads the marker followed by "Nº 123 emitida em " and
                    // the date text exactly as typed.
                    String manifesto = textoManifesto + "Nº " + inputNumero.getText().toString() + " emitida em " + inputData.getText().toString();
                    String existentes = orcamentoFragmento.getOrcamento().getObservacoes();
                    // Text before a previous manifest is kept and joined with " - "; if nothing
                    // remains, or the observations were null, the manifest stands alone.
                    if (existentes != null) {
                        // The variant with the separator is tried first so that the " - " before
                        // an old manifest is removed along with it.
                        if (existentes.contains(" - " + textoManifesto)) {
                            existentes = existentes.substring(0, existentes.indexOf(" - " + textoManifesto));
                        } else if (existentes.contains(textoManifesto)) {
                            existentes = existentes.substring(0, existentes.indexOf(textoManifesto));
                        }

                        if (!existentes.isEmpty()) {
                            manifesto = existentes + " - " + manifesto;
                        }
                    }

                    orcamentoFragmento.getOrcamento().setObservacoes(manifesto);
                    orcamentoFragmento.salvaOrcamento(null);
                    // A ParseException while refreshing is only printed; the budget is already
                    // saved and the dialog still closes.
                    try {
                        orcamentoFragmento.atualizaCampos();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    alertDialog.dismiss();
                }
            }
        });

        Button botaoNI = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        botaoNI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the budget with its observations unchanged.
                orcamentoFragmento.salvaOrcamento(null);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Writes the calendar's day into the field, whose text abreDatePicker parses the next time the
     * picker opens.
     */
    private void updateLabel() {

        String myFormat = "dd/MM/yyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        inputData.setText(sdf.format(myCalendar.getTime()));
    }

    private void abreDatePicker(){
        // If the text fails to parse, myCalendar keeps its previous value and the picker opens on
        // that day.
        if(!inputData.getText().toString().isEmpty()){
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            try {
                myCalendar.setTime(format.parse(inputData.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            myCalendar.setTime(new Date());
        }
        // Passes the calendar's zero-based month unchanged, matching what the picker expects and
        // returns.
        new DatePickerDialog(orcamentoFragmento.getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
