package com.jaltario.security;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Checksums and hex time stamps for lock messages. Both are always 8 upper-case hex digits, so
 * the device can split a message where they are concatenated with other fields.
 */
public class MyCheckSum {

    public MyCheckSum() {
    }

    /**
     * CRC32 of the UTF-8 bytes, e.g. "123456789" gives "CBF43926".
     */
    public String getStringChecksum(String data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data.getBytes(Charset.forName("UTF-8")));
        return String.format(Locale.US, "%08X", crc32.getValue());
    }

    /**
     * Epoch seconds as hex, e.g. 1700000000 gives "6553F100".
     */
    public String long2HexString(long value) {
        return String.format(Locale.US, "%08X", value);
    }

    public long hexString2Long(String hex) {
        return Long.parseLong(hex.trim(), 16);
    }
}
