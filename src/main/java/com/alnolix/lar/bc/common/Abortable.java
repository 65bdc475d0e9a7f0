package com.alnolix.lar.bc.common;

/**
 * A controller whose running operation can be stopped.
 */
public interface Abortable {

    /**
     * @return true when an operation was running and has been stopped
     */
    boolean abort();
}
