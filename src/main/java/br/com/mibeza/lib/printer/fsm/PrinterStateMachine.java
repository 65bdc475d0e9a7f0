/*
 * Declares the PrinterStateMachine type, which has no fields or methods.
 */
package br.com.mibeza.lib.printer.fsm;

public class PrinterStateMachine {

}
