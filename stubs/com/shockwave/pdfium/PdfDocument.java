// Stand-in for com.shockwave.pdfium.PdfDocument (com.github.barteksc:pdfium-android), for this build: the
// AAR's class keeps native pointers in android.support's ArrayMap; this one holds the PDFBox document
// that the PdfiumCore stand-in opened, with the pages opened so far, and the viewer's Link.
package com.shockwave.pdfium;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.util.HashSet;
import java.util.Set;

public class PdfDocument {

    PDDocument documento;
    final Set<Integer> paginasAbertas = new HashSet<>();

    PdfDocument() {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
