/*
 * Shows, creates and edits a single client record bound to a data-binding layout. It loads a table
 * of states and their cities from a raw JSON resource, which feeds the state and city suggestion
 * lists and state validation. onCreateView either reloads a stored client named by the
 * "cadastroCliente" argument or starts a blank one in editing mode. The options menu switches
 * between edit and confirm, and confirm runs validaCliente before inserting or updating through
 * Room. Two lookups fill address fields: a postal-code query through Volley, and a tax-id query in
 * an AsyncTask that passes its results to the main thread through shared fields. Throughout, a
 * null externo marks a client that has never been saved.
 */
package br.com.mellero.logidoc.fragmentos;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.mellero.base.bean.ConfiguracaoConexao;
import br.com.mellero.base.excecao.LogidocExcecao;
import br.com.mellero.base.excecao.LoginInvalidoExcecao;
import br.com.mellero.base.excecao.RequestFalhoExcecao;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Usuario;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.databinding.ClienteFragmentoBinding;
import br.com.mellero.logidoc.endpoint.BuscaCNPJEndpoint;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.takisoft.datetimepicker.DatePickerDialog;
import com.takisoft.datetimepicker.widget.DatePicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.validator.routines.EmailValidator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether externo is null decides almost every branch: a null value means a brand-new client with
 * only confirm in the menu, and any value means a stored client that opens read-only with an
 * editar item.
 */
public class ClienteFragmento extends FragmentoAbstratoRetorno {
    /**
     * A new dialog is built on each tax-id lookup click and is closed only in
     * BuscaCNPJTask.onPostExecute.
     */
    public ProgressDialog progressDialogCNPJ;
    private OnFragmentInteractionListener mListener;
    private ScheduledExecutorService worker;
    private Cliente cliente;
    private Menu mOptionsMenu;
    private ClienteFragmentoBinding binding;
    /**
     * Maps each state sigla to its list of city names. It is filled once in onCreate, and its key
     * set both feeds the state suggestions and defines which states validaCliente accepts.
     */
    private Map<String, List> cidades = new HashMap<>();
    /**
     * The birth-date field. It is looked up in onViewCreated and written by updateLabel.
     */
    private EditText edittext;
    /**
     * This field and the String fields below it are written by BuscaCNPJTask.doInBackground on a
     * worker thread and read in onPostExecute on the main thread. They hold meaningful values only
     * when the task returned true.
     */
    private String nome;
    private String nomeFantasia;
    private String endereco;
    private Integer meiCli;
    private String numero;
    private String complemento;
    private String bairro;
    private String cidade;
    private String estado;
    private String cep;
    private String ibge;
    private String inscricaoEstadual;

