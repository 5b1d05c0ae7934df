/*
 * Encodes a record as big-endian DataOutputStream bytes in fixed order: symbol, exchange, bid,
 * size, the date in whole seconds, then auth, with each string written as a length followed by
 * padded bytes.
 */
package pelbetec.privatehk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class MessageSerializer {

    /**
     * @return the payload serialized using DataOutputStream
     */
    public static byte[] serialize(String symbol, String exchange, int bid, int size, Date date,
            String auth) {
        ByteArrayOutputStream boa = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(boa);
        try {
            writeString(dos, symbol);
            writeString(dos, exchange);
            dos.writeInt(bid);
            dos.writeInt(size);
            // Dividing milliseconds by 1000 drops the fraction, then the int cast keeps the low 32
            // bits.
            dos.writeInt((int) (date.getTime()/1000));
            writeString(dos, auth);
        } catch (IOException e) {
            // ignore
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                // ignore
            }
        }
        return boa.toByteArray();
    }

    /**
     * Writes the length, then one byte per char, padded with zeros to a multiple of 4.
     */
    public static void writeString(DataOutputStream dos, String str) {

        try {
            int len = str.length();

            dos.writeInt(len);

            // The byte cast keeps only the low 8 bits of each char.
            for (int i = 0; i < len; ++i)
                dos.writeByte((byte) str.charAt(i));

            // Example: "ABCDE" writes length 5, five bytes and three zeros, 12 bytes after the
            // length; a length that is a multiple of 4 adds none.
            while (len % 4 != 0) {
                dos.writeByte(0);
                ++len;
            }

        } catch (IOException e) {

        }
    }
}
