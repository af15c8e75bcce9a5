package com.rentalix.snu.lang.edu.lab.application

import com.rentalix.snu.lang.edu.lab.util.DBUtils

/**
 * Robolectric starts this in place of KoreanApplication for every test (its Test* naming rule).
 * DBUtils keeps its database handle between calls, and Robolectric keeps objects from one test to
 * the next while giving each test a new data folder, so a handle the last test left open would
 * still point at that test's file. Reading through it once closes it; with none open there is no
 * file yet and the read fails, which is fine.
 */
class TestKoreanApplication : KoreanApplication() {
    override fun onCreate() {
        super.onCreate()
        runCatching { DBUtils.getLanguageInfo(this) }
    }
}
