/*
 * Turns a budget (Orcamento) and its related records into a one-column PDF whose page width is A4
 * and whose height follows the screen's aspect ratio, then renders that PDF into stacked PNG
 * images. The constructor with a budget loads the client, payment method, company, user and each
 * item's Produto from the Room database. Subclasses implement geraArquivo, build a List<Object> of
 * iText elements and CodigoBarras markers with the cell helpers and getTabelaProdutos, and pass it
 * to getFile. getFile writes logidoc.pdf and then calls testeImagem2, which writes logidoc.png and
 * its black-and-white copy logidocpb.png. The cell helpers share the controleColunas counter,
 * which tracks how many grid columns have been filled.
 */
package br.com.mellero.logidoc.visualizacao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import br.com.mellero.logidoc.util.SessaoLogidoc;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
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

public abstract class AbstractVisualizacao {

    protected Activity contexto;
	protected Rectangle tamanhoDocumento;
	/**
	 * Font size in points, also used as the base for paddings and spacings (for example,
	 * tamanhoFonte/2 = 10 with the default of 20).
	 */
	protected int tamanhoFonte;
	protected Font fonte;
	protected FontSelector selector;
	protected Chunk linebreak;
    protected Orcamento orcamento;
    protected Cliente cliente;
    protected FormaPagamento formaPagamento;
    protected Empresa empresa;
    protected Usuario usuario;

	protected static final int NUM_COLUNAS = 2;
	/**
	 * Running count of grid columns filled by addCelulaMoeda, addCelulaVazia and
	 * addCelulaInformacao; the header cell helpers do not change it, and it is never reset here.
	 */
	protected int controleColunas = 0;


	public AbstractVisualizacao(Activity contexto) {
		this.contexto = contexto;
        Display display = contexto.getWindowManager().getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();

		// Height is scaled by the screen ratio in float arithmetic: on a 1080x2400 display the
		// page is 595 x (595*2400/1080) ≈ 595 x 1322 points.
		this.tamanhoDocumento = new Rectangle(PageSize.A4.getWidth(), (PageSize.A4.getWidth() * height) / width);
		this.tamanhoFonte = 20;
		this.fonte = FontFactory.getFont(FontFactory.COURIER, tamanhoFonte);
		this.selector = new FontSelector();
		this.selector.addFont(fonte);

		DottedLineSeparator separator = new DottedLineSeparator();
		separator.setPercentage(100f);
		this.linebreak = new Chunk(separator);
	}

    /**
     * Returns the folder stored under "PATHARQUIVO" in the private "LOGIDOC" preferences, or null
     * when it was never saved.
     */
    public static String getPDFPath(Context context){
        SharedPreferences preferences = context.getSharedPreferences("LOGIDOC",Context.MODE_PRIVATE);
        return preferences.getString("PATHARQUIVO",null);
    }

    public AbstractVisualizacao(Activity contexto, Orcamento orcamento) {
        this(contexto);
        DatabaseRoom db = DatabaseRoom.getDatabase(contexto);

        // The loaded list replaces the budget's own list, so the same Orcamento object carries the
        // items afterward.
        if(orcamento.getProdutosOrcamento().size() == 0) { //Carrega os produtos do banco quando o orçamento veio sem eles.
            orcamento.setProdutosOrcamento(db.produtoOrcamentoDAO().getProdutos(orcamento.getId()));
        }

        this.orcamento = orcamento;

        cliente = db.clienteDao().get(orcamento.getCadastroCliente());
        formaPagamento = db.formaPagamentoDao().get(orcamento.getCodigoPagamento());
        empresa = db.empresaDAO().get();
        usuario = SessaoLogidoc.getInstance().getUsuario(contexto);

        // The array length comes from getQuantidadeItens, and indexes are read from the item list,
        // so the two must agree.
        String[] codigosProdutos = new String[orcamento.getQuantidadeItens()];
        for (int i = 0; i < orcamento.getQuantidadeItens(); i++) {
            codigosProdutos[i] = orcamento.getProdutosOrcamento().get(i).getCodigoProduto();
        }

        List<Produto> produtos = db.produtoDao().buscaPorCodigo(codigosProdutos);
        // Each fetched Produto is attached to every budget item with an equal code, so duplicate
        // items share one Produto; items whose code was not found keep whatever Produto they
        // already had.
        for (Produto p : produtos) {
            for (ProdutoOrcamento produtoOrcamento : orcamento.getProdutosOrcamento()) {
                if (produtoOrcamento.getCodigoProduto().equals(p.getCodigo())) {
                    produtoOrcamento.setProduto(p);
                }
            }
        }
    }

