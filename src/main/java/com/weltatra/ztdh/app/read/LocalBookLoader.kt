/*
 * Turns a downloaded book file into stored chapters and chapter text. loadBook reuses the database
 * row for the file URI or makes a new Book. getChapterList then splits it, by title lines for text
 * files or by the OPF spine for EPUBs, and replaces the stored chapter list. getContent cuts a
 * text chapter out of the decoded file, using a one-entry cache, or strips an EPUB page down to
 * lines and image markers. getImage reads picture bytes by the zip paths those markers carry.
 */
package com.weltatra.ztdh.app.read

import android.net.Uri
import android.util.Xml
import com.weltatra.ztdh.app.data.appDb
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.data.entities.BookChapter
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.zip.ZipFile

/**
 * Reads the books downloaded to this device: a .txt novel, cut into chapters at its chapter titles,
 * or an .epub comic, whose chapters are the XHTML pages of its spine.
 */
object LocalBookLoader {

    /** A line that starts a chapter of a novel, e.g. "第一章 山门" or "第12回". */
    private val titleRegex = Regex("^[ \\t　]*第[0-9零〇一二两三四五六七八九十百千万]+[章节回话集卷部篇].{0,30}$", RegexOption.MULTILINE)
    /**
     * Group 1 captures an img src in either quote style, so getContent can rewrite it to a path
     * inside the book.
     */
    private val imgRegex = Regex("<img[^>]*?src=[\"']([^\"']+)[\"'][^>]*>", RegexOption.IGNORE_CASE)
    /**
     * Opening and closing block tags become line breaks, so each paragraph lands on its own line.
     */
    private val blockRegex = Regex("</?(p|div|br|h[1-6]|li|tr)[^>]*>", RegexOption.IGNORE_CASE)

    /**
     * One-entry cache of the decoded text keyed by book URL and charset name (null for
     * auto-detect); a change to either forces a re-read.
     */
    private var cachedText: Triple<String, String?, String>? = null

    /** The book stored for the file (with its progress), or a new one, its chapters read afresh. */
    @JvmStatic
    fun loadBook(uri: Uri): Book {
        val bookUrl = uri.toString()
        // An existing row keeps its reading progress. A new Book is named after the file without
        // its extension, e.g. "/sdcard/x/novel.txt" gives "novel".
        val book = appDb.bookDao.getBook(bookUrl) ?: Book().apply {
            this.bookUrl = bookUrl
            name = File(uri.path!!).nameWithoutExtension
            author = ""
        }
        // The chapters are split before update, so the stored book carries the new
        // totalChapterNum.
        getChapterList(book)
        book.update()
        return book
    }

    @JvmStatic
    fun parse(uri: Uri): Book = loadBook(uri)

    /** Cuts the book into chapters and stores them. */
    fun getChapterList(book: Book): List<BookChapter> {
        val chapters = if (book.isEpub) epubChapters(book) else txtChapters(book)
        // All stored chapters for this URL are replaced, so a re-split leaves no stale rows.
        appDb.bookChapterDao.replace(book.bookUrl, chapters)
        book.totalChapterNum = chapters.size
        return chapters
    }

    /** The chapter's text, one paragraph a line; a picture is a line `<img src="path">`. */
    fun getContent(book: Book, chapter: BookChapter): String {
        if (!book.isEpub) {
            val text = text(book)
            // Offsets are clamped to the text length, so bounds past the end of the current text
            // give a short or empty string instead of an exception.
            return text.substring(chapter.start.coerceAtMost(text.length), chapter.end.coerceAtMost(text.length))
        }
        // Images are resolved against the page's own folder; a page at the zip root gives an empty
        // dir.
        val dir = chapter.url.substringBeforeLast('/', "")
        val html = ZipFile(file(book)).use { zip -> zip.getEntry(chapter.url)?.let { zip.getInputStream(it).readBytes() } }
            ?.toString(Charsets.UTF_8) ?: return ""
        // Keeps what follows the body start tag. A page without "<body" is used whole from after
        // its first '>'.
        val body = html.substringAfter("<body", html).substringAfter('>')
        // Pictures become their own lines first, so the later tag strip, which spares only tags
        // starting "<img ", keeps them. Then block tags break lines, other tags are removed, and
        // four entities are decoded, &amp; last so "&amp;lt;" stays "&lt;". Blank lines are
        // dropped, and a first line equal to the chapter title is dropped.
        return imgRegex.replace(body) { "\n<img src=\"" + resolve(dir, it.groupValues[1]) + "\">\n" }
            .replace(blockRegex, "\n")
            .replace(Regex("<(?!img )[^>]*>"), "")
            .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
            .lines().map { it.trim() }.filter { it.isNotEmpty() }
            .let { if (it.firstOrNull() == chapter.title) it.drop(1) else it }
            .joinToString("\n")
    }

    /** The bytes of a picture of an .epub book. */
    fun getImage(book: Book, path: String): ByteArray? =
        ZipFile(file(book)).use { zip -> zip.getEntry(path)?.let { zip.getInputStream(it).readBytes() } }

    private fun file(book: Book) = File(Uri.parse(book.bookUrl).path!!)

