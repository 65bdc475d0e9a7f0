/*
 * Shows a dialog for editing one quote item: its quantity, unit price, percentage discount and
 * flex figures. An item that already exists is edited in place. A new item is built from the
 * product and its price settings. The constructors only store their inputs. show() does all the
 * work: it computes the table price and flex percentage, creates the item when none was given, and
 * keeps the starting values so Cancel can restore them. It then wires text watchers that call
 * OrcamentoNegocio to keep discount, net value and totals in step. OK runs validaProdutoOrcamento
 * before passing the item to the calling fragment. The adapter's dialog-open flag stops a second
 * dialog from opening until this one is dismissed.
 */
package br.com.mellero.logidoc.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import br.com.mellero.base.adapter.AbstractAdapter;
import br.com.mellero.base.fragmentos.FragmentoAbstratoRetorno;
import br.com.mellero.base.negocio.OrcamentoNegocio;
import br.com.mellero.base.util.Conversor;
import br.com.mellero.base.util.ListenersPadroes;
import br.com.mellero.base.util.Util;
import br.com.mellero.logidoc.BR;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.database.DatabaseRoom;
import br.com.mellero.logidoc.databinding.ProdutoOrcamentoDialogoBinding;
import br.com.mellero.logidoc.fragmentos.ListaProdutoFragmento;
import br.com.mellero.logidoc.fragmentos.ProdutosOrcamentoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * State is set by a constructor, filled in by show() and then read and changed by the listeners
 * that show() registers.
 */
public class ProdutoOrcamentoDialogo {

    /**
     * Item being edited. It is null after the product constructors until show() creates it.
     * Listeners change it in place, and onCancel writes the saved values back into it.
     */
    private ProdutoOrcamento produtoOrcamento;

    /**
     * Source of the prices, CST, promotion, quantity threshold and flex settings used throughout
     * show() and validation.
     */
    private Produto produto;

    /**
     * Picks getPrecoEsp over getPreco in every price formula. It is unboxed in those ternaries, so
     * it must not be null.
     */
    private Boolean usarPrecoEspecial;

    /**
     * Stays null with the four-argument constructors, and the null check in show() then treats it
     * as false, so no exempt-client surcharge is applied.
     */
    private Boolean usarPrecoEspecialCliente;
    /**
     * Set in show() from the configuration stored in Room. It is true only when
     * getUsaQuantidadePromocional equals 1, and it turns on the quantity-based price switch.
     */
    private Boolean usaPrecoPromocional;


    private AbstractAdapter adapter;

    private FragmentoAbstratoRetorno contexto;

    private ProdutoOrcamentoDialogoBinding binding;

    /**
     * Quantity when the dialog opened, restored by onCancel.
     */
    private Double quantidadeAntiga;

    /**
     * Table price shown in the valor_tabela field. Once shown, it is not read again in this code.
     */
    Double precoCalculado;

    /**
     * Views for the flex block, looked up from the binding in show().
     */
    private LinearLayout layoutFlexInfo;
    private TextInputEditText textoFlexInfo;
    private Boolean alterouPrecoPromocao = false;

    private boolean isUpdating = false;


    /**
     * Used for a product not yet in the quote. The exempt-client flag stays null, so no surcharge
     * applies.
     */
    public ProdutoOrcamentoDialogo(AbstractAdapter adapter, Produto produto, FragmentoAbstratoRetorno contexto, Boolean usarPrecoEspecial) {
        this.adapter = adapter;
        this.produto = produto;
        this.contexto = contexto;
        this.usarPrecoEspecial = usarPrecoEspecial;
    }

    /**
     * Same as above, but the caller chooses whether the exempt-client surcharge may apply.
     */
    public ProdutoOrcamentoDialogo(AbstractAdapter adapter, Produto produto, FragmentoAbstratoRetorno contexto, Boolean usarPrecoEspecial, Boolean usarPrecoEspecialCliente) {
        this.adapter = adapter;
        this.produto = produto;
        this.contexto = contexto;
        this.usarPrecoEspecial = usarPrecoEspecial;
        this.usarPrecoEspecialCliente = usarPrecoEspecialCliente;
    }

