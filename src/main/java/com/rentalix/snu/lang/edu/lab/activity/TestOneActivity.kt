/*
 * Runs a timed listening quiz. Each question's sound plays, then four shuffled answer boxes unlock
 * and a five-step countdown runs until a box is tapped or time runs out. A Handler subclass drives
 * the flow with integer message codes: the sound callback sends the start code, each tick re-posts
 * itself, and an answer schedules the next question, which either restarts the cycle or shows a
 * result fragment. Score, question index and the last handled code are activity fields shared by
 * the handler and the click path. Pausing drops pending codes and resuming re-sends the last one.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.common.CommonConstants
import com.rentalix.snu.lang.edu.lab.databinding.ActivityTest1Binding
import com.rentalix.snu.lang.edu.lab.fragment.test.TestResultFragment
import com.rentalix.snu.lang.edu.lab.listener.TestListener
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.SoundUtils
import com.rentalix.snu.lang.edu.lab.util.TextViewUtil
import java.io.IOException

class TestOneActivity : BaseActivity(), TestListener {

    /**
     * Title from the launching intent; it selects the quiz rows and the test number, and is passed
     * on to the result fragment and to TestTwoActivity.
     */
    private val testTitle by lazy { intent.getStringExtra("title") ?: "" }


    private val MAX_QUIZ_RUNNING_TIME = 5000
    /**
     * Milliseconds between countdown ticks, and also the wait after QUIZ_START before the first
     * tick.
     */
    private val QUIZ_TERM = 1000
    /**
     * Handler message codes; handleMessage throws on any other what value.
     */
    private val QUIZ_START = 0
    private val QUIZ_ANSWER_CLICK = 1
    private val QUIZ_FINISH = 2
    private val QUIZ_EVERY_SECOND = 3
    private val QUIZ_GO_NEXT = 4
    // 퀴즈 끝나고 경과할때 사용

    private val quizHandler = QuizHandler(this)

    /**
     * True from goTestResult until resetQuiz; while it is set, pauseTest and resumeTest leave the
     * handler alone.
     */
    private var isEnded: Boolean = false



    /**
     * Entries are indexed by currentQuestion up to maxQuestion - 1, so the loaded list must hold
     * at least maxQuestion items.
     */
    private var quizList: ArrayList<TestItem>? = null
    private var currentQuestion = 0
    private var correctAnswer: Int = 0
    private var wrongAnswer: Int = 0
    /**
     * The what code of the last message the handler received, recorded even while paused, so
     * resumeTest can re-send it.
     */
    private var finalMessage: Int = -1
    /**
     * False between pauseTest and resumeTest; in that time the handler records codes but acts on
     * none.
     */
    private var isRunning: Boolean = true
    /**
     * Countdown step: set to 5 at QUIZ_START, lowered by one per tick, and timed out once it goes
     * below 0.
     */
    private var currentSecond: Int = -1
    private var maxQuestion: Int = CommonConstants.MAX_QUESTION
    /**
     * Answering is open only while this is true, so a tap and a timeout for the same question are
     * scored once.
     */
    private var quizEnable: Boolean = false

    private val binding by lazy { ActivityTest1Binding.inflate(layoutInflater) }

    /**
     * Index i is visible while i <= currentSecond, so currentSecond + 1 views show, capped at
     * five.
     */
    private val secView by lazy {
        listOf(
            binding.timer1sec,
            binding.timer2sec,
            binding.timer3sec,
            binding.timer4sec,
            binding.timer5sec
        )
    }


    private val answerBoxes by lazy {
        listOf(
            binding.answer1Box,
            binding.answer2Box,
            binding.answer3Box,
            binding.answer4Box
        )
    }


    /**
     * Permutation of 0..3 giving each answer box its text: 0 is the correct answer and 1 to 3 are
     * the distractors. It is kept between questions and reshuffled in place.
     */
    private val order = intArrayOf(3, 2, 1, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Data must be loaded before startGame reads quizList and maxQuestion.
        initializeData()
        setUIComponent()
        startGame()
    }

    private fun initializeData() {
        quizList = DBUtils.getQuizItems(applicationContext, testTitle, "Test1")
        val testNumber = DBUtils.getTestNumber(this@TestOneActivity, "Test1", testTitle)
        // Throws if no test-number row exists for this title.
        maxQuestion = testNumber!!.quizNum
    }

    private fun setUIComponent() {
        binding.homeBtn.setOnClickListener {
            finish()
        }


        binding.titleTextview.text =
            "Test1 (${DBUtils.convertTitleByLanguage(currentLanguage.languageCode, testTitle)})"

        answerBoxes.forEach {
            // All four boxes share one handler, which receives the tapped box; the box's first
            // child holds its text.
            it.setOnClickListener ( this::onAnswerClick )

        }
    }


    private fun setQuestionStatusBar(beforeSelect: Boolean) {
        if (beforeSelect) {
            // The counter only moves before an answer; for example, currentQuestion 2 with
            // maxQuestion 10 shows 3/10.
            binding.testScoreTextview.text = "${currentQuestion + 1}/$maxQuestion"
        }

        binding.testCorrectTextview.text = "O : $correctAnswer\nX : $wrongAnswer"

        TextViewUtil.decorateTxtColor( binding.testScoreTextview, "/")
        TextViewUtil.decorateTxtColor( binding.testCorrectTextview, "\n")
    }

    private fun goNextQuestion() {
        // Pre-increment: with maxQuestion 10, answering index 9 makes it 10 and finishes the quiz.
        if (++currentQuestion>= maxQuestion) {
            quizHandler.sendEmptyMessage(QUIZ_FINISH)
        } else {
            startGame()
        }
    }

    /**
     * 보기에서 위치를 섞음.
     */
    private fun shuffleOrder() {
        // Twelve swaps of slot 0 with a random slot; every swap keeps order a permutation of 0..3.
        for (i in 0 until order.size * 3) {
            // Math.random() is in [0,1), so ri is 0 to 3.
            val ri = (Math.random() * order.size).toInt()
            val temp = order[0]
            order[0] = order[ri]
            order[ri] = temp
        }
    }

    private fun startGame() {
        // At -1 onEverySecond hides all five timer views until QUIZ_START sets 5.
        currentSecond = -1
        // A new question has no message to re-send yet; its first is the sound's QUIZ_START.
        finalMessage = -1
        quizEnable = false
        onEverySecond(-1)
        for (i in 0..3) {
            answerBoxes[i].setBackgroundResource(R.drawable.test_answer_btn)
            // Child 1 is the ok or wrong ImageView that onAnswerClick added; child 0, the text,
            // stays.
            if ( answerBoxes[i].childCount > 1) {
                answerBoxes[i].removeViewAt(1)
            }
        }
        binding.testSndBtn.isSelected = true

        // The sound starts half a second later. Its completion callback sends QUIZ_START, which
        // starts the countdown, and unlocks the cards.
        quizHandler.postDelayed({
            if (!quizEnable) {
                try {
                    binding.testSndBtn.isEnabled = false
                    SoundUtils.play( applicationContext,
                        "quiz/${quizList!![currentQuestion].sndFile}"
                    ) {
                        quizHandler.sendEmptyMessage(QUIZ_START)
                        binding.testSndBtn.isSelected = false
                        binding.testSndBtn.isEnabled = true
                        quizEnable = true
                        setAnswerCardEnable( true)
                    }


                } catch (e: Exception) {
                }
            }
        }, 500)


        // Replays the current question's sound without touching the countdown or the cards.
        binding.testSndBtn.setOnClickListener {
            try {
                binding.testSndBtn.isSelected = true
                binding.testSndBtn.isEnabled = false
                SoundUtils.play( applicationContext,
                    "quiz/${quizList!![currentQuestion].sndFile}"
                ) {
                    binding.testSndBtn.isSelected = false
                    binding.testSndBtn.isEnabled = true
                }
            } catch (e: IOException) {
            }
        }

        setQuestionStatusBar(true)
        setQuizData()
    }

    private fun setQuizData() {
        shuffleOrder()

        for (i in 0..3) {


            // Child 0 of each box must be a TextView.
            val quizData = answerBoxes[i].getChildAt(0) as TextView
            val quizItem: TestItem = quizList!![currentQuestion]

            // For example, order [2,0,3,1] puts question2 in box 0 and the answer in box 1.
            when (order[i]) {
                0 -> quizData.text = quizItem.answer
                1 -> quizData.text = quizItem.question1
                2 -> quizData.text = quizItem.question2
                3 -> quizData.text = quizItem.question3
                else -> throw RuntimeException("Not valid... Quiz Data")
            }

        }
        // The cards stay dimmed until the question sound finishes.
        setAnswerCardEnable( false)
    }

    private fun setAnswerCardEnable(enable: Boolean) {
        answerBoxes.forEach {
            it.isEnabled  = enable
            it.alpha  = if(enable) 1.0f else 0.5f
        }

    }


    /**
     * 현재 퀴즈 데이터를 리셋하고 처음부터 다시 시작한다.
     */
    private fun resetQuiz() {
        isEnded = false
        currentQuestion = 0
        correctAnswer = 0
        wrongAnswer = 0
        setQuizList()
        setQuizData()


        for (i in 0..3) {
            answerBoxes[i].setBackgroundResource(R.drawable.test_answer_btn)
            if ( answerBoxes[i].childCount > 1) {
                answerBoxes[i].removeViewAt(1)
            }
        }

        setQuestionStatusBar(true)
        // redo calls startGame right after this, which sets quizEnable back to false and
        // reshuffles, so the sound still plays before the cards open.
        quizEnable = true
    }

    inner class QuizHandler(private val activity: TestOneActivity) : Handler() {

        override fun handleMessage(msg: Message) {
            if (activity.isFinishing) {
                return
            }
            // Recorded before the isRunning check, so a code delivered during a pause, such as
            // QUIZ_START from the sound callback or QUIZ_GO_NEXT, is sent again by resumeTest.
            finalMessage = msg.what
            if (!isRunning) {
                return
            }
            if (msg.what == QUIZ_START) {
                // Countdown trace: 5 shows five views, then ticks give 4, 3, 2, 1 and 0, showing
                // five down to one view. The sixth tick reaches -1 and times out about six seconds
                // after the start.
                currentSecond = 5
                removeAllMsgs()
                onEverySecond(currentSecond)
                sendEmptyMessageDelayed(QUIZ_EVERY_SECOND, QUIZ_TERM.toLong())
            } else if (msg.what == QUIZ_ANSWER_CLICK) {
                removeAllMsgs()
                onEverySecond(currentSecond)
                // A null view stands for no tap; onAnswerClick returns at once if a tap already
                // closed answering.
                onAnswerClick(null)
            } else if (msg.what == QUIZ_GO_NEXT) {
                goNextQuestion()
            } else if (msg.what == QUIZ_FINISH) {
                removeAllMsgs()
                goTestResult()
            } else if (msg.what == QUIZ_EVERY_SECOND) {
                currentSecond--
                if (currentSecond < 0) {
                    sendEmptyMessage(QUIZ_ANSWER_CLICK)
                    return
                }
                onEverySecond(currentSecond)
                // Clears any other pending tick before posting, so only one tick is queued.
                removeAllMsgs()
                sendEmptyMessageDelayed(QUIZ_EVERY_SECOND, QUIZ_TERM.toLong())
            } else {
                throw RuntimeException("Not valid... Action....!")
            }
        }

        /**
         * QUIZ_GO_NEXT is not removed here, so a pending move to the next question survives pauses
         * and the timeout path.
         */
        fun removeAllMsgs() {
            removeMessages(QUIZ_START)
            removeMessages(QUIZ_ANSWER_CLICK)
            removeMessages(QUIZ_FINISH)
            removeMessages(QUIZ_EVERY_SECOND)
        }
    }

    private fun goTestResult() {

        // After this, pause and resume no longer re-send handler messages, until a redo.
        isEnded = true
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val resultFrag = TestResultFragment()
        val bundle = Bundle()
        bundle.putString("testType", "Test1")
        bundle.putString("title", testTitle)
        bundle.putInt("totalCnt", maxQuestion)
        bundle.putInt("correctCnt", correctAnswer)
        resultFrag.arguments = bundle
        // Adds the fragment over flContainer under the tag that redo looks up.
        ft.add(R.id.flContainer, resultFrag, "resultView")
        ft.commit()
    }

    private fun onAnswerClick(v: View?) {
        // Ignores taps and timeouts once the question is answered or before its sound has
        // finished.
        if (!quizEnable) {
            return
        }
        quizEnable = false
        binding.testSndBtn.isSelected = false
        // Stops the countdown; the timer views keep their last state.
        quizHandler.removeMessages(QUIZ_EVERY_SECOND)
        val quizItem: TestItem = quizList!![currentQuestion]
        val answerText = quizItem.answer


        // Reads the tapped box's text; a null view yields an empty string.
        val userAnswerMessage = v?.let {
            (it as ViewGroup).getChildAt(0).let {
                (it as TextView).text.toString()
            }
        } ?: ""

        // Scored by comparing text, not box position.
        val isCorrect = answerText == userAnswerMessage
        try {
            if (isCorrect) {
                correctAnswer++
                SoundUtils.playSoundByResId( applicationContext, R.raw.success, false)
            } else {
                SoundUtils.playSoundByResId( applicationContext, R.raw.quiz_x, false)
                wrongAnswer++
            }
        } catch (e: Exception) {
        }
        // On a correct answer, the answer box gets the ok mark and the others are dimmed. On a
        // wrong answer, the answer box still gets the ok mark and the chosen box gets the wrong
        // mark.
        for (layout in answerBoxes) {

            if (isCorrect) {
                if ((layout.getChildAt(0) as TextView).text.toString() == answerText) {
                    layout.setBackgroundResource(R.drawable.test_answer_btn_s)
                    val imv = ImageView(this)
                    imv.setImageResource(R.drawable.test_answer_btn_ok)
                    layout.addView(imv)
                } else {
                    layout.setBackgroundResource(R.drawable.test_answer_btn_n)
                }
            } else {
                val tv = layout.getChildAt(0) as TextView

                if (tv.text.toString() == answerText) {
                    layout.setBackgroundResource(R.drawable.test_answer_btn_s)
                    val imv = ImageView(this)
                    imv.setImageResource(R.drawable.test_answer_btn_ok)
                    layout.addView(imv)
                } else if (tv.text.toString() == userAnswerMessage) {
                    layout.setBackgroundResource(R.drawable.test_answer_btn_p)
                    val imv = ImageView(this)
                    imv.setImageResource(R.drawable.test_answer_btn_wrong)
                    layout.addView(imv)
                } else {
                    layout.setBackgroundResource(R.drawable.test_answer_btn_n)
                }
            }


        }
        setQuestionStatusBar(false)
        // The feedback stays for 1.5 seconds before the next question.
        quizHandler.sendEmptyMessageDelayed(QUIZ_GO_NEXT, 1500)
    }

    override fun redo() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val resultFrag: Fragment? = fm.findFragmentByTag("resultView")
        // Throws if no result fragment exists, so redo works only after goTestResult.
        ft.detach(resultFrag!!)
        ft.commit()
        resetQuiz()
        startGame()
    }


    private fun setQuizList() {
        quizList =  DBUtils.getQuizItems(applicationContext, testTitle, "Test1")
    }

    override fun doOtherGame() {

        val intent: Intent = Intent(this, TestTwoActivity::class.java)
        intent.putExtra("title", testTitle)
        startActivity(intent)
        // Finishes this activity, so back navigation does not return to this quiz.
        finish()
    }

    /**
     * Ignores its argument and reads the currentSecond field; callers pass either currentSecond or
     * -1 while the field is also -1.
     */
    override fun onEverySecond(second: Int) {



        for (i in 0..4) {
            if (i <= currentSecond) {
                secView[i].visibility = View.VISIBLE
            } else {
                secView[i].visibility = View.INVISIBLE
            }
        }
    }


    override fun pauseTest() {
        isRunning = false
        // finalMessage stays -1 until the question's first message is handled, so nothing is
        // removed or re-sent while its sound is still to come.
        if (!isEnded && finalMessage != -1) {
            quizHandler.removeAllMsgs()
        }
    }

    override fun resumeTest() {
        // Only a paused quiz has dropped messages to send again, once: onResume and the regained
        // focus both call this.
        if (isRunning) return
        isRunning = true
        if (!isEnded && finalMessage != -1) {
            // Sent one second late. For example, a paused QUIZ_EVERY_SECOND resumes the countdown
            // one step lower, and any partial second before the pause is lost.
            quizHandler.sendEmptyMessageDelayed(finalMessage, 1000L)
        }
    }


    override fun onResume() {
        super.onResume()
        resumeTest()
    }


    override fun onPause() {
        super.onPause()
        pauseTest()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus resumes too; the isRunning guard in resumeTest keeps this from sending
        // twice.
        if (hasFocus) {
            resumeTest()
        }
    }
}
