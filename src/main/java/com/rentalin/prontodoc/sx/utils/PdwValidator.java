package com.rentalin.prontodoc.sx.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes the checksum a template file carries over its header fields, internal bookmarks and
 * full Osql.
 */
public class PdwValidator {

    /**
     * @return the SHA-256 of the fields joined in order, as upper-case hex
     */
    public String genCheckSum(String domainName, String pluginId, String pluginName, String userName,
            String internalBm, String fullOsql) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The order of the fields is part of the sum. A null field is hashed as the text "null".
        for (String field : new String[] { domainName, pluginId, pluginName, userName, internalBm, fullOsql }) {
            digest.update(String.valueOf(field).getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Two hex digits per byte, so the result is always 64 characters.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
