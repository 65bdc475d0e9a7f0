/*
 * Checks the field rules directly. toString writes the fields of a Format, and feed parses input
 * into the same Data objects, so each assertion reads back the Data it built.
 */
package com.alnolix.lar.larlib.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alnolix.lar.larlib.TLVData;
import com.alnolix.lar.larlib.TLVDataList;
import com.alnolix.lar.larlib.format.body.bc.DataAlphaNumeric;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;

import java.util.Arrays;

import org.junit.Test;

/**
 * The BC field rules the commands are parsed and answered with.
 */
public class FormatRulesTest {

    @Test
    public void paddingFillsFieldsBothWays() {
        // The padding character on the side of the data decides the side. '0' before the data pads
        // on the left ("0042"); ' ' after it pads on the right ("AB   ").
        Format out = new Format(FixedField.field('0', DataNumber.N(4).putInt(42)),
                FixedField.field(DataAlphaNumeric.A(5).putString("AB"), ' '));
        assertEquals("0042AB   ", out.toString());

        // a padded field missing at the end of the input takes its padding
        DataAlphaNumeric flag = DataAlphaNumeric.A(1);
        new Format(FixedField.field(DataNumber.N(2)), FixedField.field('1', flag)).feed("07");
        assertEquals("1", flag.getString());
    }

    @Test
    public void sizesCountCharactersOrBytes() {
        DataAlphaNumeric pan = DataAlphaNumeric.A(19).putString("5413330089010434");
        // For alphanumeric data the size "16" counts characters, and the field is still padded to
        // 19.
        assertEquals("16" + "5413330089010434   ", new Format(SizedField.fieldWithSize(pan, ' ')).toString());

        DataHex aid = DataHex.H(32);
        // For hex data the size counts bytes: "07" takes 14 hex characters and drops the zero
        // padding.
        new Format(SizedField.fieldWithSize(aid, '0', "AID")).feed("07" + "A0000000041010000000000000000000");
        assertEquals("A0000000041010", aid.getString());

        DataHex data = DataHex.H(512).putHex(new byte[]{0x0A, 0x0B, 0x0C});
        assertEquals("003" + "0A0B0C", new Format(SizedField.fieldHexDynamic(data)).toString());

        DataNumber size = DataNumber.N(3);
        DynamicField tags = new DynamicField(size);
        // The size 002 takes two bytes, "9F27", and leaves "FFFF" unread.
        new Format(tags).feed("002" + "9F27" + "FFFF");
        assertEquals("9F27", tags.getData().toString());
    }

    @Test
    public void badInputIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> DataNumber.N(2).putString("4A"));
        // Size 4 asks for 4 bytes, but H(6) holds 6 hex characters, which is 3 bytes.
        assertThrows(IllegalArgumentException.class,
                () -> new Format(SizedField.fieldWithSize(DataHex.H(6), '0')).feed("4" + "01000100"));
        // The count says 2 items, but only "45" follows the first, short of the 3 digits the
        // second needs.
        assertThrows(IllegalArgumentException.class,
                () -> new RepeatedFormat(DataNumber.N(2), FixedField.field(DataNumber.N(3))).feed("02" + "123" + "45"));
    }

    @Test
    public void tlvLayout() {
        assertEquals("9C0100", TLVData.fromData("9C", 0).toString());
        // The string "00" is stored as its ASCII bytes 30 30.
        assertEquals("8A023030", TLVData.fromData("8A", "00").toString());
        // A 128-byte value needs the long length form 81 80.
        assertEquals("DF9181108180", TLVData.fromData("DF918110", new byte[128]).toString().substring(0, 12));
        // A tag goes on past its first byte when the low five bits are 1F (9F, DF), and past later
        // bytes while their high bit is set (91, 81). 95 stays one byte.
        assertEquals(Arrays.asList("9F27", "95", "DF918110"),
                TLVDataList.tagList(new byte[]{(byte) 0x9F, 0x27, (byte) 0x95, (byte) 0xDF, (byte) 0x91, (byte) 0x81, 0x10}));
    }
}
