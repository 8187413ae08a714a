// Stand-in for libpag (native renderer): the disk cache setting; nothing is cached here.
package org.libpag;

public class PAGDiskCache {
    private static long sMaxDiskSize;

    public static void SetMaxDiskSize(long size) {
        sMaxDiskSize = size;
    }

    public static long MaxDiskSize() {
        return sMaxDiskSize;
    }
}
