/*
 * Closes streams and cursors without throwing, turns text into a JSON object with an empty one as
 * fallback, reads a file's lines from a byte offset into a JSON array, and writes UTF-8 text that
 * either replaces the file or is appended to it.
 */
package app.util2;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File and stream helpers of the analytics and crash code.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The object in text, or an empty object when text is null or not a JSON object.
     */
    public static JSONObject parseJson(String text) {
        if (text != null) {
            try {
                // Malformed text, or text holding a JSON array, throws JSONException and falls
                // through to the empty object.
                return new JSONObject(text);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    /**
     * The lines of file from the byte offset on, one string each.
     */
    public static JSONArray readJsonLines(File file, long offset) throws IOException {
        JSONArray lines = new JSONArray();
        try (FileInputStream in = new FileInputStream(file)) {
            long skipped = 0;
            while (skipped < offset) {
                // skip may move fewer bytes than asked, so it is repeated; a result of 0 or less
                // ends the loop so it cannot spin.
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            // Decoding starts right at the offset, so the offset should fall on a character
            // boundary; reading from the end gives an empty array.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.put(line);
            }
        }
        return lines;
    }

    public static void writeText(File file, String text, boolean append) throws IOException {
        // With append false the file is truncated first; the try closes the writer, flushing the
        // text, even when write throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }
}
