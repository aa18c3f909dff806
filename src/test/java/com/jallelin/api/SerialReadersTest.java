package com.jallelin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The serial ID-card reader and the UHF reader on the reader board stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SerialReadersTest {

    private static String field(String value, int width) {
        StringBuilder builder = new StringBuilder(value);
        while (builder.length() < width) {
            builder.append(' ');
        }
        return builder.toString();
    }

    private static String cardText(String gender, String nation) {
        return field(field("张三", 15) + gender + nation + "19900102" + field("上海市青浦区华新镇", 35)
                + "310118199001020011" + field("上海市公安局青浦分局", 15) + "20150301" + "20350301", 128);
    }

    @Before
    public void setUp() {
        RskApi.reset();
        assertEquals(0, IdCardReader.openPort());
        assertEquals(0, IdCardReader.setSerial("/dev/ttyMT2"));
    }

    @After
    public void tearDown() {
        RskApi.reset();
    }

    @Test
    public void cardOnThePoweredReaderIsReadWithItsPhoto() {
        assertEquals(0, IdCardReader.openPower());
        RskApi.putCard(cardText("1", "01"), new byte[1024]);
        IdCardInfo info = new IdCardInfo();
        assertEquals(0, IdCardReader.readIdentity(info));
        assertEquals("张三", info.name.trim());
        assertEquals("男", info.gender);
        assertEquals("汉", info.ethnic);
        assertEquals("1990", info.birthYear);
        assertEquals("02", info.birthDay);
        assertEquals("310118199001020011", info.idNumber);
        assertEquals("上海市公安局青浦分局", info.issuingAuthority.trim());
        assertEquals("2035", info.validToYear);
        assertEquals(1024, info.photo.length);
        assertNotNull(info.getPhoto());
        assertNull(info.getPhotoAlt());
    }

    @Test
    public void readFailsWithoutPowerOrCardAndOnAnUnknownNation() {
        RskApi.putCard(cardText("1", "01"), new byte[1024]);
        IdCardInfo info = new IdCardInfo();
        assertEquals(RskApi.ERR_NOT_OPEN, IdCardReader.readIdentity(info));
        assertEquals(0, IdCardReader.openPower());
        RskApi.removeCard();
        assertEquals(RskApi.ERR_NO_CARD, IdCardReader.readIdentity(info));
        assertEquals("", info.idNumber);
        // nation 00 is outside the nation table: the read is refused
        RskApi.putCard(cardText("2", "00"), new byte[1024]);
        assertEquals(1, IdCardReader.readIdentity(info));
    }

    @Test
    public void samIdIsFormattedFromItsGroups() {
        assertEquals(0, IdCardReader.openPower());
        String[] samId = new String[1];
        assertEquals(RskApi.ERR_NO_SAM, IdCardReader.readSamId(samId));
        assertNull(samId[0]);
        RskApi.setSamId(new byte[]{0x05, 0x00, 0x01, 0x02, 0x10, 0x00, 0x00, 0x00,
                0x39, 0x30, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00});
        assertEquals(0, IdCardReader.readSamId(samId));
        assertEquals("05.01-16-0000012345-0000000001", samId[0]);
    }

    @Test
    public void uhfInventoryReportsEachTagAndItsTidIsRead() {
        assertEquals(RskApi.ERR_NOT_OPEN, UhfReader.startInventory());
        assertEquals(0, UhfReader.connect());
        RskApi.putTag("3000", "E2000017221101441890ABCD", -615, new byte[]{(byte) 0xE2, 0x00, 0x34, 0x12}, null);
        RskApi.putTag("3000", "E2000017221101441890ABCE", -702, null, null);

        TagInfo single = new TagInfo();
        assertEquals(0, UhfReader.inventorySingle(single, 1));
        assertEquals("E2000017221101441890ABCD", single.epc);
        assertEquals("3000", single.pc);
        assertEquals("-61", single.rssi);

        assertEquals(0, UhfReader.startInventory());
        TagInfo first = new TagInfo();
        TagInfo second = new TagInfo();
        assertEquals(0, UhfReader.readInventory(first));
        assertEquals(0, UhfReader.readInventory(second));
        assertEquals("E2000017221101441890ABCE", second.epc);
        assertEquals(RskApi.ERR_NO_TAG, UhfReader.readInventory(new TagInfo()));
        assertEquals(0, UhfReader.stopInventory());

        RwParams tid = new RwParams();
        tid.accessPassword = "00000000";
        tid.filterBank = "1";
        tid.filterAddress = "32";
        tid.filterLength = "4";
        tid.filterData = "E2000017";
        tid.memBank = "2";
        tid.wordAddress = "0";
        tid.wordCount = "2";
        assertEquals(0, UhfReader.readData(tid));
        assertEquals("E2003412", tid.data);
    }
}
