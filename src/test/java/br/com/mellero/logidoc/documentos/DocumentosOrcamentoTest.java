package br.com.mellero.logidoc.documentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import br.com.mellero.logidoc.R;
import br.com.mellero.logidoc.fragmentos.VisualizacaoFragmento;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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

        String texto = app.textoPdf();
        for (String trecho : new String[]{"Orçamento 1 (", "CNPJ: 11.222.333/0001-81 MELLERO DISTRIBUIDORA DE ALIMENTOS LTDA",
                "Cliente: MERCADO BOM PRECO LTDA CNPJ: 44555666000181", "Forma de pagamento: DINHEIRO A VISTA",
                "Vendedor: ANA PAULA SOUZA", "1 1001 24,90 10,00 249,00 ARROZ TIPO 1 5KG",
                "2 2001 9,99 24,00 239,76 REFRIGERANTE COLA 2L", "Total: = R$ 488,76"}) {
            assertTrue(trecho + " em: " + texto, texto.contains(trecho));
        }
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
        byte[] job = Ambiente.impresso(impressora);
        assertEquals(72, job[6]);
        assertEquals(imagem.getHeight(), (job[8] & 0xFF) | (job[9] & 0xFF) << 8);
    }
}