    /**
     * Edits an existing item. Its product is read from Room by code on the calling thread, so
     * contexto must already have a Context.
     */
    public ProdutoOrcamentoDialogo(AbstractAdapter adapter, ProdutoOrcamento produtoOrcamento, FragmentoAbstratoRetorno contexto, Boolean usarPrecoEspecial) {
        this.adapter = adapter;
        this.contexto = contexto;
        this.produtoOrcamento = produtoOrcamento;
        this.produto = DatabaseRoom.getDatabase(this.contexto.getContext()).produtoDao().buscaPorCodigo(produtoOrcamento.getCodigoProduto());
        this.usarPrecoEspecial = usarPrecoEspecial;
    }

    /**
     * Same lookup as the constructor above, with the exempt-client flag supplied.
     */
    public ProdutoOrcamentoDialogo(AbstractAdapter adapter, ProdutoOrcamento produtoOrcamento, FragmentoAbstratoRetorno contexto, Boolean usarPrecoEspecial, Boolean usarPrecoEspecialCliente) {
        this.adapter = adapter;
        this.contexto = contexto;
        this.produtoOrcamento = produtoOrcamento;
        this.produto = DatabaseRoom.getDatabase(this.contexto.getContext()).produtoDao().buscaPorCodigo(produtoOrcamento.getCodigoProduto());
        this.usarPrecoEspecial = usarPrecoEspecial;
        this.usarPrecoEspecialCliente = usarPrecoEspecialCliente;
    }

    /**
     * Returns at once if the adapter already reports an open dialog. The flag is cleared only by
     * the dismiss listener at the end.
     */
    public void show() {
        if (this.adapter.getDialogoAberto()) {
            return;
        }
        // The flag is set before anything else, so a second tap during setup finds it already
        // true.
        adapter.setDialogoAberto(true);

        // The parent view is passed for layout parameters only. The view is not attached to it,
        // because the AlertDialog becomes its host.
        binding = DataBindingUtil.inflate(adapter.getContexto().getLayoutInflater(), R.layout.produto_orcamento_dialogo, (ViewGroup) this.contexto.getView(), false);

        // The surcharge needs both a configured percentage and the client flag set to true. Then
        // the characters at positions 1 and 2 of the product CST decide it: "00" or "20" raises
        // the chosen base price by the percentage, and any other code keeps the base price. The
        // CST must be at least three characters long for the substring.
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercAcrescClienteIsento() != null && this.usarPrecoEspecialCliente != null && this.usarPrecoEspecialCliente) {
            if (!produto.getCstIcms().substring(1, 3).equals("00") && !produto.getCstIcms().substring(1, 3).equals("20")) {
                double precoFator = this.usarPrecoEspecial ? this.produto.getPrecoEsp() : this.produto.getPreco();
                precoCalculado = precoFator;
            } else {
                // The surcharge notice row is made visible only when the surcharge is really
                // applied.
                binding.layoutPrecoAcrescEspecial.setVisibility(View.VISIBLE);
                double precoFator = this.usarPrecoEspecial ? this.produto.getPrecoEsp() * (1 + (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercAcrescClienteIsento() / 100)) : this.produto.getPreco() * (1 + (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercAcrescClienteIsento() / 100));
                precoCalculado = precoFator;
            }
        } else {
            double precoFator = this.usarPrecoEspecial ? this.produto.getPrecoEsp() : this.produto.getPreco();
            precoCalculado = precoFator;
        }


        textoFlexInfo = binding.getRoot().findViewById(R.id.valor_tabela);
        textoFlexInfo.setText(Conversor.doubleToReal(precoCalculado, true));

        // Reads configuration straight from Room rather than from the session. Both get() and its
        // quantity-promotion value must be non-null for the equals call.
        usaPrecoPromocional = (DatabaseRoom.getDatabase(contexto.getContext()).configuracoesAdicionaisDao().get().getUsaQuantidadePromocional().equals(1));

