/*
 * Drives TestTwoActivity, the reading quiz, under Robolectric by stepping the main looper's clock.
 * Each question first shows the hint as "answer\ntranslation", or the answer alone, with every box
 * disabled. Once the hint fades, "?" shows and the boxes unlock. A tap on hint_box brings the hint
 * back for a while. The tests read the answer from the hint's first line before it fades.
 * soundsPlay gives every sound a length, so the quiz's sounds finish in the shadow player. Further
 * tests cover which translation column is shown, the timeout, the result screen and redo after a
 * pause.
 */
package com.rentalix.snu.lang.edu.lab.quiz

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.TestMainActivity
import com.rentalix.snu.lang.edu.lab.activity.TestTwoActivity
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.app
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.assertResult
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.boxWith
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.boxes
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.column
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.mark
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.pickRight
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.run
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.text
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Test2: read the hint (a word and its translation), then pick the word among six boxes. */
@RunWith(RobolectricTestRunner::class)
class ReadQuizTest {
    /** The hint shows for 2000 ms, then fades for 600 ms. */
    private val untilHintFaded = 2700L

    /**
     * Gives every sound a 200 ms length so that the quiz's success and quiz_x sounds complete
     * instead of hanging in the shadow player.
     */
    @Before
    fun setUp() {
        QuizSupport.prepareDb()
        QuizSupport.soundsPlay()
    }

    /**
     * Clears the static media-info provider set in setUp, so it does not carry over to the next
     * test.
     */
    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    /**
     * Returns the controller rather than the activity, so tests can pause, regain focus or destroy
     * the quiz.
     */
    private fun startQuiz(title: String) = Robolectric.buildActivity(
        TestTwoActivity::class.java, Intent(app, TestTwoActivity::class.java).putExtra("title", title)
    ).setup()

    /**
     * The hint's first line is the answer, and the second line, when present, is the translation.
     */
    private fun hint(quiz: TestTwoActivity) = text(quiz, R.id.tvHint)

    private fun visibility(quiz: TestTwoActivity, id: Int) = quiz.findViewById<View>(id).visibility

    @Test
    fun fromTheListEveryRightAnswerGivesAHundredPercentStoredAsBestScore() {
        val list = Robolectric.buildActivity(TestMainActivity::class.java).setup().get()
        list.findViewById<Button>(R.id.test2_btn).performClick()
        // Lets the reload posted by the tab click run, so that row 1 is 자음 1 in the Test2 list.
        run(0)
        list.findViewById<ListView>(R.id.test_list_listview).getChildAt(1).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(TestTwoActivity::class.java.name, intent.component!!.className)
        assertEquals("자음 1", intent.getStringExtra("title"))

        val quiz = Robolectric.buildActivity(TestTwoActivity::class.java, intent).setup().get()
        assertEquals("Test2 (자음 1)", text(quiz, R.id.title_textview))
        // 자음 1 has three Test2 questions. The answer has to be read while the hint still shows it.
        // untilHintFaded is 2000 + 600 ms plus a 100 ms margin.
        for (question in 1..3) {
            assertEquals("$question/3", text(quiz, R.id.test_score_textview))
            val answer = hint(quiz).lines()[0]
            assertEquals(View.VISIBLE, visibility(quiz, R.id.tvHint))
            assertTrue(boxes(quiz).none { it.isEnabled })
            run(untilHintFaded)
            assertEquals(View.INVISIBLE, visibility(quiz, R.id.tvHint))
            assertEquals("?", text(quiz, R.id.question_txt))
            assertEquals(View.VISIBLE, visibility(quiz, R.id.question_txt))
            assertTrue(boxes(quiz).all { it.isEnabled })
            if (question == 1) {
                // On question 1 only, the hint is shown again: tvHint becomes visible, the "?"
                // becomes GONE, and the hint is invisible again after 1700 ms.
                quiz.findViewById<View>(R.id.hint_box).performClick()
                assertEquals(View.VISIBLE, visibility(quiz, R.id.tvHint))
                assertEquals(View.GONE, visibility(quiz, R.id.question_txt))
                run(1000 + 700)
                assertEquals(View.INVISIBLE, visibility(quiz, R.id.tvHint))
            }
            pickRight(quiz, answer, question)
            // 2100 ms brings up the next question, or the result screen after the third question.
            run(2100)
        }
        assertResult(quiz, 100, R.drawable.result_emoticon_1)
        assertEquals("Go to Test 1", text(quiz, R.id.other_test_button))
        assertEquals(100, DBUtils.getTestMaxScore(app, "Test2", "자음 1"))
        // the window regaining focus on the result screen adds no second result
        quiz.onWindowFocusChanged(true)
        run(2000)
        assertEquals(1, quiz.supportFragmentManager.fragments.count { it.tag == "resultView" })

        quiz.findViewById<Button>(R.id.redo_button).performClick()
        // run(0) lets the redo's posted work finish before the test looks for the result screen.
        run(0)
        assertNull(quiz.findViewById(R.id.redo_button))
        assertEquals("1/3", text(quiz, R.id.test_score_textview))
        assertEquals("O : 0\nX : 0", text(quiz, R.id.test_correct_textview))
        assertEquals(View.VISIBLE, visibility(quiz, R.id.tvHint))
        assertTrue(boxes(quiz).all { mark(it) == null })
    }

