/*
 * Holds the result of one pinpad command: a three-letter command code from the constants below, a
 * text output and a numeric result code. Fields are set only by the constructors and have no
 * setters. The two-argument constructor stores an empty output rather than null. toString is meant
 * for logging and leaves out the output of GOC and FNC commands in release builds.
 */
package com.alnolix.lar.bc;

import java.util.Locale;

public class PinpadOutput {
    public static final String DEX = "DEX"; //display_ex_ack
    public static final String TLI = "TLI";
    public static final String TLR = "TLR";
    public static final String TLE = "TLE";
    public static final String CKE = "CKE";
    public static final String FNC = "FNC";
    public static final String GCR = "GCR"; //get_card output
    public static final String RMC = "RMC"; //remove_card output
    public static final String CLO = "CLO";
    public static final String OPN = "OPN";
    public static final String ENB = "ENB";
    public static final String DSP = "DSP";
    public static final String CHP = "CHP";
    public static final String GIN = "GIN";
    public static final String GDU = "GDU";
    public static final String OL1 = "OL1";
    public static final String OL2 = "OL2";
    public static final String OL3 = "OL3";
    public static final String GOC = "GOC";
    public static final String GKV = "GKV"; //getKernelVersions
    public static final String GPN = "GPN";
    public static final String DWK = "DWK";
    public static final String GTS = "GTS";
    public static final String GKY = "GKY";
    public static final String GEN = "GEN";
    public static final String CNG = "CNG";

    private String command;
    private String output;
    private int resultCode;

    /**
     * Passes "" as output, so getOutput never returns null for objects built this way.
     */
    public PinpadOutput(String command, int resultCode) {
        this(command, "", resultCode);
    }

    public PinpadOutput(String command, String output, int resultCode){
        this.command = command;
        this.resultCode = resultCode;

        this.output = output;
    }

    public String getCommand() {
        return command;
    }

    public int getResultCode() {
        return resultCode;
    }


    public String getOutput() {
        return output;
    }


    @Override
    public String toString(){
        // Only when BUILD_TYPE is "release" does a GOC or FNC result print without output, e.g.
        // "[command: GOC, resultCode: 0]"; the shown BuildConfig sets "debug", so every command
        // prints its output.
        if (BuildConfig.BUILD_TYPE.equals("release") &&
                (command.equals(GOC) || command.equals(FNC))) {
            return String.format(Locale.US, "[command: %s, resultCode: %d]",
                    command, resultCode);
        }

        // Locale.US keeps the number formatting fixed whatever the device locale is.
        return String.format(Locale.US, "[command: %s, resultCode: %d, output: %s]",
            command, resultCode, output);
    }
}
