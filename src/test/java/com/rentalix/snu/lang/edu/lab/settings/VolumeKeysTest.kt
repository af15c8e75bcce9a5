/*
 * Checks that the volume keys on the introduction screen move the music stream one step per press
 * and report each key as handled. The stream starts at 5, so one press up gives 6 and two presses
 * down give 4.
 */
package com.rentalix.snu.lang.edu.lab.settings

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import com.rentalix.snu.lang.edu.lab.activity.IntroduceKoreanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VolumeKeysTest {
    @Test
    fun volumeKeysRaiseAndLowerTheMusicStream() {
        // The screen is built without an intent because only its key handling is exercised.
        val screen = Robolectric.buildActivity(IntroduceKoreanActivity::class.java).setup().get()
        val am = screen.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // The key event is passed straight to onKeyDown, and the true it returns means the screen
        // consumed the key.
        fun press(key: Int) = screen.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))

        // (the AudioManager shadow applies an adjustment to every stream, so only music is read)
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN))
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(4, am.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
