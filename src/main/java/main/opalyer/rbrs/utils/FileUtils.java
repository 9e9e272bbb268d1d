/*
 * Reads a whole file into one string in the named charset, sizing the buffer from file.length().
 */
package main.opalyer.rbrs.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    public static String readFile2String(File file, String charsetName) throws IOException {
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        // readFully fills the whole buffer or throws EOFException if the file ends early.
        in.readFully(data);
        in.close();
        return new String(data, charsetName);
    }
}
