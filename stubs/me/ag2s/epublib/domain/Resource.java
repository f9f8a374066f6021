/*
 * Stand-in for epublib's Resource (me.ag2s.epublib, no published artifact): one file of an EPUB
 * book, its bytes and its path in the book, read as UTF-8 text.
 */
package me.ag2s.epublib.domain;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class Resource {
    private final byte[] data;
    private final String href;

    public Resource(byte[] data, String href) {
        this.data = data;
        this.href = href;
    }

    public Reader getReader() {
        return new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8);
    }
}
