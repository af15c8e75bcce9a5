package com.rentalix.snu.lang.edu.lab.study

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.StudyActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * What the study screen tests share: the screen started for a group as the main screen starts it,
 * time passing on the main looper, and the sound players the app creates (each sound lasts
 * SOUND_MS under Robolectric's MediaPlayer shadow).
 */
abstract class StudyScreenTest {
    protected val app = RuntimeEnvironment.getApplication()
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun giveSoundsALength() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(SOUND_MS, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    @After
    fun resetPlayers() = ShadowMediaPlayer.resetStaticState()

    protected fun start(title: String): StudyActivity = Robolectric.buildActivity(
        StudyActivity::class.java, Intent(app, StudyActivity::class.java).putExtra("title", title)
    ).setup().get()

    protected fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The intro sound starts 500 ms after a letter is shown; its end brings the stroke guide. */
    protected fun hearTheLetter() = idle(500L + SOUND_MS)

    /** State of the player the latest sound went to (the app keeps one player at a time). */
    protected fun soundState() = shadowOf(players.last()).state

    protected fun latestPlayer() = players.last()

    protected fun StudyActivity.letter() = findViewById<TextView>(R.id.tv_alphabet).text.toString()

    protected fun StudyActivity.row(id: Int) = findViewById<LinearLayout>(id)

    protected fun LinearLayout.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    protected fun LinearLayout.selected() = (0 until childCount).map { getChildAt(it) as TextView }
        .filter { it.isSelected }.map { it.text.toString() }

    protected fun LinearLayout.tap(text: String) =
        (0 until childCount).map { getChildAt(it) as TextView }.single { it.text == text }.performClick()

    protected fun StudyActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    companion object {
        const val SOUND_MS = 1000
    }
}
