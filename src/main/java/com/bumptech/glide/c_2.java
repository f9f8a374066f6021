package com.bumptech.glide;

import java.io.Closeable;

/**
 * R8 class of the app's merged helpers, placed in Glide's package: {@link #closeQuietly} closes a stream and
 * ignores what closing throws; {@link #toHtmlParagraphs} turns plain text into HTML paragraphs for a book page.
 */
public final class c_2 {
    private c_2() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Escapes text for HTML and puts each non-blank line into its own paragraph.
     */
    public static String toHtmlParagraphs(String text) {
        StringBuilder html = new StringBuilder();
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                html.append("<p>").append(trimmed.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
            }
        }
        return html.toString();
    }
}
