/*
 * Shows and edits the payment section of the quote held by the parent OrcamentoFragmento: payment
 * method, branch, delivery date, discount and freight. onCreateView binds the parent's quote and
 * the session settings. onViewCreated then fills the payment and branch dropdowns from the local
 * Room database and wires up the date field, so binding must exist before either dropdown is
 * built. The payment list depends on the settings and, when per-client lists are on, on how
 * overdue the client's open bills are. Discount and freight changes start a background
 * recalculation of the total, and atualiza rebuilds the dropdowns after the quote changes.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.callback.FragmentoRetorno;
import br.com.mellero.base.log.LogUtil;
import br.com.mellero.base.negocio.OrcamentoNegocio;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.BR;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.ClienteFormaPagamento;
import br.com.mellero.logidoc.bean.Empresa;
import br.com.mellero.logidoc.bean.ExtratoContasClienteVendedor;
import br.com.mellero.logidoc.bean.FormaPagamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.databinding.PagamentoOrcamentoFragmentoBinding;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.takisoft.datetimepicker.DatePickerDialog;
import com.takisoft.datetimepicker.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * The FragmentoRetorno callbacks are implemented with empty bodies, so data sent through that
 * interface is ignored here.
 */
public class PagamentoOrcamentoFragmento extends Fragment implements FragmentoRetorno {

    /**
     * Set in onCreateView and read by every other member; code that runs before onCreateView would
     * find it null, which is why atualiza checks it.
     */
    private PagamentoOrcamentoFragmentoBinding binding;
    private Runnable runnable;
    private Handler handler = new Handler();
    private ProgressBar progress;
    private Boolean calculando = false;
    private AppCompatSpinner spinnerFilial;

    /**
     * Day/month/year pattern used both to write the default dataPrevisao and to parse it back when
     * the picker opens, so the stored date must keep this shape.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * abreDatePicker seeds this calendar and the date listener writes the picked day into it, so
     * the dialog opens on the last stored or picked date.
     */
    private Calendar myCalendar = Calendar.getInstance();
    private EditText edittext;
    /**
     * Receives the picked date from the dialog; monthOfYear is zero-based like Calendar.MONTH, so
     * it is stored unchanged, and the time fields keep whatever myCalendar already held.
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel();
        }

    };

    /**
     * Writes the same formatted text to the visible field and to the quote's dataPrevisao;
     * edittext must already have been looked up in onViewCreated.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        edittext.setText(sdf.format(myCalendar.getTime()));
        binding.getOrcamento().setDataPrevisao(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding and the quote are available. A ParseException from a
        // client's due date is only printed and leaves the dropdowns partly configured.
        try {
            initSpinnerScrolling();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Looked up through the activity rather than the binding, so the view must already be
        // attached to the activity's hierarchy when this runs.
        edittext = (EditText) getActivity().findViewById(R.id.data_entrega);
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus opens the picker only while the quote is being edited; a click opens it in
                // every state.
                if (hasFocus && binding.getOrcamento().getEditando().get()) {
                    abreDatePicker();
                }
            }
        });

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abreDatePicker();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pagamento_orcamento_fragmento, container, false);

        // The money fields format and read their text as Brazilian real, which is what
        // Conversor.realToDouble expects when the discount text is converted below.
        binding.descontoOrcamento.setLocale(new Locale("pt", "BR"));
        binding.totalOrcamento.setLocale(new Locale("pt", "BR"));
        binding.freteOrcamento.setLocale(new Locale("pt", "BR"));
        progress = (ProgressBar) binding.getRoot().findViewById(R.id.progress_bar);

        // The quote comes from the parent, so this fragment must be hosted inside an
        // OrcamentoFragmento or the cast fails.
        binding.setOrcamento(((OrcamentoFragmento)getParentFragment()).getOrcamento());
        // The returned instance is discarded; the settings come from the static getter on the next
        // line.
        SessaoLogidoc.getInstance();
        binding.setConfiguracoes(SessaoLogidoc.getConfiguracoesAdicionais());

        // A quote with no forecast date gets today's date in dd/MM/yyyy, so abreDatePicker always
        // has something to parse.
        if (binding.getOrcamento().getDataPrevisao() == null) {
            binding.getOrcamento().setDataPrevisao(format.format(new Date()));
        }

        binding.getOrcamento().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // ids de propriedade gerados pelo data binding: 6 = editando, 4 = desconto, 20 = frete
                if(propertyId == 6){
                    disableComponentes(binding.getOrcamento().getEditando().get());
                }else if (propertyId == 4) {
                    System.out.println("desc: " + binding.descontoOrcamento.getText().toString());
                    // Recalculates only when the quote has at least one item and the matching
                    // setting equals 1; a null item count skips the task.
                    if (binding.getOrcamento().getQuantidadeItens() != null
                            && binding.getOrcamento().getQuantidadeItens() > 0
                            && binding.getConfiguracoes().getDescontoTotalHabilitado().equals(1)) {
                        // Every qualifying change starts a new task, so quick edits can leave
                        // several recalculations running at once.
                        new RecalculaTask().execute(Conversor.realToDouble(binding.descontoOrcamento.getText().toString()));
                    }
                } else if (propertyId == 20) {
                    System.out.println("frete: " + binding.freteOrcamento.getText().toString());
                    if (binding.getOrcamento().getQuantidadeItens() != null
                            && binding.getOrcamento().getQuantidadeItens() > 0
                            && binding.getConfiguracoes().getUsaFrete().equals(1)) {
                        new RecalculaTask().execute(Conversor.realToDouble(binding.descontoOrcamento.getText().toString()));
                    }
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Passing true enables the controls; it is called with the editing flag, so they follow the
     * edit state.
     */
    private void disableComponentes(Boolean habilitar) {
        binding.filledExposedDropdown.setEnabled(habilitar);
        binding.filledExposedDropdownFiliais.setEnabled(habilitar);
        binding.layoutDataEntrega.setEnabled(habilitar);
    }

