/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lower-case hex, or null if any
 * exception occurs.
 */
package main.box.logical;

import java.math.BigInteger;
import java.security.MessageDigest;

public class LSign {

    // lower-case hex MD5 of the string
    public static String getFileMD5(String str) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            // %032x pads with leading zeros, because BigInteger drops leading zero bytes; a digest
            // that begins with a zero byte still gives 32 characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
