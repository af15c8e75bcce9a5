package com.rentalix.snu.lang.edu.lab.study

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteControllerLayout
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State

/** A phone-sized screen, so that every numbered point of a stroke lies inside the writing box. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StudyTraceTest : StudyScreenTest() {

    @Test
    fun tracingEveryStrokeOfTheLetterGrowsItAndPlaysItAgain() {
        val study = start("모음 1")
        val letter = study.findViewById<TextView>(R.id.tv_alphabet)
        val pad = study.findViewById<ViewGroup>(R.id.alphabet_write_controll_layout)
        assertEquals("아", study.letter())
        assertTrue(numbers(pad).isEmpty()) // no stroke guide while the letter is heard

        idle(500)
        assertEquals(State.STARTED, soundState())
        idle(SOUND_MS.toLong())
        assertEquals(View.VISIBLE, pad.visibility)
        assertEquals(app.getColor(R.color.light_gray), letter.currentTextColor)

        val strokes = JSONObject(DBUtils.getCharacterPoints(app, 1)).getJSONArray("guideline")
        for (s in 0 until strokes.length()) {
            idle(400) // the stroke's numbers appear
            if (s > 0) endFirstNumberAnimation(pad)
            val count = strokes.getJSONArray(s).length()
            assertEquals(count, numbers(pad).size)
            for (n in 1..count) {
                val point = numbers(pad).getValue(n)
                val x = point.left + point.width / 2f
                val y = point.top + point.height / 2f
                touch(pad, if (n == 1) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y)
                if (n == count) touch(pad, MotionEvent.ACTION_UP, x, y)
            }
        }
        assertTrue(numbers(pad).isEmpty())

        assertEquals(State.PLAYBACK_COMPLETED, soundState())

        idle(400 + 1000) // the completion is reported 400 ms after the last point; the letter grows
        val grow = shadowOf(letter).animations.single()
        assertTrue(grow is ScaleAnimation && grow.hasEnded())
        assertEquals(View.GONE, pad.visibility)
        assertEquals(app.getColor(R.color.light_gray), letter.currentTextColor)
        assertEquals(State.STARTED, soundState()) // the letter is heard again
    }

    @Test
    fun aGuideSetBeforeAnyScaleShowsAndTakesTheFirstTouch() {
        // The letter's sound, whose end gives the pad its scale, lasts beyond this test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val study = start("모음 1")
        val pad = study.findViewById<AlphabetWriteControllerLayout>(R.id.alphabet_write_controll_layout)
        pad.setAlphabetSeq(DBUtils.getCharacterPoints(app, 1))
        idle(400)
        val first = numbers(pad).getValue(1)
        endFirstNumberAnimation(pad)
        touch(pad, MotionEvent.ACTION_DOWN, first.left + first.width / 2f, first.top + first.height / 2f)
        assertEquals(View.GONE, first.visibility)
    }

    /** Visible stroke numbers by the digit they show (drawables num_1..num_9). */
    private fun numbers(pad: ViewGroup): Map<Int, View> = (0 until pad.childCount).map { pad.getChildAt(it) }
        .filter { it is ImageView && it.visibility == View.VISIBLE && it.background != null }
        .associateBy { v -> (1..9).first { shadowOf(v.background).createdFromResId == numberArt(it) } }

    private fun numberArt(n: Int) = app.resources.getIdentifier("num_$n", "drawable", app.packageName)

    private fun touch(pad: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * The controller reuses its number animations for every stroke and restarts each after setting
     * it on its view. A device draws it anyway; Robolectric's view-animation runner drops an
     * animation whose start time changed after it was set, so the test runs the first number's
     * animation to its end as drawn frames would, which lets the next stroke be written.
     */
    private fun endFirstNumberAnimation(pad: ViewGroup) {
        val animation = numbers(pad).getValue(1).animation ?: return
        val now = SystemClock.uptimeMillis()
        animation.getTransformation(now, Transformation())
        animation.getTransformation(now + animation.startOffset + animation.duration, Transformation())
    }
}
