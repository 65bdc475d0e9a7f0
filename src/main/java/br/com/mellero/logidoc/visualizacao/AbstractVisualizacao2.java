/*
 * Lays out documents for an Orcamento as iText PDFs and renders them to PNG images with Pdfium.
 * The constructors size the page from the screen's aspect ratio and set up the Courier font
 * selector. When an Orcamento is given, they also load its items, client, payment form, company
 * and user from the Room database, and attach each item's Produto by code. The cell helpers and
 * getTabelaProdutos build tables that share the font, the padding and the running controleColunas
 * count. getFile places a list of such elements and CodigoBarras markers in one column, writes
 * logidoc.pdf, then calls testeImagem2, which writes a colour PNG and a black-and-white PNG of it.
 */
package br.com.mellero.logidoc.visualizacao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.view.Display;

import br.com.mellero.base.util.Conversor;
import br.com.mellero.logidoc.bean.Cliente;
import br.com.mellero.logidoc.bean.Empresa;
import br.com.mellero.logidoc.bean.FormaPagamento;
import br.com.mellero.logidoc.bean.Orcamento;
import br.com.mellero.logidoc.bean.Produto;
import br.com.mellero.logidoc.bean.ProdutoOrcamento;
import br.com.mellero.logidoc.bean.Usuario;
import br.com.mellero.logidoc.database.DatabaseRoom;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractVisualizacao2 {

    protected static final int NUM_COLUNAS = 2;

    /**
     * Running count of columns filled by the information, currency and empty-cell helpers; the
     * whole-row padding in addCelulaInformacao relies on it, and the header helpers leave it
     * unchanged.
     */
    protected int controleColunas = 0;
    protected Activity contexto;
    protected Rectangle tamanhoDocumento;
    protected int tamanhoFonte;
    protected Font fonte;
    protected FontSelector selector;
    protected Chunk linebreak;
    protected Orcamento orcamento;
    protected Cliente cliente;
    protected FormaPagamento formaPagamento;
    protected Empresa empresa;
    protected Usuario usuario;

    /**
     * Page width is A4 and page height follows the screen's height/width ratio. Example: a
     * 1080x2400 display gives 595*2400/1080 ≈ 1322 points, computed in float because the A4 width
     * is a float.
     */
    public AbstractVisualizacao2(Activity contexto) {
        this.contexto = contexto;

        Display display = contexto.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        tamanhoDocumento = new Rectangle(PageSize.A4.getWidth(), (PageSize.A4.getWidth() * height) / width);
        tamanhoFonte = 12;
        // Every text cell is built from this one font, so tamanhoFonte also drives all the
        // paddings and spacings derived from it below.
        fonte = FontFactory.getFont("Courier", tamanhoFonte);

        selector = new FontSelector();
        selector.addFont(fonte);

        DottedLineSeparator separator = new DottedLineSeparator();
        separator.setPercentage(100f);
        linebreak = new Chunk(separator);
    }

    /**
     * Fills in the Orcamento's items and related records from the database before any layout runs;
     * the caller's Orcamento object is changed in place.
     */
    public AbstractVisualizacao2(Activity contexto, Orcamento orcamento) {
        this(contexto);

        DatabaseRoom db = DatabaseRoom.getDatabase(contexto);

        // se não tem itens do orçamento, busca os itens
        if (orcamento.getProdutosOrcamento().size() == 0) {
            // Items are fetched only when the list is empty, so a caller-supplied item list is
            // kept as is.
            orcamento.setProdutosOrcamento(db.produtoOrcamentoDAO().getProdutos(orcamento.getId()));
        }

        this.orcamento = orcamento;

        // These lookups use the Orcamento's client and payment codes; their results are stored
        // whatever they are, with no check here.
        cliente = db.clienteDao().get(orcamento.getCadastroCliente());
        formaPagamento = db.formaPagamentoDao().get(orcamento.getCodigoPagamento());
        empresa = db.empresaDAO().get();

        br.com.mellero.logidoc.util.SessaoLogidoc.getInstance();
        usuario = br.com.mellero.logidoc.util.SessaoLogidoc.getUsuario(contexto);

        // coloca o código dos produtos em um vetor
        String[] codigosProdutos = new String[orcamento.getQuantidadeItens()];
        // The code array has getQuantidadeItens() slots and reads that many items, so that count
        // must not exceed the item list's size. The loop below then sets the matching Produto on
        // every item whose code equals it, including repeated codes. getTabelaProdutos later reads
        // getProduto() of each item, so it relies on this join.
        for (int i = 0; i < orcamento.getQuantidadeItens(); i++) {
            codigosProdutos[i] = orcamento.getProdutosOrcamento().get(i).getCodigoProduto();
        }

        // naquela lista de produtos
        for (Produto produto : db.produtoDao().buscaPorCodigo(codigosProdutos)) {

            // do orçamento
            for (ProdutoOrcamento produtoOrcamento : orcamento.getProdutosOrcamento()) {

                // se o código tiver no produtoOrcamento
                if (produtoOrcamento.getCodigoProduto().equals(produto.getCodigo())) {

                    // seta na lista de produtosOrcamento
                    produtoOrcamento.setProduto(produto);
                }
            }
        }
    }

    /**
     * Renders every page of the PDF at 960 px wide, stacks the pages vertically into one bitmap,
     * and saves it as logidoc.png. It then saves a thresholded copy as logidocpb.png in the same
     * folder. An IOException is only printed, and whichever files were already written stay on
     * disk.
     */
    public static void testeImagem2(Context context, File file) {

        PdfiumCore pdfiumCore = new PdfiumCore(context);
        try {

            // Abre o documento PDF
            PdfDocument pdf = pdfiumCore.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));

            // Obtém o número de páginas
            int pageCount = pdfiumCore.getPageCount(pdf);

            // Define uma largura maior para a página (1200)
            int largura = 1200;
            // Sum of all scaled page heights; the big bitmap needs it before any page is drawn.
            int alturaTotal = 0;

            // Primeiro, calcular o tamanho total da imagem ao juntar as páginas
            for (int i = 0; i < pageCount; i++) {
                // Pages are opened in this sizing pass and again in the drawing pass, because each
                // page must be opened before its size is read.
                pdfiumCore.openPage(pdf, i);
                int pageHeight = pdfiumCore.getPageHeight(pdf, i);
                int pageWidth = pdfiumCore.getPageWidth(pdf, i);
                // Scales each page to the final 960 px width, keeping its aspect ratio. Example: a
                // 595x842 page gives 842*960/595 = 1358 rows, after integer division.
                int scaledHeight = pageHeight * (int) (largura * 0.8f) / pageWidth;
                alturaTotal += scaledHeight;
            }

            // Criar um bitmap vazio com o tamanho ajustado
            float factor = 0.8f;
            // The final image is 80% of the measuring width. Example: 1200*0.8 = 960 px wide, and
            // 1358 rows for one A4 page.
            int largura1 = (int) (largura*factor);

            // This pass uses the same pageHeight*960/pageWidth integer formula as the drawing
            // pass, so each page's rows fit exactly and the total equals the final currentHeight.
            Bitmap cbitmap = Bitmap.createBitmap(largura1, alturaTotal, Bitmap.Config.ARGB_8888);

            int currentHeight = 0;

            // Itera sobre todas as páginas do PDF
            for (int i = 0; i < pageCount; i++) {
                // Abre a página atual
                pdfiumCore.openPage(pdf, i);

                // Obtém as dimensões da página
                int pageHeight = pdfiumCore.getPageHeight(pdf, i);
                // pageWidth is the divisor in both passes, so a page reporting zero width would
                // throw ArithmeticException.
                int pageWidth = pdfiumCore.getPageWidth(pdf, i);

                // Calcula a altura ajustada proporcionalmente à largura
                int ajustadaAltura = pageHeight * largura1 / pageWidth;

                // Cria um bitmap para renderizar a página
                Bitmap pageBitmap = Bitmap.createBitmap(largura1, ajustadaAltura, Bitmap.Config.ARGB_8888);

                // Renderiza a página em um bitmap
                pdfiumCore.renderPageBitmap(pdf, pageBitmap, i, 0, 0, largura1, ajustadaAltura);

                // Desenha o bitmap da página renderizado no bitmap grande
                for (int y = 0; y < ajustadaAltura; y++) {
                    for (int x = 0; x < largura1; x++) {
                        // Pixels are copied one at a time into the rows that start at
                        // currentHeight, so each page lands directly below the previous one.
                        cbitmap.setPixel(x, currentHeight + y, pageBitmap.getPixel(x, y));
                    }
                }

                // Atualiza a altura atual com a altura da página renderizada
                currentHeight += ajustadaAltura;
            }

            // Fecha o documento PDF
            pdfiumCore.closeDocument(pdf);

            //SALVA ARQUIVO
            File caminhosaida = new File(AbstractVisualizacao.getPDFPath(context), "logidoc.png");

            // Salva a imagem do bitmap no formato PNG
            try (FileOutputStream outputStream = new FileOutputStream(caminhosaida)) {
                // Quality 100 has no effect on PNG, which is lossless.
                cbitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }

            //CONVERTE PARA BRANCO E PRETO
            Bitmap cbitmap2 = createBlackAndWhite(cbitmap);

            //SALVA ARQUIVO
            caminhosaida = new File(AbstractVisualizacao.getPDFPath(context), "logidocpb.png");

            // Salva a imagem do bitmap no formato PNG
            try (FileOutputStream outputStream = new FileOutputStream(caminhosaida)) {
                cbitmap2.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }

        } catch (IOException ex) {
            // Only IOException is handled here; a runtime failure from Pdfium or bitmap allocation
            // reaches the caller.
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap the size of src in which every pixel is opaque white or opaque black;
     * src is not modified.
     */
    public static Bitmap createBlackAndWhite(Bitmap src) {

        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int R, G, B;

        int length = width * height;
        int[] inpixels = new int[length];
        int[] oupixels = new int[length];

        // Reads all pixels row by row, so the index in inpixels equals y*width+x, and the output
        // array uses the same order.
        src.getPixels(inpixels, 0, width, 0, 0, width, height);

        int point = 0;
        for (int pix : inpixels) {

            // Only the colour channels are used; the alpha byte above bit 24 is ignored.
            R = (pix >> 16) & 0xff;
            G = (pix >> 8) & 0xff;
            B = (pix >> 0) & 0xff;

            float lum = (R*.2126f / 255f)+(G*.2126f / 255f)+(B*.0722f / 255f);

            // Example: white (255,255,255) gives about 0.497 and turns white, while mid grey
            // (128,128,128) gives about 0.25 and turns black.
            if (lum > 0.4) {
                oupixels[point] = 0xffffffff;
            } else {
                oupixels[point] = 0xff000000;
            }
            point++;
        }

        bmOut.setPixels(oupixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * Builds a Code 128 image of code, drawn with the writer's direct content, for use as a table
     * cell element.
     */
    protected static Image createBarcode(PdfWriter writer, String code) throws DocumentException, IOException {

        Barcode128 barcode = new Barcode128();
        barcode.setCodeType(10);
        barcode.setCode(code);
        // With no font, the barcode is drawn without the human-readable text under the bars.
        barcode.setFont(null);

        // create the image with barcode
        PdfContentByte canvas = writer.getDirectContent();
        Image barcodeImage = barcode.createImageWithBarcode(canvas, BaseColor.BLACK, BaseColor.GRAY);
        return barcodeImage;
    }

    /**
     * Returns a new Chunk each call with 10-unit dashes, 4-unit gaps and width 1, leaving the
     * separator's phase at its default 2.5.
     */
    public static Chunk getLinhaPontilhada() {
        CustomDashedLineSeparator separator = new CustomDashedLineSeparator();
        separator.setDash(10);
        separator.setGap(4);
        separator.setLineWidth(1);
        Chunk linebreak = new Chunk(separator);
        return linebreak;
    }

    /**
     * Uses the shared Courier selector, so every cell built here uses the same font.
     */
    public PdfPCell getCelula(String valor) {
        return getCelula(valor,selector);
    }

    /**
     * Base cell for all helpers: no border, 9 units of horizontal padding, vertically centred, and
     * padding above and below of half the font size (6 with size 12).
     */
    protected PdfPCell getCelula(String valor, FontSelector selector) {
        PdfPCell celula = new PdfPCell(selector.process(valor));
        celula.setPaddingLeft(9);
        celula.setPaddingRight(9);
        celula.setBorder(0);
        celula.setUseAscender(true);
        celula.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celula.setPaddingTop(tamanhoFonte/2);
        celula.setPaddingBottom(tamanhoFonte/2);
        return celula;
    }

    /**
     * Appends a full-width, single-cell banner table to elementos: centred text on light grey
     * (242,242,242), 18 units of padding (12*1.5), and 12 units of space after.
     */
    protected void addCelulaCabecalho(List<Object> elementos, String valor) throws DocumentException {
        PdfPTable tabela = new PdfPTable(1);
        tabela.setSpacingAfter(tamanhoFonte);
        tabela.setWidthPercentage(100);
        PdfPCell celula = getCelula(valor);
        celula.setPadding(tamanhoFonte*1.5f);
        BaseColor baseColor = new BaseColor(242, 242, 242);
        celula.setBackgroundColor(baseColor);
        celula.setHorizontalAlignment(Element.ALIGN_CENTER);
        tabela.addCell(celula);
        elementos.add(tabela);
    }

    /**
     * Adds a column title to an existing table without advancing controleColunas.
     */
    protected void addCelulaCabecalho(PdfPTable tabela, String valor, int alinhamemnto, Integer colspan, Boolean pintarFundo) {
        PdfPCell celula = getCelula(valor);
        celula.setColspan(colspan);
        celula.setHorizontalAlignment(alinhamemnto);
        // With a background, the border colour matches the fill so the grey band is seamless;
        // without one, the bottom padding is removed to tighten the row.
        if (pintarFundo) {
            BaseColor baseColor = new BaseColor(242, 242, 242);
            celula.setBackgroundColor(baseColor);
            celula.setBorderColor(baseColor);
        } else {
            celula.setPaddingTop(tamanhoFonte/2);
            celula.setPaddingBottom(0f);
        }
        tabela.addCell(celula);
    }

    /**
     * Right-aligned cell for a numeric value formatted by Conversor.doubleToReal; counts one
     * column.
     */
    protected void addCelulaMoeda(PdfPTable tabela, Double valor, Boolean espacoVerticalPadrao) {
        PdfPCell celula = getCelula(Conversor.doubleToReal(valor, false));
        if (!espacoVerticalPadrao) {
            celula.setPaddingTop(tamanhoFonte/2);
            celula.setPaddingBottom(0f);
        }
        celula.setBackgroundColor(BaseColor.WHITE);
        celula.setHorizontalAlignment(Element.ALIGN_RIGHT);
        // Counted in controleColunas so whole-row padding in addCelulaInformacao stays aligned.
        controleColunas++;
        tabela.addCell(celula);
    }

    /**
     * Placeholder cell, grey inside headers and white otherwise, that advances controleColunas by
     * one; the whole-row padding loop uses it.
     */
    protected void addCelulaVazia(PdfPTable tabela, Boolean cabecalho) {
        PdfPCell celula = new PdfPCell();
        celula.setPaddingLeft(9);
        celula.setPaddingRight(9);
        celula.setBackgroundColor(cabecalho ? new BaseColor(242, 242, 242) : BaseColor.WHITE);
        celula.setBorderColor(BaseColor.WHITE);
        tabela.addCell(celula);
        controleColunas++;
    }

    /**
     * Defaults: standard vertical padding and left alignment.
     */
    protected void addCelulaInformacao(PdfPTable tabela, String valor) {
        addCelulaInformacao(tabela, valor, true);
    }

    protected void addCelulaInformacao(PdfPTable tabela, String valor, Boolean espacoVerticalPadrao) {
        addCelulaInformacao(tabela, valor, espacoVerticalPadrao, false);
    }

    /**
     * Top-aligned text cell that counts one column; when espacoVerticalPadrao is false, it keeps
     * the top padding and drops the bottom padding.
     */
    protected void addCelulaInformacao(PdfPTable tabela, String valor, Boolean espacoVerticalPadrao, Boolean alinharDireita) {
        PdfPCell celula = getCelula(valor);
        if (!espacoVerticalPadrao) {
            celula.setPaddingTop(tamanhoFonte/2);
            celula.setPaddingBottom(0f);
        }
        if (alinharDireita) {
            celula.setHorizontalAlignment(Element.ALIGN_RIGHT);
        }
        celula.setBackgroundColor(BaseColor.WHITE);
        celula.setVerticalAlignment(Element.ALIGN_TOP);
        controleColunas++;
        tabela.addCell(celula);
    }

    /**
     * Same as the five-argument version with standard vertical padding.
     */
    protected void addCelulaInformacao(PdfPTable tabela, String valor, int colspan, Boolean usarLinhaInteira) {
        addCelulaInformacao(tabela, valor, colspan, usarLinhaInteira, true);
    }

    /**
     * Adds colspan to controleColunas before padding, so the padding check sees the cell's own
     * span.
     */
    protected void addCelulaInformacao(PdfPTable tabela, String valor, int colspan, Boolean usarLinhaInteira, Boolean espacoVerticalPadrao) {
        PdfPCell celula = getCelula(valor);
        if (!espacoVerticalPadrao) {
            celula.setPaddingTop(tamanhoFonte/2);
            celula.setPaddingBottom(0f);
        }
        celula.setBackgroundColor(BaseColor.WHITE);
        celula.setVerticalAlignment(Element.ALIGN_JUSTIFIED_ALL);
        celula.setColspan(colspan);
        controleColunas += colspan;
        // Se for usar linha inteira, preenche o restante com células vazias
        if (usarLinhaInteira) {
            // Empty cells are inserted before the text cell, and each one adds 1, so the loop
            // ends. Example: count 1 plus colspan 2 gives 3, one empty cell brings it to 4, and 4
            // % 2 == 0 stops the loop.
            while (controleColunas != 0 && controleColunas % colspan != 0) {
                addCelulaVazia(tabela, false);
            }
        }
        tabela.addCell(celula);
    }

    // Adaptação do método getFile para paginação manual
    protected File getFile(List<Object> elementos) {
        // Builds logidoc.pdf in the PDF folder from elementos, then writes its PNG renderings with
        // testeImagem2. Returns the file, or null if a DocumentException or FileNotFoundException
        // occurs.
        Date date = new Date();

        try {
            String name = "logidoc.pdf";
            File file = new File(AbstractVisualizacao.getPDFPath(contexto) + name);
            OutputStream output = new FileOutputStream(file);

            // Inicializando o documento para paginação manual
            float alturaTotal = calculaAlturaNecessaria(elementos);
            // The page is A4 wide with zero margins, and its height comes from the element-count
            // estimate rather than from measured content.
            Rectangle pageSize = new Rectangle(PageSize.A4.getWidth(), alturaTotal);

            Document document = new Document(pageSize, 0, 0, 0, 0);
            // The writer must be bound before open(), and ColumnText draws on its direct content.
            PdfWriter writer = PdfWriter.getInstance(document, output);
            document.open();

            // Usando ColumnText para posicionar os elementos
            ColumnText ct = new ColumnText(writer.getDirectContent());
            // The column covers the whole page, so elements are stacked from the top edge down.
            ct.setSimpleColumn(0, 0, pageSize.getWidth(), alturaTotal); // Ajuste de coluna

            boolean hasContent = false;

            // Iterando sobre os elementos
            for (Object e : elementos) {
                // Only iText Elements and CodigoBarras markers are placed; other objects in the
                // list are skipped silently.
                if (e instanceof Element) {
                    // Adiciona os elementos ao ColumnText
                    ct.addElement((Element) e);

                    // Go to the current element and check if there's more content
                    int status = ct.go();

                    // Se houver conteúdo extra, cria uma nova página
                    while (ColumnText.hasMoreText(status)) {
                        // go() stops when the column is full; each loop starts a page of the same
                        // estimated height and resets the column, until this element is fully
                        // written.
                        System.out.println("Mais texto encontrado, criando nova página.");
                        document.newPage();
                        // The column has to be set again after newPage, or go() would keep writing
                        // into the already-filled area.
                        ct.setSimpleColumn(0, 0, pageSize.getWidth(), alturaTotal); // Reseta a coluna
                        status = ct.go(); // Continua adicionando o conteúdo
                    }

                    hasContent = true;
                } else if (e instanceof CodigoBarras) {
                    try {
                        // The barcode is wrapped in a borderless full-width one-cell table with 5
                        // units of padding, so it flows through ColumnText like the other
                        // elements.
                        PdfPTable tabela = new PdfPTable(1);
                        tabela.setWidthPercentage(100); // Ajustar largura total
                        tabela.setSpacingBefore(0);
                        tabela.setSpacingAfter(0);
                        PdfPCell celula = new PdfPCell();
                        celula.setBorder(Rectangle.NO_BORDER);
                        celula.setPadding(5f);
                        celula.addElement(createBarcode(writer, ((CodigoBarras) e).getChave()));
                        tabela.addCell(celula);

                        // Adiciona o código de barras ao ColumnText
                        ct.addElement(tabela);

                        // Go to the current element and check if there's more content
                        int status = ct.go();

                        // Se houver conteúdo extra, cria uma nova página
                        while (ColumnText.hasMoreText(status)) {
                            System.out.println("Mais texto encontrado, criando nova página.");
                            document.newPage();
                            ct.setSimpleColumn(0, 0, pageSize.getWidth(), alturaTotal); // Reseta a coluna
                            status = ct.go(); // Continua adicionando o conteúdo
                        }

                        hasContent = true;
                    } catch (IOException ex) {
                        // If the barcode can't be built, only this element is skipped; the loop
                        // continues with the next one.
                        ex.printStackTrace();
                    }
                }

            }

            // Garantir que ao menos um conteúdo tenha sido adicionado
            if (!hasContent) {
                // Ensures at least one element goes through document.add when the list held
                // nothing placeable.
                document.add(new Paragraph(" ")); // Adiciona um espaço se nada mais foi adicionado
            }

            document.close();

            date = new Date();
            // The PNG files are written only after document.close, so Pdfium reads a complete PDF.
            testeImagem2(contexto,file);

            return file;

        } catch (DocumentException | FileNotFoundException e) {
            Exception excecao = e;
            excecao.printStackTrace();
        }

        // Reached only after one of the two caught exceptions.
        return null;
    }

    // Método para calcular a altura necessária do documento com base no número de elementos
    private float calculaAlturaNecessaria(List<Object> elementos) {
        float alturaBase = 50f; // Espaço base para o documento
        float alturaPorElemento = 30f; // Estimativa por elemento (isso pode variar)
        // Estimate: 50 plus (30 + font size) per element. Example: 10 elements with size 12 give
        // 50 + 300 + 120 = 470 points.
        float alturaTotal = alturaBase + (alturaPorElemento * elementos.size()); // Calcula a altura

        // Adicionando o tamanho de fonte ao cálculo
        alturaTotal += (float) tamanhoFonte * elementos.size();

        System.out.println("Altura total calculada: " + alturaTotal);
        return alturaTotal;
    }

    // Exemplo de método para adicionar um divisor
    private void adicionaDivisor(ColumnText ct) throws DocumentException {
        // Cria um parágrafo simples com uma linha divisória
        Paragraph divisor = new Paragraph("--------------------------------------------------");
        divisor.setAlignment(Element.ALIGN_CENTER);
        ct.addElement(divisor);
    }

    // Exemplo de método para adicionar um cabeçalho em todas as páginas
    private void adicionaCabecalhoRepetido(ColumnText ct) throws DocumentException {
        // Cria um parágrafo de cabeçalho repetido
        Paragraph cabecalho = new Paragraph("Cabeçalho Repetido", FontFactory.getFont(FontFactory.HELVETICA_BOLD, 12));
        cabecalho.setAlignment(Element.ALIGN_CENTER);
        ct.addElement(cabecalho);
    }

    /**
     * Each subclass produces its own output file; getFile is the shared helper that turns an
     * element list into the PDF.
     */
    public abstract File geraArquivo();

    /**
     * Returns a header table followed by one table per item, each as a separate element, or null
     * if setting the column widths fails.
     */
    protected List<Element> getTabelaProdutos(Boolean nfe, List<ProdutoOrcamento> produtos) {
        List<Element> tabelas = new ArrayList<>();

        // Adding the unit column makes 6 columns; the width arrays below are relative shares that
        // must match the column count.
        int numeroColunas = (nfe) ? 6 : 5;

        PdfPTable tabelaCabecalho = new PdfPTable(numeroColunas);
        float[] largurasTabela;
        if (nfe) {
            largurasTabela = new float[]{6f, 16f, 4f, 8f, 9f, 12f};
        } else {
            largurasTabela = new float[]{6f, 17f, 8f, 12f, 13f};
        }
        try {
            tabelaCabecalho.setWidths(largurasTabela);
        } catch (DocumentException e) {
            // Header width failure returns null without printing, unlike the per-item failure
            // below.
            return null;
        }
        if (!nfe) {
            tabelaCabecalho.setSpacingAfter(tamanhoFonte);
        }
        tabelaCabecalho.setWidthPercentage(100);
        addCelulaCabecalho(tabelaCabecalho, "Nro", Element.ALIGN_LEFT, 1, !nfe);
        addCelulaCabecalho(tabelaCabecalho, "Código", Element.ALIGN_LEFT, 1, !nfe);
        addCelulaCabecalho(tabelaCabecalho, "Valor", Element.ALIGN_RIGHT, 1, !nfe);
        if (nfe) {
            addCelulaCabecalho(tabelaCabecalho, "Un", Element.ALIGN_RIGHT, 1, !nfe);
        }
        addCelulaCabecalho(tabelaCabecalho, "Qtd", Element.ALIGN_RIGHT, 1, !nfe);
        addCelulaCabecalho(tabelaCabecalho, "Subtotal", Element.ALIGN_RIGHT, 1, !nfe);
        addCelulaCabecalho(tabelaCabecalho, "Descrição", Element.ALIGN_LEFT, 1, !nfe);
        // Sets the header's space after to 6, replacing the 12 set above for the non-nfe case.
        tabelaCabecalho.setSpacingAfter(tamanhoFonte/2);
        tabelas.add(tabelaCabecalho);
        int i = 1;
        for (ProdutoOrcamento produtoOrcamento : produtos) {
            PdfPTable tabelaProdutos = new PdfPTable(numeroColunas);
            try {
                tabelaProdutos.setWidths(largurasTabela);
            } catch (DocumentException e) {
                e.printStackTrace();
                return null;
            }
            tabelaProdutos.setWidthPercentage(100);
            int limiteCaracteresDescricao = (nfe) ? 53 : 48;
            // The padding added by "%-3s" is trimmed back off, so the cell holds just the item
            // number, e.g. "1".
            String numeroItemFormatado = String.format("%-3s", i);
            addCelulaInformacao(tabelaProdutos, numeroItemFormatado.trim(), false);
            addCelulaInformacao(tabelaProdutos, produtoOrcamento.getProduto().getCodigo(), false);
            addCelulaMoeda(tabelaProdutos, produtoOrcamento.getValorLiquido(), false);
            if (nfe) {
                addCelulaInformacao(tabelaProdutos, produtoOrcamento.getUnidade(), false, true);
            }
            addCelulaMoeda(tabelaProdutos, produtoOrcamento.getQuantidade(), false);
            // When an apportioned discount is positive, it is added back to the item total.
            // Example: total 90.00 with discount 10.00 shows 100.00.
            if (produtoOrcamento.getDescontoRateioUnitario() != null && produtoOrcamento.getDescontoRateioUnitario() > 0) {
                addCelulaMoeda(tabelaProdutos, produtoOrcamento.getTotalProduto() + produtoOrcamento.getDescontoRateioUnitario(), false);
            } else {
                addCelulaMoeda(tabelaProdutos, produtoOrcamento.getTotalProduto(), false);
            }
            String descricao = produtoOrcamento.getProduto().getDescricao().trim();
            // Truncates to exactly the limit: for a 60-character description and a limit of 48, it
            // keeps 45 characters and adds "..."
            if (descricao.length() > limiteCaracteresDescricao) {
                descricao = descricao.substring(0, limiteCaracteresDescricao - 3) + "...";
            }
            // Spans every column, so the description fills a full row under the item's numeric
            // cells.
            addCelulaInformacao(tabelaProdutos, descricao, numeroColunas, false, false);
            tabelaProdutos.setSpacingAfter(tamanhoFonte);
            tabelas.add(tabelaProdutos);
            i++;
        }
        return tabelas;
    }

    /**
     * Dotted separator that draws with the configurable dash, gap and phase pattern below; gap and
     * lineWidth are inherited.
     */
    public static class CustomDashedLineSeparator extends DottedLineSeparator {
        protected float dash = 5f;
        protected float phase = 2.5f;

        public CustomDashedLineSeparator() {
            super();
        }

        public float getDash() {
            return dash;
        }

        public void setDash(float dash) {
            this.dash = dash;
        }

        public float getPhase() {
            return phase;
        }

        public void setPhase(float phase) {
            this.phase = phase;
        }

        @Override
        public void draw(PdfContentByte canvas, float llx, float lly, float urx, float ury, float y) {
            // Saves and restores the canvas state so the line width and dash pattern don't carry
            // over to content drawn after the line.
            canvas.saveState();
            canvas.setLineWidth(lineWidth);
            // Dash, gap and phase are in user-space units; the defaults give 5-unit dashes offset
            // by 2.5.
            canvas.setLineDash(dash, gap, phase); // Definir padrão do traço
            drawLine(canvas, llx, urx, y);
            canvas.restoreState();
        }
    }
}
