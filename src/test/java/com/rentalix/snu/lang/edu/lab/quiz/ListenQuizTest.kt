/*
 * Drives TestOneActivity, the listening quiz, under Robolectric by moving the main looper's clock
 * forward with run. Ears hooks ShadowMediaPlayer so that each question sound that plays records
 * its answer and raises a play count. The tests use these to check several things: that the quiz
 * waits for the sound, the "n/total" score line, the O/X counter, the five countdown views, the
 * marks on the boxes, the result screen and the stored best score. Each test starts from a freshly
 * copied database. The static media state is reset after each test, so one test's Ears cannot
 * answer for the next.
 */
package com.rentalix.snu.lang.edu.lab.quiz

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.TestMainActivity
import com.rentalix.snu.lang.edu.lab.activity.TestOneActivity
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.Ears
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.SOUND_MS
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.UNTIL_SOUND_ENDED
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.app
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.assertResult
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.boxOtherThan
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.boxWith
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.boxes
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.mark
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.pickRight
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.run
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.text
import com.rentalix.snu.lang.edu.lab.quiz.QuizSupport.visibleTimers
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Test1: listen to a letter and pick it among four boxes. */
@RunWith(RobolectricTestRunner::class)
class ListenQuizTest {
    /**
     * Copies the packaged database again before each test, so a best score stored by one test
     * never shows up in another.
     */
    @Before
    fun setUp() = QuizSupport.prepareDb()

    /**
     * The media-info provider that Ears installs is static ShadowMediaPlayer state, so it must be
     * cleared or the next test's sounds would still feed the old Ears.
     */
    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    /**
     * Opens the quiz directly with the same "title" extra that the list row sends (the first test
     * checks that extra).
     */
    private fun startQuiz(title: String) = Robolectric.buildActivity(
        TestOneActivity::class.java, Intent(app, TestOneActivity::class.java).putExtra("title", title)
    ).setup().get()

    @Test
    fun fromTheListEveryRightAnswerGivesAHundredPercentStoredAsBestScore() {
        val list = Robolectric.buildActivity(TestMainActivity::class.java).setup()
        // Row 0 is 모음 1. The click only records an intent on the shadow, so that intent is read
        // back here and handed to a new quiz controller.
        list.get().findViewById<ListView>(R.id.test_list_listview).getChildAt(0).performClick()
        val intent = shadowOf(list.get()).nextStartedActivity
        assertEquals(TestOneActivity::class.java.name, intent.component!!.className)
        assertEquals("모음 1", intent.getStringExtra("title"))

        // Built before the quiz, so the provider is already in place when the first question's
        // sound is prepared.
        val ears = Ears("모음 1")
        val quiz = Robolectric.buildActivity(TestOneActivity::class.java, intent).setup().get()
        assertEquals("Test1 (모음 1)", text(quiz, R.id.title_textview))
        // 모음 1 has four questions. UNTIL_SOUND_ENDED is 500 + 200 + 100 = 800 ms, which is past
        // the sound, and by then the play count equals the question number and all five timers
        // show. The 1500 ms wait lets the next question come up.
        for (question in 1..4) {
            run(UNTIL_SOUND_ENDED)
            assertEquals(question, ears.heard)
            assertEquals("$question/4", text(quiz, R.id.test_score_textview))
            assertEquals(5, visibleTimers(quiz))
            pickRight(quiz, ears.lastAnswer!!, question)
            run(1500)
        }
        // With 4 of 4 right, the result shows 100% with the first emoticon, offers Test 2, and
        // stores 100 for ("Test1", "모음 1").
        assertResult(quiz, 100, R.drawable.result_emoticon_1)
        assertEquals("Go to Test 2", text(quiz, R.id.other_test_button))
        assertEquals(100, DBUtils.getTestMaxScore(app, "Test1", "모음 1"))

        // Redo removes the result screen and restarts at question 1 with cleared counters and
        // unmarked, enabled boxes. The first question's sound plays again, which makes the fifth
        // play.
        quiz.findViewById<Button>(R.id.redo_button).performClick()
        run(UNTIL_SOUND_ENDED)
        assertNull(quiz.findViewById(R.id.redo_button))
        assertEquals("1/4", text(quiz, R.id.test_score_textview))
        assertEquals("O : 0\nX : 0", text(quiz, R.id.test_correct_textview))
        assertTrue(boxes(quiz).all { it.isEnabled && mark(it) == null })
        assertEquals(5, ears.heard)
    }

