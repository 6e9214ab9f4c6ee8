package com.seltevio.util;

import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class StreamUtils {

    /**
     * The log tag is taken from SQLiteAssetHelper rather than this class, so these messages appear
     * under that name.
     */
    private static final String tag = SQLiteAssetHelper.class.getSimpleName();

    // Splits on the separator, ignoring separators inside double quotes; empty parts are skipped.
    public static List<String> splitOutsideQuotes(String input, char split) {
        List<String> inputs = new ArrayList<String>();
        StringBuilder curr = new StringBuilder();
        char[] characters = input.toCharArray();
        boolean inQuotes = false;
        // A quote toggles state and is still appended, so quoted parts keep their quote
        // characters; only unquoted separators split.
        for (int i = 0; i < input.length(); i++) {
            if (characters[i] == '"') {
                inQuotes = !inQuotes;
            }
            if (characters[i] == split && !inQuotes) {
                // Consecutive separators produce no empty entry, so "a,,b" yields two parts, not
                // three.
                if (curr.length() > 0) {
                    inputs.add(curr.toString().trim());
                    curr = new StringBuilder();
                }
            } else {
                curr.append(characters[i]);
            }
        }
        if (curr.length() > 0) {
            inputs.add(curr.toString().trim());
        }
        return inputs;
    }

    public static ZipInputStream openZipStream(InputStream is) {
        try {
            ZipInputStream zis = new ZipInputStream(is);
            // The stream is left positioned at the first entry, so reading it returns that entry's
            // bytes; later entries are not advanced to here.
            ZipEntry entry = zis.getNextEntry();

            if (entry != null) {
                Log.w(tag, "extracting file: '" + entry.getName() + "'...");
                return zis;
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
        // Null means the archive had no entries; callers must check before reading.
        return null;
    }

    public static void copyStream(InputStream is, OutputStream os) {
        try (is; os) {
            byte[] bytes = new byte[1024];

            int count;

            // Stops on -1 at end of stream; both streams are closed here, so callers must not
            // reuse them afterwards.
            while ((count = is.read(bytes)) > 0) {
                os.write(bytes, 0, count);
            }

            os.flush();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // "\\A" matches only the start of input, so the whole stream is read as one token.
    public static String readAll(InputStream is) {
        Scanner s = new Scanner(is);
        // On an empty stream next() has no token and throws NoSuchElementException rather than
        // returning "".
        return s.useDelimiter("\\A").next();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original checked exception propagates;
        // the return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

}
