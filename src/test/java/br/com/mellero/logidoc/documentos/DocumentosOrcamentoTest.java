/*
 * Runs the quote editor's document menu items against the seeded database and the local API
 * server, then reads back what they produced. Before each test, chegaAoMenuComImpressora picks the
 * printer and reaches the menu. Each test then opens a synced quote by its external id, fires a
 * menu item or the activity's PDF task, and inspects the output. The output is the text of
 * logidoc.pdf through PDFBox, the black and white logidocpb.png, the bytes the printer task for
 * MAC receives, the share intent, or the boleto images. confereImpressao compares the print job
 * bit by bit with the PNG, so the PNG on disk must be the one that job printed.
 */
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
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import br.com.mellero.base.bean.ConfiguracoesAdicionais;
import br.com.mellero.base.util.RequestUtil;
import br.com.mellero.base.util.Sessao;
import br.com.mellero.logidoc.AppComApi;
import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.fragmentos.OrcamentoFragmento;
import br.com.mellero.logidoc.fragmentos.VisualizacaoFragmento;
import br.com.mellero.logidoc.util.SessaoLogidoc;
import br.com.mellero.logidoc.visualizacao.AbstractVisualizacao;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.ITFReader;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The documents of the quote editor's menu (OrcamentoFragmento), each from a synced quote. */
public class DocumentosOrcamentoTest extends AppComApi {

    /**
     * The same address picks the printer in setup and opens the printer task in each test, so a
     * job reaches the task only if both use this value.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /** The printer chosen on the connection screen, then the main menu. */
    @Before
    public void chegaAoMenuComImpressora() {
        // The printer is chosen before the menu is reached, so the print items below have a device
        // to send to.
        escolheImpressora(MAC, "MPT-II");
        chegaAoMenu();
    }

    /** The quote editor (OrcamentoFragmento) on the synced quote with this ID_ORCA, as the list opens it. */
    private Orcamento abreOrcamento(int idExterno) {
        // getSincronizado finds the quote by its external id (ID_ORCA), but the editor is opened
        // with the local id under "id", the key the list uses.
        Orcamento orcamento = db.orcamentoDao().getSincronizado(idExterno);
        OrcamentoFragmento fragmento = new OrcamentoFragmento();
        Bundle argumentos = new Bundle();
        argumentos.putInt("id", orcamento.getId());
        fragmento.setArguments(argumentos);
        abreTela(fragmento);
        return orcamento;
    }

    /**
     * Every generated file (logidoc.pdf, logidocpb.png) is resolved inside the directory that
     * AbstractVisualizacao.getPDFPath reports for the activity.
     */
    private File arquivo(String nome) {
        return new File(AbstractVisualizacao.getPDFPath(activity), nome);
    }

    /** The text of the document made (logidoc.pdf), blanks collapsed, checked for each passage. */
    private String pdfContem(String... trechos) throws Exception {
        // Extracted text breaks lines and may use non-breaking spaces, so every run of whitespace
        // or U+00A0 becomes one space before searching; expected passages must therefore use
        // single spaces.
        String texto = new PDFTextStripper().getText(Loader.loadPDF(arquivo("logidoc.pdf"))).replaceAll("[\\s\\u00A0]+", " ");
        for (String trecho : trechos) {
            assertTrue(trecho + " em: " + texto, texto.contains(trecho));
        }
        return texto;
    }

