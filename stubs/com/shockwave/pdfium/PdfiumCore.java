// Stand-in for com.shockwave.pdfium.PdfiumCore (com.github.barteksc:pdfium-android), for this build:
// the AAR's renderer is Android native code only. This one opens the PDF with PDFBox and draws its
// pages into the Bitmap (white paper, then the page scaled to the asked size); it also gives the
// page sizes and links the PDF viewer asks for. With PdfDocument it
// shadows the AAR's classes (stubs/ is compiled into target/classes after android-res.sh unzipped
// the AAR there).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    /** One document is drawn by one thread at a time (PDFBox is not thread-safe). */
    private static final Object lock = new Object();

    private final int mCurrentDpi;

    public PdfiumCore(Context context) {
        mCurrentDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    /** Reads the whole file and releases its descriptor at once: PDFBox keeps the document in memory. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] dados;
        try (FileInputStream entrada = new FileInputStream(fd.getFileDescriptor())) {
            dados = entrada.readAllBytes();
        }
        return newDocument(dados, password);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PDDocument pdf = password == null ? Loader.loadPDF(data) : Loader.loadPDF(data, password);
        PdfDocument documento = new PdfDocument();
        documento.documento = pdf;
        return documento;
    }

    public int getPageCount(PdfDocument doc) {
        return pdf(doc).getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (lock) {
            pdf(doc).getPage(pageIndex);
            doc.paginasAbertas.add(pageIndex);
            return pageIndex;
        }
    }

    /** Width in pixels at the screen's density; 0 while the page is not open. */
    public int getPageWidth(PdfDocument doc, int index) {
        return doc.paginasAbertas.contains(index) ? pixels(caixa(doc, index).getWidth()) : 0;
    }

    public int getPageHeight(PdfDocument doc, int index) {
        return doc.paginasAbertas.contains(index) ? pixels(caixa(doc, index).getHeight()) : 0;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle caixa = caixa(doc, index);
        return new Size(pixels(caixa.getWidth()), pixels(caixa.getHeight()));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    /**
     * Draws the page scaled to drawSizeX x drawSizeY with its top left corner at (startX, startY) of
     * the bitmap (negative for a part of a zoomed page); the rest of the bitmap is left as it was.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int largura = bitmap.getWidth();
        int altura = bitmap.getHeight();
        int[] pixels = new int[largura * altura];
        bitmap.getPixels(pixels, 0, largura, 0, 0, largura, altura);
        BufferedImage imagem = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_ARGB);
        imagem.setRGB(0, 0, largura, altura, pixels, 0, largura);
        Graphics2D g = imagem.createGraphics();
        try {
            // the paper, over the whole drawing area (PDFBox clears the page's own, rounded, with the background)
            g.setColor(Color.WHITE);
            g.fillRect(startX, startY, drawSizeX, drawSizeY);
            g.setBackground(Color.WHITE);
            g.clipRect(startX, startY, drawSizeX, drawSizeY);
            g.translate(startX, startY);
            synchronized (lock) {
                PDRectangle caixa = caixa(doc, pageIndex);
                new PDFRenderer(pdf(doc)).renderPageToGraphics(pageIndex, g,
                        drawSizeX / caixa.getWidth(), drawSizeY / caixa.getHeight());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Página " + pageIndex + " não pôde ser desenhada", e);
        } finally {
            g.dispose();
        }
        imagem.getRGB(0, 0, largura, altura, pixels, 0, largura);
        bitmap.setPixels(pixels, 0, largura, 0, 0, largura, altura);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            PDDocument pdf = doc.documento;
            doc.documento = null;
            doc.paginasAbertas.clear();
            try {
                if (pdf != null) {
                    pdf.close();
                }
            } catch (IOException ignorada) {
                // nothing left to release
            }
        }
    }

    /** Link areas in page coordinates (points, origin at the bottom left), as mapRectToDevice takes them. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation anotacao : pdf(doc).getPage(pageIndex).getAnnotations()) {
                if (!(anotacao instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) anotacao;
                PDRectangle r = link.getRectangle();
                PDAction acao = link.getAction();
                PDDestination destino = acao instanceof PDActionGoTo ? ((PDActionGoTo) acao).getDestination() : link.getDestination();
                Integer pagina = destino instanceof PDPageDestination ? ((PDPageDestination) destino).retrievePageNumber() : null;
                String uri = acao instanceof PDActionURI ? ((PDActionURI) acao).getURI() : null;
                links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()),
                        pagina != null && pagina >= 0 ? pagina : null, uri));
            }
        } catch (IOException e) {
            return links;
        }
        return links;
    }

    /** Page coordinates to the bitmap of a page drawn at (startX, startY) in sizeX x sizeY (the viewer passes rotate 0). */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        PDRectangle caixa = caixa(doc, pageIndex);
        float escalaX = sizeX / caixa.getWidth();
        float escalaY = sizeY / caixa.getHeight();
        float esquerda = startX + (Math.min(coords.left, coords.right) - caixa.getLowerLeftX()) * escalaX;
        float direita = startX + (Math.max(coords.left, coords.right) - caixa.getLowerLeftX()) * escalaX;
        float topo = startY + (caixa.getUpperRightY() - Math.max(coords.top, coords.bottom)) * escalaY;
        float base = startY + (caixa.getUpperRightY() - Math.min(coords.top, coords.bottom)) * escalaY;
        return new RectF(esquerda, topo, direita, base);
    }

    private static PDDocument pdf(PdfDocument doc) {
        if (doc.documento == null) {
            throw new IllegalStateException("Documento fechado");
        }
        return doc.documento;
    }

    private static PDRectangle caixa(PdfDocument doc, int index) {
        return pdf(doc).getPage(index).getCropBox();
    }

    private int pixels(float pontos) {
        return (int) (pontos * mCurrentDpi / 72);
    }
}
