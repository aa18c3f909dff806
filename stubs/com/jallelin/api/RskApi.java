package com.jallelin.api;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for the reader board's native API (libjallelin: the serial ID-card reader with its SAM
 * module, and the UHF RFID module), which exists only on the handheld. It keeps the board's rules:
 * the ID-card calls work once the port is open and powered, the UHF calls once connected; 0 is
 * success. What lies on the reader is handed in by a test: {@link #putCard} lays an ID card on it
 * (its text as the card stores it, UTF-16LE, and its photos), {@link #putTag} brings a UHF tag into
 * the field, {@link #setSamId} fits a SAM module.
 */
public class RskApi {
    public static final int ERR_NOT_OPEN = -1;
    public static final int ERR_NO_CARD = 0x80;
    public static final int ERR_NO_TAG = 0x81;
    public static final int ERR_NO_SAM = 0x82;
    public static final int ERR_PARAM = 0x83;

    private static boolean portOpen;
    private static boolean powered;
    private static boolean selected;
    private static byte[] samId;
    private static Card card;
    private static boolean uhfConnected;
    private static final List<Tag> tags = new ArrayList<>();
    private static final Deque<Tag> inventory = new ArrayDeque<>();
    private static boolean inventoryRunning;
    private static byte power = 30;
    private static byte region = 1;

    private static class Card {
        byte[] text;
        byte[] photo;
        byte[] photoAlt;
        byte[] newAddress;
    }

    private static class Tag {
        byte[] pc;
        byte[] epc;
        int rssi;
        /** banks 0 reserved, 1 EPC (CRC, PC, EPC), 2 TID, 3 user */
        byte[][] banks = new byte[4][];
    }

    /** A test lays a card on the reader; {@code text} is the card's fixed-width text in UTF-16LE. */
    public static synchronized void putCard(byte[] text, byte[] photo, byte[] photoAlt, byte[] newAddress) {
        card = new Card();
        card.text = text;
        card.photo = photo == null ? new byte[0] : photo;
        card.photoAlt = photoAlt == null ? new byte[0] : photoAlt;
        card.newAddress = newAddress == null ? new byte[0] : newAddress;
        selected = false;
    }

    public static synchronized void putCard(String text, byte[] photo) {
        putCard(text.getBytes(StandardCharsets.UTF_16LE), photo, null, null);
    }

    public static synchronized void removeCard() {
        card = null;
        selected = false;
    }

    public static synchronized void setSamId(byte[] id) {
        samId = id == null ? null : id.clone();
    }

    /** A test brings a tag into the field; rssi in tenths of a dBm. */
    public static synchronized void putTag(String pcHex, String epcHex, int rssi, byte[] tid, byte[] user) {
        Tag tag = new Tag();
        tag.pc = BitmapConverter.hexToBytes(pcHex);
        tag.epc = BitmapConverter.hexToBytes(epcHex);
        tag.rssi = rssi;
        tag.banks[0] = new byte[8];
        tag.banks[1] = new byte[4 + tag.epc.length];
        System.arraycopy(tag.pc, 0, tag.banks[1], 2, 2);
        System.arraycopy(tag.epc, 0, tag.banks[1], 4, tag.epc.length);
        tag.banks[2] = tid == null ? new byte[0] : tid.clone();
        tag.banks[3] = user == null ? new byte[0] : user.clone();
        tags.add(tag);
    }

    /** Powers the board off and empties the reader: back to the state of a fresh start. */
    public static synchronized void reset() {
        portOpen = false;
        powered = false;
        selected = false;
        samId = null;
        card = null;
        uhfConnected = false;
        tags.clear();
        inventory.clear();
        inventoryRunning = false;
        power = 30;
        region = 1;
    }

    // ---- ID card ----

    public static synchronized int ICardOpenPort() {
        portOpen = true;
        return 0;
    }

    public static synchronized int ICardSetSerial(String address) {
        if (address == null || address.isEmpty()) {
            return ERR_PARAM;
        }
        return 0;
    }

    public static synchronized int ICardOpenPower() {
        if (!portOpen) {
            return ERR_NOT_OPEN;
        }
        powered = true;
        return 0;
    }

    public static synchronized int ICardClosePower() {
        if (!portOpen) {
            return ERR_NOT_OPEN;
        }
        powered = false;
        selected = false;
        return 0;
    }

    public static synchronized int ICardResetSAM() {
        if (!ready()) {
            return ERR_NOT_OPEN;
        }
        return samId == null ? ERR_NO_SAM : 0;
    }

    public static synchronized int ICardReadSAM(byte[] id, int[] len) {
        if (!ready()) {
            return ERR_NOT_OPEN;
        }
        if (samId == null) {
            return ERR_NO_SAM;
        }
        System.arraycopy(samId, 0, id, 0, Math.min(id.length, samId.length));
        len[0] = samId.length;
        return 0;
    }

    public static synchronized int ICardFind() {
        if (!ready()) {
            return ERR_NOT_OPEN;
        }
        return card == null ? ERR_NO_CARD : 0;
    }

    public static synchronized int ICardSelect() {
        if (!ready()) {
            return ERR_NOT_OPEN;
        }
        selected = card != null;
        return selected ? 0 : ERR_NO_CARD;
    }

    /** Header of text and photo lengths (big-endian), then the text, then the photo. */
    public static synchronized int ICardRead(byte[] buf, int[] len) {
        int check = readable();
        if (check != 0) {
            return check;
        }
        int size = 4 + card.text.length + card.photo.length;
        if (buf.length < size) {
            return ERR_PARAM;
        }
        putLength(buf, 0, card.text.length);
        putLength(buf, 2, card.photo.length);
        System.arraycopy(card.text, 0, buf, 4, card.text.length);
        System.arraycopy(card.photo, 0, buf, 4 + card.text.length, card.photo.length);
        len[0] = size;
        return 0;
    }

    /** As {@link #ICardRead}, with the second photo's length in the header and its bytes last. */
    public static synchronized int ICardReadAll(byte[] buf, int[] len) {
        int check = readable();
        if (check != 0) {
            return check;
        }
        int size = 6 + card.text.length + card.photo.length + card.photoAlt.length;
        if (buf.length < size) {
            return ERR_PARAM;
        }
        putLength(buf, 0, card.text.length);
        putLength(buf, 2, card.photo.length);
        putLength(buf, 4, card.photoAlt.length);
        System.arraycopy(card.text, 0, buf, 6, card.text.length);
        System.arraycopy(card.photo, 0, buf, 6 + card.text.length, card.photo.length);
        System.arraycopy(card.photoAlt, 0, buf, 6 + card.text.length + card.photo.length, card.photoAlt.length);
        len[0] = size;
        return 0;
    }

    /** The address added after issue, after a 6-byte header; len is the address length. */
    public static synchronized int ICardReadAddress(byte[] buf, int[] len) {
        int check = readable();
        if (check != 0) {
            return check;
        }
        if (buf.length < 6 + card.newAddress.length) {
            return ERR_PARAM;
        }
        Arrays.fill(buf, 0, 6, (byte) 0);
        System.arraycopy(card.newAddress, 0, buf, 6, card.newAddress.length);
        len[0] = card.newAddress.length;
        return 0;
    }

    private static boolean ready() {
        return portOpen && powered;
    }

    private static int readable() {
        if (!ready()) {
            return ERR_NOT_OPEN;
        }
        if (card == null) {
            return ERR_NO_CARD;
        }
        return selected ? 0 : ERR_NO_CARD;
    }

    private static void putLength(byte[] buf, int offset, int length) {
        buf[offset] = (byte) (length >> 8);
        buf[offset + 1] = (byte) length;
    }

    // ---- UHF ----

    public static synchronized int HeUHFConnect() {
        uhfConnected = true;
        return 0;
    }

    public static synchronized int HeUHFDisconnect() {
        uhfConnected = false;
        inventoryRunning = false;
        inventory.clear();
        return 0;
    }

    public static synchronized int HeUHFInventorySingle(byte[] record, byte[] length, int ant) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        if (tags.isEmpty()) {
            return ERR_NO_TAG;
        }
        return putRecord(tags.get(0), record, length, ant);
    }

    public static synchronized int HeUHFInventoryStart() {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        inventoryRunning = true;
        inventory.clear();
        inventory.addAll(tags);
        return 0;
    }

    /** Hands out each tag of the field once per inventory run. */
    public static synchronized int HeUHFInventoryGet(byte[] record, byte[] length) {
        if (!uhfConnected || !inventoryRunning) {
            return ERR_NOT_OPEN;
        }
        Tag tag = inventory.poll();
        return tag == null ? ERR_NO_TAG : putRecord(tag, record, length, 1);
    }

    public static synchronized int HeUHFInventoryStop() {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        inventoryRunning = false;
        inventory.clear();
        return 0;
    }

    /** PC, EPC, RSSI (little-endian tenths of a dBm), antenna. */
    private static int putRecord(Tag tag, byte[] record, byte[] length, int ant) {
        int size = tag.pc.length + tag.epc.length + 3;
        System.arraycopy(tag.pc, 0, record, 0, tag.pc.length);
        System.arraycopy(tag.epc, 0, record, tag.pc.length, tag.epc.length);
        record[size - 3] = (byte) tag.rssi;
        record[size - 2] = (byte) (tag.rssi >> 8);
        record[size - 1] = (byte) ant;
        length[0] = (byte) size;
        return 0;
    }

    /** The access goes to the tag in the field; bank at 13, word address at 14, word count at 16. */
    public static synchronized int HeUHFReadData(byte[] ctrl, byte[] data) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        if (tags.isEmpty()) {
            return ERR_NO_TAG;
        }
        byte[] bank = bank(ctrl);
        int start = word(ctrl, 14) * 2;
        int count = word(ctrl, 16) * 2;
        if (bank == null || start + count > bank.length || count > data.length) {
            return ERR_PARAM;
        }
        System.arraycopy(bank, start, data, 0, count);
        return 0;
    }

    public static synchronized int HeUHFWriteData(byte[] ctrl, byte[] data) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        if (tags.isEmpty()) {
            return ERR_NO_TAG;
        }
        byte[] bank = bank(ctrl);
        int start = word(ctrl, 14) * 2;
        int count = word(ctrl, 16) * 2;
        if (bank == null || data == null || start + count > bank.length || count > data.length) {
            return ERR_PARAM;
        }
        System.arraycopy(data, 0, bank, start, count);
        return 0;
    }

    private static byte[] bank(byte[] ctrl) {
        int bank = ctrl[13];
        return bank >= 0 && bank < 4 ? tags.get(0).banks[bank] : null;
    }

    private static int word(byte[] ctrl, int offset) {
        return (ctrl[offset] & 0xFF) << 8 | (ctrl[offset + 1] & 0xFF);
    }

    public static synchronized int HeUHFSetPower(byte value) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        power = value;
        return 0;
    }

    public static synchronized int HeUHFGetPower(byte[] value) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        value[0] = power;
        return 0;
    }

    public static synchronized int HeUHFSetRegion(byte value) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        region = value;
        return 0;
    }

    public static synchronized int HeUHFGetRegion(byte[] value) {
        if (!uhfConnected) {
            return ERR_NOT_OPEN;
        }
        value[0] = region;
        return 0;
    }
}
