package br.com.mellero.logidoc.documentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;
import br.com.mellero.logidoc.fragmentos.VisualizacaoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.ITFReader;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.FutureTask;

/** The documents of the quote editor's menu (OrcamentoFragmento), each from a synced quote. */
@RunWith(RobolectricTestRunner.class)
public class DocumentosOrcamentoTest {

    private Ambiente app;

    @Before
    public void inicia() throws Exception {
        app = new Ambiente();
    }

    @After
    public void fecha() {
        app.fecha();
    }

    /** The text of the document made (logidoc.pdf), checked for each passage. */
    private String pdfContem(String... trechos) throws Exception {
        String texto = app.textoPdf();
        for (String trecho : trechos) {
            assertTrue(trecho + " em: " + texto, texto.contains(trecho));
        }
        return texto;
    }

    private Fragment tela() {
        return app.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void orcamentoEmPdfVisualizadoCompartilhadoEImpresso() throws Exception {
        app.abreOrcamento(1);
        app.menu(R.id.visualizar_orcamento);
        VisualizacaoFragmento visualizacao = (VisualizacaoFragmento) tela();
        PDFView pdfView = visualizacao.getView().findViewById(R.id.pdfView);
        Ambiente.espera(() -> pdfView.getPageCount() > 0);

        pdfContem("Orçamento 1 (", "CNPJ: 11.222.333/0001-81 MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "Cliente: MERCADO BOM PRECO LTDA CNPJ: 44.555.666/0001-81", "Forma de pagamento: DINHEIRO A VISTA",
                "Vendedor: ANA PAULA SOUZA", "1 1001 24,90 10,00 249,00 ARROZ TIPO 1 5KG",
                "2 2001 9,99 24,00 239,76 REFRIGERANTE COLA 2L", "Total: = R$ 488,76");
        // the viewer opened the same file through the pdfium stand-in; the printable image is its pages drawn
        assertEquals(org.apache.pdfbox.Loader.loadPDF(app.arquivo("logidoc.pdf")).getNumberOfPages(), pdfView.getPageCount());
        Bitmap imagem = BitmapFactory.decodeFile(app.arquivo("logidocpb.png").getPath());
        assertEquals(576, imagem.getWidth());
        int escuros = 0;
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < imagem.getWidth(); x++) {
                escuros += imagem.getPixel(x, y) == 0xFF000000 ? 1 : 0;
            }
        }
        assertTrue(escuros > 1000 && escuros < imagem.getWidth() * imagem.getHeight() / 4);

