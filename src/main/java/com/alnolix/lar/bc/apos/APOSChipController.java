/*
 * Runs chip-card operations on a background thread and reports each outcome to an output handler.
 * select records the target and picks the matching ChipCommander, and it must succeed before any
 * power or command operation. execute stores the operation, command and handler, then starts a
 * thread. Its run dispatches on the operation code, fills a size-prefixed hex response, maps the
 * commander status to a result code, and sends a "CHP" output. abort swaps the handler for a no-op
 * and stops the commander, but only while a run is in progress.
 */
package com.alnolix.lar.bc.apos;

import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;
import com.alnolix.lar.bc.apos.chip.ChipCommander;
import com.alnolix.lar.bc.common.Abortable;
import com.alnolix.lar.bc.common.protection.PinpadOutputHandlerProtectorProxy;
import com.alnolix.lar.larlib.format.DynamicField;
import com.alnolix.lar.larlib.format.Format;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller to handle command for chip processing
 */
class APOSChipController implements Runnable, Abortable {
    /**
     * Only these two target values map to a commander in select.
     */
    private static final int TARGET_ICC = 0;
    private static final int TARGET_RF = 9;

    /**
     * Operation codes are read from the operation field in run. OP_VERIFYPIN is answered with
     * result 18 without touching the commander.
     */
    public static final int OP_POWEROFF = 0;
    public static final int OP_POWERON = 1;
    public static final int OP_COMMAND = 2;
    public static final int OP_VERIFYPIN = 3;

    private static final Logger LOG = LoggerFactory.getLogger("APOSChipController");

    @Override
    public boolean abort() {
        // Returns false when no run is in progress, telling the caller there was nothing to
        // cancel.
        if (!running) return false;

        // Swapping the handler makes the in-flight run deliver its result to a no-op instead of
        // the caller.
        outputHandler = PinpadOutputHandlerProtectorProxy.NOTHING;
        commander.stop();

        return true;
    }

    /**
     * Targets 1 to 8 return 18 and any other unknown value returns 11. Both leave commander null,
     * so a later power or command operation has no commander to use.
     */
    int select(int target) {
        this.target = target;
        commander = null;

        if (target == TARGET_ICC) {
            commander = ChipCommander.getICC();

            return 0;
        }

        if (target == TARGET_RF) {
            commander = ChipCommander.getRF();

            return 0;
        }

        // Example: a target of 5 reaches this line and returns 18; a target of 10 falls through
        // and returns 11.
        if ((target > 0) && (target < 9)) return 18;

        return 11;
    }

    int powerOff() {
        commander.powerOff();

        return 0;
    }

    int powerOn(DynamicField response, DataNumber size) {
        byte[] output = commander.powerOn();
        buildOutput(output, response, size);

        return handleStatus();
    }

    int command(DataHex command, DynamicField response, DataNumber size) {
        byte[] output = commander.command(command.getHex());
        buildOutput(output, response, size);

        return handleStatus();
    }

    /**
     * Writes the byte count to size, then the bytes into the data part of the built response. For
     * example, 5 bytes set size to 5. With null output, size is 0 and the response is still built.
     */
    private void buildOutput(byte[] output, DynamicField response, DataNumber size) {
        if (output != null) {
            size.putInt(output.length);

            DataHex data = (DataHex)response.build().getData();
            data.putHex(output);
        }
        else {
            size.putInt(0);
            response.build();
        }
    }

    /**
     * The same status can mean different results per target. On RF, 0xA2 first powers the field
     * off and then returns 61. On ICC, 0xA2 returns 60 with no power-off.
     */
    private int handleStatus() {
        if (target == TARGET_RF) {
            switch (commander.getStatus()) {
                case 0x00:
                    return 0;
                case 0x02:
                case 0xB3:
                case 0xFF01:
                case 0xFF00:
                    commander.powerOff();
                    return 43;
                case 0xE7:
                    return 0;
                case 0xA4:
                    return 80;
                case 0xA7:
                    return 12;
                case 0xA2:
                case 0xA3:
                case 0x8B:
                    commander.powerOff();
                    return 61;
                default:
                    return 40;
            }
        }
        else {
            switch (commander.getStatus()) {
                case 0x00:
                    return 0;
                case 0xE6:
                case 0xE7:
                    return 0;
                case 0xb2:
                    return 12;
                case 0xc2:
                    return 61;
                case 0xfb:
                    return 43;
                case 0xE2:
                case 0x8B:
                    return 61;
                case 0xA2:
                case 0xE3:
                    return 60;
                default:
                    return 40;
            }
        }
    }

    /**
     * Returns at once; the result arrives later through the handler. command's data must be a
     * DataHex or the cast fails here, before any thread starts.
     */
    public void execute(DataNumber operation, DynamicField command, PinpadOutputHandler outputHandler) {
        this.operation = operation;
        this.command = (DataHex)command.getData();
        this.outputHandler = outputHandler;

        Thread executor = new Thread(this);
        executor.start();
    }

    @Override
    public void run() {
        // running is set inside the thread, so an abort that arrives before this line returns
        // false.
        running = true;
        // A three-digit length that prefixes the hex data in the formatted response.
        DataNumber size = DataNumber.N(3);
        DynamicField response = new DynamicField(size);
        Format fmt = new Format(response);
        int result = 0;

        int intValue = operation.getInt();
        switch (intValue) {
            case OP_POWEROFF:
                result = powerOff();
                size.putInt(0);
                break;
            case OP_POWERON:
                result = powerOn(response, size);
                break;
            case OP_COMMAND:
                result = command(command, response, size);
                break;
            case OP_VERIFYPIN:
                result = 18;
                break;
        }

        // Cleared before the handler is called, so an abort during delivery reports nothing to
        // cancel.
        running = false;
        // Only a zero result carries the formatted size and data; any other code is sent alone.
        if (result == 0) {
            outputHandler.onPinpadResult(new PinpadOutput("CHP", fmt.toString(), result));
        }
        else {
            outputHandler.onPinpadResult(new PinpadOutput("CHP", result));
        }
    }

    private DataHex command;
    private DataNumber operation;
    private PinpadOutputHandler outputHandler;
    private ChipCommander commander;
    private int target = 0;      // ICC selected by default in the absence of SCT
    private boolean running = false;
}
