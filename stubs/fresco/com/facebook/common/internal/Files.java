// Stand-in for Fresco's com.facebook.common.internal.Files (see SimpleDraweeView): reads a whole file.
package com.facebook.common.internal;

import java.io.File;
import java.io.IOException;

public class Files {
    private Files() {
    }

    public static byte[] toByteArray(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }
}
