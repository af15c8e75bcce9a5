/*
 * Tests TestMainActivity, the quiz list: one tab per quiz type and one row per title. Each row
 * reads "numeral. title (Best n%) : letters", and the best part appears only when a score is
 * stored for that tab's type. storeBest writes a result straight through DBUtils. rows first lets
 * the main looper run any posted reload, then reads each list child as a TextView. A row click
 * starts TestOneActivity or TestTwoActivity with the row's title, depending on the selected tab.
 */
package com.rentalix.snu.lang.edu.lab.quiz

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.MainActivity
import com.rentalix.snu.lang.edu.lab.activity.TestMainActivity
import com.rentalix.snu.lang.edu.lab.activity.TestOneActivity
import com.rentalix.snu.lang.edu.lab.activity.TestTwoActivity
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.app
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.run
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The test list: a tab per quiz, a row per title with its letters and best score. */
@RunWith(RobolectricTestRunner::class)
class TestListTest {
    @Before
    fun setUp() = QuizSupport.prepareDb()

    /**
     * Stores a result through the same DBUtils call the result screen uses, without playing a
     * quiz.
     */
    private fun storeBest(type: String, title: String, score: Int) =
        DBUtils.insertTestResultData(app, TestItem().also { it.testType = type; it.title = title; it.score = score })

    private fun rows(list: TestMainActivity): List<String> {
        // Runs the main looper first so that a reload posted by a tab click or by resuming is
        // drawn before the rows are read.
        run(0)
        val view = list.findViewById<ListView>(R.id.test_list_listview)
        return (0 until view.childCount).map { (view.getChildAt(it) as TextView).text.toString() }
    }

    private fun row(list: TestMainActivity, index: Int): View =
        list.findViewById<ListView>(R.id.test_list_listview).getChildAt(index)

    @Test
    fun fromTheMainScreenEachTabListsItsTitlesWithLettersAndBestScoreAndOpensItsQuiz() {
        // Stored before the list opens. The best score is per quiz type, so "(Best 75%)" shows
        // under the Test2 tab and not under Test1.
        storeBest("Test2", "자음 1", 75)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.test_btn).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TestMainActivity::class.java.name, opened.component!!.className)
        val list = Robolectric.buildActivity(TestMainActivity::class.java, opened).setup().get()
        val tab1 = list.findViewById<Button>(R.id.test1_btn)
        val tab2 = list.findViewById<Button>(R.id.test2_btn)
        assertTrue(tab1.isSelected)
        assertFalse(tab2.isSelected)
        assertEquals(listOf("Ⅰ. 모음 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", "Ⅱ. 자음 1 : ㄱ ㄴ ㄷ", "Ⅲ. 받침 : [ㄱ] [ㅇ]"), rows(list))
        row(list, 1).performClick()
        var started = shadowOf(list).nextStartedActivity
        assertEquals(TestOneActivity::class.java.name, started.component!!.className)
        assertEquals("자음 1", started.getStringExtra("title"))

        tab2.performClick()
        assertTrue(tab2.isSelected)
        assertFalse(tab1.isSelected)
        assertEquals(listOf("Ⅰ. 모음 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", "Ⅱ. 자음 1 (Best 75%) : ㄱ ㄴ ㄷ", "Ⅲ. 받침 : [ㄱ] [ㅇ]"), rows(list))
        row(list, 0).performClick()
        started = shadowOf(list).nextStartedActivity
        assertEquals(TestTwoActivity::class.java.name, started.component!!.className)
        assertEquals("모음 1", started.getStringExtra("title"))

        // Home starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        list.findViewById<View>(R.id.home_btn).performClick()
        started = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun theSelectedTabDoesNotReloadButReturningToTheListDoes() {
        val controller = Robolectric.buildActivity(TestMainActivity::class.java).setup()
        val list = controller.get()
        // Stored after the list has loaded. Clicking the tab that is already selected does not
        // reload, so row 0 still has no best score.
        storeBest("Test1", "모음 1", 50)
        list.findViewById<Button>(R.id.test1_btn).performClick()
        assertEquals("Ⅰ. 모음 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", rows(list)[0])

        // Going through stop, restart and resume reloads the list, which then shows the 50% stored
        // above.
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("Ⅰ. 모음 1 (Best 50%) : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", "Ⅱ. 자음 1 : ㄱ ㄴ ㄷ", "Ⅲ. 받침 : [ㄱ] [ㅇ]"), rows(list))
    }
}
