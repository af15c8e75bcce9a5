package com.rentalix.snu.lang.edu.lab.quiz

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.util.FileUtils
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Shared steps of the quiz tests: the database, the clock, the sounds and the answer boxes. */
internal object QuizSupport {
    const val SOUND_MS = 200L
    /** Test1 plays a question's sound 500 ms after showing it; this waits until the sound ended. */
    const val UNTIL_SOUND_ENDED = 500 + SOUND_MS + 100
    val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Copies snuLang.db as BaseActivity does on first start (and marks it copied, so edits made
     * here survive).
     */
    fun prepareDb() {
        FileUtils.copyDatabase(app, "snuLang.db")
        app.getSharedPreferences("LastDatabaseVersion", Context.MODE_PRIVATE).edit()
            .putInt("LastDatabaseVersion", 0).commit()
    }

    private fun <T> db(block: (SQLiteDatabase) -> T): T =
        SQLiteDatabase.openDatabase(app.getDatabasePath("snuLang.db").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use(block)

    fun exec(sql: String) = db { it.execSQL(sql) }

    fun column(sql: String, vararg args: String): List<String?> = db { d ->
        d.rawQuery(sql, args).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
    }

    fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Every sound (success, quiz_x) lasts SOUND_MS. */
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(SOUND_MS.toInt(), 0) }

    /**
     * Every sound lasts SOUND_MS. Quiz sounds are told apart by their offset in the packed assets,
     * so [lastAnswer] is the answer of the Test1 question last heard (the learner's ear).
     */
    class Ears(title: String) {
        var lastAnswer: String? = null
        var heard = 0

        init {
            DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
            val answers = column(
                "SELECT answer || '|' || snd_file FROM test_list2 WHERE title=? AND snd_file IS NOT NULL", title
            ).associate { row ->
                val (answer, snd) = row!!.split("|")
                val offset = app.assets.openFd("quiz/$snd").use { it.startOffset }
                DataSource.toDataSource("asset@$offset") to answer
            }
            ShadowMediaPlayer.setMediaInfoProvider { source ->
                answers[source]?.let { lastAnswer = it; heard++ }
                ShadowMediaPlayer.MediaInfo(SOUND_MS.toInt(), 0)
            }
        }
    }

    fun boxes(activity: Activity): List<FrameLayout> =
        listOf(R.id.answer1_box, R.id.answer2_box, R.id.answer3_box, R.id.answer4_box, R.id.answer5_box, R.id.answer6_box)
            .mapNotNull { activity.findViewById<FrameLayout>(it) }

    fun boxText(box: FrameLayout) = (box.getChildAt(0) as TextView).text.toString()

    fun boxWith(activity: Activity, text: String) = boxes(activity).single { boxText(it) == text }

    fun boxOtherThan(activity: Activity, text: String) = boxes(activity).first { boxText(it) != text }

    /** Picks the right box as the [rightSoFar]th right answer: the score line counts it and the box shows O. */
    fun pickRight(activity: Activity, answer: String, rightSoFar: Int) {
        val right = boxWith(activity, answer)
        right.performClick()
        assertEquals("O : $rightSoFar\nX : 0", text(activity, R.id.test_correct_textview))
        assertEquals(R.drawable.test_answer_btn_ok, mark(right))
    }

    /** The mark drawn on a box after an answer (test_answer_btn_ok or _wrong), or null. */
    fun mark(box: FrameLayout): Int? =
        (box.getChildAt(1) as ImageView?)?.let { shadowOf(it.drawable).createdFromResId }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    fun visibleTimers(activity: Activity) =
        listOf(R.id.timer_1sec, R.id.timer_2sec, R.id.timer_3sec, R.id.timer_4sec, R.id.timer_5sec)
            .count { activity.findViewById<View>(it).visibility == View.VISIBLE }

    /** What the result screen shows: its text and the emoticon's drawable. */
    fun assertResult(activity: Activity, percent: Int, emoticon: Int) {
        assertEquals("Your score\n\"$percent%\"", text(activity, R.id.test_result))
        val image = activity.findViewById<ImageView>(R.id.emoticon_imageview)
        assertEquals(emoticon, shadowOf(image.drawable).createdFromResId)
    }
}