        app.menu(R.id.menu_compartilhar_pdf);
        Intent seletor = Shadows.shadowOf(app.activity).getNextStartedActivity();
        Intent envio = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", envio.getType());
        assertEquals("Orçamento - MELLERO DISTRIBUIDORA", envio.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("br.com.mellero.logidoc.fileprovider", uri.getAuthority());
        try (Cursor compartilhado = app.activity.getContentResolver().query(uri, null, null, null, null)) {
            compartilhado.moveToFirst();
            assertEquals("logidoc.pdf", compartilhado.getString(compartilhado.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(app.arquivo("logidoc.pdf").length(), compartilhado.getLong(compartilhado.getColumnIndex(OpenableColumns.SIZE)));
        }

        FutureTask<byte[]> impressora = app.impressora();
        app.menu(R.id.imprimir);
        app.confereImpressao(impressora);
    }

    @Test
    public void orcamentoSemPastaGravavelAvisaQueNaoGerou() throws Exception {
        File bloqueio = new File(app.activity.getCacheDir(), "arquivo");
        bloqueio.createNewFile();
        Sessao.setPathArquivo(app.activity, bloqueio + "/logidoc/");
        app.abreOrcamento(1);
        app.menu(R.id.visualizar_orcamento);
        Ambiente.espera(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView mensagem = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Não foi possível gerar a visualização do orçamento", mensagem.getText().toString());
    }

    @Test
    public void canhotoDeEntregaEmPdfImpresso() throws Exception {
        SessaoLogidoc.setHabilita_Imprime_Canhoto(app.activity, 1);
        app.abreOrcamento(1);
        FutureTask<byte[]> impressora = app.impressora();
        app.menu(R.id.imprimir_canhoto);
        app.confereImpressao(impressora);

        pdfContem("Canhoto 1 (", "CNPJ: 11.222.333/0001-81 MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "Cliente: MERCADO BOM PRECO LTDA CNPJ: 44.555.666/0001-81", "Valor da compra: R$ 488,76",
                "Saldo Devedor: ___", "Assinatura do responsável");
        // printed, the receipt screen goes back to the quote
        Ambiente.espera(() -> tela() instanceof OrcamentoFragmento);
    }

    @Test
    public void nfeDoPedidoEmitidaPelaApiEImpressa() throws Exception {
        app.abreOrcamento(4);
        app.menu(R.id.imprimir_nfe);
        // the NF-e key option is on and no key was read: go on without it, branch 1
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog filial = (AlertDialog) ShadowDialog.getLatestDialog();
        filial.findViewById(R.id.chip_1).performClick();
        FutureTask<byte[]> impressora = app.impressora();
        filial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.confereImpressao(impressora);

        String texto = pdfContem("RECEBEMOS DE OS PRODUTOS DA NF-e MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "DANFE SIMPLIFICADO", "PROTOCOLO DE AUTORIZAÇÃO DE USO", "NATUREZA DA OPERAÇÃO",
                "DESTINATÁRIO ARMAZEM DO PORTO LTDA", "PELOTAS, RS CPF/CNPJ: 12345678000195",
                "DADOS FINANCEIROS VENCIMENTO:", "VALOR: 254,70", "1 1002 8,49 PCT 30,00 254,70 FEIJAO PRETO 1KG",
                "TOT NFE 254.70", "DADOS ADICIONAIS Pedido FDV 4/1");
        assertTrue(texto, texto.matches(".*CHAVE DE ACESSO 43\\d{42} .*"));
        Ambiente.espera(() -> app.db.orcamentoDao().getSincronizado(4).getStatus() == 3);
    }

    @Test
    public void nfeJaEmitidaImpressaPelaTarefaDaPrincipalActivity() throws Exception {
        Orcamento orcamento = app.abreOrcamento(3);
        String resposta = RequestUtil.getJson(app.activity, null, "http://127.0.0.1", String.valueOf(app.servidor.getPorta()),
                "logidoc", "logidoc", "/nfe", "POST", new Pair<String, String>(null,
                        "{\"ID_ORCA\":3,\"COD_FILIAL\":" + orcamento.getCodigoFilial() + "}"));
        FutureTask<byte[]> impressora = app.impressora();
        app.activity.new GeracaoPDFAsyncTask().execute(new JSONObject(resposta).getString("XML"));
        app.confereImpressao(impressora);

        pdfContem("DESTINATÁRIO MERCADO BOM PRECO LTDA", "DOCUMENTO: 131/001", "VALOR: 300,00",
                "TOT NFE 300.00");
    }

    @Test
    public void boletoDoPedidoComCodigoDeBarrasDoBanco() throws Exception {
        Orcamento orcamento = app.abreOrcamento(3);
        app.menu(R.id.imprimir_boleto);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog progresso = ShadowDialog.getLatestDialog();
        Ambiente.espera(() -> !progresso.isShowing());

        File boletos = new File(Sessao.getPathArquivo(app.activity) + "/boletos/");
        assertEquals(576, BitmapFactory.decodeFile(new File(boletos, "301.png").getPath()).getHeight());
        Bitmap barras = BitmapFactory.decodeFile(new File(boletos, "cb.png").getPath());
        int[] pixels = new int[barras.getWidth() * barras.getHeight()];
        barras.getPixels(pixels, 0, barras.getWidth(), 0, 0, barras.getWidth(), barras.getHeight());
        String codigo = new ITFReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(barras.getWidth(),
                barras.getHeight(), pixels))), Map.of(DecodeHintType.ALLOWED_LENGTHS, new int[]{44})).getText();
        // bank 237 (whose logo the slip shows), currency 9, and the order's total in cents
        assertTrue(codigo, codigo.startsWith("2379"));
        assertEquals(String.format("%010d", Math.round(orcamento.getTotal() * 100)), codigo.substring(9, 19));
    }
}
