/*
 * Splits data into its first five bytes and the rest; an array shorter than five bytes makes both
 * methods throw.
 */
package quanotor;

public class PrefixBytes {
    /* Header */
    public static byte[] extractHeader(byte[] data) {
        byte[] header = new byte[5];
        System.arraycopy(data, 0, header, 0, 5);
        return header;
    }
    /* RealData */
    public static byte[] stripHeader(byte[] data) {
        // Example: a 12-byte array yields a 7-byte payload.
        byte[] payload = new byte[data.length-5];
        System.arraycopy(data, 5, payload, 0, data.length-5);
        return payload;
    }
}
