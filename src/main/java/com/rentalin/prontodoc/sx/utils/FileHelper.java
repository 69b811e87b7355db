package com.rentalin.prontodoc.sx.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File and text helpers; text is read and written as UTF-8, the encoding the stored Osql and Xsl
 * bytes have.
 */
public class FileHelper {

    public static String ConvertByteArrayToString(byte[] bytes) throws UnsupportedEncodingException {
        return new String(bytes, "UTF-8");
    }

    public static void createFile(String path, String content, boolean append) throws IOException {
        // With append false, an existing file is truncated. A missing file is created.
        FileOutputStream fos = new FileOutputStream(path, append);
        try {
            // No byte order mark is written.
            fos.write(content.getBytes("UTF-8"));
        } finally {
            fos.close();
        }
    }

    /**
     * True when another holder keeps a lock on the file, so it can't be taken now.
     */
    public static boolean fileIsUsing(String path) {
        // A missing file counts as free. Opening it below would otherwise create it.
        if (!new File(path).exists())
            return false;
        // Opened in append mode, so the check never truncates the file it tests.
        try (FileOutputStream fos = new FileOutputStream(path, true)) {
            FileLock lock = fos.getChannel().tryLock();
            if (lock == null)
                return true;
            lock.release();
            return false;
        } catch (Exception ex) {
            // Any failure to open or lock, such as denied write access, counts as in use.
            return true;
        }
    }

    public static boolean deleteFile(String path) {
        return FileUtils.deleteFile(path);
    }

    public static void copyFile(String source, String destination) throws IOException {
        // An existing destination is overwritten.
        Files.copy(new File(source).toPath(), new File(destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static String getDirectoryName(String path) {
        // Null for a bare name with no parent folder, e.g. "a.txt".
        return new File(path).getParent();
    }
}