    @Override
    public void onDataSent(Object... dado) {

    }

    @Override
    public void setTermo(String termo) {

    }

    /**
     * Picks the payment methods through one of two routes, the per-client list or the fixed-method
     * rule. It then fills the payment dropdown, preselects a method and, when branches are
     * enabled, fills the branch dropdown. The Room queries run on the calling thread.
     */
    public void initSpinnerScrolling() throws ParseException {
        DatabaseRoom db = DatabaseRoom.getDatabase(getContext());
        ConfiguracoesAdicionais configuracoesAdicionais = db.configuracoesAdicionaisDao().get();
        List<FormaPagamento> formasPagamentoDisponiveis;
        // The per-client route needs both the UsaListaPagCliFDV setting equal to 1 and a client on
        // the quote; otherwise the fixed-method rule below applies.
        if (configuracoesAdicionais.getUsaListaPagCliFDV().equals(1) && binding.getOrcamento().getCliente() != null) {
            //##inicio pedido flex por cliente
            List<ClienteFormaPagamento> clienteFormaPagamentos = db.clienteFormaPagamentoDAO().getClienteFormaPagamento(binding.getOrcamento().getCliente().getCodigo(), binding.getOrcamento().getCliente().getEmpresa());
            formasPagamentoDisponiveis = db.formaPagamentoDao().getAll();
            // The client state used below is 0 for nothing overdue, 1 for overdue within this many
            // days and 2 for overdue beyond it.
            Integer usaDiasAtrasoBloqueio = configuracoesAdicionais.getDiasAtrasoBloqueioFDV();
            Integer situacaoCliente = 0;
            // With a threshold of zero or less the statement is never read, so the client stays in
            // state 0.
            if (usaDiasAtrasoBloqueio > 0) {
                List<ExtratoContasClienteVendedor> extratoContasClienteVendedors = db.extratoContasClienteVendedoresDAO().getExtratoCLiente(binding.getOrcamento().getCliente().getCodigo(), binding.getOrcamento().getCliente().getEmpresa());
                if (!extratoContasClienteVendedors.isEmpty()) {
                    // Strict parsing rejects impossible dates such as day 31 of February, and the
                    // ParseException leaves the method.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    dateFormat.setLenient(false);
                    // Today's date at midnight; due dates are zeroed the same way so the
                    // difference is a whole number of days.
                    Calendar calOntem = Calendar.getInstance();
                    calOntem.add(Calendar.DATE, 0);
                    calOntem.set(Calendar.HOUR_OF_DAY, 0);
                    calOntem.set(Calendar.MINUTE, 0);
                    calOntem.set(Calendar.SECOND, 0);
                    calOntem.set(Calendar.MILLISECOND, 0);
                    Date hoje = calOntem.getTime();
                    for (ExtratoContasClienteVendedor extratoContasClienteVendedor : extratoContasClienteVendedors) {
                        Date dataVencimento = dateFormat.parse(extratoContasClienteVendedor.getDtVencimento());
                        Calendar vencimentoCal = Calendar.getInstance();
                        vencimentoCal.setTime(dataVencimento);
                        vencimentoCal.set(Calendar.HOUR_OF_DAY, 0);
                        vencimentoCal.set(Calendar.MINUTE, 0);
                        vencimentoCal.set(Calendar.SECOND, 0);
                        vencimentoCal.set(Calendar.MILLISECOND, 0);
                        Date dateVencimentoZerada = vencimentoCal.getTime();
                        // Example with a threshold of 15: a bill due 10 days ago gives diasAtraso
                        // 10 and state 1, while one due 20 days ago gives state 2 and ends the
                        // loop, because no later bill can change that result.
                        if (dateVencimentoZerada.before(hoje)) {
                            long diff = hoje.getTime() - dateVencimentoZerada.getTime();
                            long diasAtraso = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                            if (diasAtraso <= usaDiasAtrasoBloqueio) {
                                situacaoCliente = 1;
                            } else {
                                situacaoCliente = 2;
                                break;
                            }
                        }
                    }
                }
            }

            List<FormaPagamento> formasPagamentoDisponiveisAux = new ArrayList<>();
            // A blocked client gets a dialog whose OK button goes back, and the payment list is
            // left empty.
            if (situacaoCliente == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Cliente Bloqueado");
                builder.setMessage("Cliente com atraso maior que " + usaDiasAtrasoBloqueio + " dias. Não é possível realizar vendas.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                });
                AlertDialog alerta = builder.create();
                alerta.show();
            } else if (situacaoCliente == 1) {
                // For clients overdue within the limit, only methods in the client's list that
                // also have IndPag 1 are kept, ordered as getAll returns them; a code listed twice
                // for the client adds that method twice.
                for (FormaPagamento formaPagamentoAPP : formasPagamentoDisponiveis) {
                    for (ClienteFormaPagamento clienteFormaPagamento : clienteFormaPagamentos) {
                        if (clienteFormaPagamento.getCod_srqplanof().equals(formaPagamentoAPP.getCodigo()) && formaPagamentoAPP.getIndPag().equals(1)) {
                            formasPagamentoDisponiveisAux.add(formaPagamentoAPP);
                        }
                    }
                }
            } else {
                // With nothing overdue every method in the client's list is kept, ordered as the
                // client list orders them.
                for (ClienteFormaPagamento clienteFormaPagamento : clienteFormaPagamentos) {
                    for (FormaPagamento formaPagamentoAPP : formasPagamentoDisponiveis) {
                        if (clienteFormaPagamento.getCod_srqplanof().equals(formaPagamentoAPP.getCodigo())) {
                            formasPagamentoDisponiveisAux.add(formaPagamentoAPP);
                        }
                    }
                }
                // With flex enabled, a client whose list matches no method falls back to every
                // method.
                if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV().equals(1)) {
                    if (formasPagamentoDisponiveisAux.isEmpty()) {
                        formasPagamentoDisponiveisAux.addAll(formasPagamentoDisponiveis);
                    }
                }
            }
            // The filtered methods replace the contents of the full list in place. Later listeners
            // index this same list, so their positions follow the filtered order.
            formasPagamentoDisponiveis.clear();
            formasPagamentoDisponiveis.addAll(formasPagamentoDisponiveisAux);
            //##fim pedido flex por cliente
        } else {
            Integer usaFormaPagamentoFixa = configuracoesAdicionais.getUsaCodigoPagamento();
            Integer codigoFormaPagamentoFixa = null;
            if (binding.getOrcamento().getCliente() != null && binding.getOrcamento().getCliente().getCodigoPagamento() != null) {
                codigoFormaPagamentoFixa = binding.getOrcamento().getCliente().getCodigoPagamento();
            }
            /*
             * Orçamento com id externo ou cliente sem forma de pagamento fixa: lista todas as formas de pagamento.
             * Do contrário, supervisores veem todas e os demais usuários apenas a forma fixa definida no cliente.
             */
            if ((binding.getOrcamento().getIdExterno() != null && !binding.getOrcamento().getIdExterno().equals(0))
                    || usaFormaPagamentoFixa == null || !usaFormaPagamentoFixa.equals(1) || codigoFormaPagamentoFixa == null || codigoFormaPagamentoFixa <= 0) {
                formasPagamentoDisponiveis = db.formaPagamentoDao().getAll();
            } else if (SessaoLogidoc.getUsuario(getContext()).getTipo().trim().charAt(0) == 'S') {
                formasPagamentoDisponiveis = db.formaPagamentoDao().getAll();
            } else {
                formasPagamentoDisponiveis = new ArrayList<>();
                formasPagamentoDisponiveis.add(db.formaPagamentoDao().get(codigoFormaPagamentoFixa));
            }
        }

        // TYPE_NULL keeps the keyboard from typing into the field, so a method can only be chosen
        // from the dropdown.
        binding.filledExposedDropdown.setInputType(InputType.TYPE_NULL);

        // The date fields follow the editing state only when the delivery-date setting equals 1;
        // otherwise their enabled state comes from the layout.
        if (SessaoLogidoc.getConfiguracoesAdicionais().getUsaOrcDtaEntregaFDV() != null &&
                SessaoLogidoc.getConfiguracoesAdicionais().getUsaOrcDtaEntregaFDV().equals(1)) {
            binding.layoutDataEntrega.setEnabled(binding.getOrcamento().getEditando().get());
            binding.dataEntrega.setEnabled(binding.getOrcamento().getEditando().get());
        }
        binding.filledExposedDropdown.setEnabled(binding.getOrcamento().getEditando().get());

        // Positions line up with formasPagamentoDisponiveis because the adapter below is built
        // from that same list.
        binding.filledExposedDropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                binding.getOrcamento().setCodigoPagamento(formasPagamentoDisponiveis.get(position).getCodigo());
            }
        });

        // An existing code shows its description; a code missing from the list leaves the field
        // text unchanged.
        if (binding.getOrcamento().getCodigoPagamento() != null) {
            for (int i = 0; i < formasPagamentoDisponiveis.size(); i++) {
                FormaPagamento formaPagamento = formasPagamentoDisponiveis.get(i);
                if (formaPagamento.getCodigo().equals(binding.getOrcamento().getCodigoPagamento())) {
                    binding.filledExposedDropdown.setText(formaPagamento.getDescricao(), false);
                    break;
                }
            }
        } else {
            // com fluxo de caixa online nenhuma forma de pagamento é pré-selecionada
            if (!(SessaoLogidoc.getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV().equals(1))) {
                // Without the cash-flow setting and with no code yet, the first available method
                // becomes the quote's method.
                if(formasPagamentoDisponiveis.size() > 0){
                    binding.getOrcamento().setCodigoPagamento(formasPagamentoDisponiveis.get(0).getCodigo());
                    binding.filledExposedDropdown.setText(formasPagamentoDisponiveis.get(0).getDescricao(), false);
                }

            }
        }


        // The adapter is rebuilt on each click and only while editing; outside editing it is set
        // to null, so showDropDown has nothing to show. ArrayAdapter labels each method with its
        // toString.
        binding.filledExposedDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayAdapter adapter = null;
                if (binding.getOrcamento().getEditando().get()) {
                    adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, formasPagamentoDisponiveis);
                }
                binding.filledExposedDropdown.setAdapter(adapter);
                binding.filledExposedDropdown.showDropDown();
            }
        });

        Integer usaFiliaisFDV = configuracoesAdicionais.getUsaFiliaisFDV();
        if (usaFiliaisFDV.equals(1)) {
            try {
                List<Empresa> empresas = db.empresaDAO().getFiliasall();
                binding.filledExposedDropdownFiliais.setEnabled(binding.getOrcamento().getEditando().get());
                binding.filledExposedDropdownFiliais.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The names list is built in the same order as empresas, so the clicked
                        // position maps to the right branch.
                        binding.getOrcamento().setCodigoFilial(empresas.get(position).getCodigo());
                    }
                });

                if (binding.getOrcamento().getCodigoFilial() != null) {
                    for (int i = 0; i < empresas.size(); i++) {
                        Empresa empresa = empresas.get(i);
                        if (empresa.getCodigo().equals(binding.getOrcamento().getCodigoFilial())) {
                            binding.filledExposedDropdownFiliais.setText(empresa.getNomeFantasia(), false);
                            break;
                        }
                    }
                } else {
                    // A quote without a branch takes the first branch returned by the query.
                    binding.getOrcamento().setCodigoFilial(empresas.get(0).getCodigo());
                    binding.filledExposedDropdownFiliais.setText(empresas.get(0).getNomeFantasia(), false);
                }

                binding.filledExposedDropdownFiliais.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch names are rebuilt on every click from the list loaded when
                        // the dropdown was set up.
                        ArrayList items = new ArrayList();
                        for (int i = 0; i < empresas.size(); i++) {
                            Empresa empresa = empresas.get(i);
                            items.add(empresa.getNomeFantasia());
                        }
                        ArrayAdapter adapter = null;
                        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, items);
                        binding.filledExposedDropdownFiliais.setAdapter(adapter);
                        binding.filledExposedDropdownFiliais.showDropDown();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                String stackTrace = ExceptionUtils.getStackTrace(e);
                try {
                    LogUtil.logaErro("\n\n" + stackTrace + "\n\n", "1.0");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Stacktrace", stackTrace);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "Erro copiado para a área de transferência", Toast.LENGTH_LONG).show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }


    }



    /**
     * Refreshes the dropdowns after the quote changes. It does nothing before onCreateView, and
     * invalidateAll makes the binding read every bound value again. Running it again replaces the
     * earlier click listeners rather than adding to them.
     */
    public void atualiza() throws ParseException {
        if (binding != null) {
            initSpinnerScrolling();
            binding.invalidateAll();
        }
    }

    /**
     * Recalculates the quote total off the UI thread. onPreExecute shows the progress bar,
     * doInBackground updates the total, and onPostExecute hides the bar and checks the discount
     * limit. The Double argument is only printed.
     */
    private class RecalculaTask extends AsyncTask<Double, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("DESCONTO A APLICAR: " + binding.descontoOrcamento.getText() + " / " + binding.getOrcamento().getDesconto());
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean resultado) {
            super.onPostExecute(resultado);
            progress.setVisibility(View.GONE);
            // The limit is checked only when LimitaDesconto equals 1; the maximum percentage comes
            // from the parent fragment.
            if (SessaoLogidoc.getConfiguracoesAdicionais().getLimitaDesconto().equals(1)) {
                Double descontoMaximo = ((OrcamentoFragmento) getParentFragment()).getDescontoMaximo();
                if (!OrcamentoNegocio.descontoTotalValido(binding.getOrcamento(), descontoMaximo)) {
                    // Marks the discount field with the maximum allowed percentage when the total
                    // discount goes past it.
                    Util.adicionaErroFormulario(binding.descontoOrcamento, "Superior ao máximo de " + descontoMaximo + "%", false);
                } else {
                    // Both the helper's error and the field's own error are cleared once the
                    // discount is valid again.
                    Util.removeErro(binding.descontoOrcamento);
                    binding.descontoOrcamento.setError(null);
                }
            }
            System.out.println("DESCONTO APLICADO.");
        }

        @Override
        protected Boolean doInBackground(Double... params) {
            // Set from the background thread.
            calculando = true;
            System.out.println("ATUALIZANDO TOTAL");
            // BR.total is passed as the data-binding property id, so observers of the quote's
            // total see the update.
            OrcamentoNegocio.atualizaTotalOrcamento(binding.getOrcamento(), BR.total);
            System.out.println("DESCONTO APLICADO: " + params[0]);
            return true;
        }
    }

    /**
     * Seeds the calendar from the stored date before showing the dialog. An unparseable stored
     * date is only printed, and the dialog opens on the calendar's previous value.
     */
    private void abreDatePicker() {
        if (binding.getOrcamento().getDataPrevisao() != null) {
            try {
                myCalendar.setTime(format.parse(binding.getOrcamento().getDataPrevisao()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Opens with the TemaDatePicker style; the chosen date arrives through the date listener,
        // which updates the field and the quote.
        new DatePickerDialog(getContext(), R.style.TemaDatePicker, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
