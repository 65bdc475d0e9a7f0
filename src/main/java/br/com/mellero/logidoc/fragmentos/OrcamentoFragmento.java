/*
 * Runs the screen that creates, edits and acts on one budget (orcamento) as a three-tab pager of
 * client, products and payment child fragments, all sharing the budget held here. onCreate loads
 * the budget from the Room database by id, takes a serialized one from the arguments, or starts a
 * blank one and opens client selection; onDataSent then receives the chosen client and unlocks the
 * other tabs. The options menu is rebuilt from the budget's editing flag, its status and the
 * session configuration. Its confirm action runs a chain of validations and credit checks before
 * salvaOrcamento writes the budget and its product lines. Print, NFe, boleto and budget-to-order
 * actions open dialogs or preview fragments, and a storage permission request reopens the chosen
 * preview once it is granted.
 */
package br.com.mellero.logidoc.fragmentos;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.impressao.TipoImpressao;
import br.com.mellero.base.negocio.OrcamentoNegocio;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.asyntask.SincroniaOrcamentoIndividualTask;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.FormaPagamento;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.dialog.GeraBoletoDialog;
import br.com.mellero.logidoc.dialog.ImpressaoNfeDialog;
import br.com.mellero.logidoc.dialog.ManifestoDialog;
import br.com.mellero.logidoc.dialog.OrcamentoParaPedidoDialog;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.tabs.TabLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Extends FragmentoAbstratoRetorno, whose onDataSent callback is how client selection hands a
 * Cliente back to this fragment.
 */
public class OrcamentoFragmento extends FragmentoAbstratoRetorno {

    /**
     * Built once in setupViewPager and kept when the view is recreated, because the instance is
     * retained; the page order set there is what atualizaCampos and the validation tab jumps rely
     * on.
     */
    private Util.Adapter adapter;
    /**
     * The budget that every tab and menu action reads and changes; it is replaced by a fresh
     * database copy after the budget-to-order and NFe dialogs finish.
     */
    private Orcamento orcamento;
    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can show or hide items other than the
     * one tapped.
     */
    private Menu mOptionsMenu;
    /**
     * Kept after the view is built so ativarAbas can reach the individual tab views later.
     */
    private TabLayout tabs;
    private ScheduledExecutorService worker;
    /**
     * Set true in onCreate when the budget arrived serialized in the arguments; callers read it
     * through getConfirmarVoltar and may change it through setConfirmarVoltar.
     */
    private Boolean confirmarVoltar = false;
    /**
     * Records which preview was requested so onRequestPermissionsResult can reopen that same
     * preview after the storage permission is granted.
     */
    private TipoImpressao tipoImpressao;
    /**
     * Maximum discount percentage from the session, captured in onCreate and exposed through
     * getDescontoMaximo; the confirm check reads its limit from the database instead.
     */
    private Double descontoMaximo;

    public OrcamentoFragmento(){
    }

