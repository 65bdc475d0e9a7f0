/*
 * Immutable holder of the key: it is set once in the constructor and has no setter.
 */
package br.com.mellero.logidoc.visualizacao;

/**
 * A bar code element of a document: AbstractVisualizacao draws the key as Code 128 in its own cell.
 */
public class CodigoBarras {

    private final String chave;

    public CodigoBarras(String chave) {
        this.chave = chave;
    }

    public String getChave() {
        return chave;
    }
}
