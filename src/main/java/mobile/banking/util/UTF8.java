package mobile.banking.util;

import java.io.ByteArrayOutputStream;

/**
 * UTF-8 conversion done one char at a time.
 */
public class UTF8 {


    /**
     * Produces one char per lead byte, a surrogate pair for a four-byte sequence. Continuation
     * bytes are read without checking their 10xx prefix. Example: 0xC3 0xA9 gives
     * (0x03 << 6) | 0x29 = 0xE9.
     */
    public static String toString(byte[] input) {

        int i = 0;
        int length = input.length;

        char data = 0;
        StringBuffer sb = new StringBuffer();

        while (i < length) {

            // Step1 : Non UTF-8 convertion
            data = (char) input[i];

            // Step2 : UTF-8 convertion
            // 1 byte : 0xxx xxxx
            // 2 byte : 110x xxxx , 10xx xxxx
            // 3 byte : 1110 xxxx , 10xx xxxx , 10xx xxxx
            // 4 byte : 1111 0xxx , 10xx xxxx , 10xx xxxx , 10xx xxxx

            if ((data & 0x80) != 0) {

                // 2 byte
                if ((data & 0xE0) == 0xC0) {

                    data = (char) ((input[i++] & 0x1F) << 6);
                    data |= (input[i] & 0x3F);

                    // 3 byte
                } else if ((data & 0xF0) == 0xE0) {

                    data = (char) ((input[i++] & 0xF) << 12);
                    data |= (input[i++] & 0x3F) << 6;
                    data |= (input[i] & 0x3F);

                    // 4 byte
                } else if ((data & 0xF8) == 0xF0) {

                    int cp = (input[i++] & 0x7) << 18;
                    cp |= (input[i++] & 0x3F) << 12;
                    cp |= (input[i++] & 0x3F) << 6;
                    cp |= (input[i] & 0x3F);
                    sb.append((char) (0xD800 + ((cp - 0x10000) >> 10)));
                    data = (char) (0xDC00 + ((cp - 0x10000) & 0x3FF));

                    // invalid lead byte
                } else
                    data = '?';
            }
            sb.append(data);
            // Each branch leaves i on the last byte it read. This step moves past it.
            i++;
        }

        return sb.toString();
    }

    /**
     * Encodes each char on its own, a surrogate pair as one four-byte sequence. A null input or
     * any exception returns the bytes written so far, possibly an empty array.
     */
    public static byte[] getBytes(String string) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();


        try {
            int length = string.length();
            int data = 0;
            char c;

            for (int i = 0; i < length; i++) {

                c = string.charAt(i);

                data = (int) c & 0xFFFF;

                if (Character.isHighSurrogate(c) && i + 1 < length
                        && Character.isLowSurrogate(string.charAt(i + 1))) {
                    data = Character.toCodePoint(c, string.charAt(++i));
                }

                if (data >= 0 && data < 128) {
                    // length 1 byte
                    outputStream.write((byte) (c & 0xFF));

                } else if (data > 127 && data < 2048) {
                    // length 2 byte

                    outputStream.write((byte) (((data >>> 6) & 31) | 192));
                    // Example: 0xE9 gives 0xE9 >>> 6 = 3, so 0xC3, then (0xE9 & 63) | 128 = 0xA9.
                    outputStream.write((byte) ((c & 63) | 128));

                } else if (data > 2047 && data < 65536) {
                    // length 3 byte

                    outputStream.write((byte) (((data >>> 12) & 15) | 224));
                    outputStream.write((byte) (((data >>> 6) & 63) | 128));
                    outputStream.write((byte) ((c & 63) | 128));

                } else if (data > 65535 && data < 1114112) {
                    // length 4 byte

                    outputStream.write((byte) (((data >>> 18) & 7) | 240));
                    outputStream.write((byte) (((data >>> 12) & 63) | 128));
                    outputStream.write((byte) (((data >>> 6) & 63) | 128));
                    outputStream.write((byte) ((data & 63) | 128));
                }
            }

            outputStream.flush();

        } catch (Exception e) {

        }

        return outputStream.toByteArray();
    }
}