    /**
     * Picks the budget to show before any view exists, because onCreateView and
     * onCreateOptionsMenu both dereference orcamento.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps orcamento and the adapter across configuration changes, so
        // a half-edited budget is neither reloaded nor lost.
        setRetainInstance(true);
        orcamento = null;
        if(getArguments() != null){
            // getInt returns 0 when the arguments have no "id" key, so that case takes the
            // serialized-budget branch below.
            Integer id = getArguments().getInt("id");
            if(id != null && id > 0){
                // A positive id means a stored budget, which opens as loaded without forcing edit
                // mode.
                orcamento = DatabaseRoom.getDatabase(getContext()).orcamentoDao().get(id);
            }else{
                // Otherwise the caller passed a whole Orcamento: it opens in edit mode with its
                // totals recomputed, and leaving the screen asks for confirmation.
                orcamento = (Orcamento) getArguments().getSerializable("orcamento");
                orcamento.setEditando(new ObservableBoolean(true));
                OrcamentoNegocio.atualizaTotalOrcamento(orcamento);
                setConfirmarVoltar(true);
            }
        }
        // With no arguments, or when the database lookup found nothing, a blank budget starts in
        // edit mode and client selection opens at once, since the products and payment tabs stay
        // locked until a client is chosen.
        if(orcamento == null) {
            orcamento = new Orcamento();
            ClienteOrcamentoFragmento.abreSelecaoCliente(this, true);
            orcamento.setEditando(new ObservableBoolean(true));
        }
        descontoMaximo = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercentualMaximoDesconto();
    }

    private void reiniciaWorker(){
    }

    @Override
    public void onResume(){
        super.onResume();
        // An idExterno of 0 marks a budget saved only locally (see salvaOrcamento) and is titled
        // as pending; any other value is shown as the budget number, and a null one, meaning never
        // saved, gets the generic title.
        if(orcamento != null && orcamento.getIdExterno() != null) {
            if(orcamento.getIdExterno().equals(0)){
                ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Orçamento pendente");
            }else {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Orçamento " + orcamento.getIdExterno());
            }
            reiniciaWorker();
        }else{
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.titulo_orcamento);
        }
    }


    /**
     * Inflates the tabbed layout and sets the action bar elevation to 0 so it sits flush with the
     * tabs; onDestroy puts it back to 4.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.abas_fragmento, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabs = (TabLayout) view.findViewById(R.id.result_tabs);
        tabs.setupWithViewPager(viewPager);
        // Tabs 1 and 2 (products and payment) are disabled while no client is set, and onDataSent
        // re-enables them through ativarAbas. The TabLayout's first child is the strip whose
        // children are the individual tab views.
        if(orcamento.getCodigoCliente() == null){
            for(int i = 1; i <= 2; i++) {
                View tab = ((ViewGroup)tabs.getChildAt(0)).getChildAt(i);
                tab.setClickable(false);
                tab.setEnabled(false);
            }
        }
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are built only once; with a retained instance, a new view reuses the same child
        // fragments. The order of the addFragment calls fixes the indexes 0, 1 and 2 used by
        // setCurrentItem during validation and by atualizaCampos.
        if(adapter == null) {
            adapter = new Util.Adapter(getChildFragmentManager());
            adapter.addFragment(new ClienteOrcamentoFragmento(), "Cliente");
            adapter.addFragment(new ProdutosOrcamentoFragmento(), "Produtos");
            adapter.addFragment(new PagamentoOrcamentoFragmento(), "Pagamento");
        }
        // A limit of count minus one (2 for three pages) keeps every page alive off screen, so the
        // payment page can be refreshed while another tab is showing.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(4);
    }

    /**
     * Re-enables the products and payment tabs once a client is known, undoing the lock applied in
     * onCreateView.
     */
    public void ativarAbas(boolean ativar){
        for(int i = 1; i <= 2; i++) {
            View tab = ((ViewGroup)tabs.getChildAt(0)).getChildAt(i);
            tab.setClickable(true);
            tab.setEnabled(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu reference is stored before inflating so later item toggling works on this exact
        // menu.
        mOptionsMenu = menu;
        inflater.inflate(R.menu.orcamento, menu);
        // While products are being selected, delete is the only one of these four items shown;
        // edit, confirm and view are hidden.
        if(orcamento.getSelecionandoProdutos().get()){
            menu.findItem(R.id.deletar).setVisible(true);
            menu.findItem(R.id.editar).setVisible(false);
            menu.findItem(R.id.confirmar).setVisible(false);
            menu.findItem(R.id.ver).setVisible(false);
        }else {
            menu.findItem(R.id.deletar).setVisible(false);
            // View is offered only when the budget is not being edited.
            menu.findItem(R.id.ver).setVisible(!orcamento.getEditando().get());
            // Boleto printing requires status 3 and the boleto configuration flag set to 1.
            menu.findItem(R.id.imprimir_boleto).setVisible(orcamento.getStatus() != null &&
                    orcamento.getStatus().equals(3) &&
                    SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaBoleto() != null &&
                    SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaBoleto().equals(1));
            // When the budget-to-order flow is on and the status is known, NFe printing is limited
            // to status-1 budgets; otherwise it depends only on the NFe configuration flag.
            if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaOrcPPedidoFDV() != null && orcamento.getStatus() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaOrcPPedidoFDV().equals(1)) {
                menu.findItem(R.id.imprimir_nfe).setVisible(SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaNfe() != null &&
                        orcamento.getStatus().equals(1) &&
                        SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaNfe().equals(1));
            }else {
                menu.findItem(R.id.imprimir_nfe).setVisible(SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaNfe() != null &&
                        SessaoLogidoc.getConfiguracoesAdicionais().getUtilizaNfe().equals(1));
            }
            // Converting to an order requires status 1 and the budget-to-order configuration flag
            // set to 1.
            menu.findItem(R.id.or_p_pedido).setVisible(orcamento.getStatus() != null &&
                    orcamento.getStatus().equals(1) && SessaoLogidoc.getConfiguracoesAdicionais().getUsaOrcPPedidoFDV() != null &&
                    SessaoLogidoc.getConfiguracoesAdicionais().getUsaOrcPPedidoFDV().equals(1));
            menu.findItem(R.id.imprimir_canhoto).setVisible(SessaoLogidoc.getHabilita_Imprime_Canhoto(getContext()) != null &&
                    SessaoLogidoc.getHabilita_Imprime_Canhoto(getContext()).equals(1));
            // Edit is offered only for a budget not in edit mode whose idExterno is below 1, such
            // as the local value 0 set by salvaOrcamento; confirm shows exactly while editing.
            menu.findItem(R.id.editar).setVisible(!orcamento.getEditando().get() && orcamento.getIdExterno() < 1);
            menu.findItem(R.id.confirmar).setVisible(orcamento.getEditando().get());
        }
    }

    /**
     * Sends this one budget through SincroniaOrcamentoIndividualTask, passing this fragment to the
     * task. When the client code is 0, the client row found by the budget's cadastroCliente is
     * sent alongside in a one-item list; otherwise only the budget is sent.
     */
    public void sincroniaOrcamento(Orcamento orcamento){
        if(orcamento.getCodigoCliente() == 0){
            DatabaseRoom db = DatabaseRoom.getDatabase(getActivity());
            Cliente cliente = db.clienteDao().buscaPorCgc(orcamento.getCadastroCliente());
            List<Cliente> listaClientes = new ArrayList<Cliente>();
            listaClientes.add(0, cliente);
            List<Orcamento> listaOrcamentos = new ArrayList<Orcamento>();
            listaOrcamentos.add(orcamento);
            SincroniaOrcamentoIndividualTask sincronia = new SincroniaOrcamentoIndividualTask(this.getActivity(), getContext(), listaOrcamentos, listaClientes, this);
            sincronia.execute();
        }else{
            List<Orcamento> listaOrcamentos = new ArrayList<Orcamento>();
            listaOrcamentos.add(orcamento);
            SincroniaOrcamentoIndividualTask sincronia = new SincroniaOrcamentoIndividualTask(this.getActivity(), getContext(), listaOrcamentos, this);
            sincronia.execute();
        }
    }

    /**
     * Leaves edit mode, writes the budget row, then writes its product lines, and finally
     * refreshes the menu and the tabs through atualizaListagem.
     */
    public void salvaOrcamento(MenuItem item){
        orcamento.setEditando(new ObservableBoolean(false));
        DatabaseRoom db = DatabaseRoom.getDatabase(getContext());
        // A null idExterno means the budget was never saved: it gets a local id, the current date
        // and time, the logged-in seller, the company code as branch, and status 1 before being
        // inserted.
        if(orcamento.getIdExterno() == null) {
            orcamento.setIdExterno(0); // Significa um orçamento novo em ambiente local
            Integer proximoId = DatabaseRoom.getDatabase(getContext()).orcamentoDao().getProximoId();
            // The next id falls back to 1 when the DAO returns null or 0; for example, a result of
            // 12 gives the budget id 12.
            orcamento.setId((proximoId == null || proximoId == 0 ? 1 : proximoId));
            orcamento.setData(Conversor.getDataHoraFormatada(new Date()));
            orcamento.setCodigoVendedor(SessaoLogidoc.getInstance().getUsuario(getContext()).getId());
            orcamento.setFilial(db.empresaDAO().get().getCodigo());
            orcamento.setVendedorFilial(db.empresaDAO().get().getCodigo());
            orcamento.setStatus(1);
            // The insert must happen before the product loop, which copies orcamento.getId() into
            // each new line's idInterno.
            db.orcamentoDao().insertAll(orcamento);
        }else{
            db.orcamentoDao().update(orcamento);
        }
        List<ProdutoOrcamento> produtosNovos = new ArrayList<ProdutoOrcamento>();
        List<ProdutoOrcamento> produtosAtualizados = new ArrayList<ProdutoOrcamento>();
        List<Integer> codigosProdutosExistentes = new ArrayList<Integer>();
        Integer proximoId = 0;
        for (ProdutoOrcamento produtoOrcamento : orcamento.getProdutosOrcamento()) {
            // A line with id 0 is new and gets an id here; any other id is updated in place.
            if(produtoOrcamento.getId() == 0) { // Se o ID for zero, trata-se de um novo produto
                // The next line id is fetched once, on the first new line, then counted up
                // locally: a DAO result of 7 gives three new lines the ids 7, 8 and 9, and a null
                // result gives 1, 2 and 3.
                if(proximoId == 0) {
                    proximoId = DatabaseRoom.getDatabase(getContext()).produtoOrcamentoDAO().getProximoId();
                    if(proximoId == null){
                        proximoId = 1;
                    }
                }
                produtoOrcamento.setId(proximoId);
                produtoOrcamento.setIdInterno(orcamento.getId());
                produtosNovos.add(produtoOrcamento);
                proximoId++;
            }else{
                produtosAtualizados.add(produtoOrcamento);
            }
            // Both new and existing ids are collected, so this list holds every line still on the
            // budget when it is handed to deletaProdutosRemovidos.
            codigosProdutosExistentes.add(produtoOrcamento.getId());
        }
        if(!produtosNovos.isEmpty()){
            db.produtoOrcamentoDAO().insertAll(produtosNovos);
        }
        if(!produtosAtualizados.isEmpty()){
            db.produtoOrcamentoDAO().updateAll(produtosAtualizados);
        }
        db.produtoOrcamentoDAO().deletaProdutosRemovidos(orcamento.getId(), codigosProdutosExistentes.toArray(new Integer[1]));
        if(item != null){
            item.setVisible(false);
        }
        // Re-runs onCreateOptionsMenu so edit and confirm follow the cleared editing flag.
        getActivity().invalidateOptionsMenu();
        reiniciaWorker();
        atualizaListagem(orcamento);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == R.id.editar){
            // Entering edit mode refreshes the payment page through atualizaCampos; a
            // ParseException there is only logged and the menu still switches to confirm.
            orcamento.setEditando(new ObservableBoolean(true));
            try {
                atualizaCampos();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            item.setVisible(false);
            mOptionsMenu.findItem(R.id.confirmar).setVisible(true);
            mOptionsMenu.findItem(R.id.ver).setVisible(false);
            return true;
        }else if(item.getItemId() == R.id.confirmar){
            // Validation runs in order: client, then products, then discount, then payment method.
            // Each failure moves the pager to the tab holding the missing data (0, 1 or 2), shows
            // a toast and returns true so the tap counts as handled.
            if(orcamento.getCadastroCliente() != null && !orcamento.getCadastroCliente().isEmpty()){
                if(orcamento.getProdutosOrcamento() != null && !orcamento.getProdutosOrcamento().isEmpty()){
                    // The discount total is checked only when limitaDesconto is 1, and the limit
                    // percentage comes from configuracoesAdicionaisDao rather than the
                    // descontoMaximo field.
                    if(SessaoLogidoc.getConfiguracoesAdicionais().getLimitaDesconto() == 1 && !OrcamentoNegocio.descontoTotalValido(orcamento, DatabaseRoom.getDatabase(getContext()).configuracoesAdicionaisDao().get().getPercentualMaximoDesconto())){
                        ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
                        viewPager.setCurrentItem(2);
                        Toast.makeText(getContext(), R.string.erro_desconto_total, Toast.LENGTH_LONG).show();
                        return true;
                    }else {
                        // A null payment code or a code of 0 counts as missing.
                        if (orcamento.getCodigoPagamento() != null && !orcamento.getCodigoPagamento().equals(0)) {
                            // With the manifest message enabled, ManifestoDialog receives this
                            // fragment, and this method saves nothing itself on that path.
                            if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaMensagemManifesto() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaMensagemManifesto().equals(1)){
                                ManifestoDialog manifestoDialog = new ManifestoDialog(this);
                                manifestoDialog.show();
                            }else{
                                // The credit check runs only when flex is 0 and the online
                                // cash-flow lookup is 1, and only for payment methods whose indPag
                                // is 0.
                                if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV().equals(0) && SessaoLogidoc.getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaConsOnlineFluxocxFDV().equals(1)) {
                                    FormaPagamento formaPagamento = DatabaseRoom.getDatabase(getContext()).formaPagamentoDao().get(orcamento.getCodigoPagamento());
                                    if (formaPagamento != null && formaPagamento.getIndPag().equals(0)) {
                                        // getTotalOrca sums what is already registered for this
                                        // client and company; a null result is treated as 0.
                                        Double valor = DatabaseRoom.getDatabase(getContext()).orcamentoDao().getTotalOrca(orcamento.getCodigoCliente(),DatabaseRoom.getDatabase(getContext()).empresaDAO().get().getCodigo());
                                        if(valor == null){
                                            valor = 0.00;
                                        }
                                        // Example: available 1000.00, this budget 300.00 and
                                        // registered budgets 800.00 give 1000 − 300 − 800 =
                                        // −100.00, which blocks saving.
                                        Object[] valores = {orcamento.getCliente().getSaldo() - orcamento.getTotal() - valor}; // Subtrai do valor do saldo o total do orçamento
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        df.setRoundingMode(RoundingMode.HALF_UP);
                                        // DecimalFormat rounds half up to two decimals but may
                                        // print a comma as the separator under the default locale,
                                        // so the comma is swapped for a dot before Double.valueOf;
                                        // for example, −99.996 becomes "−100,00" and then −100.0.
                                        Double saldo = Double.valueOf(df.format(valores[0]).replace(",","."));
                                        valores[0] = saldo;
                                        valor = Double.valueOf(df.format(valor).replace(",","."));
                                        Double limite = Double.valueOf(df.format(orcamento.getCliente().getLimiteCredito()).replace(",","."));
                                        // valores is an Object[], so it is spread as the varargs
                                        // and formats the rounded balance; swapping "." for ","
                                        // gives the comma style used in the dialog text.
                                        String saldoAFormatar = String.format("%.2f", valores).replace(".",",");
                                        String orcamentosRegistradosAFormatar = String.format("%.2f", valor).replace(".",",");
                                        String limiteAFormatar = String.format("%.2f", limite).replace(".",",");
                                        String orcamentoAtualAFormatar = String.format("%.2f", orcamento.getTotal()).replace(".",",");
                                        String disponivelAFormatar = String.format("%.2f", orcamento.getCliente().getSaldo()).replace(".",",");
                                        // A negative balance shows the blocked-client dialog with
                                        // limit, available, registered, current and balance
                                        // figures, and returns false without saving.
                                        if (saldo < 0.00) {// Verifica se o saldo não deu valor negativo.
                                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                                            builder.setTitle("Cliente Bloqueado por Limite de Crédito");
                                            builder.setMessage("Limite: " + limiteAFormatar + "\nDisponível:"+disponivelAFormatar+
                                                    "\nOrçamentos Registrados: "+orcamentosRegistradosAFormatar+
                                                    "\nOrçamento Atual:"+orcamentoAtualAFormatar+"\nSaldo: "+saldoAFormatar);
                                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                            android.app.AlertDialog alertaERRO = builder.create();
                                            alertaERRO.show();
                                            return false;
                                        }
                                    }
                                }
                                // With flex enabled and a known session flex balance, a negative
                                // flex value larger than the balance blocks saving. Example:
                                // balance 50 and flex −80 give −30, so the dialog is shown; flex
                                // −30 gives 20, so the budget is saved.
                                if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaFlexFDV().equals(1)){
                                    if(SessaoLogidoc.getFlexSaldo(getContext()) != null){
                                        if(orcamento.getFlexValor() < 0 && SessaoLogidoc.getFlexSaldo(getContext()).floatValue() + orcamento.getFlexValor() < 0) {
                                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                                            builder.setTitle("Saldo Flex Insuficiente ! Orçamento não pode ser finalizado.");
                                            builder.setMessage("Saldo disponível: " + Conversor.doubleToReal(Double.valueOf(SessaoLogidoc.getFlexSaldo(getContext()).doubleValue()), true, 2) + "\nValor do Flex do Orçamento: " + Conversor.doubleToReal(orcamento.getFlexValor(), true, 2));
                                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                            android.app.AlertDialog alerta = builder.create();
                                            alerta.show();
                                        }else{
                                            salvaOrcamento(item);
                                        }
                                    } else {
                                        salvaOrcamento(item);
                                    }
                                }else {
                                    salvaOrcamento(item);
                                }
                                // The payment page is refreshed after each of the branches above,
                                // including a blocked flex save.
                                try {
                                    atualizaCampos();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            return true;
                        } else {
                            ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
                            viewPager.setCurrentItem(2);
                            Toast.makeText(getContext(), R.string.erro_pagamento, Toast.LENGTH_LONG).show();
                            return true;
                        }
                    }
                }else{
                    ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
                    viewPager.setCurrentItem(1);
                    Toast.makeText(getContext(), R.string.erro_produto_faltante, Toast.LENGTH_LONG).show();
                    return true;
                }
            }else{
                ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
                viewPager.setCurrentItem(0);
                Toast.makeText(getContext(), R.string.erro_cliente_faltante, Toast.LENGTH_LONG).show();
                return true;
            }
        }else if(item.getItemId() == R.id.deletar){
            return false;
        }else if(item.getItemId() == R.id.imprimir_canhoto){
            // tipoImpressao is set before opening the preview so that, if the permission has to be
            // requested first, the result callback reopens the same kind of preview.
            tipoImpressao = TipoImpressao.RECIBO_INTERNO;
            visualizaCanhoto();
        }else if(item.getItemId() == R.id.visualizar_orcamento){
            tipoImpressao = TipoImpressao.ORCAMENTO;
            visualizaOrcamento();
        }else if (item.getItemId() == R.id.or_p_pedido) {
            // The callback reloads the budget from the database by id and rebuilds the menu, so
            // items that depend on status reflect whatever the dialog stored.
            OrcamentoParaPedidoDialog orcamentoParaPedidoDialog = new OrcamentoParaPedidoDialog(getActivity(), orcamento, new Callable() {
                @Override
                public Object call() throws Exception {
                    orcamento = DatabaseRoom.getDatabase(getContext()).orcamentoDao().get(orcamento.getId());
                    getActivity().invalidateOptionsMenu();
                    return true;
                }
            });
            orcamentoParaPedidoDialog.abreDialogo();
        }else if(item.getItemId() == R.id.imprimir_nfe){
            // When the NFe key configuration is 1 and the session key is null or empty, the user
            // is asked before printing; OK opens the same print dialog and cancel does nothing.
            if(SessaoLogidoc.getConfiguracoesAdicionais().getUsaChaveNfeFDV() != null && SessaoLogidoc.getConfiguracoesAdicionais().getUsaChaveNfeFDV().equals(1)) {
                if(SessaoLogidoc.getChaveNfe(getContext()) != null && !SessaoLogidoc.getChaveNfe(getContext()).isEmpty()) {
                    ImpressaoNfeDialog impressao = new ImpressaoNfeDialog(this.getActivity(), orcamento, new Callable() {
                        @Override
                        public Object call() throws Exception {
                            orcamento = DatabaseRoom.getDatabase(getContext()).orcamentoDao().get(orcamento.getId());
                            getActivity().invalidateOptionsMenu();
                            return true;
                        }
                    });
                    impressao.abreDialogo();
                }else{
                    androidx.appcompat.app.AlertDialog.Builder alerta = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                    alerta.setTitle("Chave NFe");
                    alerta.setMessage("A chave NFe está vazia. Deseja continuar mesmo assim?");
                    alerta.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImpressaoNfeDialog impressao = new ImpressaoNfeDialog(getActivity(), orcamento, new Callable() {
                                @Override
                                public Object call() throws Exception {
                                    orcamento = DatabaseRoom.getDatabase(getContext()).orcamentoDao().get(orcamento.getId());
                                    getActivity().invalidateOptionsMenu();
                                    return true;
                                }
                            });
                            impressao.abreDialogo();
                        }
                    });
                    alerta.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Caso cancele
                        }
                    });
                    alerta.show();
                }
            }else{
                ImpressaoNfeDialog impressao = new ImpressaoNfeDialog(getActivity(), orcamento, new Callable() {
                        @Override
                        public Object call() throws Exception {
                            orcamento = DatabaseRoom.getDatabase(getContext()).orcamentoDao().get(orcamento.getId());
                            getActivity().invalidateOptionsMenu();
                            return true;
                        }
                    });
                impressao.abreDialogo();
            }
        }else if(item.getItemId() == R.id.imprimir_boleto){
            GeraBoletoDialog dialog = new GeraBoletoDialog(getActivity(), orcamento);
            dialog.abreDialogo();
        }
        // Items handled above without an early return (preview, receipt, order conversion, NFe and
        // boleto) also reach the superclass handler.
        return super.onOptionsItemSelected(item);
    }


    /**
     * The preview needs WRITE_EXTERNAL_STORAGE. Without it, the permission is requested with code
     * 0 and onRequestPermissionsResult retries; with it, the budget and tipoImpressao go to the
     * preview as serializable arguments under the "visualizacao" tag.
     */
    private void visualizaOrcamento(){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Fragment fragmento = new VisualizacaoFragmento();
            Bundle bundle = new Bundle();
            bundle.putSerializable("orcamento", orcamento);
            bundle.putSerializable("tipoImpressao", tipoImpressao);
            fragmento.setArguments(bundle);
            Util.trocaFragmento(getActivity(), fragmento, "visualizacao", true);
        }else{
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Same permission flow as visualizaOrcamento, but it opens the receipt stub preview,
     * VisualizacaoCanhotoFragmento.
     */
    private void visualizaCanhoto(){
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Fragment fragmento = new VisualizacaoCanhotoFragmento();
            Bundle bundle = new Bundle();
            bundle.putSerializable("orcamento", orcamento);
            bundle.putSerializable("tipoImpressao", tipoImpressao);
            fragmento.setArguments(bundle);
            Util.trocaFragmento(getActivity(), fragmento, "visualizacao", true);
        }else{
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Receives the client picked in the selection started through
     * ClienteOrcamentoFragmento.abreSelecaoCliente; dado[0] must be a Cliente. The client's CGC,
     * name, code and object are copied onto the budget before the tabs are unlocked.
     */
    @Override
    public void onDataSent(Object... dado) {
        Cliente cliente = (Cliente) dado[0];
        orcamento.setCadastroCliente(cliente.getCadastroGeralContribuinte());
        orcamento.setNomeCliente(cliente.getNome());
        orcamento.setCodigoCliente(cliente.getCodigo());
        orcamento.setCliente(cliente);
        ativarAbas(true);
    }

    public Orcamento getOrcamento(){
        return orcamento;
    }

    /**
     * Code 0 is the storage request made by both previews. tipoImpressao RECIBO_INTERNO reopens
     * the receipt stub, and any other value, ORCAMENTO included, reopens the budget preview.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 0:
                // Só reabre a visualização se a permissão foi concedida, evitando novo pedido em laço
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (tipoImpressao == TipoImpressao.RECIBO_INTERNO) {
                        visualizaCanhoto();
                    } else {
                        visualizaOrcamento();
                    }
                }
                break;
        }
    }

    public Boolean getConfirmarVoltar() {
        return confirmarVoltar;
    }

    public void setConfirmarVoltar(Boolean confirmarVoltar) {
        this.confirmarVoltar = confirmarVoltar;
    }

    /**
     * Returns the session value captured in onCreate; it can be null if the session configuration
     * held none.
     */
    public Double getDescontoMaximo(){
        return descontoMaximo;
    }

    /**
     * Assumes page 2 is the PagamentoOrcamentoFragmento added third in setupViewPager, and that
     * the adapter already exists, which means onCreateView has run.
     */
    public void atualizaCampos() throws ParseException {
        Fragment fragmento = adapter.getItem(2);
        ((PagamentoOrcamentoFragmento)fragmento).atualiza();
    }

    /**
     * Reopens client selection with this fragment as the receiver of onDataSent, the same call
     * onCreate makes for a blank budget.
     */
    public void abreSelecaoCliente(){
        ClienteOrcamentoFragmento.abreSelecaoCliente(this, true);
    }

}
