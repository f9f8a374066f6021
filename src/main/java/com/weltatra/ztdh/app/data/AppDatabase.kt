/*
 * Stores the reader's state in one SQLite file through SQLiteOpenHelper: onCreate makes the books,
 * chapters and bookmarks tables, and three inner DAO classes read rows through the shared query
 * helper and write them with ContentValues. appDb is created lazily on first use, with the context
 * AppContextHolder gives, and the same instance is used after that. Books are keyed by bookUrl,
 * chapters by book and index, and bookmarks by time; every write on an existing key replaces the
 * row.
 */
package com.weltatra.ztdh.app.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.context.AppContextHolder
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.data.entities.BookChapter
import com.weltatra.ztdh.app.data.entities.Bookmark

/**
 * The reader's database: the books opened (with their progress), their chapters and bookmarks.
 */
val appDb: AppDatabase by lazy { AppDatabase(AppContextHolder.appContext()) }

/**
 * Version 1 of reader.db; SQLiteOpenHelper opens or creates the file on the first readableDatabase
 * or writableDatabase access, not in this constructor.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "reader.db", null, 1) {

    /**
     * The DAOs are inner classes so they can reach query and this helper's databases.
     */
    val bookDao = BookDao()
    val bookChapterDao = BookChapterDao()
    val bookmarkDao = BookmarkDao()

    override fun onCreate(db: SQLiteDatabase) {
        // The column order here is the order getBook reads by index (0 bookUrl through 11
        // imageStyle), so a new column must go at the end or those reads shift.
        db.execSQL(
            "CREATE TABLE books (bookUrl TEXT PRIMARY KEY, name TEXT, author TEXT, origin TEXT, charset TEXT," +
                    " totalChapterNum INTEGER, durChapterIndex INTEGER, durChapterPos INTEGER, durChapterTitle TEXT," +
                    " durChapterTime INTEGER, pageAnim INTEGER, imageStyle TEXT)"
        )
        // bookUrl with idx is the key, so a book holds each chapter index only once.
        db.execSQL(
            "CREATE TABLE chapters (bookUrl TEXT, idx INTEGER, title TEXT, url TEXT, start INTEGER, endPos INTEGER," +
                    " PRIMARY KEY (bookUrl, idx))"
        )
        // time is the key, so two bookmarks with the same time replace each other through the
        // CONFLICT_REPLACE in insert.
        db.execSQL(
            "CREATE TABLE bookmarks (time INTEGER PRIMARY KEY, bookUrl TEXT, chapterIndex INTEGER," +
                    " chapterPos INTEGER, chapterName TEXT, bookText TEXT)"
        )
    }

    /**
     * An upgrade does nothing, so raising the version above 1 leaves the old tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Fills the ? placeholders from args in order, maps each row with row, and closes the cursor
     * through use even if row throws; a query with no rows gives an empty list.
     */
    private inline fun <T> query(sql: String, args: Array<String>, row: (Cursor) -> T): List<T> {
        val list = ArrayList<T>()
        readableDatabase.rawQuery(sql, args).use { while (it.moveToNext()) list.add(row(it)) }
        return list
    }

    inner class BookDao {
        /**
         * SELECT * returns the columns in table order, which the indexed reads below rely on;
         * firstOrNull gives null when no book has that url.
         */
        fun getBook(bookUrl: String): Book? = query("SELECT * FROM books WHERE bookUrl = ?", arrayOf(bookUrl)) {
            Book().apply {
                this.bookUrl = it.getString(0)
                name = it.getString(1)
                author = it.getString(2)
                origin = it.getString(3)
                charset = it.getString(4)
                totalChapterNum = it.getInt(5)
                durChapterIndex = it.getInt(6)
                durChapterPos = it.getInt(7)
                durChapterTitle = it.getString(8)
                durChapterTime = it.getLong(9)
                pageAnim = it.getInt(10)
                imageStyle = it.getString(11)
            }
        }.firstOrNull()

        fun insert(book: Book) {
            val values = ContentValues().apply {
                put("bookUrl", book.bookUrl)
                put("name", book.name)
                put("author", book.author)
                put("origin", book.origin)
                put("charset", book.charset)
                put("totalChapterNum", book.totalChapterNum)
                put("durChapterIndex", book.durChapterIndex)
                put("durChapterPos", book.durChapterPos)
                put("durChapterTitle", book.durChapterTitle)
                put("durChapterTime", book.durChapterTime)
                put("pageAnim", book.pageAnim)
                put("imageStyle", book.imageStyle)
            }
            // CONFLICT_REPLACE makes insert an update too: the row with the same bookUrl is
            // removed and this one written, which is how Book.update saves progress.
            writableDatabase.insertWithOnConflict("books", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    inner class BookChapterDao {
        fun getChapterList(bookUrl: String): List<BookChapter> =
            query("SELECT bookUrl, idx, title, url, start, endPos FROM chapters WHERE bookUrl = ? ORDER BY idx", arrayOf(bookUrl)) {
                BookChapter(it.getString(0), it.getInt(1), it.getString(2), it.getString(3), it.getInt(4), it.getInt(5))
            }

        /** Replaces the chapters stored for the book with these. */
        fun replace(bookUrl: String, chapters: List<BookChapter>) {
            val db = writableDatabase
            // The delete and the inserts share one transaction: if a step throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so the old
            // chapters stay. An empty list leaves the book with no chapters.
            db.beginTransaction()
            try {
                db.delete("chapters", "bookUrl = ?", arrayOf(bookUrl))
                for (chapter in chapters) {
                    db.insert("chapters", null, ContentValues().apply {
                        put("bookUrl", bookUrl)
                        put("idx", chapter.index)
                        put("title", chapter.title)
                        put("url", chapter.url)
                        put("start", chapter.start)
                        put("endPos", chapter.end)
                    })
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    inner class BookmarkDao {
        fun getByBook(bookUrl: String): List<Bookmark> =
            query("SELECT time, bookUrl, chapterIndex, chapterPos, chapterName, bookText FROM bookmarks WHERE bookUrl = ? ORDER BY time",
                arrayOf(bookUrl)) {
                Bookmark().apply {
                    time = it.getLong(0)
                    this.bookUrl = it.getString(1)
                    chapterIndex = it.getInt(2)
                    chapterPos = it.getInt(3)
                    chapterName = it.getString(4)
                    bookText = it.getString(5)
                }
            }

        fun insert(bookmark: Bookmark) {
            // A bookmark whose time is already stored replaces that row instead of adding a second
            // one.
            writableDatabase.insertWithOnConflict("bookmarks", null, ContentValues().apply {
                put("time", bookmark.time)
                put("bookUrl", bookmark.bookUrl)
                put("chapterIndex", bookmark.chapterIndex)
                put("chapterPos", bookmark.chapterPos)
                put("chapterName", bookmark.chapterName)
                put("bookText", bookmark.bookText)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }
}