    // Gera um png do pdf (colorido e em preto e branco) com todas as páginas empilhadas
    public static void testeImagem2(Context context, File file) {
        // Opens the PDF with Pdfium, renders every page at 576 pixels wide, stacks the pages
        // vertically and saves a color PNG and a thresholded black-and-white PNG into getPDFPath.
        // An IOException is printed and the method returns with no image written from that point.
        PdfiumCore pdfiumCore = new PdfiumCore(context);

        try {
            PdfDocument pdf = pdfiumCore.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
            int numPages = pdfiumCore.getPageCount(pdf);

            int largura = 576;
            int alturaTotal = 0;

            // Calcula a altura total de todas as páginas
            for (int i = 0; i < numPages; i++) {
                pdfiumCore.openPage(pdf, i);
                int pageWidth = pdfiumCore.getPageWidth(pdf, i);
                int pageHeight = pdfiumCore.getPageHeight(pdf, i);

                // Escala baseada na largura desejada
                int scaledHeight = (pageHeight * largura) / pageWidth;
                alturaTotal += scaledHeight;
            }

            // Cria um bitmap grande o suficiente para armazenar todas as páginas
            Bitmap cbitmap = Bitmap.createBitmap(largura, alturaTotal, Bitmap.Config.ARGB_8888);
            int alturaAtual = 0;

            // Second pass repeats the same scaling, so each page's slice matches the heights
            // summed above.
            for (int i = 0; i < numPages; i++) {
                pdfiumCore.openPage(pdf, i);
                int pageWidth = pdfiumCore.getPageWidth(pdf, i);
                int pageHeight = pdfiumCore.getPageHeight(pdf, i);

                // Escala baseada na largura desejadas do cbitmap
                int scaledHeight = (pageHeight * largura) / pageWidth;
                Bitmap bitmap = Bitmap.createBitmap(largura, scaledHeight, Bitmap.Config.ARGB_8888);
                pdfiumCore.renderPageBitmap(pdf, bitmap, i, 0, 0, largura, scaledHeight);

                // Adiciona a página ao bitmap final
                for (int y = 0; y < scaledHeight; y++) {
                    for (int x = 0; x < largura; x++) {
                        cbitmap.setPixel(x, alturaAtual + y, bitmap.getPixel(x, y));
                    }
                }

                alturaAtual += scaledHeight;
            }

            pdfiumCore.closeDocument(pdf);

            // Remove a parte branca da parte inferior
            Bitmap bitmapTrimmed = trimBitmap(cbitmap);

            // Salva a imagem final em um arquivo
            File fileNew = new File(getPDFPath(context), "logidoc.png");
            try (FileOutputStream out = new FileOutputStream(fileNew)) {
                bitmapTrimmed.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            // The black-and-white copy is made from the trimmed color bitmap, not from the PDF
            // again.
            bitmapTrimmed = createBlackAndWhite(bitmapTrimmed);


            fileNew = new File(getPDFPath(context), "logidocpb.png");
            try (FileOutputStream out = new FileOutputStream(fileNew)) {
                bitmapTrimmed.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    // Utilitário para recortar a parte branca do rodapé
    private static Bitmap trimBitmap(Bitmap bitmap) {
        // Scans rows from the bottom up for the first row containing any pixel that is not exactly
        // opaque white, then keeps 15 extra rows below it as a margin.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // If every row is white the loop finds nothing and the full height is kept.
        int bottom = height;
        for (int y = height - 1; y >= 0; y--) {
            boolean linhaBranca = true;
            for (int x = 0; x < width; x++) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {  // Verifica se o pixel não é branco
                    linhaBranca = false;
                    break;
                }
            }
            if (!linhaBranca) {
                bottom = y + 15;
                break; // Para a busca após encontrar uma parte não branca
            }
        }

        // Ajusta o tamanho do bitmap para remover a parte branca
        bottom = Math.min(bottom, height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, bottom);
    }

    /**
     * Builds a two-color copy: each pixel's luminance is computed with the Rec. 709 weights and
     * mapped to opaque white above 0.4, otherwise opaque black; alpha is ignored.
     */
    public static Bitmap createBlackAndWhite(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        // create output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // color information
        int R, G, B;

        // scan through all rows
        int[] inpixels = new int[width * height];
        int[] oupixels = new int[width * height];
        src.getPixels(inpixels, 0, width, 0, 0, width, height); // <-- get input pixels
        int point = 0;
        for (int pix : inpixels) {
            // get color
            R = ((pix >> 16) & 0xFF);
            G = ((pix >> 8) & 0xFF);
            B = ((pix) & 0xFF);

            //to achieve grey:
            float c1 = (float)0.2126 * R / 255 + (float)0.7152 * G / 255 +
                    (float)0.0722 * B / 255;

            //to convert to binary:
            if (c1 > 0.4){
                oupixels[point] = (0xFFFFFFFF);
            } else {
                oupixels[point] = (0xFF000000);
            }

            point++;
        }

        // write out put bitmap
        bmOut.setPixels(oupixels, 0, width, 0, 0, width, height);
        return bmOut;
    }

    /**
     * Code 128 barcode in UCC mode with the font set to null, so no human-readable text is printed
     * under the bars; bars are drawn black on the writer's direct content.
     */
    protected static com.itextpdf.text.Image createBarcode(PdfWriter writer, String code) throws DocumentException, IOException {
		Barcode128 barcode = new Barcode128();
		barcode.setCodeType(Barcode128.CODE128_UCC);
		barcode.setCode(code);
		barcode.setFont(null);
		return barcode.createImageWithBarcode(writer.getDirectContent(), BaseColor.BLACK,BaseColor.GRAY);
	}
	
	/**
	 * Returns a full-width separator chunk drawn as 10-point dashes with 4-point gaps and a
	 * 1-point line.
	 */
	public static Chunk getLinhaPontilhada(){
		CustomDashedLineSeparator separator = new CustomDashedLineSeparator();
		separator.setDash(10.0f);
		separator.setGap(4f);
		separator.setLineWidth(1f);
		Chunk linebreak = new Chunk(separator);
		return linebreak;
	}

	public abstract File geraArquivo();

	public PdfPCell getCelula(String valor){
		return getCelula(valor,selector);
	}

	/**
	 * Shared cell style: no border, 9-point side padding and half the font size above and below
	 * the text; the selector decides which font renders each character.
	 */
	protected PdfPCell getCelula(String valor, FontSelector selector){
		PdfPCell celula = new PdfPCell(selector.process(valor));
		celula.setPaddingLeft(9f);
		celula.setPaddingRight(9f);
		celula.setBorder(0);
		celula.setUseAscender(true);
		celula.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celula.setPaddingTop(tamanhoFonte/2);
		celula.setPaddingBottom(tamanhoFonte/2);
		return celula;
	}
	
	/**
	 * Adds a standalone full-width banner to the element list: a single centered cell on light
	 * gray (242,242,242) with padding of 1.5 times the font size and a font-sized gap after it.
	 */
	protected void addCelulaCabecalho(List<Object> elementos, String valor) throws DocumentException{
		PdfPTable tabela = new PdfPTable(1);
		tabela.setSpacingAfter(tamanhoFonte);
		tabela.setWidthPercentage(100f);
		PdfPCell celula = getCelula(valor);
		celula.setPadding(tamanhoFonte*1.5f);
		BaseColor baseColor = new BaseColor(242, 242, 242);
		celula.setBackgroundColor(baseColor);
		celula.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabela.addCell(celula);
		elementos.add(tabela);
	}
	
	/**
	 * Adds a header cell into an existing table; painted cells keep the default vertical padding,
	 * unpainted ones move text up by dropping the bottom padding. It does not advance
	 * controleColunas.
	 */
	protected void addCelulaCabecalho(PdfPTable tabela, String valor, int alinhamemnto, Integer colspan, Boolean pintarFundo) {
		PdfPCell celula = getCelula(valor);
		celula.setColspan(colspan);
		celula.setHorizontalAlignment(alinhamemnto);
		if(pintarFundo){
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
	 * Formats the value through Conversor.doubleToReal, right-aligns it and counts one column.
	 */
	protected void addCelulaMoeda(PdfPTable tabela, Double valor, Boolean espacoVerticalPadrao){
		PdfPCell celula = getCelula(Conversor.doubleToReal(valor, false));
		if(!espacoVerticalPadrao){
			celula.setPaddingTop(tamanhoFonte/2);
			celula.setPaddingBottom(0f);
		}
		celula.setBackgroundColor(BaseColor.WHITE);
		celula.setHorizontalAlignment(Element.ALIGN_RIGHT);
		controleColunas++;
		tabela.addCell(celula);
	}
	
	/**
	 * Blank filler cell counted as one column; header fillers use the same gray as the painted
	 * header cells.
	 */
	protected void addCelulaVazia(PdfPTable tabela, Boolean cabecalho){
		PdfPCell celula = new PdfPCell();
		celula.setPaddingLeft(9f);
		celula.setPaddingRight(9f);
		celula.setBackgroundColor(cabecalho ? new BaseColor(242, 242, 242) : BaseColor.WHITE);
		celula.setBorderColor(BaseColor.WHITE);
		tabela.addCell(celula);
		controleColunas++;
	}
	
	protected void addCelulaInformacao(PdfPTable tabela, String valor){
		addCelulaInformacao(tabela, valor, true);
	}

	/**
	 * With espacoVerticalPadrao false, the bottom padding is removed so consecutive rows sit
	 * closer together.
	 */
	protected void addCelulaInformacao(PdfPTable tabela, String valor, Boolean espacoVerticalPadrao){
		addCelulaInformacao(tabela, valor, espacoVerticalPadrao, false);
	}
	
	protected void addCelulaInformacao(PdfPTable tabela, String valor, Boolean espacoVerticalPadrao, Boolean alinharDireita){
		PdfPCell celula = getCelula(valor);
		if(!espacoVerticalPadrao){
			celula.setPaddingTop(tamanhoFonte/2);
			celula.setPaddingBottom(0f);
		}
		if(alinharDireita){
			celula.setHorizontalAlignment(Element.ALIGN_RIGHT);
		}
		celula.setBackgroundColor(BaseColor.WHITE);
		celula.setVerticalAlignment(Element.ALIGN_TOP);
		controleColunas++;
		tabela.addCell(celula);
	}
	
	protected void addCelulaInformacao(PdfPTable tabela, String valor, int colspan, Boolean usarLinhaInteira){
		addCelulaInformacao(tabela, valor, colspan, usarLinhaInteira, true);
	}
	
	/**
	 * Variant for cells spanning several columns; when usarLinhaInteira is true, it first pads
	 * with empty cells until the running count is a multiple of colspan.
	 */
	protected void addCelulaInformacao(PdfPTable tabela, String valor, int colspan, Boolean usarLinhaInteira, 
			Boolean espacoVerticalPadrao){
		PdfPCell celula = getCelula(valor);
		if(!espacoVerticalPadrao){
			celula.setPaddingTop(tamanhoFonte/2);
			celula.setPaddingBottom(0f);
		}
		celula.setBackgroundColor(BaseColor.WHITE);
		celula.setVerticalAlignment(Element.ALIGN_JUSTIFIED_ALL);
		celula.setColspan(colspan);
		controleColunas += colspan;
		if(usarLinhaInteira){
			// Example: colspan 2 with one column already used gives controleColunas = 3; one
			// filler makes it 4 and the loop stops. Fillers are added before the spanning cell.
			while(controleColunas != 0 && controleColunas % colspan != 0){
				addCelulaVazia(tabela, false);
			}
		}
		tabela.addCell(celula);
	}

	/**
	 * Writes every Element and CodigoBarras entry, in order, into a ColumnText that covers the
	 * whole page with no margins, then renders PNG copies. Returns null when the file cannot be
	 * opened or iText fails.
	 */
	protected File getFile(List<Object> elementos) {
        long start = new Date().getTime();
		try {
			String name = "logidoc"+".pdf";
			// The file name is appended directly to the stored folder string, so the folder value
			// must end with a separator.
			File file = new File(getPDFPath(contexto) + name);
			OutputStream output = new FileOutputStream(file);

			Document document = new Document(tamanhoDocumento);
			PdfWriter writer = PdfWriter.getInstance(document, output);

			document.open();

			// Usa ColumnText para controlar a quebra de elementos em várias páginas
			ColumnText ct = new ColumnText(writer.getDirectContent());
			Rectangle pageSize = tamanhoDocumento;
			ct.setSimpleColumn(new Rectangle(0, 0, pageSize.getWidth(), pageSize.getHeight()));

			boolean hasContent = false;

			for (Object e : elementos) {
				if (e instanceof Element) {
					ct.addElement((Element) e);
					// When the element does not fit, a new page is started, the column is reset to
					// the full page and go() is called once more to place the rest.
					int status = ct.go();
					if (ColumnText.hasMoreText(status)) {
						// Se a coluna estiver cheia, cria uma nova página para o conteúdo restante
						document.newPage();
						ct.setSimpleColumn(new Rectangle(0, 0, pageSize.getWidth(), pageSize.getHeight()));
						ct.go();  // Garante que o restante do conteúdo seja continuado na nova página
					}
					hasContent = true;
				} else if (e instanceof CodigoBarras) {
					try {
						PdfPTable tabela = new PdfPTable(1);
						tabela.setWidthPercentage(100);
						tabela.setPaddingTop(tamanhoFonte / 2);
						PdfPCell celula = new PdfPCell();
						celula.setBorder(0);
						celula.setPadding(9);
						celula.addElement(createBarcode(writer, ((CodigoBarras) e).getChave()));
						tabela.addCell(celula);
						ct.addElement(tabela);
						int status = ct.go();
						if (ColumnText.hasMoreText(status)) {
							// Se a coluna estiver cheia, cria uma nova página para o código de barras
							document.newPage();
							ct.setSimpleColumn(new Rectangle(0, 0, pageSize.getWidth(), pageSize.getHeight()));
							ct.go();
						}
						hasContent = true;
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}

			// A blank paragraph gives the document some content when nothing was written, so
			// close() has a page to finish.
			if (!hasContent) {
				document.add(new Paragraph(" "));
			}

			document.close();
            long end = new Date().getTime();
            // Runs only after close(), because Pdfium must read the finished file.
            testeImagem2(contexto, file);
            return file;
		} catch (DocumentException | FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a header table plus one table per item; with nfe true there are six columns,
	 * including a unit column, and the header is unpainted, otherwise there are five columns.
	 * Returns null if the column widths are rejected.
	 */
	protected List<Element> getTabelaProdutos(Boolean nfe, List<ProdutoOrcamento> produtos){
		List<Element> tabelas = new ArrayList<Element>();
		int numeroColunas = nfe ? 6 : 5;
		PdfPTable tabelaCabecalho = new PdfPTable(numeroColunas);
		float[] largurasTabela;
		if(nfe){
			// Relative column weights; each array's length must equal numeroColunas or setWidths
			// fails.
			largurasTabela = new float[] { 6, 15, 8, 5, 9, 12 };
		} else {
			largurasTabela = new float[] { 6, 17, 9, 11, 13 };
		}
		try {
			tabelaCabecalho.setWidths(largurasTabela);
		} catch (DocumentException e1) {
			return null;
		}
		if(!nfe)
			tabelaCabecalho.setSpacingAfter(tamanhoFonte);
		tabelaCabecalho.setWidthPercentage(100f);
		addCelulaCabecalho(tabelaCabecalho, "Nro", Element.ALIGN_LEFT,1, !nfe);//1
		addCelulaCabecalho(tabelaCabecalho, "Código", Element.ALIGN_LEFT,1, !nfe);//2
		addCelulaCabecalho(tabelaCabecalho, "Valor",Element.ALIGN_RIGHT,1, !nfe);//3
		if(nfe)
			addCelulaCabecalho(tabelaCabecalho, "Un",Element.ALIGN_RIGHT,1, !nfe);//4
		addCelulaCabecalho(tabelaCabecalho, "Qtd",Element.ALIGN_RIGHT,1, !nfe);//4
		addCelulaCabecalho(tabelaCabecalho, "Subtotal",Element.ALIGN_RIGHT,1, !nfe);//5
		addCelulaCabecalho(tabelaCabecalho, "Descrição",Element.ALIGN_LEFT,1, !nfe);//6
		// This later call sets the final spacing after the header to half the font size in both
		// modes.
		tabelaCabecalho.setSpacingAfter(tamanhoFonte/2);
		tabelas.add(tabelaCabecalho);

        // Item numbers are 1-based and follow the list order.
        int index = 1; //será usado no inicio das linhas para indicar qual produto.
		for(ProdutoOrcamento produtoOrcamento : produtos){
			PdfPTable tabelaProdutos = new PdfPTable(numeroColunas);
			try {
				tabelaProdutos.setWidths(largurasTabela);
			} catch (DocumentException e) {
				e.printStackTrace();
				return null;
			}
			tabelaProdutos.setWidthPercentage(100f);

			// Long descriptions are cut to exactly the limit including the ellipsis: a
			// 60-character text in non-nfe mode keeps 45 characters plus "...", 48 in total.
			int limiteCaracteresDescricao = nfe ? 53 : 48;

			String descricao = produtoOrcamento.getProduto().getDescricao().trim();//5
			if(descricao.length() > limiteCaracteresDescricao)
				descricao = descricao.substring(0, limiteCaracteresDescricao-3) + "...";


            // "%-3s" pads the number to three characters and trim removes the padding again, so
            // the cell shows just the number.
            String numeroItemFormatado = String.format("%-3s", (index++));//iniciando o index e incrementado ja na utilizacao
            addCelulaInformacao(tabelaProdutos, numeroItemFormatado.trim(),false); //1
            addCelulaInformacao(tabelaProdutos, produtoOrcamento.getProduto().getCodigo(),false);//2
            addCelulaMoeda(tabelaProdutos, produtoOrcamento.getValorLiquido(), false);//3
            if(nfe){
                addCelulaInformacao(tabelaProdutos, produtoOrcamento.getUnidade(), false, true);//4
            }
            addCelulaMoeda(tabelaProdutos, produtoOrcamento.getQuantidade(), false);//4
            // When a positive per-unit discount share exists it is added back, so the subtotal
            // column shows the amount before that discount.
            if(produtoOrcamento.getDescontoRateioUnitario() != null && produtoOrcamento.getDescontoRateioUnitario() > 0.0){
                addCelulaMoeda(tabelaProdutos, produtoOrcamento.getTotalProduto()+produtoOrcamento.getDescontoRateioUnitario(), false);//5
            } else {
                addCelulaMoeda(tabelaProdutos, produtoOrcamento.getTotalProduto(), false);//5
            }
            // The description spans all columns, so it takes a full row under the item's values.
            addCelulaInformacao(tabelaProdutos, descricao, numeroColunas,  false, false);//6

            // A fixed 6-point borderless spacer followed by a cell with only a 1-point dark-gray
            // bottom border separates items visually.
            PdfPCell cellEspaco = new PdfPCell(new Phrase(" "));
            cellEspaco.setColspan(numeroColunas);
            cellEspaco.setBorder(Rectangle.NO_BORDER);
            cellEspaco.setFixedHeight(6f); // Ajuste a altura conforme necessário
            tabelaProdutos.addCell(cellEspaco);

            PdfPCell cellLinha = new PdfPCell(new Phrase(""));
            cellLinha.setColspan(numeroColunas);
            cellLinha.setBorderWidthTop(0f);
            cellLinha.setBorderWidthBottom(1f);
            cellLinha.setBorderColorBottom(BaseColor.DARK_GRAY);
            cellLinha.setPaddingTop(5f);
            cellLinha.setPaddingBottom(5f);
            tabelaProdutos.addCell(cellLinha);
            tabelaProdutos.setSpacingAfter(tamanhoFonte);

			tabelas.add(tabelaProdutos);
		}
		return tabelas;
	}

	
	/**
	 * Dotted separator variant that draws a dash pattern with a configurable dash length and
	 * phase; the gap comes from the parent class.
	 */
	public static class CustomDashedLineSeparator extends DottedLineSeparator {
		protected float dash = 5;
	    protected float phase = 2.5f;

	    public CustomDashedLineSeparator() {}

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
	        canvas.saveState();
	        canvas.setLineWidth(lineWidth);
	        canvas.setLineDash(dash, gap, phase);
	        drawLine(canvas, llx, urx, y);
	        canvas.restoreState();
	    }
	}
}
