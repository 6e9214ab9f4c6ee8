package com.seltevio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    // Writes the first entry of the archive read from zip to target, creating its folder.
    public static void extract(InputStream zip, File target) throws IOException {
        ZipInputStream entry = StreamUtils.openZipStream(zip);
        if (entry == null) {
            throw new IOException("empty archive");
        }
        target.getParentFile().mkdirs();
        StreamUtils.copyStream(entry, new FileOutputStream(target));
    }
}
