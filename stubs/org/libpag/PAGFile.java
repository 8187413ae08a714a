// Stand-in for libpag (served, but its renderer is native and cannot load on the JVM): a loaded
// PAG file, kept as its bytes.
package org.libpag;

public class PAGFile {
    private final byte[] mBytes;

    private PAGFile(byte[] bytes) {
        mBytes = bytes;
    }

    public static PAGFile Load(byte[] bytes) {
        return bytes == null ? null : new PAGFile(bytes);
    }

    public static PAGFile Load(String path) {
        try {
            return new PAGFile(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)));
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
