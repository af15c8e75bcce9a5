/*
 * Runs a timed six-choice quiz for the title passed in the launching intent, with questions loaded
 * from DBUtils. Each question first shows a hint that fades out, then unlocks six shuffled answer
 * cards while a five-icon countdown runs. Every timed step goes through QuizHandler messages: the
 * countdown, the fade, the move to the next question and the final result. Shared fields
 * (currentSecond, quizEnable, isRunning and finalMessage) decide which step runs next. After the
 * last question a TestResultFragment is added, and the TestListener callbacks let the user replay
 * or switch to TestOneActivity.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.common.CommonConstants
import com.rentalix.snu.lang.edu.lab.databinding.ActivityTest2Binding
import com.rentalix.snu.lang.edu.lab.fragment.test.TestResultFragment
import com.rentalix.snu.lang.edu.lab.listener.TestListener
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.SoundUtils
import com.rentalix.snu.lang.edu.lab.util.TextViewUtil
import java.util.Locale

class TestTwoActivity : BaseActivity(), TestListener {
    /**
     * Loaded for the "Test2" type and indexed by currentQuestion, which must stay below its size
     * whenever setQuizData or onAnswerClick read it.
     */
    private var quizList: ArrayList<TestItem>? = null
    /**
     * Zero-based index of the shown question; the status bar adds one, so index 0 reads as
     * 1/maxQuestion.
     */
    private var currentQuestion = 0
    private var correctAnswer = 0
    private var wrongAnswer = 0
    /**
     * initializeData replaces this with the per-title count. That count ends the run in
     * goNextQuestion and is reported as totalCnt.
     */
    private var maxQuestion = CommonConstants.MAX_QUESTION

    /**
     * Read once from the launching intent's "title" extra; a missing extra gives an empty string.
     */
    private val quizTitle: String by lazy { intent.getStringExtra("title").orEmpty() }
    /**
     * Gate for scoring: set true when a question is set up and false by the first answer, so a
     * later tap or timeout is ignored. The fade listener also checks it before unlocking the
     * cards.
     */
    private var quizEnable: Boolean = true

    /**
     * Last countdown message the handler saw, or -1 before the first one; resumeTest re-sends it.
     */
    private var finalMessage = -1
    /**
     * Cleared by pauseTest. While it is false, the handler records countdown messages and then
     * drops them.
     */
    private var isRunning = true

    private val MAX_QUIZ_RUNNING_TIME = 5000
    /**
     * Milliseconds between countdown ticks.
     */
    private val QUIZ_TERM = 1000

    /**
     * Remaining countdown step: 5 at the start of each question and one less per tick; going below
     * 0 is the timeout.
     */
    private var currentSecond = -1
    private val QUIZ_START = 0
    private val QUIZ_ANSWER_CLICK = 1
    private val QUIZ_FINISH = 2
    private val QUIZ_EVERY_SECOND = 3
    private val QUIZ_GO_NEXT = 4
    private val QUIZ_FADE_OUT_ANIMATION = 5
    /**
     * Compared with DBUtils.getLanguageInfo when picking the hint's second row. Only JP and CH are
     * tested; every other value falls back to English.
     */
    private val LANGUAGE_KR = 0
    private val LANGUAGE_EN = 1
    private val LANGUAGE_JP = 2
    private val LANGUAGE_CH = 3
    private val quizHandler = QuizHandler(this)

    private lateinit var fadeOutAnimation: Animation
    /**
     * Set once results are shown, so pause and resume leave the message queue alone.
     */
    private var isEnded = false
    /**
     * True from the start of the hint fade until it ends for an unanswered question; meanwhile it
     * blocks a new fade and hint-box taps.
     */
    private var isAnimationWorking = false

    private val binding: ActivityTest2Binding by lazy {
        ActivityTest2Binding.inflate(layoutInflater)
    }

    /**
     * Five timer icons; onEverySecond shows the first currentSecond+1 of them.
     */
    private val secView: List<ImageView> by lazy {
        listOf<ImageView>(
            binding.timer1sec,
            binding.timer2sec,
            binding.timer3sec,
            binding.timer4sec,
            binding.timer5sec
        )
    }

    /**
     * Six answer cards. Each is read as a ViewGroup whose child 0 is the TextView holding the
     * choice, and onAnswerClick may add a result icon as child 1.
     */
    private val answerBoxes: List<FrameLayout> by lazy {
        listOf<FrameLayout>(
            binding.answer1Box,
            binding.answer2Box,
            binding.answer3Box,
            binding.answer4Box,
            binding.answer5Box,
            binding.answer6Box
        )
    }

    /**
     * Must run before setUIComponent and startGame, which read quizList and maxQuestion.
     */
    private fun initializeData() {
        quizList = DBUtils.getQuizItems(applicationContext, quizTitle, "Test2")
        maxQuestion = DBUtils.getTestNumber(this, "Test2", quizTitle)!!.quizNum
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        initializeData()
        setUIComponent()
        startGame()
    }

    private fun setQuizList() {
        quizList = DBUtils.getQuizItems(
            applicationContext,
            quizTitle,
            "Test2"
        )
    }

    private fun setUIComponent() {
        binding.homeBtn.setOnClickListener { view: View? ->
            finish()
        }
        binding.titleTextview.setText(
            "Test2" + " (" + DBUtils.convertTitleByLanguage(
                currentLanguage.languageCode,
                quizTitle
            ) + ")"
        )
        // All cards share one handler; the tapped card is identified by its text, not by its
        // index.
        answerBoxes.forEach { box ->
            box.setOnClickListener { onAnswerClick(it) }
        }
        // Re-shows the hint and hides the question, then schedules a fade 1000 ms later that
        // replaces any pending one. Taps are ignored while a fade is playing.
        binding.hintBox.setOnClickListener { view: View? ->
            if (isAnimationWorking) {
                return@setOnClickListener
            }
            binding.tvHint.setVisibility(View.VISIBLE)
            binding.tvHint.clearAnimation()
            binding.questionTxt.setVisibility(View.GONE)
            isAnimationWorking = false
            quizHandler.removeMessages(QUIZ_FADE_OUT_ANIMATION)
            quizHandler.sendEmptyMessageDelayed(QUIZ_FADE_OUT_ANIMATION, 1000)
        }
        binding.questionTxt.setText("?")
        binding.questionTxt.setVisibility(View.GONE)
    }

    /**
     * With flag false the question counter is left alone and only the O/X tally is refreshed, as
     * after an answer.
     */
    private fun setQuestionStatusBar(flag: Boolean) {
        if (flag) {
            binding.testScoreTextview.setText("" + (currentQuestion + 1) + "/" + maxQuestion)
        }
        binding.testCorrectTextview.setText("O : " + correctAnswer + "\n" + "X : " + wrongAnswer)
        TextViewUtil.decorateTxtColor(binding.testScoreTextview, "/")
        TextViewUtil.decorateTxtColor(binding.testCorrectTextview, "\n")
    }

    /**
     * Runs on QUIZ_GO_NEXT. With maxQuestion 10, answering index 9 moves currentQuestion to 10,
     * which posts QUIZ_FINISH instead of building another question.
     */
    private fun goNextQuestion() {
        currentQuestion++
        if (currentQuestion >= maxQuestion) {
            quizHandler.sendEmptyMessage(QUIZ_FINISH)
            return
        }
        startGame()
    }

    /**
     * order[i] says which item field card i shows: 0 is the answer and 1-5 are question1-5. It is
     * kept between questions and only ever swapped, so it stays a permutation of 0..5.
     */
    private val order = intArrayOf(5,4,3,2,1,0)

    private fun shuffleOrder() {
        // Eighteen swaps of position 0 with a random position. For example, a draw of 3 on the
        // initial array swaps 5 and 2, giving 2,4,3,5,1,0.
        repeat(order.size * 3) {
            val swapWithIndex = (Math.random() * order.size).toInt()
            val temp = order[0]
            order[0] = order[swapWithIndex]
            order[swapWithIndex] = temp
        }
    }

    /**
     * Per-question setup: clears the previous marks, restarts the countdown through QUIZ_START and
     * fills the cards, which stay disabled until the hint fade ends.
     */
    private fun startGame() {
        currentSecond = 5
        for (i in 0..5) {
            answerBoxes[i].setBackgroundResource(R.drawable.test_answer_btn)
            // Child 1 is the icon that onAnswerClick adds; removing it leaves one child per card
            // before the next marking.
            if (answerBoxes[i].childCount > 1)
                answerBoxes[i].removeViewAt(1)
        }

        quizHandler.sendEmptyMessage(QUIZ_START)
        setQuestionStatusBar(true)

        setQuizData()
        quizEnable = true
    }

    private fun startFadeOutAnimation(view: View?) {
        if (isAnimationWorking) {
            return
        }

        // The animation and its listener are built once and reused for every later fade.
        if (!::fadeOutAnimation.isInitialized) {
            fadeOutAnimation =
                AnimationUtils.loadAnimation(applicationContext, android.R.anim.fade_out)
            fadeOutAnimation.setDuration(600)

            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isAnimationWorking = true
                }

                // Unlocks the cards only while the question is unanswered. If the countdown ran
                // out while the hint was visible, onAnswerClick dropped that timeout, so it is
                // sent again here.
                override fun onAnimationEnd(animation: Animation) {
                    if (quizEnable) {
                        isAnimationWorking = false
                        binding.tvHint.setVisibility(View.INVISIBLE)
                        binding.questionTxt.setVisibility(View.VISIBLE)
                        setAnswerCardEnable(true)

                        if (currentSecond < 0) {
                            quizHandler.sendEmptyMessage(QUIZ_ANSWER_CLICK)
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        view!!.startAnimation(fadeOutAnimation)
    }

    /**
     * The hint's first row is the answer. A second row in the user's language is added unless
     * langEng is "x" or the chosen text is blank. The fade is scheduled 2000 ms later, and only
     * then are the cards shuffled and filled.
     */
    private fun setQuizData() {
        isAnimationWorking = false
        binding.tvHint.clearAnimation()
        binding.tvHint.setVisibility(View.VISIBLE)
        binding.questionTxt.setVisibility(View.GONE)
        val item = quizList!![currentQuestion]
        val englishHint = item.langEng!!.trim { it <= ' ' }.lowercase(Locale.ROOT)

        if ("x" == englishHint) {
            binding.tvHint.setText(item.answer)
        } else {
            val languageHintBuilder = StringBuilder()

            if (DBUtils.getLanguageInfo(applicationContext) == LANGUAGE_JP) {
                languageHintBuilder.append(item.langJpn ?: "")
            } else if (DBUtils.getLanguageInfo(applicationContext) == LANGUAGE_CH) {
                languageHintBuilder.append(item.langChn ?: "")
            } else {
                languageHintBuilder.append(item.langEng ?: "")
            }

            languageHintBuilder.toString().let { languageHint ->
                binding.tvHint.setText(item.answer) // 1st row

                if (languageHint.isNotBlank()) {
                    binding.tvHint.append(System.lineSeparator()) // add new line
                    binding.tvHint.append(TextViewUtil.getGuideText(languageHint)) // 2nd row
                }
            }
        }

        quizHandler.sendEmptyMessageDelayed(QUIZ_FADE_OUT_ANIMATION, 2000)

        shuffleOrder()

        for (i in 0..5) {
            val slot = order[i]
            val view = answerBoxes[i].getChildAt(0) as TextView
            if (slot == 0) {
                view.text = item.answer
            } else if (slot == 1) {
                view.text = item.question1
            } else if (slot == 2) {
                view.text = item.question2
            } else if (slot == 3) {
                view.text = item.question3
            } else if (slot == 4) {
                view.text = item.question4
            } else if (slot == 5) {
                view.text = item.question5
            } else {
                throw RuntimeException("Not valid... Quiz Data")
            }
        }
        // Cards stay half-transparent and disabled until onAnimationEnd re-enables them.
        setAnswerCardEnable(false)
    }

    private fun setAnswerCardEnable(flag: Boolean) {
        answerBoxes.forEach { it ->
            it.isEnabled = flag
            it.alpha = if (flag) 1f else 0.5f
        }
    }

    /**
     * Restarts from question 0 with a fresh list and zeroed scores. Its caller, redo, then runs
     * startGame, which sets up question 0 again and restarts the countdown.
     */
    private fun resetQuiz() {
        isEnded = false
        currentQuestion = 0
        correctAnswer = 0
        wrongAnswer = 0
        setQuizList()
        setQuizData()
        quizEnable = true

        for (i in 0..5) {
            answerBoxes[i].setBackgroundResource(R.drawable.test_answer_btn)
            if (answerBoxes[i].childCount > 1)
                answerBoxes[i].removeViewAt(1)
        }

        setQuestionStatusBar(true)
        quizEnable = true
    }

    private fun goTestResult() {
        isEnded = true
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = TestResultFragment()
        val bundle = Bundle()
        bundle.putString("testType", "Test2")
        bundle.putString("title", quizTitle)
        bundle.putInt("totalCnt", maxQuestion)
        bundle.putInt("correctCnt", correctAnswer)
        fragment.arguments = bundle
        // redo finds and detaches this fragment through the "resultView" tag.
        fragmentTransaction.add(R.id.flContainer, fragment, "resultView")
        fragmentTransaction.commit()
    }

    /**
     * Serves both a tap (v is a card) and a timeout (v is null). It returns early while the hint
     * is visible or once the question is answered. With null no card is read, and the comparison
     * uses myAnswer's initial value.
     */
    private fun onAnswerClick(v: View?) {
        if (binding.tvHint.getVisibility() == View.VISIBLE) {
            return
        }

        if (!quizEnable) {
            return
        }

        quizEnable = false
        // Stops the countdown so no timeout fires for an answered question.
        quizHandler.removeMessages(QUIZ_EVERY_SECOND)
        val quizItem = quizList!![currentQuestion]
        val answer = quizItem.answer
        var myAnswer = ""
        if (v != null) {
            val cardView = v as ViewGroup
            val txtView = cardView.getChildAt(0) as TextView
            myAnswer = txtView.text.toString()
        }
        val correctFlag = answer == myAnswer

        try {
            binding.tvHint.clearAnimation()
            binding.tvHint.setVisibility(View.VISIBLE)
            binding.questionTxt.setVisibility(View.GONE)
            if (correctFlag) {
                correctAnswer++
                SoundUtils.playSoundByResId(applicationContext, R.raw.success, false)
            } else {
                SoundUtils.playSoundByResId(applicationContext, R.raw.quiz_x, false)
                wrongAnswer++
            }
        } catch (e: Exception) {
        }
        // The card matching the answer gets the selected background and ok icon, and a wrongly
        // chosen card gets the wrong icon. Every other card gets the neutral background. Matching
        // is by text, so any card whose text equals the answer is marked.
        for (i in 0..5) {
            val card = answerBoxes[i]
            if (correctFlag) {
                val txtView = card.getChildAt(0) as TextView
                if (txtView.text.toString() == answer) {
                    card.setBackgroundResource(R.drawable.test_answer_btn_s)
                    val imgView = ImageView(this)
                    imgView.setImageResource(R.drawable.test_answer_btn_ok)
                    card.addView(imgView)
                } else {
                    card.setBackgroundResource(R.drawable.test_answer_btn_n)
                }
            } else {  // wrong answer
                val txtView = card.getChildAt(0) as TextView
                if (txtView.text.toString() == answer) {
                    card.setBackgroundResource(R.drawable.test_answer_btn_s)
                    val imgView = ImageView(this)
                    imgView.setImageResource(R.drawable.test_answer_btn_ok)
                    card.addView(imgView)
                } else if (txtView.text.toString() == myAnswer) {
                    card.setBackgroundResource(R.drawable.test_answer_btn_p)
                    val imgView = ImageView(this)
                    imgView.setImageResource(R.drawable.test_answer_btn_wrong)
                    card.addView(imgView)
                } else {
                    card.setBackgroundResource(R.drawable.test_answer_btn_n)
                }
            }
        }

        setQuestionStatusBar(false)
        quizHandler.sendEmptyMessageDelayed(QUIZ_GO_NEXT, 2000)
        // Recording QUIZ_GO_NEXT means a pause during the 2000 ms review resumes by moving on.
        finalMessage = QUIZ_GO_NEXT
    }

    override fun redo() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag("resultView")
        // The result fragment is detached, not removed, before the run restarts.
        fragmentTransaction.detach(fragment!!)
        fragmentTransaction.commit()
        resetQuiz()
        startGame()
    }

    override fun doOtherGame() {
        val intent = Intent(this, TestOneActivity::class.java)
        intent.putExtra("title", quizTitle)
        startActivity(intent)
        finish()
    }

    /**
     * Ignores its argument and reads currentSecond. Steps 5 and 4 both show all five icons and
     * step 0 shows one, so the timeout comes on the sixth tick after QUIZ_START.
     */
    override fun onEverySecond(second: Int) {
        for (i in 0..4) {
            if (i <= currentSecond) {
                secView[i].setVisibility(View.VISIBLE)
            } else {
                secView[i].setVisibility(View.INVISIBLE)
            }
        }
    }

    override fun pauseTest() {
        isRunning = false
        // Acts only after the first countdown message and before results. It cancels the
        // countdown, next-question and finish codes but not a pending fade.
        if (!isEnded && finalMessage != -1) {
            quizHandler.removeAllMsgs()
        }
    }

    override fun resumeTest() {
        isRunning = true
        if (!isEnded && finalMessage != -1) {
            // Re-sends the last recorded step after 1000 ms. A recorded QUIZ_START restarts the
            // countdown from 5, while QUIZ_EVERY_SECOND continues from currentSecond.
            quizHandler.sendEmptyMessageDelayed(finalMessage, 1000)
        }
    }

    override fun onPause() {
        super.onPause()
        pauseTest()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Resuming is tied to focus gain, while pausing is tied to onPause.
        if (hasFocus) {
            resumeTest()
        }
    }

    /**
     * The no-argument Handler takes the looper of the thread that builds the activity, so every
     * step runs on that thread.
     */
    internal inner class QuizHandler(private val activity: TestTwoActivity) : Handler() {
        /**
         * QUIZ_ANSWER_CLICK and QUIZ_FADE_OUT_ANIMATION are not cleared here.
         */
        fun removeAllMsgs() {
            removeMessages(QUIZ_START)
            removeMessages(QUIZ_GO_NEXT)
            removeMessages(QUIZ_FINISH)
            removeMessages(QUIZ_EVERY_SECOND)
        }

        override fun handleMessage(msg: Message) {
            if (activity.isFinishing == false) {
                // Recorded before the isRunning check, so a message that arrives while paused is
                // dropped but is sent again after a 1000 ms delay by resumeTest. The hint fade runs
                // beside the countdown: it is neither recorded nor held back by a pause.
                if (msg.what != QUIZ_FADE_OUT_ANIMATION) {
                    activity.finalMessage = msg.what
                    if (activity.isRunning == false) return
                }
                // Start of a question: resets the countdown, clears leftover steps, draws the
                // icons and schedules the first tick.
                if (msg.what == QUIZ_START) {
                    activity.currentSecond = 5
                    removeAllMsgs()
                    activity.onEverySecond(activity.currentSecond)
                    sendEmptyMessageDelayed(QUIZ_EVERY_SECOND, QUIZ_TERM.toLong())
                } else if (msg.what == QUIZ_FADE_OUT_ANIMATION) {
                    removeMessages(QUIZ_FADE_OUT_ANIMATION)
                    activity.startFadeOutAnimation(binding.tvHint)
                } else if (msg.what == QUIZ_ANSWER_CLICK) {
                    removeAllMsgs()
                    activity.onEverySecond(activity.currentSecond)
                    activity.onAnswerClick(null)
                } else if (msg.what == QUIZ_GO_NEXT) {
                    activity.goNextQuestion()
                } else if (msg.what == QUIZ_FINISH) {
                    removeAllMsgs()
                    activity.goTestResult()
                } else if (msg.what == QUIZ_EVERY_SECOND) {
                    activity.currentSecond--
                    if (activity.currentSecond < 0) {
                        sendEmptyMessage(QUIZ_ANSWER_CLICK)
                    } else {
                        activity.onEverySecond(activity.currentSecond)
                        // Clearing before scheduling keeps only one tick pending.
                        removeAllMsgs()
                        sendEmptyMessageDelayed(QUIZ_EVERY_SECOND, QUIZ_TERM.toLong())
                    }
                } else {
                    // Any other message code is rejected.
                    throw RuntimeException("Not valid... Action....!")
                }
            }
        }
    }
}