    /**
     * Waits for the print job and checks it is the document's black and white image (logidocpb.png)
     * as ESC/POS raster: 576 dots a line, one bit a dot, the black ones set.
     */
    private void confereImpressao(FutureTask<byte[]> impressora) throws Exception {
        // Waits up to 120000 ms (two minutes) for the job; the get below then needs only a short
        // timeout because the task is already done.
        espera(impressora::isDone, 120000, () -> "sem impressão");
        byte[] job = impressora.get(1, TimeUnit.SECONDS);
        Bitmap imagem = BitmapFactory.decodeFile(arquivo("logidocpb.png").getPath());
        assertEquals(576, imagem.getWidth());
        // Bytes 8 and 9 of the job hold the image height, low byte first: for example 0x20 then
        // 0x03 gives 0x0320, which is 800 rows.
        assertEquals(imagem.getHeight(), (job[8] & 0xFF) | (job[9] & 0xFF) << 8);
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < 576; x++) {
                // Each row takes 72 bytes (576 / 8) starting at byte 10, with the leftmost dot in
                // the high bit. Pixel x = 10, y = 2 is in byte 10 + 144 + 1 = 155 at bit 7 - 2 =
                // 5, and it must be 1 exactly when the PNG pixel is opaque black.
                assertEquals(imagem.getPixel(x, y) == 0xFF000000 ? 1 : 0, job[10 + y * 72 + x / 8] >> (7 - x % 8) & 1);
            }
        }
    }

    @Test
    public void orcamentoEmPdfVisualizadoCompartilhadoEImpresso() throws Exception {
        abreOrcamento(1);
        menu(R.id.visualizar_orcamento);
        VisualizacaoFragmento visualizacao = (VisualizacaoFragmento) tela();
        PDFView pdfView = visualizacao.getView().findViewById(R.id.pdfView);
        // The PDF is read only after the viewer reports pages, so the file is complete when PDFBox
        // opens it.
        espera(() -> pdfView.getPageCount() > 0);

        pdfContem("Orçamento 1 (", "CNPJ: 11.222.333/0001-81 MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "Cliente: MERCADO BOM PRECO LTDA CNPJ: 44.555.666/0001-81", "Forma de pagamento: DINHEIRO A VISTA",
                "Vendedor: ANA PAULA SOUZA", "1 1001 24,90 10,00 249,00 ARROZ TIPO 1 5KG",
                "2 2001 9,99 24,00 239,76 REFRIGERANTE COLA 2L", "Total: = R$ 488,76");
        // the viewer opened the same file through the pdfium stand-in; the printable image is its pages drawn
        assertEquals(org.apache.pdfbox.Loader.loadPDF(arquivo("logidoc.pdf")).getNumberOfPages(), pdfView.getPageCount());
        // The printable image must have the printer's 576 dot width.
        Bitmap imagem = BitmapFactory.decodeFile(arquivo("logidocpb.png").getPath());
        assertEquals(576, imagem.getWidth());
        int escuros = 0;
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < imagem.getWidth(); x++) {
                escuros += imagem.getPixel(x, y) == 0xFF000000 ? 1 : 0;
            }
        }
        // More than 1000 black pixels but under a quarter of the area: the page drew real content
        // without coming out mostly black.
        assertTrue(escuros > 1000 && escuros < imagem.getWidth() * imagem.getHeight() / 4);

        menu(R.id.menu_compartilhar_pdf);
        // Sharing starts a chooser; the actual send intent travels inside it as EXTRA_INTENT.
        Intent seletor = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent envio = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", envio.getType());
        assertEquals("Orçamento - MELLERO DISTRIBUIDORA", envio.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("br.com.mellero.logidoc.fileprovider", uri.getAuthority());
        // The FileProvider URI is queried back, so the shared name and size must match the
        // generated file on disk.
        try (Cursor compartilhado = activity.getContentResolver().query(uri, null, null, null, null)) {
            compartilhado.moveToFirst();
            assertEquals("logidoc.pdf", compartilhado.getString(compartilhado.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(arquivo("logidoc.pdf").length(), compartilhado.getLong(compartilhado.getColumnIndex(OpenableColumns.SIZE)));
        }

        // The printer task is created before the click so that it captures the job the menu item
        // sends.
        FutureTask<byte[]> impressora = impressora(MAC);
        menu(R.id.imprimir);
        confereImpressao(impressora);
    }

    @Test
    public void orcamentoSemPastaGravavelAvisaQueNaoGerou() throws Exception {
        // A plain file is created where the next step expects a directory, so no folder can be
        // made below it and the PDF cannot be written.
        File bloqueio = new File(activity.getCacheDir(), "arquivo");
        bloqueio.createNewFile();
        Sessao.setPathArquivo(activity, bloqueio + "/logidoc/");
        abreOrcamento(1);
        menu(R.id.visualizar_orcamento);
        // esperaDialogo returns the message of the dialog shown; the failure must surface as this
        // text, not as an exception.
        assertEquals("Não foi possível gerar a visualização do orçamento", esperaDialogo(null));
    }

    @Test
    public void canhotoDeEntregaEmPdfImpresso() throws Exception {
        // The receipt option is switched on in the session before the quote opens.
        SessaoLogidoc.setHabilita_Imprime_Canhoto(activity, 1);
        abreOrcamento(1);
        FutureTask<byte[]> impressora = impressora(MAC);
        menu(R.id.imprimir_canhoto);
        confereImpressao(impressora);

        pdfContem("Canhoto 1 (", "CNPJ: 11.222.333/0001-81 MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "Cliente: MERCADO BOM PRECO LTDA CNPJ: 44.555.666/0001-81", "Valor da compra: R$ 488,76",
                "Saldo Devedor: ___", "Assinatura do responsável");
        // printed, the receipt screen goes back to the quote
        espera(() -> tela() instanceof OrcamentoFragmento);
    }

    /** Both branches offered (no branches per seller): branch 2, chosen, issues the note (FILIAL_NOTA 2): its CNPJ is in the key. */
    @Test
    public void nfeDoPedidoEmitidaPelaFilialEscolhidaEImpressa() throws Exception {
        ConfiguracoesAdicionais configuracoes = db.configuracoesAdicionaisDao().get();
        // Written back through the DAO, so the editor reads the setting from the database and
        // offers both branches.
        configuracoes.setUsaFiliaisFDV(0);
        db.configuracoesAdicionaisDao().update(configuracoes);
        abreOrcamento(4);
        menu(R.id.imprimir_nfe);
        // the NF-e key option is on and no key was read: go on without it
        clica(botao(DialogInterface.BUTTON_POSITIVE));
        // The branch dialog appears after the key dialog; chip_2 selects branch 2 before
        // confirming.
        AlertDialog filial = (AlertDialog) dialogo();
        filial.findViewById(R.id.chip_2).performClick();
        FutureTask<byte[]> impressora = impressora(MAC);
        clica(filial.getButton(DialogInterface.BUTTON_POSITIVE));
        confereImpressao(impressora);

        String texto = pdfContem("RECEBEMOS DE OS PRODUTOS DA NF-e MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "DANFE SIMPLIFICADO", "PROTOCOLO DE AUTORIZAÇÃO DE USO", "NATUREZA DA OPERAÇÃO",
                "DESTINATÁRIO ARMAZEM DO PORTO LTDA", "PELOTAS, RS CPF/CNPJ: 12345678000195",
                "DADOS FINANCEIROS VENCIMENTO:", "VALOR: 254,70", "1 1002 8,49 PCT 30,00 254,70 FEIJAO PRETO 1KG",
                "TOT NFE 254.70", "DADOS ADICIONAIS Pedido FDV 4/1");
        // The key has 2 + 4 + 14 + 24 = 44 digits, and its 14-digit CNPJ block must be branch 2's,
        // not the one on the document header.
        assertTrue(texto, texto.matches(".*CHAVE DE ACESSO 43\\d{4}11222333000262\\d{24} .*"));
        // The stored quote moves to status 3 after issuing; this is polled because the update may
        // land after printing.
        espera(() -> db.orcamentoDao().getSincronizado(4).getStatus() == 3);
    }

    /** Opens quote 3 and fetches the XML of its NF-e, already issued, from the API stand-in. */
    private String xmlNfeDoOrcamento3() throws Exception {
        Orcamento orcamento = abreOrcamento(3);
        // Posts the quote id and its branch to /nfe on the local server and keeps the "XML" field
        // of the JSON answer.
        return new JSONObject(RequestUtil.getJson(activity, null, "http://127.0.0.1", String.valueOf(servidor.getPorta()),
                "logidoc", "logidoc", "/nfe", "POST", new Pair<String, String>(null,
                        "{\"ID_ORCA\":3,\"COD_FILIAL\":" + orcamento.getCodigoFilial() + "}"))).getString("XML");
    }

    @Test
    public void nfeJaEmitidaImpressaPelaTarefaDaPrincipalActivity() throws Exception {
        String xml = xmlNfeDoOrcamento3();
        FutureTask<byte[]> impressora = impressora(MAC);
        // Feeds the XML straight to the activity's PDF task, skipping the quote editor's menu.
        activity.new GeracaoPDFAsyncTask().execute(xml);
        confereImpressao(impressora);

        pdfContem("DESTINATÁRIO MERCADO BOM PRECO LTDA", "DOCUMENTO: 131/001", "VALOR: 300,00",
                "TOT NFE 300.00");
    }

    @Test
    public void nfeComXmlCortadoAvisaQueNaoGerou() throws Exception {
        String xml = xmlNfeDoOrcamento3();
        // stored cut off inside a tag (the parser takes a cut between tags as the end of the note)
        activity.new GeracaoPDFAsyncTask().execute(xml.substring(0, xml.indexOf("<dest>") + 3));
        // The failed parse surfaces as the same dialog message used when the PDF folder cannot be
        // written.
        assertEquals("Não foi possível gerar a visualização do orçamento", esperaDialogo(null));
    }

    @Test
    public void boletoDoPedidoComCodigoDeBarrasDoBanco() throws Exception {
        Orcamento orcamento = abreOrcamento(3);
        menu(R.id.imprimir_boleto);
        // Confirming starts the slip generation; its progress dialog closing is the signal that
        // the images are written.
        clica(botao(DialogInterface.BUTTON_POSITIVE));
        Dialog progresso = dialogo();
        espera(() -> !progresso.isShowing());

        File boletos = new File(Sessao.getPathArquivo(activity) + "/boletos/");
        // The slip image for document 301 is written to the "boletos" folder under the session's
        // file path, and its height must be 576.
        assertEquals(576, BitmapFactory.decodeFile(new File(boletos, "301.png").getPath()).getHeight());
        Bitmap barras = BitmapFactory.decodeFile(new File(boletos, "cb.png").getPath());
        int[] pixels = new int[barras.getWidth() * barras.getHeight()];
        barras.getPixels(pixels, 0, barras.getWidth(), 0, 0, barras.getWidth(), barras.getHeight());
        // The bar code image is decoded as Interleaved 2 of 5, accepting only 44-digit codes.
        String codigo = new ITFReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(barras.getWidth(),
                barras.getHeight(), pixels))), Map.of(DecodeHintType.ALLOWED_LENGTHS, new int[]{44})).getText();
        // bank 237 (whose logo the slip shows), currency 9, and the order's total in cents
        assertTrue(codigo, codigo.startsWith("2379"));
        // Digits 9 to 18 hold the total in cents, padded to 10. A total of 488.76 gives 48876 and
        // so "0000048876"; Math.round absorbs results such as 48875.999.
        assertEquals(String.format("%010d", Math.round(orcamento.getTotal() * 100)), codigo.substring(9, 19));
    }
}
