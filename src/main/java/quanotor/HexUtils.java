/*
 * Turns a byte array into an uppercase hex string with two digits per byte; an empty array gives
 * an empty string and null throws.
 */
package quanotor;

public class HexUtils {
    public static final String bytesToHex(byte[] bytes) {
        if (bytes != null) {
            String hexString = "";
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 maps negative bytes to 0..255. For example, -1 gives ff and 10
                // gives a, which is padded to 0a; both are uppercased at the end.
                String hex = Integer.toHexString(bytes[i] & 255);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(hexString);
                sb.append(hex);
                hexString = sb.toString();
            }
            return hexString.toUpperCase();
        }
        throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
    }
}
