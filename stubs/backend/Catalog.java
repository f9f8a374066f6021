/*
 * Stand-in for the content of the app's backend server (which can't be had here): the catalogue
 * read from catalog.json beside this class, and the media it serves, made at run time (cover
 * pictures as PNG, the novel as .txt, the comic as .epub).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Catalog {

    /**
     * A drama, film, novel or comic. Its episodes have ids titleId * 1000 + number.
     */
    static final class Title {
        int id;
        String typeId;
        String name;
        String classify;
        String area;
        String year;
        String desc;
        String filings;
        String director;
        String star;
        String score;
        int hot;
        int play;
        int search;
        int likes;
        int collects;
        int shares;
        int source;
        long thirdPlayId;
        int free;
        String unlockOne;
        String unlockAll;
        JsonArray labels = new JsonArray();
        List<String> episodes = new ArrayList<>();
        /** Film sources: id, name. */
        JsonArray sources = new JsonArray();
        /** Novel chapters: title, text. */
        JsonArray chapters = new JsonArray();
        /** Comic chapters: title, images. */
        JsonArray pages = new JsonArray();

        boolean hasLabel(String flag) {
            for (JsonElement label : labels) {
                if (flag.equals(label.getAsJsonObject().get("flag").getAsString())) {
                    return true;
                }
            }
            return false;
        }

        /** Episodes behind a paywall belong to VIP and CUSTOMIZE dramas only. */
        boolean paid() {
            return hasLabel("VIP") || hasLabel("CUSTOMIZE");
        }

        String firstClassify() {
            return classify.split(",")[0];
        }

        int episodeId(int index) {
            return id * 1000 + index + 1;
        }
    }

    final JsonObject root;

    final List<Title> titles = new ArrayList<>();

    Catalog() {
        try (Reader reader = new InputStreamReader(Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement element : root.getAsJsonArray("titles")) {
            JsonObject o = element.getAsJsonObject();
            Title t = new Title();
            t.id = o.get("id").getAsInt();
            t.typeId = o.get("typeId").getAsString();
            t.name = o.get("name").getAsString();
            t.classify = o.get("classify").getAsString();
            t.area = o.get("area").getAsString();
            t.year = o.get("year").getAsString();
            t.desc = o.get("desc").getAsString();
            t.filings = o.get("filings").getAsString();
            t.director = o.get("director").getAsString();
            t.star = o.get("star").getAsString();
            t.score = o.get("score").getAsString();
            t.hot = o.get("hot").getAsInt();
            t.play = o.get("play").getAsInt();
            t.search = o.get("search").getAsInt();
            t.likes = o.get("likes").getAsInt();
            t.collects = o.get("collects").getAsInt();
            t.shares = o.get("shares").getAsInt();
            t.source = o.has("source") ? o.get("source").getAsInt() : 0;
            t.thirdPlayId = o.has("thirdPlayId") ? o.get("thirdPlayId").getAsLong() : 0;
            t.unlockOne = o.has("unlockOne") ? o.get("unlockOne").getAsString() : null;
            t.unlockAll = o.has("unlockAll") ? o.get("unlockAll").getAsString() : null;
            if (o.has("labels")) {
                t.labels = o.getAsJsonArray("labels");
            }
            if (o.has("sources")) {
                t.sources = o.getAsJsonArray("sources");
            }
            if (o.has("chapters")) {
                t.chapters = o.getAsJsonArray("chapters");
                for (JsonElement c : t.chapters) {
                    t.episodes.add(c.getAsJsonObject().get("title").getAsString());
                }
            } else if (o.has("pages")) {
                t.pages = o.getAsJsonArray("pages");
                for (JsonElement c : t.pages) {
                    t.episodes.add(c.getAsJsonObject().get("title").getAsString());
                }
            } else {
                int count = o.get("episodes").getAsInt();
                for (int i = 1; i <= count; i++) {
                    t.episodes.add(count == 1 ? "正片" : "第" + i + "集");
                }
            }
            t.free = o.has("free") ? o.get("free").getAsInt() : t.episodes.size();
            titles.add(t);
        }
    }

    /**
     * The title with this id, or the title of the episode with this id.
     */
    Title title(int id) {
        for (Title t : titles) {
            if (t.id == id || t.id == id / 1000) {
                return t;
            }
        }
        return null;
    }

    /** The novel as text: each chapter's title, then its text. */
    static byte[] txt(Title t) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement c : t.chapters) {
            JsonObject chapter = c.getAsJsonObject();
            sb.append(chapter.get("title").getAsString()).append("\n\n")
                    .append(chapter.get("text").getAsString()).append("\n\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The comic as an EPUB 2 book: one XHTML page of pictures per chapter. */
    /** The app's package file of a version: a zip naming the version it holds. */
    static byte[] apk(int versionCode, String versionName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "version.txt", versionCode + " " + versionName);
        }
        return out.toByteArray();
    }

    static byte[] epub(Title t) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?>\n"
                    + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>");
            StringBuilder manifest = new StringBuilder("<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>");
            StringBuilder spine = new StringBuilder();
            StringBuilder nav = new StringBuilder();
            for (int c = 0; c < t.pages.size(); c++) {
                JsonObject chapter = t.pages.get(c).getAsJsonObject();
                String title = chapter.get("title").getAsString();
                StringBuilder body = new StringBuilder();
                for (int p = 1; p <= chapter.get("images").getAsInt(); p++) {
                    String image = "images/c" + (c + 1) + "_" + p + ".png";
                    ZipEntry imageEntry = new ZipEntry("OEBPS/" + image);
                    zip.putNextEntry(imageEntry);
                    zip.write(png(120, 160, color(t.id * 31 + c * 7 + p)));
                    zip.closeEntry();
                    manifest.append("<item id=\"img").append(c + 1).append('_').append(p).append("\" href=\"")
                            .append(image).append("\" media-type=\"image/png\"/>");
                    body.append("<p><img src=\"").append(image).append("\" alt=\"").append(p).append("\"/></p>");
                }
                String page = "chapter" + (c + 1) + ".xhtml";
                put(zip, "OEBPS/" + page, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title + "</title></head><body><h2>"
                        + title + "</h2>" + body + "</body></html>");
                manifest.append("<item id=\"ch").append(c + 1).append("\" href=\"").append(page)
                        .append("\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"ch").append(c + 1).append("\"/>");
                nav.append("<navPoint id=\"np").append(c + 1).append("\" playOrder=\"").append(c + 1)
                        .append("\"><navLabel><text>").append(title).append("</text></navLabel><content src=\"")
                        .append(page).append("\"/></navPoint>");
            }
            String uid = "urn:backend:comic:" + t.id;
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"uid\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t.name + "</dc:title>"
                    + "<dc:creator>" + t.director + "</dc:creator><dc:language>zh</dc:language>"
                    + "<dc:identifier id=\"uid\">" + uid + "</dc:identifier></metadata>"
                    + "<manifest>" + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head>"
                    + "<meta name=\"dtb:uid\" content=\"" + uid + "\"/></head><docTitle><text>" + t.name
                    + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** A colour picked from a number, so that each picture looks different. */
    static int color(int seed) {
        int r = 110 + Math.floorMod(seed * 53, 130);
        int g = 110 + Math.floorMod(seed * 97, 130);
        int b = 110 + Math.floorMod(seed * 151, 130);
        return r << 16 | g << 8 | b;
    }

    /** A picture of one colour with a lighter diagonal band, as PNG. */
    static byte[] png(int width, int height, int rgb) {
        try {
            byte[] raw = new byte[height * (1 + width * 3)];
            int i = 0;
            for (int y = 0; y < height; y++) {
                raw[i++] = 0;
                for (int x = 0; x < width; x++) {
                    boolean band = Math.abs(x * height / width - y) < height / 8;
                    int c = band ? (rgb | 0x404040) : rgb;
                    raw[i++] = (byte) (c >> 16);
                    raw[i++] = (byte) (c >> 8);
                    raw[i++] = (byte) c;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                idat.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", idat.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
