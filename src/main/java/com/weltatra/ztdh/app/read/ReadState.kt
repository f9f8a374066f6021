package com.weltatra.ztdh.app.read

import android.app.Activity
import android.content.DialogInterface
import app.context.AppContextHolder
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.data.appDb
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.data.entities.BookChapter
import com.weltatra.ztdh.app.data.entities.BookProgress
import com.weltatra.ztdh.app.read.page.entities.TextChapter
import com.weltatra.ztdh.app.read.page.entities.TextPage
import com.weltatra.ztdh.app.read.page.provider.ChapterProvider
import com.weltatra.ztdh.app.read.ui.ReadComicActivity
import java.nio.charset.Charset

/**
 * The book being read and where: its chapters, the chapter laid out before, at and after the
 * reading position, and the page turns. The reader screen shown is its callBack.
 */
object ReadState {

    /** What the reader screen does when the reading moves. */
    interface CallBack {
        /** Shows the pages again; relativePosition is 1 after a turn forward, -1 after one back. */
        fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true, success: (() -> Unit)? = null)

        /** Shows the chapter name and progress on the menu. */
        fun upMenuView()
    }

    var callBack: CallBack? = null

    var book: Book? = null
        private set
    private var chapters: List<BookChapter> = emptyList()
    val chapterSize: Int
        get() = chapters.size
    var durChapterIndex = 0
        private set
    var durChapterPos = 0
        private set

    private var prevChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
        private set
    private var nextChapter: TextChapter? = null

    /** Set before a book is opened: the title of the chapter to open it at. */
    var chapterTitle: String? = null

    /** The dialog asking before the reader closes, while it is shown. */
    var pendingDialog: DialogInterface? = null

    /** The reader closes once the collect it asked for is done. */
    var finishOnExit = false

    var comicActivity: ReadComicActivity?
        get() = callBack as? ReadComicActivity
        set(value) {
            callBack = value
        }

    val isLocalBook: Boolean
        get() = book?.isLocal ?: true
    val chapterIndex: Int
        get() = durChapterIndex
    val textChapter: TextChapter?
        get() = curTextChapter
    val currentChapter: TextChapter?
        get() = curTextChapter
    val currentPos: Int
        get() = durChapterPos
    val chapterPosition: Int
        get() = durChapterPos

    fun prevTextChapter(): TextChapter? = prevChapter

    /** Opens the book where it was left, or at the chapter named chapterTitle. */
    fun openBook(book: Book) {
        this.book = book
        chapters = appDb.bookChapterDao.getChapterList(book.bookUrl)
        durChapterIndex = book.durChapterIndex.coerceIn(0, (chapters.size - 1).coerceAtLeast(0))
        durChapterPos = book.durChapterPos
        chapterTitle?.let { title ->
            chapters.firstOrNull { it.title.startsWith(title) }?.let {
                durChapterIndex = it.index
                durChapterPos = 0
            }
            chapterTitle = null
        }
        ChapterProvider.upStyle()
        loadContent()
    }

    /** Lays out the chapter read and the ones beside it, and shows them. */
    fun loadContent() {
        val book = book ?: return
        curTextChapter = layout(book, durChapterIndex)
        prevChapter = layout(book, durChapterIndex - 1)
        nextChapter = layout(book, durChapterIndex + 1)
        callBack?.upContent()
        callBack?.upMenuView()
    }

    private fun layout(book: Book, index: Int): TextChapter? {
        val chapter = chapters.getOrNull(index) ?: return null
        return ChapterProvider.getTextChapter(chapter, LocalBookLoader.getContent(book, chapter), chapters.size)
    }

    fun durPageIndex(): Int = curTextChapter?.getPageIndexByCharIndex(durChapterPos) ?: 0

    fun currentPageIndex(): Int = durPageIndex()

    /** The page shown (0), or the one before (-1) or after (1) it, in this chapter or the next. */
    fun textPage(relative: Int): TextPage? {
        val chapter = curTextChapter ?: return null
        val index = durPageIndex() + relative
        return when {
            index < 0 -> prevChapter?.let { it.getPage(it.lastIndex) }
            index > chapter.lastIndex -> nextChapter?.getPage(0)
            else -> chapter.getPage(index)
        }
    }

    fun moveToNextPage(): Boolean {
        val chapter = curTextChapter ?: return false
        val index = durPageIndex()
        if (index >= chapter.lastIndex) return moveToNextChapter()
        durChapterPos = chapter.getReadLength(index + 1)
        callBack?.upContent(1)
        saveRead()
        return true
    }

    fun moveToPrevPage(): Boolean {
        val chapter = curTextChapter ?: return false
        val index = durPageIndex()
        if (index <= 0) return moveToPrevChapter(true)
        durChapterPos = chapter.getReadLength(index - 1)
        callBack?.upContent(-1)
        saveRead()
        return true
    }

    fun moveToNextChapter(): Boolean {
        val book = book ?: return false
        if (durChapterIndex >= chapters.size - 1) return false
        durChapterIndex++
        durChapterPos = 0
        prevChapter = curTextChapter
        curTextChapter = nextChapter ?: layout(book, durChapterIndex)
        nextChapter = layout(book, durChapterIndex + 1)
        callBack?.upContent(1)
        callBack?.upMenuView()
        saveRead()
        return true
    }

    /** Moves to the chapter before, at its start or its last page. */
    fun moveToPrevChapter(toLast: Boolean): Boolean {
        val book = book ?: return false
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        nextChapter = curTextChapter
        curTextChapter = prevChapter ?: layout(book, durChapterIndex)
        prevChapter = layout(book, durChapterIndex - 1)
        durChapterPos = if (toLast) curTextChapter?.let { it.getReadLength(it.lastIndex) } ?: 0 else 0
        callBack?.upContent(-1)
        callBack?.upMenuView()
        saveRead()
        return true
    }

    /** Turns to a page of the chapter read. */
    fun skipToPage(index: Int) {
        val chapter = curTextChapter ?: return
        durChapterPos = chapter.getReadLength(index.coerceIn(0, chapter.lastIndex))
        callBack?.upContent()
        saveRead()
    }

    /** Moves the reading position to a character of the chapter, turning the page when it leaves it. */
    fun moveToPos(pos: Int) {
        val before = durPageIndex()
        durChapterPos = pos
        if (durPageIndex() != before) {
            callBack?.upContent()
            saveRead()
        }
    }

    fun openChapter(book: Book, index: Int) {
        if (book !== this.book || index !in chapters.indices) return
        durChapterIndex = index
        durChapterPos = 0
        loadContent()
        saveRead()
    }

    /** Moves to a progress kept before (a bookmark). */
    fun saveProgress(progress: BookProgress) {
        if (progress.durChapterIndex !in chapters.indices) return
        durChapterIndex = progress.durChapterIndex
        durChapterPos = progress.durChapterPos
        loadContent()
        saveRead()
    }

    /** Stores where the book is read. */
    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTitle = chapters.getOrNull(durChapterIndex)?.title
        book.durChapterTime = System.currentTimeMillis()
        book.update()
    }

    fun saveAndExit() {
        saveRead()
        (callBack as? Activity)?.finish()
    }

    /** Marks the chapter read as laid out (with it) or not; not lays it out again. */
    fun setLoaded(loaded: Boolean, chapter: TextChapter?) {
        if (loaded) curTextChapter = chapter else loadContent()
    }

    /** Lays the book out again after the look changed; checkContent also loads it if nothing is. */
    fun refresh(checkContent: Boolean) {
        if (curTextChapter != null || checkContent) loadContent()
    }

    /** Reads the book again with another charset; an unknown name keeps the book's and says so. */
    fun setCharset(charset: String) {
        val book = book ?: return
        val name = charset.trim().ifEmpty { null }
        try {
            name?.let { Charset.forName(it) }
        } catch (e: IllegalArgumentException) {
            AlertUtils.showMessage(AppContextHolder.appContext(), R.string.charset_unsupported)
            return
        }
        book.charset = name
        LocalBookLoader.getChapterList(book)
        book.update()
        openBook(book)
    }

    /** Starts (play) or stops reading aloud. */
    fun readAloud(play: Boolean) {
        val context = AppContextHolder.appContext()
        if (play) BaseReadAloudService.play(context) else BaseReadAloudService.stop(context)
    }

    /** Pauses (pause) or resumes reading aloud; starts it when it is not running. */
    fun setAloud(pause: Boolean) {
        val context = AppContextHolder.appContext()
        when {
            !BaseReadAloudService.isRunning() -> BaseReadAloudService.play(context)
            pause -> BaseReadAloudService.pause(context)
            else -> BaseReadAloudService.resume(context)
        }
    }
}
