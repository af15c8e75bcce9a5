/*
 * Tests TestResultFragment, the result screen both quizzes end on. showResult passes it testType,
 * title, totalCnt and correctCnt, then puts it in flContainer with the resultView tag through
 * commitNow, so its views exist as soon as the call returns. Because replace is used, each call
 * swaps out the previous result. The tests cover how the percent is truncated, the five emoticon
 * bands, storing only a better score per type and title in test_result, and the button that opens
 * the other quiz.
 */
package com.rentalix.snu.lang.edu.lab.quiz

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.TestOneActivity
import com.rentalix.snu.lang.edu.lab.activity.TestTwoActivity
import com.rentalix.snu.lang.edu.lab.fragment.test.TestResultFragment
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.app
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.assertResult
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.column
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.run
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.text
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The result screen both quizzes end on: percent, emoticon band, best score, other quiz. */
@RunWith(RobolectricTestRunner::class)
class TestResultTest {
    @Before
    fun setUp() = QuizSupport.prepareDb()

    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    /**
     * Builds the host quiz that the result screen is placed in, with the title extra set.
     */
    private fun <T : FragmentActivity> quiz(type: Class<T>, title: String): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("title", title)).setup().get()

    /** Shows the result as a quiz does when its last question is done. */
    private fun showResult(quiz: FragmentActivity, type: String, title: String, total: Int, correct: Int) {
        val fragment = TestResultFragment()
        fragment.arguments = Bundle().apply {
            putString("testType", type)
            putString("title", title)
            putInt("totalCnt", total)
            putInt("correctCnt", correct)
        }
        // commitNow makes the new result visible to findViewById at once, and replace removes the
        // earlier result.
        quiz.supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment, "resultView").commitNow()
    }

    /**
     * The percent is truncated: 7/9 gives 77 and 2/3 gives 66. By the table, the bands are 90 and
     * above, 70–89, 50–69, 30–49 and below 30.
     */
    @Test
    fun theScoreIsTheTruncatedPercentShownWithTheEmoticonOfItsBand() {
        val quiz = quiz(TestOneActivity::class.java, "자음 1")
        val bands = listOf(R.drawable.result_emoticon_1, R.drawable.result_emoticon_2, R.drawable.result_emoticon_3,
            R.drawable.result_emoticon_4, R.drawable.result_emoticon_5)
        // correct, total, percent, band
        for ((correct, total, percent, band) in listOf(
            intArrayOf(3, 3, 100, 1), intArrayOf(9, 10, 90, 1), intArrayOf(89, 100, 89, 2), intArrayOf(7, 9, 77, 2),
            intArrayOf(70, 100, 70, 2), intArrayOf(69, 100, 69, 3), intArrayOf(2, 3, 66, 3), intArrayOf(50, 100, 50, 3),
            intArrayOf(49, 100, 49, 4), intArrayOf(30, 100, 30, 4), intArrayOf(29, 100, 29, 5), intArrayOf(0, 3, 0, 5)
        )) {
            showResult(quiz, "Test1", "자음 1", total, correct)
            assertResult(quiz, percent, bands[band - 1])
        }
    }

    @Test
    fun onlyAScoreAboveTheStoredBestIsStored() {
        val quiz = quiz(TestTwoActivity::class.java, "모음 1")
        // Reads every stored row as "score@save_date" so that a rewrite of the row can be
        // detected.
        val saved = { column("SELECT score || '@' || save_date FROM test_result") }
        // -1 means no score is stored yet for this type and title.
        assertEquals(-1, DBUtils.getTestMaxScore(app, "Test2", "모음 1"))
        showResult(quiz, "Test2", "모음 1", 10, 4)
        assertEquals(40, DBUtils.getTestMaxScore(app, "Test2", "모음 1"))
        val first = saved()
        run(10)
        // A lower score (20) or an equal one (40) leaves the stored row exactly as it was. 60
        // replaces it, and there is still only one row.
        showResult(quiz, "Test2", "모음 1", 10, 2)
        showResult(quiz, "Test2", "모음 1", 10, 4)
        assertEquals(first, saved())
        showResult(quiz, "Test2", "모음 1", 10, 6)
        assertEquals(60, DBUtils.getTestMaxScore(app, "Test2", "모음 1"))
        assertEquals(1, saved().size)
        // The best score is kept per quiz type and title.
        assertEquals(-1, DBUtils.getTestMaxScore(app, "Test1", "모음 1"))
        assertEquals(-1, DBUtils.getTestMaxScore(app, "Test2", "자음 1"))
    }

    @Test
    fun theOtherButtonOpensTheOtherQuizWithTheSameTitle() {
        for ((host, type, other) in listOf(
            Triple(TestOneActivity::class.java, "Test1", TestTwoActivity::class.java),
            Triple(TestTwoActivity::class.java, "Test2", TestOneActivity::class.java)
        )) {
            // Each quiz's result names the other quiz. The button starts that quiz with the same
            // title and finishes the current one.
            val quiz = quiz(host, "자음 1")
            showResult(quiz, type, "자음 1", 3, 1)
            assertEquals(if (type == "Test1") "Go to Test 2" else "Go to Test 1", text(quiz, R.id.other_test_button))
            quiz.findViewById<Button>(R.id.other_test_button).performClick()
            val started = shadowOf(quiz).nextStartedActivity
            assertEquals(other.name, started.component!!.className)
            assertEquals("자음 1", started.getStringExtra("title"))
            assertTrue(quiz.isFinishing)
        }
    }
}
