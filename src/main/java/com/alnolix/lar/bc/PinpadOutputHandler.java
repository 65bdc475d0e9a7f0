/*
 * Callback for the commands that return a code at once and deliver their PinpadOutput later.
 */
package com.alnolix.lar.bc;

/**
 * Receives the result of a command that answers later, on a thread of the library.
 */
public interface PinpadOutputHandler {

    void onPinpadResult(PinpadOutput output);
}