    private fun text(book: Book): String {
        // A cache hit needs both the same URL and the same charset, so choosing another charset
        // decodes the file afresh.
        cachedText?.let { if (it.first == book.bookUrl && it.second == book.charset) return it.third }
        val bytes = file(book).readBytes()
        // A set charset name is used as is. Otherwise strict UTF-8 is tried, and any malformed
        // byte makes the whole file fall back to GBK.
        val text = book.charset?.let { String(bytes, Charset.forName(it)) } ?: try {
            Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes)).toString()
        } catch (e: CharacterCodingException) {
            String(bytes, Charset.forName("GBK"))
        }
        cachedText = Triple(book.bookUrl, book.charset, text)
        return text
    }

    private fun txtChapters(book: Book): List<BookChapter> {
        // Clearing the cache makes every re-split read the file again.
        cachedText = null
        val text = text(book)
        val chapters = ArrayList<BookChapter>()
        val titles = titleRegex.findAll(text).toList()
        // Non-blank text before the first title becomes a leading chapter named 前言; with no titles
        // at all, the whole text is one chapter named after the book.
        if (titles.isEmpty() || text.substring(0, titles[0].range.first).isNotBlank()) {
            val end = titles.firstOrNull()?.range?.first ?: text.length
            chapters.add(BookChapter(book.bookUrl, 0, if (titles.isEmpty()) book.name else "前言", book.bookUrl, 0, end))
        }
        titles.forEachIndexed { i, match ->
            val end = if (i + 1 < titles.size) titles[i + 1].range.first else text.length
            // The body starts after the title match, clamped to end, and runs to the next title.
            // E.g. a title at 100..107 with the next title at 500 gives start 108 and end 500.
            // Using chapters.size keeps indices contiguous after an optional preface.
            chapters.add(BookChapter(book.bookUrl, chapters.size, match.value.trim(), book.bookUrl,
                (match.range.last + 1).coerceAtMost(end), end))
        }
        return chapters
    }

    private fun epubChapters(book: Book): List<BookChapter> = ZipFile(file(book)).use { zip ->
        fun read(path: String) = zip.getEntry(path)?.let { zip.getInputStream(it).readBytes().toString(Charsets.UTF_8) }
        // The OPF path comes from the full-path of the first rootfile in container.xml; any
        // missing piece yields no chapters.
        val opfPath = attrs(read("META-INF/container.xml") ?: return emptyList(), "rootfile")
            .firstOrNull()?.get("full-path") ?: return emptyList()
        val opfDir = opfPath.substringBeforeLast('/', "")
        val opf = read(opfPath) ?: return emptyList()
        // Maps manifest ids to zip paths under the OPF's folder, e.g. "OEBPS/content.opf" with
        // href "text/c1.xhtml" gives "OEBPS/text/c1.xhtml".
        val items = attrs(opf, "item").associateBy({ it["id"] }, { resolve(opfDir, it["href"] ?: "") })
        // The first dc:creator text replaces the author; without one, the old author stays.
        book.author = Regex("<dc:creator[^>]*>([^<]*)<").find(opf)?.groupValues?.get(1) ?: book.author
        val titles = HashMap<String, String>()
        // Titles come from the first .ncx in the manifest. Each navLabel text is paired with its
        // content src, with the fragment cut off and the path resolved against the NCX folder, so
        // the keys match manifest paths.
        items.values.firstOrNull { it.endsWith(".ncx") }?.let { ncxPath ->
            val ncx = read(ncxPath) ?: return@let
            val dir = ncxPath.substringBeforeLast('/', "")
            Regex("<text>([^<]*)</text>\\s*</navLabel>\\s*<content src=\"([^\"#]+)").findAll(ncx).forEach {
                titles[resolve(dir, it.groupValues[2])] = it.groupValues[1].trim()
            }
        }
        // Spine order sets the chapter order. Itemrefs whose idref is not in the manifest are
        // skipped before numbering, and pages with no NCX title are named 第N章, counting from 1.
        attrs(opf, "itemref").mapNotNull { items[it["idref"]] }.mapIndexed { i, path ->
            BookChapter(book.bookUrl, i, titles[path] ?: "第${i + 1}章", path, 0, 0)
        }
    }

    /** The attributes of each element of that name in the document. */
    private fun attrs(xml: String, tag: String): List<Map<String, String>> {
        val list = ArrayList<Map<String, String>>()
        val parser = Xml.newPullParser()
        parser.setInput(xml.reader())
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Compares the local name after any prefix, so "opf:item" counts as "item".
            if (parser.eventType == XmlPullParser.START_TAG && parser.name.substringAfter(':') == tag) {
                list.add((0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) })
            }
        }
        return list
    }

    /** A path relative to dir inside the book, with "../" taken away. */
    private fun resolve(dir: String, href: String): String {
        // Walks the href segments onto dir's segments: ".." pops one but never goes above the
        // root, and "." and empty segments are ignored. E.g. "OEBPS/text" with "../img/a.jpg#x"
        // gives "OEBPS/img/a.jpg".
        val parts = ArrayList(if (dir.isEmpty()) emptyList() else dir.split('/'))
        for (part in href.substringBefore('#').split('/')) {
            when (part) {
                ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                ".", "" -> Unit
                else -> parts.add(part)
            }
        }
        return parts.joinToString("/")
    }
}