    @Test
    fun theHintAddsTheTranslationOfTheStoredLanguageAndEnglishForKorean() {
        // Stored language code and the translation column expected for it: codes 0 and 1 both read
        // lanag_eng, 2 reads lang_jpn and 3 reads lang_chn.
        for ((language, translationColumn) in listOf(0 to "lanag_eng", 1 to "lanag_eng", 2 to "lang_jpn", 3 to "lang_chn")) {
            DBUtils.updateLanguageInfo(app, language)
            val controller = startQuiz("모음 1")
            // The first question comes from category Test2_01, whose rows all have translations.
            val (answer, translation) = hint(controller.get()).split("\n")
            val expected = column(
                "SELECT $translationColumn FROM test_list2 WHERE title='모음 1' AND test_type='Test2' AND answer=?", answer
            ).single()
            assertEquals("language $language", expected, translation)
            // Tears down each quiz before the next language is stored and a new quiz is started.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun anEnglishColumnOfXShowsTheAnswerAloneWhateverTheLanguage() {
        // With lanag_eng set to 'x', the hint shows only the answer, even though code 2 reads
        // lang_jpn in the test above.
        QuizSupport.exec("UPDATE test_list2 SET lanag_eng='x' WHERE title='자음 1' AND test_type='Test2'")
        DBUtils.updateLanguageInfo(app, 2)
        val quiz = startQuiz("자음 1").get()
        val answers = column("SELECT answer FROM test_list2 WHERE title='자음 1' AND test_type='Test2' AND answer IS NOT NULL")
        assertTrue(hint(quiz), hint(quiz) in answers)
    }

    @Test
    fun tapsWhileTheHintShowsAreIgnoredAndATimeoutCountsWrong() {
        val quiz = startQuiz("자음 1").get()
        val answer = hint(quiz).lines()[0]
        // A tap while the hint still shows is ignored and leaves the counter at O : 0, X : 0.
        boxWith(quiz, answer).performClick()
        assertEquals("O : 0\nX : 0", text(quiz, R.id.test_correct_textview))

        run(untilHintFaded)
        // After 2700 + 3100 = 5800 ms nothing has been scored, and by 6200 ms the timeout has
        // counted X : 1. So the timeout comes between those two points, about 6000 ms after the
        // question appears.
        run(6000 - untilHintFaded - 200)
        assertEquals("O : 0\nX : 0", text(quiz, R.id.test_correct_textview))
        run(400)
        assertEquals("O : 0\nX : 1", text(quiz, R.id.test_correct_textview))
        assertEquals(R.drawable.test_answer_btn_ok, mark(boxWith(quiz, answer)))
        assertEquals(1, boxes(quiz).count { mark(it) != null })
        // The hint shows the answer again after a question is scored.
        assertEquals(View.VISIBLE, visibility(quiz, R.id.tvHint))
    }

    @Test
    fun aPauseAfterARedoStallsNoQuestion() {
        val controller = startQuiz("자음 1")
        val quiz = controller.get()
        for (question in 1..3) {
            run(untilHintFaded)
            pickRight(quiz, hint(quiz).lines()[0], question)
            run(2100)
        }
        // Plays all three questions and then redoes. The pause comes after the first hint has
        // faded, and only a focus gain follows it, with no resume. The countdown must still run
        // out within the next 8000 ms.
        quiz.findViewById<Button>(R.id.redo_button).performClick()
        run(untilHintFaded)
        controller.pause()
        run(1500)
        controller.windowFocusChanged(true)
        run(8000) // the countdown goes on after the pause and times the question out
        assertEquals("O : 0\nX : 1", text(quiz, R.id.test_correct_textview))
    }
}
