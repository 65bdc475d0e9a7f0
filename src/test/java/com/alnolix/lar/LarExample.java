/*
 * Runs one chip card sale end to end as a single Robolectric test, printing each command's result.
 * GCR, GPN and GOC only start their job and return a code; host.next() then waits for the output
 * each one hands to host.handler. FNC and ENB return their output directly.
 */
package com.alnolix.lar;

import com.alnolix.lar.bc.Pinpad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chip card sale on the BC pinpad library over the device service stand-in. Run with
 * {@code mvn -B -q test -Dtest=LarExample}; each command's output is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LarExample {

    private static void print(String command, Object result) {
        System.out.println(command + " -> " + result);
    }

    @Test
    public void sale() throws Exception {
        LarHost host = new LarHost();
        Pinpad pp = host.pinpad;

        // Goes through host.open(), which runs pinpad.open() on a worker thread.
        print("OPN", host.open());
        print("GIN 00", pp.getInfo("00"));

        // The three results, in call order, are tableLoadInit, tableLoadRec and tableLoadEnd.
        int[] tables = host.loadTables();
        print("TLI", tables[0]);
        print("TLR", tables[1]);
        print("TLE", tables[2]);

        // the cardholder inserts the card; the sale is R$ 15,00
        host.device.cardSlot().insert(LarHost.card());
        print("GCR", pp.getCard(LarHost.GCR, host.handler));
        print("GCR output", host.next());

        // Each PIN is entered before the command that reads it, so the digits are already waiting
        // when that command asks. GOC needs its own entry because GPN consumed the first one.
        host.device.ped().enterPin("1234");
        print("GPN", pp.getPIN(LarHost.GPN, host.handler));
        print("GPN output", host.next());

        // the card asks for online PIN: the cardholder types it when the kernel gets there
        host.device.ped().enterPin("1234");
        print("GOC", pp.goOnChip(LarHost.GOC, host.handler));
        print("GOC output", host.next());

        // the host approved the sale
        print("FNC", pp.finishChip(LarHost.FNC));

        print("ENB", pp.encryptBuffer(LarHost.ENB));
        print("CLO", pp.close());
    }
}
