package com.rentalix.snu.lang.edu.lab

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Korean Alphabet", app.getString(R.string.app_name))
        assertEquals("KoreanApplication", app.javaClass.simpleName)
    }
}