        // Sets the configuration on the binding first, because the later getConfiguracoes calls
        // here and in validaProdutoOrcamento read it back.
        binding.setConfiguracoes(SessaoLogidoc.getInstance().getConfiguracoesAdicionais());

        // With FDV flex on, the discount field becomes editable. The discount typed there is
        // applied through aplicarDesconto when the field loses focus.
        if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaFlexFDV() != null && SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getUsaFlexFDV() == 1) {
            binding.descontoProduto.setEnabled(true);
            binding.descontoProduto.setFocusable(true);
            binding.descontoProduto.setFocusableInTouchMode(true);
            binding.descontoProduto.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.descontoProduto.setCursorVisible(true);
            binding.descontoProduto.setImeOptions(EditorInfo.IME_ACTION_DONE);

            binding.descontoProduto.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    aplicarDesconto(binding.descontoProduto.getText().toString());
                }
            });

            binding.descontoProduto.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    aplicarDesconto(binding.descontoProduto.getText().toString());
                    return true;
                }
                return false;
            });

            // An active promotion locks both price and discount, so the promotional price cannot
            // be changed. Otherwise the price field is opened for decimal input. When FDV flex is
            // off, neither field is changed here and both keep their layout settings.
            if (produto.getPromoAtiva() != null && produto.getPromoAtiva() == 1) {
                binding.preco.setEnabled(false);
                binding.preco.setFocusable(false);
                binding.preco.setFocusableInTouchMode(false);
                binding.preco.setInputType(InputType.TYPE_NULL);
                binding.preco.setCursorVisible(false);

                binding.descontoProduto.setEnabled(false);
                binding.descontoProduto.setFocusable(false);
                binding.descontoProduto.setFocusableInTouchMode(false);
                binding.descontoProduto.setCursorVisible(false);
            } else {
                binding.preco.setEnabled(true);
                binding.preco.setFocusable(true);
                binding.preco.setFocusableInTouchMode(true);
                binding.preco.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.preco.setCursorVisible(true);
            }
        }

        // Stays 0 when flex is not shown, so a new item then gets a flex percentage of 0.
        Double flexTotal = 0.0;

        // Inserindo informação de FLEX
        if (binding.getConfiguracoes().getUsaFlexFDV() != null && binding.getConfiguracoes().getUsaFlexFDV() == 1 && binding.getConfiguracoes().getPercFlexFDV() != null && binding.getConfiguracoes().getPercFlexFDV() > 0) {
            layoutFlexInfo = binding.layoutFlexInfo;
            layoutFlexInfo.setVisibility(View.VISIBLE);

            TextInputEditText flexPerc = binding.flexPerc; // ID que representa a porcentagem de FLEX

            // Today is formatted and parsed again to drop the time of day, so only whole dates are
            // compared. A vigência date before today means the accelerator has expired and only
            // the base percentage counts. Today or a later date adds the product's positive
            // accelerator. For example, base 3 and accelerator 2 give 5 up to and including the
            // vigência date and 3 after it. A date that cannot be parsed falls back to the base.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date vigenciaDate = sdf.parse(produto.getFlexDtVigencia());
                Date hoje = sdf.parse(sdf.format(new Date()));

                if (vigenciaDate == null || vigenciaDate.before(hoje)) {
                    flexTotal = binding.getConfiguracoes().getPercFlexFDV();
                } else {
                    flexTotal = binding.getConfiguracoes().getPercFlexFDV() + (produto.getPercFlexAcel() != null && produto.getPercFlexAcel() > 0 ? produto.getPercFlexAcel() : 0);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                flexTotal = binding.getConfiguracoes().getPercFlexFDV();
            }

            // The product's flex switch wins over any date result and forces 0.
            if (produto.getDesativaFlex() != null && produto.getDesativaFlex() == 1) {
                flexTotal = 0.0;
            }
        } else {
            layoutFlexInfo = binding.layoutFlexInfo;
            layoutFlexInfo.setVisibility(View.GONE);
        }

        // Colours the flex total green when the item's flex value is zero or more, and red when it
        // is negative or null.
        binding.flexTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.getProdutoOrcamento().getFlexValor() != null && binding.getProdutoOrcamento().getFlexValor() >= 0) {
                    binding.flexTotal.setTextColor(ContextCompat.getColor(contexto.getContext(), R.color.extrato_green));
                } else {
                    binding.flexTotal.setTextColor(ContextCompat.getColor(contexto.getContext(), R.color.extrato_red));
                }
            }
        });


        // A new item starts at quantity 1 with no discount and no flex value. It takes the flex
        // percentage computed above and the cost, data and branch keys of the product. The unit
        // price repeats the table-price rules above. The net value starts equal to that price,
        // which is what a discount of 0 means.
        if (produtoOrcamento == null) {
            produtoOrcamento = new ProdutoOrcamento();
            produtoOrcamento.setQuantidade(1.0);
            produtoOrcamento.setDescontoProduto(0.00);
            produtoOrcamento.setFlexValor(0.0);
            produtoOrcamento.setFlexPerc(flexTotal != null ? flexTotal : 0.0);
            produtoOrcamento.setCodigoProduto(produto.getCodigo());
            produtoOrcamento.setCusto(produto.getCusto());
            produtoOrcamento.setIdDadosProduto(produto.getDadosProduto());
            produtoOrcamento.setCodigoFilialForeignKey(produto.getFilial());

            binding.getConfiguracoes().getAcrescClienteIsento();

            // Same exempt-client rule and CST test as the table price, now stored as the item's
            // unit price.
            if (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercAcrescClienteIsento() != null && this.usarPrecoEspecialCliente != null && this.usarPrecoEspecialCliente) {
                if (!produto.getCstIcms().substring(1, 3).equals("00") && !produto.getCstIcms().substring(1, 3).equals("20")) {
                    produtoOrcamento.setPrecoUnitario(this.usarPrecoEspecial ? this.produto.getPrecoEsp() : this.produto.getPreco());
                } else {
                    binding.layoutPrecoAcrescEspecial.setVisibility(View.VISIBLE);
                    produtoOrcamento.setPrecoUnitario(this.usarPrecoEspecial ? this.produto.getPrecoEsp() * (1 + (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercAcrescClienteIsento() / 100)) : this.produto.getPreco() * (1 + (SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getPercAcrescClienteIsento() / 100)));
                }
            } else {
                produtoOrcamento.setPrecoUnitario(this.usarPrecoEspecial ? this.produto.getPrecoEsp() : this.produto.getPreco());
            }

            produtoOrcamento.setValorLiquido(produtoOrcamento.getPrecoUnitario());
        }

        // Snapshot taken before binding, so it holds the values as they were when the dialog
        // opened. onCancel writes these four values back, and the three locals are final so the
        // listener can capture them.
        quantidadeAntiga = produtoOrcamento.getQuantidade();
        final Double precoUnitarioAntigo = produtoOrcamento.getPrecoUnitario();
        final Double descontoAntigo = produtoOrcamento.getDescontoProduto();
        final Double valorLiquidoAntigo = produtoOrcamento.getValorLiquido();

        // From here on, the watchers read and write this same item through
        // binding.getProdutoOrcamento().
        binding.setProdutoOrcamento(produtoOrcamento);

        // This focus listener is replaced after the dialog is shown.
        binding.quantidade.setOnFocusChangeListener(new ListenersPadroes.FocoUltimoCaracterListener());

        binding.preco.setLocale(new Locale("pt", "BR"));

        // When promotion by quantity is on and the product has a positive threshold, each quantity
        // edit sets the unit and net price to the special price when the quantity is at or above
        // the threshold, and to the normal price below it. The discount is then recomputed. For
        // example, with a threshold of 10, quantity 12 gives getPrecoEsp and 9 gives getPreco. A
        // toast appears on every edit while this applies, not only when the threshold is crossed.
        // The total and the flex value are refreshed on every edit either way.
        binding.quantidade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (usaPrecoPromocional && produto.getQuantidadePromocional() != null && produto.getQuantidadePromocional() > 0) {
                    if (produtoOrcamento.getQuantidade() >= produto.getQuantidadePromocional()) {
                        binding.getProdutoOrcamento().setValorLiquido(produto.getPrecoEsp());
                        binding.getProdutoOrcamento().setPrecoUnitario(produto.getPrecoEsp());
                        OrcamentoNegocio.atualizaDescontoProdutoOrcamento(binding.getProdutoOrcamento(), BR.descontoProduto);
                        Toast.makeText(contexto.getContext(), "Preço alterado para o promocional", Toast.LENGTH_LONG).show();
                    } else if(produtoOrcamento.getQuantidade() < produto.getQuantidadePromocional()){
                        binding.getProdutoOrcamento().setValorLiquido(produto.getPreco());
                        binding.getProdutoOrcamento().setPrecoUnitario(produto.getPreco());
                        OrcamentoNegocio.atualizaDescontoProdutoOrcamento(binding.getProdutoOrcamento(), BR.descontoProduto);
                        Toast.makeText(contexto.getContext(), "Preço alterado para o normal", Toast.LENGTH_LONG).show();

                    }

                    binding.getProdutoOrcamento().notifyPropertyChanged(BR.valorLiquido);
                }
                OrcamentoNegocio.atualizaTotalProdutoOrcamento(binding.getProdutoOrcamento());
                binding.getProdutoOrcamento().notifyPropertyChanged(BR.flexValor);

            }
        });

        // Fractional sales allow a comma, the Brazilian decimal separator, in the quantity.
        // Otherwise only whole numbers can be typed.
        Integer vendaFracionada = SessaoLogidoc.getInstance().getConfiguracoesAdicionais().getVendaFracionada();
        if (vendaFracionada != null && vendaFracionada.equals(1)) {
            binding.quantidade.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789,"));
        } else {
            binding.quantidade.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789"));
        }

        // The discount is derived from the price only while the price field has focus, that is,
        // while the user is typing in it. Price changes made by code, such as the promotional
        // switch or the rollback, skip that step. The total and the flex value are refreshed
        // either way.
        binding.preco.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.preco.hasFocus()) {
                    OrcamentoNegocio.atualizaDescontoProdutoOrcamento(binding.getProdutoOrcamento(), BR.descontoProduto);
                }
                OrcamentoNegocio.atualizaTotalProdutoOrcamento(binding.getProdutoOrcamento());
                binding.getProdutoOrcamento().notifyPropertyChanged(BR.flexValor);
            }
        });

        binding.descontoProduto.setRawInputType(Configuration.KEYBOARD_12KEY);
        // After the base listener's own handling, the net value and total are derived from the
        // discount only while the user types in the discount field. This keeps setText calls made
        // by code from recalculating them.
        binding.descontoProduto.addTextChangedListener(new ListenersPadroes.DescontoListener(binding.descontoProduto) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (binding.descontoProduto.hasFocus()) {
                    OrcamentoNegocio.atualizaValorLiquidoProdutoOrcamento(binding.getProdutoOrcamento(), BR.descontoProduto, BR.valorLiquido, BR.totalProduto);
                }
            }
        });

        // OK and Cancel get null listeners here, and the real ones are attached after show(). A
        // listener set on the builder would close the dialog on every click, which would skip
        // validation. getButton only returns the buttons once the dialog is shown.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(contexto.getContext());
        dialogBuilder.setView(binding.getRoot());
        dialogBuilder.setTitle(produto.getDescricao().trim());
        dialogBuilder.setPositiveButton(adapter.getContexto().getString(android.R.string.ok), null);
        dialogBuilder.setNegativeButton(adapter.getContexto().getString(android.R.string.cancel), null);
        // Delete is offered only when editing from the quote's item list.
        if (contexto instanceof ProdutosOrcamentoFragmento) {
            dialogBuilder.setNeutralButton(adapter.getContexto().getString(R.string.botao_excluir), null);
        }
        AlertDialog alertDialog = dialogBuilder.create();
        // Opens the keyboard as soon as the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        EditText input = binding.quantidade;
        // Quantity gets focus with its text selected, so the first digit typed replaces the old
        // value.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                input.requestFocus();
                input.selectAll();
            }
        });
        alertDialog.show();

        // Replaces the FocoUltimoCaracterListener set earlier: from now on, every time quantity
        // gains focus its whole value is selected.
        binding.quantidade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((TextInputEditText) v).selectAll();
                }
            }
        });

        // Replaces any Done handler set in the flex branch. Done in the discount field now presses
        // OK, which runs validation and may close the dialog. The focus-loss handler still calls
        // aplicarDesconto.
        binding.descontoProduto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).callOnClick();
                    return true;
                }
                return false;
            }
        });

        // Deletion asks for confirmation first. On confirm, the fragment removes the item and both
        // dialogs close with dismiss rather than cancel, so the rollback in onCancel does not run.
        if (contexto instanceof ProdutosOrcamentoFragmento) {
            Button btnExcluir = alertDialog.getButton(Dialog.BUTTON_NEUTRAL);
            btnExcluir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialogoConfirmacao = new AlertDialog.Builder(contexto.getContext());
                    dialogoConfirmacao.setTitle(R.string.titulo_confirmacao);
                    dialogoConfirmacao.setMessage(R.string.confirmacao_delecao_unico_item);
                    dialogoConfirmacao.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ProdutosOrcamentoFragmento) contexto).deletaItem(produtoOrcamento);
                            dialog.dismiss();
                            alertDialog.dismiss();
                        }
                    });
                    dialogoConfirmacao.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialogoConfirmacao.show();
                }
            });
        }

        // If validation fails, the dialog stays open with the field errors shown. From the product
        // list, the item is sent back with the initial search term, and the product is excluded
        // and removed from the list so it cannot be added twice. From the item list, the item was
        // already edited in place, so only its totals are recomputed before the list refreshes.
        // Dismissing rather than cancelling keeps the edits.
        Button btnOk = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validaProdutoOrcamento()) {
                    if (contexto instanceof ListaProdutoFragmento) {
                        ListaProdutoFragmento listagem = (ListaProdutoFragmento) contexto;
                        listagem.getFragmentoRetorno().onDataSent(binding.getProdutoOrcamento(), listagem.getTermoInicial());
                        listagem.getExcludentes().add(produto.getCodigo());

                        adapter.getItens().remove(produto);
                        adapter.notifyDataSetChanged();

                    } else {
                        if (contexto instanceof ProdutosOrcamentoFragmento) {

                            OrcamentoNegocio.atualizaTotalProdutoOrcamento(binding.getProdutoOrcamento());
                            binding.getProdutoOrcamento().notifyPropertyChanged(BR.flexValor);
                            ProdutosOrcamentoFragmento fragment = (ProdutosOrcamentoFragmento) contexto;
                            fragment.atualizaListagem();
                        }
                    }
                    alertDialog.dismiss();
                }
            }
        });

        Button btnCancelar = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling rolls back quantity, price, discount and net value in onCancel.
                alertDialog.cancel();
            }
        });

        // Runs for the Cancel button and for any other cancel of the dialog, such as the back key.
        // It restores the four saved values and recomputes the total so the list shows the item as
        // it was before.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                binding.getProdutoOrcamento().setQuantidade(quantidadeAntiga);
                binding.getProdutoOrcamento().setPrecoUnitario(precoUnitarioAntigo);
                binding.getProdutoOrcamento().setDescontoProduto(descontoAntigo);
                binding.getProdutoOrcamento().setValorLiquido(valorLiquidoAntigo);
                OrcamentoNegocio.atualizaTotalProdutoOrcamento(binding.getProdutoOrcamento());
                binding.getProdutoOrcamento().notifyPropertyChanged(BR.flexValor);
            }
        });

        // Cancel, OK and delete all end in a dismiss, so the adapter's flag is always cleared
        // before another dialog can open.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                adapter.setDialogoAberto(false);
            }
        });
    }

    /**
     * Every rule is checked instead of stopping at the first failure, so each bad field shows its
     * own error. A quantity below 1 fails, so a fractional 0,5 is rejected. The configuration
     * integers used with equals must be non-null.
     */
    private Boolean validaProdutoOrcamento() {
        Boolean valido = true;

        if (binding.getProdutoOrcamento().getQuantidade() < 1) {
            Util.adicionaErroFormulario(binding.quantidade, "Inválido");
            valido = false;
        }

        // When the discount field is turned off, the discount can only come from the price, so the
        // error is shown on the price field instead.
        if (binding.getConfiguracoes().getLimitaDesconto().equals(1) && binding.getProdutoOrcamento().getDescontoProduto() > binding.getConfiguracoes().getPercentualMaximoDesconto()) {
            if (binding.getConfiguracoes().getDescontoProdutoHabilitado().equals(0)) {
                Util.adicionaErroFormulario(binding.preco, "Desconto superior ao máximo (" + binding.getConfiguracoes().getPercentualMaximoDesconto() + "%)");
            } else {
                Util.adicionaErroFormulario(binding.descontoProduto, "Superior ao máximo (" + binding.getConfiguracoes().getPercentualMaximoDesconto() + "%)");
            }
            valido = false;
        }

        // With FDV flex, a price above the table price gives a negative discount, and that is
        // rejected.
        if (binding.getConfiguracoes().getUsaFlexFDV() != null && binding.getConfiguracoes().getUsaFlexFDV().equals(1) && binding.getProdutoOrcamento().getDescontoProduto() < 0) {
            Util.adicionaErroFormulario(binding.preco, "Preço inválido gerando desconto negativo");
            valido = false;
        }

        // The minimum-price control needs the net value to be at least the item's cost, and also
        // at least the product's special price.
        if (binding.getConfiguracoes().getControlaPrecoMinimo().equals(1) && binding.getProdutoOrcamento().getValorLiquido() < binding.getProdutoOrcamento().getCusto()) {
            Util.adicionaErroFormulario(binding.preco, "Inferior ao custo (" + Conversor.doubleToReal(binding.getProdutoOrcamento().getCusto(), true) + ")");
            valido = false;
        }

        if (binding.getConfiguracoes().getControlaPrecoMinimo().equals(1) && binding.getProdutoOrcamento().getValorLiquido() < produto.getPrecoEsp()) {
            Util.adicionaErroFormulario(binding.preco, "Inferior ao preço especial (" + Conversor.doubleToReal(produto.getPrecoEsp(), true) + ")");
            valido = false;
        }

        return valido;
    }

    /**
     * Clears the percent sign and turns a comma into a dot before parsing, and treats empty input
     * as zero. The result is clamped to the range 0 to 99.99, so the net value stays above zero
     * for any positive unit price. For example, "12,5%" on a unit price of 40 gives a net value of
     * 40 × 0.875 = 35.00. Input with a thousands dot, such as "1.234,5", becomes "1.234.5", cannot
     * be parsed, and resets the discount to 0.
     */
    private void aplicarDesconto(String valorDigitado) {
        try {
            if (valorDigitado == null || valorDigitado.isEmpty()) {
                valorDigitado = "0,00";
            }

            valorDigitado = valorDigitado.replace("%", "").replace(",", ".").trim();
            double desconto = Double.parseDouble(valorDigitado);

            if (desconto < 0) desconto = 0;
            if (desconto > 99.99) desconto = 99.99;

            produtoOrcamento.setValorLiquido(produtoOrcamento.getPrecoUnitario() * (1 - desconto / 100));
            produtoOrcamento.setDescontoProduto(desconto);

            // Formats with the default locale, for example "12,50%" in Brazilian Portuguese, which
            // the comma and percent handling above parses back on the next call.
            String descontoFormatado = String.format(Locale.getDefault(), "%.2f%%", desconto);
            binding.descontoProduto.setText(descontoFormatado);

            produtoOrcamento.notifyPropertyChanged(BR.descontoProduto);
            produtoOrcamento.notifyPropertyChanged(BR.valorLiquido);
            // Refreshes the adapter's list so it shows the new net value.
            adapter.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            binding.descontoProduto.setText("0,00%");
            produtoOrcamento.setDescontoProduto(0.0);
            produtoOrcamento.setValorLiquido(produtoOrcamento.getPrecoUnitario());
        }
    }

}