    @Test
    fun answersUnlockOnlyAfterTheSoundAndTheSoundButtonReplaysIt() {
        val ears = Ears("자음 1")
        val quiz = startQuiz("자음 1")
        val sound = quiz.findViewById<Button>(R.id.testSndBtn)
        // At 550 ms the delayed sound has started. While it plays, the sound button is selected
        // and disabled, no box is enabled, no timer shows, and a tap on the right box scores
        // nothing.
        run(550)
        assertTrue(sound.isSelected)
        assertFalse(sound.isEnabled)
        assertTrue(boxes(quiz).none { it.isEnabled })
        assertEquals(0, visibleTimers(quiz))
        boxWith(quiz, ears.lastAnswer!!).performClick()
        assertEquals("O : 0\nX : 0", text(quiz, R.id.test_correct_textview))

        // Once the sound ends (850 ms in), the boxes unlock. Another 2000 ms later, four of the
        // five timers remain.
        run(SOUND_MS + 100)
        assertFalse(sound.isSelected)
        assertTrue(boxes(quiz).all { it.isEnabled })
        run(2000)
        assertEquals(4, visibleTimers(quiz))
        // Replaying counts as a second play and selects the button again until that sound ends,
        // after which the button is enabled again.
        sound.performClick()
        assertEquals(2, ears.heard)
        assertTrue(sound.isSelected)
        run(SOUND_MS + 100)
        assertFalse(sound.isSelected)
        assertTrue(sound.isEnabled)
        // The replay does not restart the countdown.
        assertEquals(4, visibleTimers(quiz))
    }

    @Test
    fun aWrongTapAndATimeoutBothCountWrongAndMarkTheRightBox() {
        val ears = Ears("자음 1")
        val quiz = startQuiz("자음 1")
        run(UNTIL_SOUND_ENDED)
        // The first box whose text differs from the heard answer. The wrong tap scores X : 1 and
        // marks that box wrong and the right box OK.
        val wrong = boxOtherThan(quiz, ears.lastAnswer!!)
        wrong.performClick()
        assertEquals("O : 0\nX : 1", text(quiz, R.id.test_correct_textview))
        assertEquals(R.drawable.test_answer_btn_wrong, mark(wrong))
        assertEquals(R.drawable.test_answer_btn_ok, mark(boxWith(quiz, ears.lastAnswer!!)))
        // Only the first tap of a question counts.
        boxWith(quiz, ears.lastAnswer!!).performClick()
        assertEquals("O : 0\nX : 1", text(quiz, R.id.test_correct_textview))

        // 1500 ms to the next question plus 800 ms for its sound puts the test on question 2 of 3.
        run(1500 + UNTIL_SOUND_ENDED)
        assertEquals("2/3", text(quiz, R.id.test_score_textview))
        // 5000 ms in, one timer is left and nothing is scored. 1000 ms later the timeout scores X
        // : 2, marks only the right box, and hides the last timer.
        run(5000)
        assertEquals("O : 0\nX : 1", text(quiz, R.id.test_correct_textview))
        assertEquals(1, visibleTimers(quiz))
        run(1000)
        assertEquals("O : 0\nX : 2", text(quiz, R.id.test_correct_textview))
        assertEquals(R.drawable.test_answer_btn_ok, mark(boxWith(quiz, ears.lastAnswer!!)))
        assertEquals(1, boxes(quiz).count { mark(it) != null })
        assertEquals(View.INVISIBLE, quiz.findViewById<View>(R.id.timer_1sec).visibility)
    }

    @Test
    fun pausesAndRegainedFocusSkipNoQuestionAndStallNoneAfterARedo() {
        val ears = Ears("자음 1")
        val controller = Robolectric.buildActivity(
            TestOneActivity::class.java, Intent(app, TestOneActivity::class.java).putExtra("title", "자음 1")
        ).setup()
        val quiz = controller.get()
        run(UNTIL_SOUND_ENDED)
        pickRight(quiz, ears.lastAnswer!!, 1)
        run(1500) // question 2 shows, its sound still to come
        // A pause, resume and focus gain before question 2's sound is due must neither skip the
        // question nor play its sound twice, so the play count stays at 2.
        controller.pause().resume().windowFocusChanged(true)
        run(1000 + UNTIL_SOUND_ENDED)
        assertEquals("2/3", text(quiz, R.id.test_score_textview))
        assertEquals(2, ears.heard)

        pickRight(quiz, ears.lastAnswer!!, 2)
        controller.pause()
        // The 1500 ms move to question 3 falls inside the pause. After resuming, question 3 still
        // shows and no result screen has appeared yet.
        run(1600) // the move to question 3 comes while paused
        controller.resume().windowFocusChanged(true)
        run(1000 + UNTIL_SOUND_ENDED)
        assertEquals("3/3", text(quiz, R.id.test_score_textview))
        assertNull(quiz.findViewById(R.id.redo_button))

        pickRight(quiz, ears.lastAnswer!!, 3)
        run(1500)
        quiz.findViewById<Button>(R.id.redo_button).performClick()
        // After a redo, the pause comes once question 1's sound has ended. The 8000 ms after
        // resuming must end in a timeout, which shows the countdown did not stall.
        run(UNTIL_SOUND_ENDED)
        controller.pause()
        run(1500)
        controller.resume()
        run(8000) // the countdown goes on after the pause and times the question out
        assertEquals("O : 0\nX : 1", text(quiz, R.id.test_correct_textview))
    }
}