    public ClienteFragmento() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_cliente);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would never be invoked
        // for this fragment.
        this.setHasOptionsMenu(true);
        try {
            // The whole resource is copied into a string in 1024-char chunks, decoded as UTF-8,
            // before it is parsed.
            InputStream is = getResources().openRawResource(R.raw.cidades);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // Closing in finally releases the stream even if a read fails. The reader only
                // wraps this stream, so closing the stream is enough.
                is.close();
            }
            // The expected shape is an object whose "estados" array holds objects with a "sigla"
            // string and a "cidades" string array. If a sigla repeats, the later entry replaces
            // the earlier one.
            JSONArray jsonEstados = new JSONObject(writer.toString()).getJSONArray("estados");
            for (int i = 0; i < jsonEstados.length(); i++) {
                JSONObject jsonEstado = jsonEstados.getJSONObject(i);
                List<String> cidadesEstado = new ArrayList<>();
                JSONArray jsonCidades = jsonEstado.getJSONArray("cidades");
                for (int j = 0; j < jsonCidades.length(); j++) {
                    cidadesEstado.add(jsonCidades.getString(j));
                }
                this.cidades.put(jsonEstado.getString("sigla"), cidadesEstado);
            }
        } catch (IOException | JSONException e) {
            // If reading or parsing fails, cidades stays empty or only partly filled. The state
            // dropdown then offers fewer states, and any missing state fails validation as
            // "Inválido.".
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.cliente_fragmento, container, false);
        // Reset on every view creation, so the detach/attach in onOptionsItemSelected reloads the
        // client from the database instead of reusing the in-memory instance.
        this.cliente = null;
        if (this.getArguments() != null) {
            String cadastroCliente = this.getArguments().getString("cadastroCliente");
            if (cadastroCliente != null) {
                System.out.println("Pegando tag: " + cadastroCliente);
                // The lookup key is the tax id exactly as it was stored. After a confirm, that is
                // the formatted value set in validaCliente. The query runs synchronously inside
                // onCreateView.
                this.cliente = DatabaseRoom.getDatabase(this.getContext()).clienteDao().get(cadastroCliente);
            }
        }
        // This branch runs when there is no argument or no stored match. The blank client starts
        // in editing mode, and its externo stays null.
        if (this.cliente == null) {
            this.cliente = new Cliente();
            this.cliente.setEditando(new ObservableBoolean(true));
        }
        this.binding.setCliente(this.cliente);
        this.inicializaListeners();
        // Checking the box writes the literal "ISENTO" and hides the field. Unchecking it clears
        // the text, so any number typed earlier is lost. validaCliente skips the registration
        // length check while the box is checked.
        binding.isento.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.inscricaoEstadual.setText("ISENTO");
                    binding.layoutInscricaoEstadual.setVisibility(View.GONE);
                    binding.inscricaoEstadual.setFocusable(false);
                    binding.inscricaoEstadual.setFocusableInTouchMode(false);
                } else {
                    binding.inscricaoEstadual.setText("");
                    binding.layoutInscricaoEstadual.setVisibility(View.VISIBLE);
                    binding.inscricaoEstadual.setFocusable(true);
                    binding.inscricaoEstadual.setFocusableInTouchMode(true);
                }

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The search runs over the activity's whole view tree rather than this fragment's view.
        edittext = (EditText) getActivity().findViewById(R.id.data_nascimento);
        // Focus opens the picker only while the client is being edited. A click opens it in any
        // mode.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && binding.getCliente().getEditando().get()) {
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

        final ImageButton botaoCep = view.findViewById(R.id.btn_busca_endereco);

        botaoCep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViaCep();
            }
        });

        //botao consultar CNPJ/CPF
        ImageButton botaoCNPJ = view.findViewById(R.id.btn_busca_cnpj);

        botaoCNPJ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is not cancelable, so it stays on screen until the task's
                // onPostExecute cancels it.
                progressDialogCNPJ = new ProgressDialog(getContext());
                progressDialogCNPJ.setTitle("Consulta CNPJ no SEFAZ");
                progressDialogCNPJ.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialogCNPJ.setIndeterminate(true);
                progressDialogCNPJ.setCancelable(false);
                progressDialogCNPJ.setProgressNumberFormat(null);
                progressDialogCNPJ.setProgressPercentFormat(null);
                progressDialogCNPJ.show();
                // The task reads the tax id from the bound client when it runs, not when the
                // button is clicked.
                new BuscaCNPJTask().execute();
            }
        });

        // A brand-new client in editing mode gets the tax-id field focused and the keyboard shown,
        // so typing can start at once.
        if (this.cliente.getExterno() == null && this.cliente.getEditando().get()) {
            binding.cadastroGeral.requestFocus();
            Util.mostraTeclado(this.getActivity());
        }

        // Controls start enabled for new clients and disabled for stored ones until editar is
        // chosen.
        disableEnableControls(this.cliente.getExterno() == null, (ViewGroup) view);
    }

    /**
     * This must run after onCreate has filled cidades. The state suggestions follow the HashMap
     * key order, not alphabetical order.
     */
    private void inicializaListeners() {
        AutoCompleteTextView estado = binding.getRoot().findViewById(R.id.estado);
        ArrayAdapter<String> adapterEstados = new ArrayAdapter<>(
                this.getContext(), android.R.layout.simple_list_item_1, this.cidades.keySet().toArray(new String[0])
        );
        estado.setAdapter(adapterEstados);

        binding.getRoot().findViewById(R.id.cadastro_geral).setOnFocusChangeListener(new ListenerFocoCadastro());
        // The city list is not built here; ListenerDropDownCidade rebuilds it from the current
        // state each time the field gains focus.
        binding.getRoot().findViewById(R.id.cidade).setOnFocusChangeListener(new ListenerDropDownCidade());
        binding.getRoot().findViewById(R.id.telefone).setOnFocusChangeListener(new ListenerFocoTelefone());
        binding.getRoot().findViewById(R.id.telefone2).setOnFocusChangeListener(new ListenerFocoTelefone());
        binding.getRoot().findViewById(R.id.celular).setOnFocusChangeListener(new ListenerFocoTelefone());
        binding.getRoot().findViewById(R.id.cep).setOnFocusChangeListener(new ListenerFocoCep());
    }

    /**
     * The calendar is seeded from the stored birth date in dd/MM/yyyy form. If parsing fails, it
     * keeps its previous value, which is the current date on first use.
     */
    private void abreDatePicker() {
        if (this.cliente.getDataNascimento() != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            try {
                this.myCalendar.setTime(format.parse(this.cliente.getDataNascimento()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH is zero-based, and the picker takes it as given and returns it the same
        // way to onDateSet.
        new DatePickerDialog(this.getContext(), R.style.TemaDatePicker, this.date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shared between abreDatePicker, which seeds it, and the date listener, which stores the
     * chosen day. It starts at the moment the fragment is constructed.
     */
    private Calendar myCalendar = Calendar.getInstance();

    /**
     * Only year, month and day are replaced, so the time of day from the earlier value stays in
     * the calendar.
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
     * Writes the chosen date into the birth-date field, then moves focus to the comment field. The
     * date field therefore loses focus, and a later focus gain opens the picker again.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        edittext.setText(sdf.format(myCalendar.getTime()));
        getView().findViewById(R.id.comentario).requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements the interface; otherwise mListener
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.mOptionsMenu = menu;
        inflater.inflate(R.menu.cliente, menu);
        // New clients show only confirm, and stored clients show only editar, which matches the
        // enabled state set in onViewCreated.
        if (this.cliente.getExterno() == null) {
            menu.findItem(R.id.editar).setVisible(false);
        } else {
            menu.findItem(R.id.confirmar).setVisible(false);
        }
        // When the additional setting UsaBloqSecaoCid is 1 and the logged user's type starts with
        // 'O' after trimming, editar is hidden. For that user, a stored client cannot be edited.
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() != null) {
            if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaBloqSecaoCid() == 1
                    && (SessaoLogidoc.getUsuario(this.getContext()).getTipo().trim().charAt(0) == 'O')) {
                menu.findItem(R.id.editar).setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Entering edit mode swaps editar for confirm and enables the controls.
        if (item.getItemId() == R.id.editar) {
            item.setVisible(false);
            this.mOptionsMenu.findItem(R.id.confirmar).setVisible(true);
            this.cliente.getEditando().set(true);
            // The MEI flag is copied from the checkbox into the client and the checkbox is then
            // locked, so the value cannot change during this edit.
            if (binding.clienteMei.isChecked()) {
                this.cliente.setMeiCliente(1);
            } else {
                this.cliente.setMeiCliente(0);
            }
            binding.clienteMei.setEnabled(false);
            binding.clienteMei.setClickable(false);
            disableEnableControls(true, (ViewGroup) this.getView());
            // Posting to the main looper defers the scroll until after the current pass. The
            // target is the field's top minus its height; for example, a top of 600 px and a
            // height of 100 px scrolls to 500.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollCliente.smoothScrollTo(0, Util.getTopoRelativo(binding.nomeFantasia) - binding.nomeFantasia.getHeight());
                }
            });
        } else if (item.getItemId() == R.id.confirmar) {
            // Nothing else happens when validation fails; validaCliente has already marked the
            // fields and focused the first error.
            Boolean isValid = validaCliente();
            if (isValid) {
                // The registration date is re-stamped on every successful confirm, including
                // updates to stored clients.
                this.cliente.setDataCadastro(Conversor.getDataFormatada(new Date()));
                if (this.cliente.getExterno() == null) {
                    DatabaseRoom db = DatabaseRoom.getDatabase(this.getContext());
                    //Caso seja um cliente totalmente novo
                    this.cliente.setExterno(0);
                    this.cliente.setCodigo(0);
                    this.cliente.setSituacao("L");
                    this.cliente.setCodigoVendedor(SessaoLogidoc.getInstance().getUsuario(this.getContext()).getId());
                    this.cliente.setEmpresa(db.empresaDAO().get().getCodigo());
                    Double saldoInicial = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getSaldoInicial();
                    this.cliente.setLimiteCredito(saldoInicial);
                    this.cliente.setSaldo(saldoInicial);
                    if (binding.clienteMei.isChecked()) {
                        this.cliente.setMeiCliente(1);
                    } else {
                        this.cliente.setMeiCliente(0);
                    }
                    this.cliente.getEditando().set(false);
                    // After the insert, a fresh fragment keyed by the now-formatted tax id reopens
                    // the record from the database. Because externo is now 0, it opens read-only
                    // with editar.
                    DatabaseRoom.getDatabase(this.getContext()).clienteDao().insertAll(this.cliente);
                    Bundle bundle = new Bundle();
                    bundle.putString("cadastroCliente", this.cliente.getCadastroGeralContribuinte());
                    ClienteFragmento fragment = new ClienteFragmento();
                    fragment.setArguments(bundle);
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    // Removing this fragment and popping the back stack before the replace-and-add
                    // swaps the current entry instead of stacking a second client screen on it.
                    ft.remove(this);
                    ft.commit();
                    manager.popBackStack();
                    ft = manager.beginTransaction();
                    ft.replace(R.id.fragment_container, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                    reiniciaWorker();
                    atualizaListagem(this.cliente);
                    // Returning here skips the shared steps below, which apply only to clients
                    // that were already stored.
                    return true;
                } else {
                    // Only externo values 0, 1 and 2 are written back, and 1 is saved as 2. For
                    // example, a client with externo 1 is stored with 2, while one with 2 stays 2.
                    // For any other value nothing is saved, but the screen still leaves edit mode.
                    if (this.cliente.getExterno().equals(2) || this.cliente.getExterno().equals(1) || this.cliente.getExterno().equals(0)) {
                        if (this.cliente.getExterno().equals(1)) {
                            this.cliente.setExterno(2);
                        }
                        DatabaseRoom.getDatabase(this.getContext()).clienteDao().update(this.cliente);
                    }
                }
                item.setVisible(false);
                this.mOptionsMenu.findItem(R.id.editar).setVisible(true);
                this.cliente.getEditando().set(false);
                disableEnableControls(false, (ViewGroup) this.getView());
                // Detaching and reattaching rebuilds the view, so onCreateView reloads the client
                // from the database and onCreateOptionsMenu resets the menu.
                this.getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                reiniciaWorker();
                atualizaListagem(this.cliente);
            }
        } else if (item.getItemId() == android.R.id.home) {
            // Pressing home while editing a stored client cancels the edit instead of leaving the
            // screen. The rebuilt view reloads the stored client by its argument, which drops
            // unsaved changes. In any other state, home acts as back.
            if (this.cliente.getEditando().get() && this.cliente.getExterno() != null) {
                this.mOptionsMenu.findItem(R.id.editar).setVisible(true);
                this.mOptionsMenu.findItem(R.id.confirmar).setVisible(false);
                this.cliente.getEditando().set(false);
                disableEnableControls(false, (ViewGroup) this.getView());
                this.getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                return true;
            } else {
                this.getActivity().onBackPressed();
            }
        }
        // Every item, including unknown ids, is reported as handled.
        return true;
    }

    /**
     * Stored clients pass a longer list of ids to the inherited overload: name, fantasy name,
     * state registration, isento and tax id are added to the list used for new clients.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        if (this.cliente.getExterno() != null) {
            disableEnableControls(enable, vg, R.id.radio_varejista, R.id.radio_atacadista, R.id.data_cadastro, R.id.data_ultima_compra, R.id.saldo, R.id.limite_credito, R.id.nome, R.id.nome_fantasia, R.id.inscricao_estadual, R.id.isento, R.id.cadastro_geral);
        } else {
            disableEnableControls(enable, vg, R.id.radio_varejista, R.id.radio_atacadista, R.id.data_cadastro, R.id.data_ultima_compra, R.id.saldo, R.id.limite_credito);
        }
    }

    private void reiniciaWorker() {
    }

    /**
     * Every rule is checked, and errors are collected on their fields rather than stopping at the
     * first failure. The first marked field is focused at the end.
     */
    private Boolean validaCliente() {
        Boolean valido = true;
        String cgc = this.cliente.getCadastroGeralContribuinte();

        if (cgc != null && !cgc.isEmpty()) {
            // Only the digits are kept, and the count picks the check: 11 digits for CPF, 14 for
            // CNPJ. For example, "12.345.678/0001-90" becomes 14 digits and goes to validaCNPJ.
            cgc = Conversor.getSomenteNumeros(cgc);

            if (cgc.length() != 14 && cgc.length() != 11) {
                this.adicionaErro(binding.cadastroGeral, "Inválido.");
                valido = false;
            } else {
                if ((cgc.length() == 11 && !Util.validaCPF(cgc)) || (cgc.length() == 14 && !Util.validaCNPJ(cgc))) {
                    this.adicionaErro(binding.cadastroGeral, "Inválido.");
                    valido = false;
                } else {
                    // The duplicate lookup and the stored value both use this formatted form, so a
                    // match depends on stored records having been formatted the same way.
                    cgc = Conversor.formataCadastro(cgc);
                    Cliente clienteExistente = DatabaseRoom.getDatabase(this.getContext()).clienteDao().buscaPorCgc(cgc);
                    // Duplicates block only new registrations; a stored client being edited would
                    // otherwise match itself.
                    if (clienteExistente != null && this.cliente.getExterno() == null) { //se cliente já existe e é um novo cadastro
                        // The seller's name is added only when the existing client belongs to a
                        // different seller who is found locally. Otherwise the message is just
                        // "Este cliente já existe.".
                        String vendedorCliente = null;
                        Integer usuarioLogado = SessaoLogidoc.getInstance().getUsuario(this.getContext()).getId();
                        //Se o codigoVendedor do clienteExistente for diferente do codigoVendedor do usuario logado:
                        if (!clienteExistente.getCodigoVendedor().equals(usuarioLogado)) {
                            //buscaPorCodigo retorna null caso não ache nada
                            Usuario vendedor = DatabaseRoom.getDatabase(this.getContext()).usuarioDao().buscaPorCodigo(clienteExistente.getCodigoVendedor().toString());
                            if (vendedor != null) {
                                vendedorCliente = vendedor.getNomeVendedor();
                            }
                        }
                        String mensagemClienteExistente = "Este cliente já existe";
                        if (vendedorCliente != null) {
                            mensagemClienteExistente += " para o vendedor " + vendedorCliente;
                        }
                        mensagemClienteExistente += ".";
                        this.adicionaErro(binding.cadastroGeral, mensagemClienteExistente);
                        valido = false;
                    } else {
                        // The formatted tax id is written back at this point, before the remaining
                        // checks, so it stays reformatted even if a later field fails.
                        this.cliente.setCadastroGeralContribuinte(cgc);
                    }
                }
            }
        } else {
            this.adicionaErro(binding.cadastroGeral, "Obrigatório.");
            valido = false;
        }

        if (this.cliente.getNome() == null || this.cliente.getNome().isEmpty()) {
            this.adicionaErro(binding.nome, "Obrigatório.");
            valido = false;
        }
        if (this.cliente.getEndereco() == null || this.cliente.getEndereco().isEmpty()) {
            this.adicionaErro(binding.endereco, "Obrigatório.");
            valido = false;
        }
        if (this.cliente.getNumeroEndereco() == null || this.cliente.getNumeroEndereco().isEmpty()) {
            this.adicionaErro(binding.numero, "Obrigatório.");
            valido = false;
        }
        if (this.cliente.getBairro() == null || this.cliente.getBairro().isEmpty()) {
            this.adicionaErro(binding.bairro, "Obrigatório.");
            valido = false;
        }
        if (this.cliente.getCidade() == null || this.cliente.getCidade().isEmpty()) {
            this.adicionaErro(binding.cidade, "Obrigatório.");
            valido = false;
        }


        // The state must be an exact, case-sensitive key of cidades, so an empty cidades rejects
        // every state.
        if (this.cliente.getUf() != null && !this.cliente.getUf().isEmpty()) {
            if (!this.cidades.containsKey(this.cliente.getUf())) {
                this.adicionaErro(binding.estado, "Inválido.");
                valido = false;
            }
        } else {
            this.adicionaErro(binding.estado, "Obrigatório.");
            valido = false;
        }

        // Only digits are counted. For example, "12345-678" has 8 digits and passes, while
        // "1234-567" has 7 and fails.
        if (this.cliente.getCep() != null && !this.cliente.getCep().isEmpty()) {
            if (Conversor.getSomenteNumeros(this.cliente.getCep()).length() != 8) {
                this.adicionaErro(binding.cep, "Inválido");
                valido = false;
            }
        } else {
            this.adicionaErro(binding.cep, "Obrigatório.");
            valido = false;
        }
        // At least one of the three numbers is required, and any number that is filled in is
        // validated on its own. When all three are empty, the single error goes on the first phone
        // field.
        if (
                (this.cliente.getTelefone() == null || this.cliente.getTelefone().isEmpty()) &&
                        (this.cliente.getTelefone2() == null || this.cliente.getTelefone2().isEmpty()) &&
                        (this.cliente.getCelular() == null || this.cliente.getCelular().isEmpty())
        ) {
            this.adicionaErro(binding.telefone, "É necessário pelo menos um telefone.");
            valido = false;
        } else {
            if (this.cliente.getTelefone() != null && !this.cliente.getTelefone().isEmpty() && !Util.telefoneValido(this.cliente.getTelefone())) {
                this.adicionaErro(binding.telefone, "Inválido.");
                valido = false;
            }
            if (this.cliente.getTelefone2() != null && !this.cliente.getTelefone2().isEmpty() && !Util.telefoneValido(this.cliente.getTelefone2())) {
                this.adicionaErro(binding.telefone2, "Inválido.");
                valido = false;
            }
            if (this.cliente.getCelular() != null && !this.cliente.getCelular().isEmpty() && !Util.telefoneValido(this.cliente.getCelular())) {
                this.adicionaErro(binding.celular, "Inválido.");
                valido = false;
            }
        }
        // Email is optional and is checked only when present.
        if (this.cliente.getEmail() != null && !this.cliente.getEmail().isEmpty() && !EmailValidator.getInstance().isValid(this.cliente.getEmail())) {
            this.adicionaErro(binding.email, "Inválido.");
            valido = false;
        }

        // The registration is read from the view text rather than the client, and only its length
        // is checked. For example, 9 characters fail and 10 pass.
        if (!binding.isento.isChecked() && binding.inscricaoEstadual.getText().length() > 0) {
            if (binding.inscricaoEstadual.getText().length() < 10) {
                this.adicionaErro(binding.inscricaoEstadual, "Inválido.");
                valido = false;
            }
        }
        if (!valido) {
            this.focaViewPrimeiroErro();
        }
        return valido;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codigo 0 is the value confirm gives to newly inserted clients, so those are titled as
        // pending. Any other code is shown in the title.
        if (this.cliente != null && this.cliente.getCodigo() != null) {
            if (this.cliente.getCodigo().equals(0)) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Cliente pendente");
            } else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Cliente " + this.cliente.getCodigo());
            }
            this.reiniciaWorker();
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.titulo_cliente);
        }
    }

    /**
     * A new Volley queue is created on every lookup.
     */
    private void getViaCep() {
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        String url = "";

        if (this.cliente.getCep() != null && !this.cliente.getCep().isEmpty()) {
            // The raw text must be 8 or 9 characters long so that one hyphen is allowed, and only
            // hyphens are removed before building the URL. For example, "12345-678" becomes
            // "12345678".
            if (this.cliente.getCep().length() >= 8 && this.cliente.getCep().length() <= 9) {
                url = "https://viacep.com.br/ws/" + this.cliente.getCep().replaceAll("-", "") + "/json/";
            } else {
                this.adicionaErro(binding.cep, "Inválido.");
            }
        } else {
            this.adicionaErro(binding.cep, "Inválido.");
        }

        // The URL stays empty whenever the postal code was rejected above, so no request is sent.
        if (!url.isEmpty()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    System.out.println(response);

                    try {
                        JSONObject jsonEndereco = new JSONObject(response);

                        // A response carrying an "erro" key is treated as an unknown postal code.
                        if (jsonEndereco.has("erro")) {
                            Toast.makeText(getContext(), "Não foi possível buscar o endereço.", Toast.LENGTH_LONG).show();
                        } else {

                            // All five values are read before any field is written. If a key is
                            // missing, getString throws and no field changes.
                            final String logradouro = jsonEndereco.getString("logradouro");
                            final String localidade = jsonEndereco.getString("localidade");
                            final String ibge = jsonEndereco.getString("ibge");
                            final String bairro = jsonEndereco.getString("bairro");
                            final String uf = jsonEndereco.getString("uf");


                            // Empty values are skipped, so blanks from the service never overwrite
                            // what the user typed.
                            if (!logradouro.isEmpty()) {
                                binding.endereco.setText(jsonEndereco.getString("logradouro"));
                            }

                            if (!localidade.isEmpty()) {
                                binding.cidade.setText(jsonEndereco.getString("localidade"));
                            }


                            if (!ibge.isEmpty()) {
                                binding.ibge.setText(jsonEndereco.getString("ibge"));
                            }


                            if (!bairro.isEmpty()) {
                                binding.bairro.setText(jsonEndereco.getString("bairro"));
                            }


                            if (!uf.isEmpty()) {
                                binding.estado.setText(jsonEndereco.getString("uf"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every network or HTTP failure shows the same message as a not-found answer.
                    Toast.makeText(getContext(), "Não foi possível buscar o endereço.", Toast.LENGTH_LONG).show();
                }
            });
            queue.add(stringRequest);
        }
    }

    @Override
    public void onDataSent(Object... dado) {
    }

    /**
     * Reformats the tax id with Conversor.formataCadastro whenever the field loses focus.
     */
    private class ListenerFocoCadastro implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // The cast requires the field to be a TextInputEditText.
                TextInputEditText view = (TextInputEditText) v;
                view.setText(Conversor.formataCadastro(view.getText().toString()));
            }
        }
    }

    private class ListenerDropDownCidade implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // If the current state is null or unknown, no list is found and the adapter is
                // left as it was, so earlier suggestions remain.
                List<String> listaCidades = cidades.get(cliente.getUf());
                if (listaCidades != null && !listaCidades.isEmpty()) {
                    String[] arrayCidades = listaCidades.toArray(new String[0]);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayCidades);
                    ((AutoCompleteTextView) v).setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Shared by all three phone fields; each one is reformatted when it loses focus.
     */
    private class ListenerFocoTelefone implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                TextInputEditText view = (TextInputEditText) v;
                view.setText(Conversor.formataTelefone(view.getText().toString()));
            }
        }
    }

    /**
     * Reformats the postal code on focus loss, before validaCliente counts its digits.
     */
    private class ListenerFocoCep implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                TextInputEditText view = (TextInputEditText) v;
                view.setText(Conversor.formataCep(view.getText().toString()));
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * A non-static inner task, so it reads the fragment's binding and writes the shared result
     * fields directly.
     */
    private class BuscaCNPJTask extends AsyncTask<String, Void, Boolean> {
        public BuscaCNPJTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Runs on a worker thread; the database and the network request are both used from
            // here.
            DatabaseRoom db = DatabaseRoom.getDatabase(getContext());

            try {
                RequestUtil.ignorarCertificados();
                String endpoint = new BuscaCNPJEndpoint().getUrlRecebimento();
                String requestMethod = new BuscaCNPJEndpoint().getRequestMethod();

                List<Pair> parametros = new ArrayList<>();
                // The tax id is sent as it is in the client, formatted or not, together with the
                // fixed UF value "RS".
                parametros.add(new Pair<>("CNPJ", binding.getCliente().getCadastroGeralContribuinte()));
                parametros.add(new Pair<>("UF", "RS"));
                // The host names, port and credentials come from the single stored connection
                // configuration and are passed to RequestUtil.getJson.
                ConfiguracaoConexao configuracaoConexao = db.configuracaoConexaoDAO().get();
                String retornoRequest = RequestUtil.getJson(
                        getContext(),
                        configuracaoConexao.getHostnameInterno(),
                        configuracaoConexao.getHostnameExterno(),
                        configuracaoConexao.getPorta(),
                        configuracaoConexao.getUsuario(),
                        configuracaoConexao.getSenha(),
                        endpoint,
                        requestMethod,
                        parametros.toArray(new Pair[0])
                );

                try {
                    JSONObject jsonEndereco = new JSONObject(retornoRequest);
                    // The result is false when there is an "erro" key or an empty NOME_CLI. A
                    // missing key throws a JSONException, which also leads to false below.
                    if (jsonEndereco.has("erro")) {
                        return false;
                    } else {
                        nome = jsonEndereco.getString("NOME_CLI");
                        nomeFantasia = jsonEndereco.getString("NOME_FANTASIA");
                        endereco = jsonEndereco.getString("ENDERECO");
                        numero = jsonEndereco.getString("NRO_ENDERECO");
                        complemento = jsonEndereco.getString("COMPLEMENTO_ENDERECO");
                        bairro = jsonEndereco.getString("BAIRRO");
                        cidade = jsonEndereco.getString("CIDADE");
                        estado = jsonEndereco.getString("UF");
                        cep = jsonEndereco.getString("CEP");
                        ibge = jsonEndereco.getString("IBGE");
                        inscricaoEstadual = jsonEndereco.getString("IE_CLI");

                        if (nome.isEmpty()) {
                            return false;
                        } else {
                            return true;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (LoginInvalidoExcecao loginInvalidoExcecao) {
                loginInvalidoExcecao.printStackTrace();
            } catch (RequestFalhoExcecao requestFalhoExcecao) {
                requestFalhoExcecao.printStackTrace();
            } catch (Exception e) {
                try {
                    throw new LogidocExcecao(getContext(), e.getMessage());
                } catch (LogidocExcecao logidocExcecao) {
                    logidocExcecao.printStackTrace();
                }
            }
            // Every failure path ends here, so onPostExecute always runs and closes the dialog.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean resultado) {
            super.onPostExecute(resultado);
            // The dialog is closed first, for both outcomes.
            progressDialogCNPJ.cancel();
            if (resultado != null && resultado) {
                // Unlike the postal-code lookup, this copies every value, so empty strings from
                // the server overwrite what the user typed.
                binding.nome.setText(nome);
                binding.nomeFantasia.setText(nomeFantasia);
                binding.inscricaoEstadual.setText(inscricaoEstadual);
                binding.endereco.setText(endereco);
                binding.numero.setText(numero);
                binding.complemento.setText(complemento);
                binding.bairro.setText(bairro);
                binding.cidade.setText(cidade);
                binding.estado.setText(estado);
                binding.cep.setText(cep);
                binding.ibge.setText(ibge);
            } else {
                try {
                    // The toast is guarded because the fragment may have been detached by now,
                    // leaving getContext null.
                    Toast.makeText(getContext(), "Não foi possível consultar as informações !", Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
