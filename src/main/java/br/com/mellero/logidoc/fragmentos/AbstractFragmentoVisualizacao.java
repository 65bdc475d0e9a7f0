/*
 * Declares an abstract class that has no fields, methods or constructors.
 */
package br.com.mellero.logidoc.fragmentos;

public abstract class AbstractFragmentoVisualizacao {

}
