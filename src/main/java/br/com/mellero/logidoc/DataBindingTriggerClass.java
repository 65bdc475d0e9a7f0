/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.mellero.logidoc;

public class DataBindingTriggerClass {
}
