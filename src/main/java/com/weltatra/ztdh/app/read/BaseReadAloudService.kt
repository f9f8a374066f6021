package com.weltatra.ztdh.app.read

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import org.simple.eventbus.EventBus

/**
 * Reads the book aloud with the system's text-to-speech, paragraph by paragraph from the page shown,
 * chapter after chapter. It tells the reader screens, by EventBus, the character it reads
 * ("ttsStart") and its state ("aloud_state": 0 stopped, 1 reading, 3 paused).
 */
class BaseReadAloudService : Service(), TextToSpeech.OnInitListener {

    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_RESUME = "resume"
        const val ACTION_STOP = "stop"
        const val STATE_STOP = 0
        const val STATE_PLAY = 1
        const val STATE_PAUSE = 3

        private var running = false
        private var paused = false

        @JvmStatic
        fun isRunning() = running

        @JvmStatic
        fun isRun() = running

        @JvmStatic
        fun isPaused() = paused

        /** Speech rate set in the reader, in tenths (10 is normal). */
        @JvmStatic
        fun speechRate(context: Context) = ReadTimeUtils.getPrefInt(context, 10, "ttsSpeechRate")

        fun play(context: Context) = send(context, ACTION_PLAY)
        fun pause(context: Context) = send(context, ACTION_PAUSE)
        fun resume(context: Context) = send(context, ACTION_RESUME)

        fun stop(context: Context) {
            if (running) send(context, ACTION_STOP)
        }

        private fun send(context: Context, action: String) {
            context.startService(Intent(context, BaseReadAloudService::class.java).setAction(action))
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var tts: TextToSpeech? = null
    private var ttsReady = false

    /** The paragraphs left to read in the chapter: where each starts, and its text. */
    private var paragraphs: List<Pair<Int, String>> = emptyList()
    private var index = 0

    override fun onCreate() {
        super.onCreate()
        running = true
        tts = TextToSpeech(this, this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> {
                paused = false
                loadChapter()
                speak()
            }
            ACTION_RESUME -> {
                paused = false
                speak()
            }
            ACTION_PAUSE -> {
                paused = true
                tts?.stop()
                postState(STATE_PAUSE)
            }
            ACTION_STOP -> stopSelf()
        }
        return START_NOT_STICKY
    }

    override fun onInit(status: Int) {
        ttsReady = status == TextToSpeech.SUCCESS
        if (!ttsReady) {
            stopSelf()
            return
        }
        tts?.setOnUtteranceProgressListener(ProgressListener())
        if (!paused) speak()
    }

    private fun loadChapter() {
        val chapter = ReadState.curTextChapter
        if (chapter == null) {
            paragraphs = emptyList()
            return
        }
        var offset = chapter.getReadLength(ReadState.durPageIndex())
        paragraphs = chapter.getContentFrom(ReadState.durPageIndex()).split('\n').mapNotNull { text ->
            val start = offset
            offset += text.length + 1
            if (text.isBlank() || text.startsWith("<img")) null else start to text
        }
        index = 0
    }

    private fun speak() {
        val tts = tts ?: return
        if (!ttsReady || paused) return
        if (paragraphs.isEmpty()) {
            nextChapter()
            return
        }
        tts.setSpeechRate(speechRate(this) / 10f)
        tts.stop()
        for (i in index until paragraphs.size) {
            tts.speak(paragraphs[i].second, TextToSpeech.QUEUE_ADD, null, i.toString())
        }
        postState(STATE_PLAY)
    }

    private fun nextChapter() {
        if (ReadState.moveToNextChapter()) {
            loadChapter()
            speak()
        } else {
            stopSelf()
        }
    }

    private fun postState(state: Int) {
        EventBus.getDefault().post(state, "aloud_state")
    }

    private inner class ProgressListener : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {
            handler.post {
                index = utteranceId.toInt()
                val start = paragraphs.getOrNull(index)?.first ?: return@post
                ReadState.moveToPos(start)
                EventBus.getDefault().post(start, "ttsStart")
            }
        }

        override fun onDone(utteranceId: String) {
            handler.post {
                if (!paused && utteranceId.toInt() == paragraphs.lastIndex) nextChapter()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {
            handler.post { stopSelf() }
        }
    }

    override fun onDestroy() {
        running = false
        paused = false
        tts?.shutdown()
        postState(STATE_STOP)
        super.onDestroy()
    }
}
