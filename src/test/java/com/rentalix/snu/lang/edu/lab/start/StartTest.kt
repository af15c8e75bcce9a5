/*
 * Checks the first launch and the splash timing. The first screen created copies the database to
 * "snuLang.db" and applies the stored language. A later screen does not copy it again, so a stored
 * change survives. The splash shows the logo, then the credit, then starts the main screen once
 * and finishes.
 */
package com.rentalix.snu.lang.edu.lab.start

import android.os.Looper
import android.view.View
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.IntroActivity
import com.rentalix.snu.lang.edu.lab.activity.MainActivity
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The getter fetches the shadow on each use, so it always refers to the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun firstStartCopiesTheDatabaseOnceAndAppliesTheStoredLanguage() {
        val first = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertTrue(first.getDatabasePath("snuLang.db").exists())
        // A version of 0 is read after the copy on a first start.
        assertEquals(0, first.lastDatabaseVersion)
        // 0 (KR) is stored; the code falls back to the English locale for it
        assertEquals(Locale.ENGLISH, first.resources.configuration.locale)

        // JP is stored as 2, and the next screen must apply it as Japanese.
        DBUtils.updateLanguageInfo(first, 2)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // not copied again: the stored choice survives and is applied
        assertEquals(2, DBUtils.getLanguageInfo(next))
        assertEquals(Locale.JAPANESE, next.resources.configuration.locale)
    }

    @Test
    fun splashShowsLogoThenCreditAndOpensTheMainScreenOnce() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val logo = intro.findViewById<View>(R.id.intro_splash_logo)
        val credit = intro.findViewById<View>(R.id.intro_splash_credit)
        assertEquals(View.VISIBLE, logo.visibility)
        assertEquals(View.GONE, credit.visibility)

        // At 1.9 s nothing has been started yet.
        looper.idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(intro).nextStartedActivity)

        // At 2.9 s the logo has been swapped for the credit, and the screen is still open.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, logo.visibility)
        assertEquals(View.VISIBLE, credit.visibility)
        assertFalse(intro.isFinishing)

        // By 7.9 s the main screen has started. Reading nextStartedActivity removes it, so the
        // null that follows proves only one start was queued.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertNull(shadowOf(intro).nextStartedActivity)
        assertTrue(intro.isFinishing)
    }
}
