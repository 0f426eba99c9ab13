package shiva.nm.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Encoding of the secrets stored in a configuration.
 */
public final class Encryption {
    private Encryption() {
    }

    /**
     * The form stored for an admin password: the SHA-256 digest of its UTF-8 bytes as 64 hex
     * digits. The same text always gives the same form.
     */
    public static String getAdminPassword(String plain) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            // HexFormat.of gives lowercase digits, so stored forms must be compared in lower case.
            // A null plain text throws NullPointerException.
            return HexFormat.of().formatHex(md.digest(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has SHA-256
            throw new IllegalStateException(e);
        }
    }
}
