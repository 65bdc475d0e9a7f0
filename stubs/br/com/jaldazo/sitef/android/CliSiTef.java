// Stand-in for the SiTef client library (CliSiTef) and the SiTef payment host behind it, which can't
// be had here. It keeps the one client instance and checks the configuration the way the app's Sessao
// reads its return codes. It runs each transaction's dialogue with the listener: every step is an
// onData(stage, command, fieldId, min, max, input) with its text in getBuffer(), answered by
// continueTransaction or abortTransaction, and the end is onTransactionResult(stage, code). The
// outcome is decided by the small host rules below from the amount, the menu choice and the typed
// fields; the host's records of the transactions live in this instance. Callbacks are posted to the
// main looper, as the client calls back on the UI thread. Nothing leaves this process.
package br.com.jaldazo.sitef.android;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CliSiTef {

    // Functions of startTransaction
    private static final int FUNCAO_PAGAMENTO = 0;
    private static final int FUNCAO_PENDENCIAS = 1;
    private static final int FUNCAO_CANCELAMENTO = 200;

    // Result codes
    private static final int OK = 0;
    private static final int NAO_CONFIGURADO = -1;
    private static final int CANCELADA_OPERADOR = -2;
    private static final int FUNCAO_INVALIDA = -3;
    private static final int NEGADA = -40;
    private static final int ERRO_PINPAD = -43;
    private static final int OUTROS_ERROS = -100;

    // Host rules: the menu's payment forms, the limit of each (in cents) and the most installments
    private static final String MENU_PAGAMENTO = "1:Débito;2:Crédito;3:Carteira digital";
    private static final long[] LIMITE = {0, 100000, 500000, 100000};
    private static final int MAXIMO_PARCELAS = 12;
    /** Time the customer takes to pay the QR code before the host removes it. */
    private static final long ESPERA_QRCODE = 3000;
    private static final String ADQUIRENTE = "SITEF SIMULADO";
    private static final String CNPJ_ADQUIRENTE = "11222333000181";

    private static CliSiTef instance;

    private final Context context;
    private String enderecoSitef;
    private String empresa;
    private String terminal;
    private String parametrosAdicionais;

    private final Handler principal = new Handler(Looper.getMainLooper());
    private Handler messageHandler;
    private ICliSiTefListener listener;
    private String buffer = "";

    /** The transaction in dialogue, the steps queued for it, the one awaiting an answer and its result. */
    private Transacao atual;
    private final Deque<Passo> fila = new ArrayDeque<>();
    private Passo aguardando;
    private Integer resultado;

    /** The host's records: transactions approved in stage 1, then confirmed, undone or cancelled. */
    private final List<Transacao> registros = new ArrayList<>();
    private Transacao aFinalizar;
    private int ultimoNsu;

    public CliSiTef(Context context) {
        this.context = context;
        instance = this;
    }

    public static CliSiTef getInstance() {
        return instance;
    }

    /**
     * Stores the SiTef server, store and terminal. Returns 0, or 1 for an empty address, 2 for a
     * store code that is not 1 to 8 characters, 3 for such a terminal code.
     */
    public int configure(String enderecoSitef, String empresa, String terminal, String parametrosAdicionais) {
        if (enderecoSitef == null || enderecoSitef.trim().isEmpty()) {
            return 1;
        }
        if (empresa == null || empresa.isEmpty() || empresa.length() > 8) {
            return 2;
        }
        if (terminal == null || terminal.isEmpty() || terminal.length() > 8) {
            return 3;
        }
        this.enderecoSitef = enderecoSitef;
        this.empresa = empresa;
        this.terminal = terminal;
        this.parametrosAdicionais = parametrosAdicionais;
        return 0;
    }

    /** Receives the pinpad's state while a transaction starts: 3 searching, 5 configuring. */
    public void setMessageHandler(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Starts function 0 (payment: menu, card, installments, confirmation), 200 (cancellation of a
     * confirmed payment: amount, date ddMMyyyy and NSU) or 1 (lists the transactions approved but
     * never finished). valor is in reais ("12,50"); data yyyyMMdd and hora HHmmss identify the
     * document with cupomFiscal. The dialogue and the result arrive through the listener.
     */
    public int startTransaction(ICliSiTefListener listener, int funcao, String valor, String cupomFiscal,
                                String dataFiscal, String horaFiscal, String operador, String restricoes) {
        this.listener = listener;
        atual = new Transacao(funcao, centavos(valor), cupomFiscal, dataFiscal, horaFiscal);
        fila.clear();
        aguardando = null;
        resultado = null;
        if (enderecoSitef == null) {
            encerra(NAO_CONFIGURADO);
        } else if (funcao != FUNCAO_PAGAMENTO && funcao != FUNCAO_PENDENCIAS && funcao != FUNCAO_CANCELAMENTO) {
            encerra(FUNCAO_INVALIDA);
        } else if (!pinpadPronto()) {
            encerra(ERRO_PINPAD);
        } else {
            principal.post(this::avanca);
        }
        return 0;
    }

    public String getBuffer() {
        return buffer;
    }

    /** Answers the step in course. An answer the question doesn't accept asks it again. */
    public int continueTransaction(String data) {
        Passo passo = aguardando;
        if (passo == null) {
            return -1;
        }
        aguardando = null;
        if (passo.chave != null) {
            String resposta = aceita(passo, data);
            if (resposta == null) {
                fila.addFirst(passo);
            } else {
                atual.respostas.put(passo.chave, resposta);
                atual.respondidas.push(passo.chave);
            }
        }
        avanca();
        return 0;
    }

    /** 1 goes back to the previous question; any other value ends the transaction (result -2). */
    public int abortTransaction(int continua) {
        if (atual == null) {
            return -1;
        }
        if (continua == 1 && aguardando != null && aguardando.chave != null) {
            if (!atual.respondidas.isEmpty()) {
                atual.respostas.remove(atual.respondidas.pop());
            }
            aguardando = null;
            fila.clear();
            avanca();
            return 0;
        }
        encerra(CANCELADA_OPERADOR);
        return 0;
    }

    /** Confirms (1) or undoes (0) the transaction approved last; the result comes as stage 2. */
    public int finishTransaction(int confirma) {
        Transacao transacao = aFinalizar;
        if (transacao == null) {
            return OUTROS_ERROS;
        }
        finaliza(transacao, confirma);
        return 0;
    }

    /** Confirms (1) or undoes (0) an unfinished transaction found by its document, date and time. */
    public int finishTransaction(int confirma, String cupomFiscal, String dataFiscal, String horaFiscal, String restricoes) {
        for (Transacao transacao : registros) {
            if (transacao.estado == Estado.PENDENTE && transacao.cupom.equals(cupomFiscal)
                    && transacao.dataFiscal.equals(dataFiscal) && transacao.horaFiscal.equals(horaFiscal)) {
                finaliza(transacao, confirma);
                return 0;
            }
        }
        resultado(2, OUTROS_ERROS);
        return OUTROS_ERROS;
    }

    private void finaliza(Transacao transacao, int confirma) {
        transacao.estado = confirma == 1 ? Estado.CONFIRMADA : Estado.DESFEITA;
        if (confirma == 1 && transacao.original != null) {
            transacao.original.estado = Estado.CANCELADA;
        }
        if (transacao == aFinalizar) {
            aFinalizar = null;
        }
        resultado(2, OK);
    }

    /** A Bluetooth pinpad needs a valid address; the pinpad's state goes to the message handler. */
    private boolean pinpadPronto() {
        if (parametrosAdicionais == null || !parametrosAdicionais.contains("TipoPinPad=")) {
            return true;
        }
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(3);
        }
        if (parametrosAdicionais.contains("TipoPinPad=ANDROID_BT")) {
            String mac = parametrosAdicionais.replaceFirst("(?s).*PinPad\\.MAC=([^;\\]]*).*", "$1");
            if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
                return false;
            }
        }
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(5);
        }
        return true;
    }

    /** Sends the next step: a queued one, else the next question, else the host's decision. */
    private void avanca() {
        Transacao transacao = atual;
        if (transacao == null) {
            return;
        }
        if (fila.isEmpty() && resultado == null) {
            Passo pergunta = proximaPergunta(transacao);
            if (pergunta == null) {
                resultado = decide(transacao);
            } else {
                if (pergunta.titulo != null) {
                    fila.add(new Passo(null, 4, -1, 0, 0, pergunta.titulo));
                }
                fila.add(pergunta);
            }
        }
        Passo passo = fila.poll();
        if (passo == null) {
            encerra(resultado);
            return;
        }
        aguardando = passo;
        principal.postDelayed(() -> {
            buffer = passo.texto;
            listener.onData(1, passo.comando, passo.campo, passo.minimo, passo.maximo, passo.texto.getBytes());
        }, passo.atraso);
    }

    private void encerra(int codigo) {
        Transacao transacao = atual;
        atual = null;
        aguardando = null;
        fila.clear();
        if (codigo != OK && transacao != null && transacao.estado == Estado.PENDENTE) {
            transacao.estado = Estado.DESFEITA;
            aFinalizar = null;
        }
        resultado(1, codigo);
    }

    private void resultado(int stage, int codigo) {
        ICliSiTefListener destino = listener;
        principal.post(() -> destino.onTransactionResult(stage, codigo));
    }

    private Passo proximaPergunta(Transacao t) {
        Map<String, String> r = t.respostas;
        if (t.funcao == FUNCAO_PAGAMENTO) {
            if (!r.containsKey("forma")) {
                return new Passo("forma", 21, -1, 1, 1, MENU_PAGAMENTO).titulo("Forma de pagamento");
            }
            String forma = r.get("forma");
            if (!forma.equals("3") && !r.containsKey("cartao")) {
                return new Passo("cartao", 30, 512, 13, 19, "Digite o número do cartão");
            }
            if (forma.equals("2") && !r.containsKey("parcelas")) {
                return new Passo("parcelas", 30, 505, 1, 2, "Número de parcelas");
            }
            if (!r.containsKey("confirma")) {
                return new Passo("confirma", 20, -1, 1, 1, "Confirma o valor R$ " + reais(t.centavos) + "?").titulo("Confirmação");
            }
        } else if (t.funcao == FUNCAO_CANCELAMENTO) {
            if (!r.containsKey("valor")) {
                return new Passo("valor", 30, 146, 1, 12, "Forneça o valor da transação a ser cancelada");
            }
            if (!r.containsKey("data")) {
                return new Passo("data", 30, 515, 8, 8, "Forneça a data da transação (DDMMAAAA)");
            }
            if (!r.containsKey("documento")) {
                return new Passo("documento", 30, 516, 1, 12, "Forneça o número do documento (NSU)");
            }
        }
        return null;
    }

    /** The answer as kept (a menu choice "2:Crédito" keeps "2"), or null when not accepted. */
    private static String aceita(Passo p, String resposta) {
        resposta = resposta == null ? "" : resposta.trim();
        if (p.comando == 21) {
            String numero = resposta.split(":")[0].trim();
            for (String opcao : p.texto.split(";")) {
                if (!numero.isEmpty() && opcao.startsWith(numero + ":")) {
                    return numero;
                }
            }
            return null;
        }
        if (p.comando == 20) {
            return resposta.equals("0") || resposta.equals("1") ? resposta : null;
        }
        if (resposta.length() < p.minimo || resposta.length() > p.maximo) {
            return null;
        }
        if (p.campo == 146) {
            return centavos(resposta) > 0 ? resposta : null;
        }
        return resposta.matches("\\d+") ? resposta : null;
    }

    /** The host's rules: the result code, with the result fields (or the refusal) queued. */
    private int decide(Transacao t) {
        Map<String, String> r = t.respostas;
        String recusa = null;
        if (t.funcao == FUNCAO_PENDENCIAS) {
            List<Transacao> pendentes = new ArrayList<>();
            for (Transacao registro : registros) {
                if (registro.estado == Estado.PENDENTE) {
                    pendentes.add(registro);
                }
            }
            campo(210, String.valueOf(pendentes.size()));
            for (Transacao p : pendentes) {
                campo(160, p.cupom);
                campo(163, p.dataFiscal);
                campo(164, p.horaFiscal);
                campo(161, nsu(p));
                campo(1319, reais(p.centavos));
            }
            return OK;
        }
        if (t.funcao == FUNCAO_PAGAMENTO) {
            if (r.get("confirma").equals("1")) {
                return CANCELADA_OPERADOR;
            }
            t.forma = Integer.parseInt(r.get("forma"));
            t.parcelas = r.containsKey("parcelas") ? Integer.parseInt(r.get("parcelas")) : 1;
            t.cartao = r.containsKey("cartao") ? r.get("cartao") : "";
            t.bandeira = t.forma == 3 ? "CARTEIRA DIGITAL" : bandeira(t.cartao);
            if (t.centavos <= 0) {
                recusa = "valor inválido";
            } else if (t.bandeira == null) {
                recusa = "cartão inválido ou bandeira não aceita";
            } else if (t.centavos > LIMITE[t.forma]) {
                recusa = "valor acima do limite";
            } else if (t.parcelas < 1 || t.parcelas > MAXIMO_PARCELAS) {
                recusa = "parcelamento não permitido";
            }
        } else {
            String data = r.get("data");
            long valor = centavos(r.get("valor"));
            long documento = Long.parseLong(r.get("documento"));
            for (Transacao registro : registros) {
                if (registro.funcao == FUNCAO_PAGAMENTO && registro.estado == Estado.CONFIRMADA
                        && registro.nsu == documento && registro.centavos == valor && registro.dataHost.equals(data)) {
                    t.original = registro;
                }
            }
            if (t.original == null) {
                recusa = "transação não encontrada";
            } else {
                t.centavos = t.original.centavos;
                t.forma = t.original.forma;
                t.parcelas = t.original.parcelas;
                t.cartao = t.original.cartao;
                t.bandeira = t.original.bandeira;
            }
        }
        if (recusa != null) {
            fila.add(new Passo(null, 1, -1, 0, 0, "Transação negada: " + recusa));
            return NEGADA;
        }

        Date agora = new Date();
        t.nsu = ++ultimoNsu;
        t.autorizacao = String.valueOf(100000 + Math.floorMod(t.nsu * 7919L + t.centavos * 31L, 900000L));
        t.dataHost = new SimpleDateFormat("ddMMyyyy", Locale.ROOT).format(agora);
        t.momento = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(agora);
        t.estado = Estado.PENDENTE;
        registros.add(t);
        aFinalizar = t;

        if (t.forma == 3 && t.original == null) {
            fila.add(new Passo(null, 50, -1, 0, 0, "sitef:pagamento?loja=" + empresa + "&terminal=" + terminal
                    + "&nsu=" + nsu(t) + "&valor=" + reais(t.centavos)));
            fila.add(new Passo(null, 51, -1, 0, 0, "").atraso(ESPERA_QRCODE));
        }
        campo(134, t.cupom);
        campo(156, ADQUIRENTE);
        campo(950, CNPJ_ADQUIRENTE);
        campo(951, t.bandeira);
        campo(952, t.autorizacao);
        campo(161, nsu(t));
        campo(121, comprovante(t, "VIA CLIENTE"));
        campo(122, comprovante(t, "VIA ESTABELECIMENTO"));
        return OK;
    }

    private void campo(int campo, String valor) {
        fila.add(new Passo(null, 0, campo, 0, 0, valor));
    }

    private String comprovante(Transacao t, String via) {
        String forma = t.forma == 1 ? "DEBITO" : t.forma == 3 ? "PAGAMENTO POR QR CODE"
                : t.parcelas > 1 ? "CREDITO PARCELADO " + t.parcelas + "X" : "CREDITO A VISTA";
        StringBuilder s = new StringBuilder();
        s.append(t.original != null ? "CANCELAMENTO" : "COMPROVANTE DE PAGAMENTO").append('\n');
        s.append(via).append('\n');
        s.append(ADQUIRENTE).append(" CNPJ ").append(CNPJ_ADQUIRENTE).append('\n');
        s.append("LOJA ").append(empresa).append(" TERMINAL ").append(terminal).append('\n');
        s.append(t.bandeira).append(t.cartao.isEmpty() ? "" : " ************" + t.cartao.substring(t.cartao.length() - 4)).append('\n');
        s.append(forma).append('\n');
        s.append(t.momento).append(" DOC ").append(t.cupom).append('\n');
        s.append("NSU Host: ").append(nsu(t)).append(" AUT: ").append(t.autorizacao).append('\n');
        if (t.original != null) {
            s.append("NSU ORIGINAL ").append(nsu(t.original)).append(" DE ").append(t.original.momento).append('\n');
        }
        s.append("VALOR R$ ").append(reais(t.centavos)).append('\n');
        return s.toString();
    }

    /** The brand of a card number that passes the check digit (Luhn), or null. */
    private static String bandeira(String cartao) {
        int soma = 0;
        for (int i = 0; i < cartao.length(); i++) {
            int digito = cartao.charAt(cartao.length() - 1 - i) - '0';
            soma += i % 2 == 1 ? (digito * 2 > 9 ? digito * 2 - 9 : digito * 2) : digito;
        }
        if (soma % 10 != 0) {
            return null;
        }
        if (cartao.startsWith("4")) {
            return "VISA";
        }
        return cartao.matches("5[1-5].*") ? "MASTERCARD" : null;
    }

    /** "12,50" (or "R$ 1.012,50") in cents; -1 when it isn't an amount. */
    private static long centavos(String valor) {
        try {
            return new BigDecimal(valor.replace("R$", "").replace(".", "").replace(",", ".").trim())
                    .movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String reais(long centavos) {
        return String.format(Locale.ROOT, "%d,%02d", centavos / 100, centavos % 100);
    }

    private static String nsu(Transacao t) {
        return String.format(Locale.ROOT, "%06d", t.nsu);
    }

    private enum Estado { PENDENTE, CONFIRMADA, DESFEITA, CANCELADA }

    private static class Transacao {
        final int funcao;
        long centavos;
        final String cupom;
        final String dataFiscal;
        final String horaFiscal;
        final Map<String, String> respostas = new HashMap<>();
        final Deque<String> respondidas = new ArrayDeque<>();
        int forma;
        int parcelas;
        String cartao = "";
        String bandeira;
        int nsu;
        String autorizacao;
        String dataHost;
        String momento;
        Estado estado;
        Transacao original;

        Transacao(int funcao, long centavos, String cupom, String dataFiscal, String horaFiscal) {
            this.funcao = funcao;
            this.centavos = centavos;
            this.cupom = cupom == null ? "" : cupom;
            this.dataFiscal = dataFiscal == null ? "" : dataFiscal;
            this.horaFiscal = horaFiscal == null ? "" : horaFiscal;
        }
    }

    /** One step of the dialogue; a question has a key under which its answer is kept. */
    private static class Passo {
        final String chave;
        final int comando;
        final int campo;
        final int minimo;
        final int maximo;
        final String texto;
        String titulo;
        long atraso;

        Passo(String chave, int comando, int campo, int minimo, int maximo, String texto) {
            this.chave = chave;
            this.comando = comando;
            this.campo = campo;
            this.minimo = minimo;
            this.maximo = maximo;
            this.texto = texto;
        }

        Passo titulo(String titulo) {
            this.titulo = titulo;
            return this;
        }

        Passo atraso(long atraso) {
            this.atraso = atraso;
            return this;
        }
    }
}
