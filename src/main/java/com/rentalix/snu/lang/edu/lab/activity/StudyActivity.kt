/*
 * Runs a lesson screen for one character group. It picks a study type from the intent title, loads
 * moum, jaum, badchim and related-item data through DBUtils, and draws them as selectable rows and
 * a list. Choosing any entry rewrites currentStudyItem and calls startStudy, which resets the
 * write area, waits, plays the character's sound and, once the sound ends, loads the stroke points
 * into the write controller. When the controller reports the first finished write, the screen
 * stops the study, grows the character and plays the sound again. Shared state such as
 * isViewVisible and miWriteCount ties the menu, click and completion paths together.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.StudyItem
import com.rentalix.snu.lang.edu.lab.dialog.RecordDialog
import com.rentalix.snu.lang.edu.lab.dialog.VideoDialog
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteControllerLayout
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteView
import com.rentalix.snu.lang.edu.lab.ui.OnWriteCompletionListener
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.FontUtils
import com.rentalix.snu.lang.edu.lab.util.SoundUtils
import com.rentalix.snu.lang.edu.lab.widget.CharacterTextView
import java.io.IOException

/**
 * Registers itself as the write controller's completion listener, so onWriteCompletionListener
 * below receives each finished write.
 */
class StudyActivity : BaseActivity(), OnWriteCompletionListener {

    /**
     * Posts the delayed sound start from startStudy. It uses the looper of the thread that
     * constructs the activity, and onDestroy clears its queue.
     */
    private val studyHandler = Handler()

    private lateinit var titleTv: TextView
    private lateinit var homeBtn: ImageButton
    private lateinit var testBtn: ImageButton
    private lateinit var listenBtn: ImageButton
    private lateinit var writeBtn: ImageButton
    private lateinit var seeBtn: ImageButton
    private lateinit var aviBtn: ImageButton
    private lateinit var recordBtn: ImageButton
    private lateinit var eraserBtn: ImageButton

    private lateinit var jaumListView: ListView
    private lateinit var mAlphabetTextView: CharacterTextView
    private var mTypeface: Typeface? = null
    private lateinit var mWriteView: AlphabetWriteView
    /**
     * Counts finished writes for the current character. startStudy sets 99, so writes done before
     * the sound ends never reach 1. setStudyCharacter resets it to 0, so the next completion makes
     * it exactly 1 and triggers the grow effect.
     */
    private var miWriteCount: Int = 0
    /**
     * Entries of the jaum list. Only STUDY_TYPE_JAUM fills it; for other types it stays null and
     * setJaumData hides the list.
     */
    private var jaumStrings: Array<String>? = null
    private var moumStrings: Array<String?>? = null
    /**
     * Entries of the badchim row. Only STUDY_TYPE_BADCHIM fills it; otherwise it is null and the
     * row is hidden.
     */
    private var badchimStrings: Array<String?>? = null
    /**
     * Items of the related row, reloaded from DBUtils whenever currentStudyItem changes; a tapped
     * entry becomes the current item.
     */
    private var relatedItems: Array<StudyItem?>? = null
    // Text（지문）to add GROWTH Effect, the Problem, and working Variable
    private var finalText: String? = null
    /**
     * Loaded once and reused; its listener is replaced on every startGrowAnimation call.
     */
    private var growAnimation: Animation? = null

    private lateinit var mWriteController: AlphabetWriteControllerLayout
    /**
     * Character under study. Every click listener rewrites it, and the methods below dereference
     * it with !!, so it must be non-null once initializeData has run.
     */
    private var currentStudyItem: StudyItem? = null

    // Header buttons of moum/badchim/related
    private lateinit var moumContainer: LinearLayout
    private lateinit var badchimContainer: LinearLayout
    private lateinit var relatedContainer: LinearLayout

    // 자음 버튼을 만드는 리스트
    private var jaumAdapter: ArrayAdapter<String>? = null

    /**
     * True while the model character and write controller are shown; the see button toggles it and
     * setWriteVisibleMode sets it back to true.
     */
    private var isViewVisible = true
    private var testDialog: Dialog? = null
    private var recordDialog: Dialog? = null
    private var videoDialog: Dialog? = null

    /**
     * Each row view stores its type code under the R.string.character_type tag key, so
     * characterClickListener can tell which field of currentStudyItem to change.
     */
    private val STUDY_TYPE_JAUM = 1
    private val STUDY_TYPE_MOUM = 0
    private val STUDY_TYPE_BADCHIM = 2
    private val STUDY_TYPE_SPECIAL = 3
    private val STUDY_TYPE_RELATED = 4

    /**
     * Stays -1 until setStudyType runs; -1 matches no constant, so setFirstDataByStudyType would
     * throw on it.
     */
    private var currentStudyType = -1

    /**
     * Group title from the launching intent; a missing extra yields an empty string, which matches
     * no prefix in setStudyType and makes it throw.
     */
    private val gubunTitleString: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * Labels for the two test choices: index 0 opens TestOneActivity and index 1 opens
     * TestTwoActivity in showTestDialog.
     */
    private val testItem: List<String> by lazy {
        listOf(
            getString(R.string.study_go_test1),
            getString(R.string.study_go_test2)
        )
    }

    /**
     * Order matters. The type and first item come from the intent title, and views are bound
     * before listeners are set and rows are drawn. startStudy needs both currentStudyItem and the
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_main)
        initializeData()
        setUIComponent()
        setListeners()
        setContentContainer()
        setDefaultData()

        startStudy()
    }

    /**
     * Builds the single-choice dialog only on the first tap and reuses it afterwards. Picking an
     * entry starts the matching test screen with the same title extra, then dismisses the dialog.
     */
    private fun showTestDialog() {
        if (testDialog == null) {
            testDialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(
                    testItem.toTypedArray<CharSequence>(),
                    -1
                ) { dialog, which ->
                    if (which == 0) {
                        val intent = Intent(this, TestOneActivity::class.java)
                        intent.putExtra("title", gubunTitleString)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, TestTwoActivity::class.java)
                        intent.putExtra("title", gubunTitleString)
                        startActivity(intent)
                    }
                    dialog.dismiss()
                }.show()
        }
        testDialog!!.show()
    }

    /**
     * Dismisses each dialog that is still held and drops the reference. An exception from dismiss
     * is swallowed, so one failure does not stop the other dialogs from being handled.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The letter's sound, still to start, would play for a closed screen.
        studyHandler.removeCallbacksAndMessages(null)
        try {
            testDialog?.let {
                it.dismiss()
                testDialog = null
            }
        } catch (e: Exception) {

        }

        try {
            videoDialog?.let {
                it.dismiss()
                videoDialog = null
            }
        } catch (e: Exception) {
        }

        try {
            recordDialog?.let {
                it.dismiss()
                recordDialog = null
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Home and test buttons share menuClickListener, which tells them apart by identity.
     */
    private fun setListeners() {
        homeBtn.setOnClickListener(menuClickListener)
        testBtn.setOnClickListener(menuClickListener)
    }

    // init key information
    private fun initializeData() {

        mTypeface = FontUtils.getGlobalFont(assets)
        setStudyType()
        setFirstDataByStudyType(currentStudyType)
    }

    private fun clearWriteView() {

        mWriteView.clearText()
        mWriteView.visibility = View.VISIBLE
    }

    /**
     * Loads the arrays each type needs, always fetching moumStrings first; jaum and badchim lists
     * are fetched for the first moum. Example: for STUDY_TYPE_BADCHIM with moums [m0, m1], the
     * badchim row lists entries for m0. The first item then starts as m0 plus the first badchim.
     * The first moum must exist, since index 0 is read with !!.
     */
    private fun setFirstDataByStudyType(newStudyType: Int) {
        if (newStudyType == STUDY_TYPE_JAUM) {
            moumStrings = DBUtils.getMoumStringArray(this, gubunTitleString)
            jaumStrings = DBUtils.getJaumStringArrayWithMoum(
                this, gubunTitleString,
                moumStrings!![0]!!
            )

        } else if (newStudyType == STUDY_TYPE_SPECIAL) {
            moumStrings = DBUtils.getMoumStringArray(this, gubunTitleString)

        } else if (newStudyType == STUDY_TYPE_MOUM) {
            moumStrings = DBUtils.getMoumStringArray(this, gubunTitleString)

        } else if (newStudyType == STUDY_TYPE_BADCHIM) {
            moumStrings = DBUtils.getMoumStringArray(this, gubunTitleString)

            badchimStrings = DBUtils.getBadchimStringArrayWithMoum(
                this,
                moumStrings!![0]!!
            )
        } else {
            throw RuntimeException("Not valid Type : $newStudyType")
        }
        // Builds a seed item from the first entry of each loaded list only when none exists. The
        // getStudyItemInfo lookup below then replaces it with the stored item for that
        // moum/jaum/badchim combination.
        if (currentStudyItem == null) {

            currentStudyItem = StudyItem()
            currentStudyItem!!.title = gubunTitleString
            currentStudyItem!!.moum = moumStrings!![0]
            currentStudyItem!!.jaum = if (jaumStrings == null) null else jaumStrings!![0]
            currentStudyItem!!.badchim = if (badchimStrings == null) null else badchimStrings!![0]
        }
        // Related items are fetched from the seed item, before getStudyItemInfo replaces it.
        relatedItems = DBUtils.getRelatedStringArray(this, currentStudyItem!!)
        currentStudyItem = DBUtils.getStudyItemInfo(
            this, gubunTitleString, currentStudyItem!!.moum, currentStudyItem!!.jaum,
            currentStudyItem!!.badchim
        )
    }

    /**
     * Chooses the type from the title prefix. The checks run in order, so the first prefix that
     * matches wins, and an unmatched title throws.
     */
    private fun setStudyType() {
        if (gubunTitleString.startsWith("자음")) {
            currentStudyType = STUDY_TYPE_JAUM
        } else if (gubunTitleString.startsWith("모음")) {
            currentStudyType = STUDY_TYPE_SPECIAL
        } else if (gubunTitleString.startsWith("모음3")) {
            currentStudyType = STUDY_TYPE_MOUM
        } else if (gubunTitleString.startsWith("받침")) {
            currentStudyType = STUDY_TYPE_BADCHIM
        } else {
            throw RuntimeException("Not valid Type...")
        }
    }

    /**
     * Binds the views and routes the option buttons to menuClickListener; seeBtn's tag starts as
     * true. The write controller gets the write view and this activity as its completion listener.
     */
    private fun setUIComponent() {
        listenBtn = findViewById(R.id.listen_lang_btn)
        writeBtn = findViewById(R.id.write_lang_btn)
        seeBtn = findViewById(R.id.see_lang_btn)
        seeBtn.tag = true
        aviBtn = findViewById(R.id.avi_lang_btn)
        recordBtn = findViewById(R.id.record_lang_btn)
        eraserBtn = findViewById(R.id.eraser_btn)

        listenBtn.setOnClickListener(menuClickListener)
        writeBtn.setOnClickListener(menuClickListener)
        seeBtn.setOnClickListener(menuClickListener)
        aviBtn.setOnClickListener(menuClickListener)
        recordBtn.setOnClickListener(menuClickListener)
        eraserBtn.setOnClickListener(menuClickListener)

        mAlphabetTextView = findViewById(R.id.tv_alphabet)
        mWriteView = findViewById(R.id.alphabet_write_view)

        // setting about AlphabetWriteView
        mWriteController = findViewById(R.id.alphabet_write_controll_layout)
        mWriteController.setAlphabetWriteView(mWriteView)
        mWriteController.setOnWriteCompletionListener(this)

        // bind UI Component
        titleTv = findViewById(R.id.title_textview)
        homeBtn = findViewById(R.id.home_btn)
        testBtn = findViewById(R.id.test_btn)

        listenBtn = findViewById(R.id.listen_lang_btn)
        writeBtn = findViewById(R.id.write_lang_btn)
        seeBtn = findViewById(R.id.see_lang_btn)
        aviBtn = findViewById(R.id.avi_lang_btn)
        recordBtn = findViewById(R.id.record_lang_btn)

        moumContainer = findViewById(R.id.moum_container)
        badchimContainer = findViewById(R.id.badchim_container)
        relatedContainer = findViewById(R.id.related_container)

        jaumListView = findViewById(R.id.jaum_listview)
        // Scrollbars of the jaum list and of the three row scroll views stay visible. Each row
        // container's parent must be a HorizontalScrollView, or the casts below throw.
        jaumListView.isScrollbarFadingEnabled = false

        (moumContainer.parent as HorizontalScrollView).isScrollbarFadingEnabled = false
        (badchimContainer.parent as HorizontalScrollView).isScrollbarFadingEnabled = false
        (relatedContainer.parent as HorizontalScrollView).isScrollbarFadingEnabled = false
    }

    // init title from current intent
    private fun setContentContainer() {
        // Converts the group title into the display title for the current language code.
        val title = DBUtils.convertTitleByLanguage(
            currentLanguage.languageCode,
            gubunTitleString
        )
        titleTv.text = title
    }

    /**
     * Rebuilds the moum row with one styled TextView per entry, tagged with its string and
     * STUDY_TYPE_MOUM. The entry equal to the current moum is shown selected and gets no click
     * listener, so tapping the current moum does nothing.
     */
    private fun drawMoumContainer() {
        moumContainer.visibility = View.VISIBLE
        moumContainer.removeAllViews()
        for (item in moumStrings!!) {
            val moumView = TextView(applicationContext)
            moumView.textSize = 19f
            moumView.setTypeface(mTypeface, Typeface.BOLD)
            moumView.isSingleLine = true
            moumView.setTextColor(resources.getColor(R.color.white))
            moumView.gravity = Gravity.CENTER
            moumView.text = item
            moumView.tag = item
            moumView.setTag(R.string.character_type, STUDY_TYPE_MOUM)
            moumView.ellipsize = TextUtils.TruncateAt.END
            moumView.setBackgroundResource(R.drawable.learn_up_navi_btn)

            if (item == currentStudyItem!!.moum) {
                moumView.isSelected = true
                moumView.setOnClickListener(null)
            } else {
                moumView.isSelected = false
                moumView.setOnClickListener(characterClickListener)
            }

            moumContainer.addView(moumView)
        }
    }

    /**
     * Updates selection and listeners in place without rebuilding the views, matching each view's
     * string tag against the current moum.
     */
    private fun toggleMoumBtns() {
        val count = moumContainer.childCount
        for (index in 0 until count) {
            val v = moumContainer.getChildAt(index)
            val moum = v.tag as String
            if (moum == currentStudyItem!!.moum) {
                v.isSelected = true
                v.setOnClickListener(null)
            } else {
                v.isSelected = false
                v.setOnClickListener(characterClickListener)
            }
        }
    }

    /**
     * Hides the row when no badchim list was loaded. Otherwise it draws each entry in brackets, so
     * an entry x shows as [x], while the tag keeps the bare string for comparisons.
     */
    private fun drawBadchimContainer() {
        if (badchimStrings == null) {
            badchimContainer.visibility = View.GONE
            return
        }
        badchimContainer.visibility = View.VISIBLE
        badchimContainer.removeAllViews()
        for (item in badchimStrings!!) {
            val badchimView = TextView(applicationContext)
            badchimView.textSize = 19f
            badchimView.setTypeface(mTypeface, Typeface.BOLD)
            badchimView.isSingleLine = true
            badchimView.setTextColor(resources.getColor(R.color.white))
            badchimView.text = "[$item]"
            badchimView.tag = item
            badchimView.ellipsize = TextUtils.TruncateAt.END
            badchimView.gravity = Gravity.CENTER
            badchimView.setTag(R.string.character_type, STUDY_TYPE_BADCHIM)
            badchimView.setBackgroundResource(R.drawable.learn_up_navi_btn)

            if (item == currentStudyItem!!.badchim) {
                badchimView.isSelected = true
                badchimView.setOnClickListener(null)
            } else {
                badchimView.isSelected = false
                badchimView.setOnClickListener(characterClickListener)
            }
            badchimContainer.addView(badchimView)
        }
    }

    /**
     * Makes the same in-place update as toggleMoumBtns, against the current badchim. When the row
     * was never drawn it has no children, so nothing changes.
     */
    private fun toggleBadchimBtns() {
        val count = badchimContainer.childCount

        for (index in 0 until count) {
            val v = badchimContainer.getChildAt(index)
            val badchim = v.tag as String
            if (badchim == currentStudyItem!!.badchim) {
                v.isSelected = true
                v.setOnClickListener(null)
            } else {
                v.isSelected = false
                v.setOnClickListener(characterClickListener)
            }
        }
    }

    /**
     * Rebuilds the related row with each StudyItem as its view tag. The item whose characters
     * match the current item is selected and left without a listener; views are created anew on
     * every draw, so no old listener remains.
     */
    private fun drawRelatedContainer() {
        if (relatedItems == null) {
            relatedContainer.visibility = View.GONE
            return
        }
        relatedContainer.visibility = View.VISIBLE
        relatedContainer.removeAllViews()
        for (item in relatedItems!!) {
            val relatedView = TextView(applicationContext)
            relatedView.textSize = 28f
            relatedView.setTypeface(mTypeface, Typeface.BOLD)
            relatedView.setPadding(10, 10, 10, 15)
            relatedView.setBackgroundResource(R.drawable.learn_up_navi_btn)
            relatedView.isSingleLine = true
            relatedView.tag = item
            relatedView.setTag(R.string.character_type, STUDY_TYPE_RELATED)
            relatedView.setTextColor(resources.getColor(R.color.white))
            relatedView.text = item!!.characters
            relatedView.ellipsize = TextUtils.TruncateAt.END
            relatedView.gravity = Gravity.CENTER
            // Matches by characters text rather than object identity, because currentStudyItem is
            // a separate lookup result.
            if (currentStudyItem!!.characters == item.characters) {
                relatedView.isSelected = true
            } else {
                relatedView.setOnClickListener(relatedClickListener)
            }
            relatedContainer.addView(relatedView)
        }
    }

    /**
     * Draws all rows from the data loaded in initializeData. setJaumData hides the list when there
     * are no jaums, and startStudy later checks that visibility for the guide popup.
     */
    private fun setDefaultData() {
        drawMoumContainer()
        drawBadchimContainer()
        drawRelatedContainer()
        setJaumData()
    }

    /**
     * Runs after the sound finishes. It resets the write count to 0 so the next completion counts
     * as the first, then loads the stroke points for the item's rowId. It hands them to the
     * controller, using an empty sequence when none exist.
     */
    private fun setStudyCharacter() {
        // 현재 배우고 있는 글자의 정답 개수를 초기화시킨다.
        miWriteCount = 0
        currentStudyItem!!.point = DBUtils.getCharacterPoints(
            applicationContext, currentStudyItem!!.rowId
        )
        mAlphabetTextView.text = currentStudyItem!!.characters
        clearWriteView()
        mWriteController.setAlphabetSeq(
            if (currentStudyItem!!.point == null) "" else currentStudyItem!!.point!!
        )

        // If the see button hid the character, setWriteVisibleMode shows it again and sets
        // isViewVisible back to true.
        if (isViewVisible) {
            mWriteView.visibility = View.VISIBLE
            mWriteController.visibility = View.VISIBLE
        } else {
            setWriteVisibleMode()
        }
    }

    /**
     * Only STUDY_TYPE_JAUM fills jaumStrings; for other types the list is hidden.
     */
    private fun setJaumData() {
        if (jaumStrings != null) {
            jaumAdapter = JaumAdapter(this, jaumStrings!!)
            jaumListView.adapter = jaumAdapter
            return
        }
        jaumListView.visibility = View.GONE
    }

    /**
     * Applies a tapped entry to currentStudyItem according to its type tag and refreshes that
     * row's selection. It then re-queries the item through updateData. A view with an unknown type
     * throws.
     */
    var characterClickListener: View.OnClickListener = View.OnClickListener { v ->
        val type = v.getTag(R.string.character_type) as Int

        // 자음을 선택하였을때
        if (type == STUDY_TYPE_JAUM) {
            val jaum = v.tag as String
            currentStudyItem!!.jaum = jaum
            // Redraws the list so JaumAdapter moves the highlight to the new jaum.
            jaumAdapter!!.notifyDataSetChanged()
        } else if (type == STUDY_TYPE_SPECIAL || type == STUDY_TYPE_MOUM) {
            val moum = v.tag as String
            currentStudyItem!!.moum = moum
            toggleMoumBtns()
        } else if (type == STUDY_TYPE_BADCHIM) {
            val badchim = v.tag as String
            currentStudyItem!!.badchim = badchim
            toggleBadchimBtns()
        } else {
            throw RuntimeException("Not valid Type")
        }
        updateData()
    }

    /**
     * Replaces currentStudyItem with the stored entry for the new moum/jaum/badchim combination,
     * redraws the related items for it and restarts study.
     */
    private fun updateData() {
        // init Study Item information
        currentStudyItem = DBUtils.getStudyItemInfo(
            this, gubunTitleString,
            currentStudyItem!!.moum, currentStudyItem!!.jaum, currentStudyItem!!.badchim
        )

        // update related informationi
        relatedItems = DBUtils.getRelatedStringArray(this, currentStudyItem!!)
        drawRelatedContainer()

        mWriteController.removeSeqImgViews()
        startStudy()
    }

    /**
     * Makes the tapped related StudyItem current and syncs the moum and badchim rows to its
     * fields. It then rebuilds the related row and restarts study.
     */
    var relatedClickListener: View.OnClickListener = View.OnClickListener { v ->
        currentStudyItem = v.tag as StudyItem

        // update related Items
        relatedItems = DBUtils.getRelatedStringArray(this, currentStudyItem!!)
        toggleBadchimBtns()
        toggleMoumBtns()
        drawRelatedContainer()
        startStudy()
    }

    /**
     * Home finishes the screen and test opens the test dialog, both matched by identity. The other
     * buttons are dispatched by id, and an unlisted id throws.
     */
    var menuClickListener: View.OnClickListener = View.OnClickListener { v ->
        // Home button
        if (v === homeBtn) {
            finish()
        } else if (v === testBtn) {
            showTestDialog()
        } else {
            when (v.id) {
                // Plays the current sound with no completion callback; an IOException is only
                // logged.
                R.id.listen_lang_btn -> try {
                    SoundUtils.play(
                        applicationContext,
                        "study/" + currentStudyItem!!.sndFile, null
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                R.id.write_lang_btn -> startStudy()
                // Hides the model character and controller and shows the closed-eye icon; a second
                // tap restores them through setWriteVisibleMode.
                R.id.see_lang_btn -> if (isViewVisible) {
                    mAlphabetTextView.visibility = View.GONE
                    mWriteController.visibility = View.GONE
                    seeBtn.setImageResource(R.drawable.learn_option_closeeye)
                    isViewVisible = false
                } else {
                    setWriteVisibleMode()
                }
                R.id.avi_lang_btn -> showPopupVideo()
                R.id.record_lang_btn -> requestShowPopupRecord()
                R.id.eraser_btn -> mWriteView.clearText()
                else -> throw RuntimeException("Not valid button...!")
            }
        }
    }

    /**
     * Sets the text black and runs the shared grow animation on the given view, which must be
     * non-null. The listener compares finalText with the shown text. On start, a mismatch cancels
     * the effect; on end, a match turns the text light gray and replays the sound.
     */
    private fun startGrowAnimation(view: View?) {
        if (growAnimation == null) {
            growAnimation =
                AnimationUtils.loadAnimation(this, R.anim.growth_big)
        }
        // The listener is set again on every call because one Animation instance is reused.
        growAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (finalText != mAlphabetTextView.text.toString()) {
                    // loop나 다른 글씨에 들어가야하는 경우에는
                    // animation 시작하자 마자..... 종료 시키고 끝낸다.
                    // 그래서 글씨는 원래 검은색으로 그대로 남음
                    mAlphabetTextView.clearAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (finalText == mAlphabetTextView.text.toString()) {
                    // text 색상을 회색으로 바꾼다....
                    mAlphabetTextView.setTextColor(resources.getColor(R.color.light_gray))
                    try {
                        SoundUtils.play(
                            applicationContext,
                            "study/" + currentStudyItem!!.sndFile, null
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // 글자 색을 검은색으로 바꾸고 GROWTH Effect을 시작한다.
        mAlphabetTextView.setTextColor(Color.BLACK)
        view!!.startAnimation(growAnimation)
    }

    /**
     * Shows the model character and controller, switches to the open-eye icon and records the
     * visible state.
     */
    private fun setWriteVisibleMode() {
        mAlphabetTextView.visibility = View.VISIBLE
        mWriteController.visibility = View.VISIBLE
        seeBtn.setImageResource(R.drawable.learn_option_openeye)
        isViewVisible = true
    }

    /**
     * Returns while a video dialog is showing; otherwise it builds a new one. The video button is
     * only visible when mp4File is non-null, and a null characters value becomes an empty string.
     */
    private fun showPopupVideo() {
        if (videoDialog != null) {
            if (videoDialog!!.isShowing) return
        }

        val character = currentStudyItem!!.characters ?: ""
        videoDialog = VideoDialog(
            this,
            character, mTypeface!!, currentStudyItem!!.mp4File!!
        )
        videoDialog!!.show()
    }

    /**
     * Uses the same guard as showPopupVideo, then builds a new RecordDialog for the current item
     * and font.
     */
    private fun showPopupRecord() {
        if (recordDialog != null) {
            if (recordDialog!!.isShowing) return
        }
        recordDialog = RecordDialog(
            this,
            currentStudyItem!!,
            mTypeface!!
        )
        recordDialog!!.show()
    }

    /**
     * Request code that onRequestPermissionsResult matches for the microphone request.
     */
    private val REQ_CODE_RECORD_PERMISSION = 100
    /**
     * Opens the record dialog at once when microphone permission is held. Otherwise it asks for
     * permission, and the dialog opens from the permission callback.
     */
    private fun requestShowPopupRecord() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission
                    .RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showPopupRecord()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.RECORD_AUDIO),
                REQ_CODE_RECORD_PERMISSION
            )
        }
    }

    /**
     * Handles only the record request. A granted first result opens the dialog, while a denial or
     * an empty result from a cancelled request shows a message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CODE_RECORD_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPopupRecord()
            } else {
                showMsg("Recording permission is required.")
            }
        }
    }

    /**
     * Holds the guide dialog created by the latest showGuidePopup call.
     */
    private var mGuideDialog: GuideDialog? = null

    /**
     * Restarts the lesson for currentStudyItem. It stops audio and strokes, sets the video button
     * by mp4File, clears the controller's sequence images, shows the character in black and
     * schedules the sound. miWriteCount stays 99 until setStudyCharacter runs, so writes made
     * earlier are ignored.
     */
    private fun startStudy() {
        // 현재 배우고 있는 글자의 정답 개수를 초기화시킨다.
        miWriteCount = 99

        // 글자에 있는 animation을 제거한다.
        mAlphabetTextView.clearAnimation()
        stopStudy()
        // The video button appears only for items that have an mp4 file.
        if (currentStudyItem!!.mp4File != null) {
            aviBtn.visibility = View.VISIBLE
        } else {
            aviBtn.visibility = View.GONE
        }

        mWriteController.removeSeqImgViews()

        if (isViewVisible) {
            mWriteView.visibility = View.VISIBLE
            mWriteController.visibility = View.VISIBLE
        } else {
            setWriteVisibleMode()
        }
        mAlphabetTextView.text = currentStudyItem!!.characters
        mWriteView.visibility = View.VISIBLE
        mWriteController.setOnWriteCompletionListener(this)
        mAlphabetTextView.setTextColor(Color.BLACK)
        // After 500 ms the sound plays. Its completion callback scales the guide, grays the text
        // and loads the stroke points; a sound that can't play does the same at once.
        studyHandler.postDelayed({
            val onSoundEnd = MediaPlayer.OnCompletionListener {
                mWriteController.setScale(mAlphabetTextView.scale)

                // 소리 재생이 끝나면 글자 색을 연회색으로 바꾸어준다.
                mAlphabetTextView.setTextColor(resources.getColor(R.color.light_gray))

                // set learning character point
                setStudyCharacter()
            }
            try {
                SoundUtils.play(
                    applicationContext,
                    "study/" + currentStudyItem!!.sndFile,
                    onSoundEnd
                )
            } catch (e: Exception) {
                onSoundEnd.onCompletion(null)
            }
        }, 500)
        // For six listed characters the guide button appears, but only while the jaum list is
        // hidden. The popup opens by itself on the first visit and otherwise only on tap; any
        // other character hides the guide layout.
        when (currentStudyItem!!.characters) {
            "아", "애", "얘", "웨", "악", "앙" -> if (findViewById<ListView>(R.id.jaum_listview).visibility != View
                    .VISIBLE
            ) {
                findViewById<View>(R.id.guide_popup_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.guide_popup_button).setOnClickListener {
                    showGuidePopup()
                }
                // A stored count of -1 means the popup was never shown. The first visit shows it
                // and stores 0, so later visits skip the automatic popup.
                if (getGuidePopupDisplayCount(currentStudyItem!!.characters) < 0) {
                    showGuidePopup()
                    setGuidePopupDisplayCount(currentStudyItem!!.characters)
                }
            }
            else -> findViewById<View>(R.id.guide_popup_layout).visibility = View.GONE
        }
    }

    /**
     * Creates a new cancelable, untitled dialog with a transparent window background on each call.
     */
    private fun showGuidePopup() {
        mGuideDialog = GuideDialog(this)
        mGuideDialog!!.setCancelable(true)
        mGuideDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = mGuideDialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mGuideDialog!!.show()
    }

    /**
     * Returns the count stored under the character as key, or -1 when none is stored.
     */
    private fun getGuidePopupDisplayCount(character: String?): Int {
        val pref = getSharedPreferences("GuidePopupDisplayCount", Context.MODE_PRIVATE)
        return pref.getInt(character, -1)
    }

    /**
     * Stores 0 on the first call and count + 1 afterwards, for example -1 -> 0 -> 1. apply writes
     * asynchronously.
     */
    private fun setGuidePopupDisplayCount(character: String?) {
        val pref = getSharedPreferences("GuidePopupDisplayCount", Context.MODE_PRIVATE)
        val editor = pref.edit()
        val count = getGuidePopupDisplayCount(character)
        editor.putInt(character, if (count < 0) 0 else count + 1)
        editor.apply()
    }

    /**
     * Picks one of six guide texts by the current character at creation; any other character
     * leaves the layout's own text. It is an inner class so it can read currentStudyItem.
     */
    private inner class GuideDialog(context: Context) : Dialog(context) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_study_guide)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val tv = findViewById<TextView>(R.id.guide_text)
            if (currentStudyItem!!.characters == "아") {
                tv.setText(R.string.dialog_guide_text_1)
            } else if (currentStudyItem!!.characters == "애") {
                tv.setText(R.string.dialog_guide_text_2)
            } else if (currentStudyItem!!.characters == "얘") {
                tv.setText(R.string.dialog_guide_text_3)
            } else if (currentStudyItem!!.characters == "웨") {
                tv.setText(R.string.dialog_guide_text_4)
            } else if (currentStudyItem!!.characters == "악") {
                tv.setText(R.string.dialog_guide_text_5)
            } else if (currentStudyItem!!.characters == "앙") {
                tv.setText(R.string.dialog_guide_text_6)
            }

            findViewById<View>(R.id.close).setOnClickListener { closeDialog() }
        }

        private fun closeDialog() {
            dismiss()
        }
    }

    /**
     * Resets audio, clears strokes and hides the controller; it runs at study start and after the
     * first finished write.
     */
    private fun stopStudy() {
        // init audio
        SoundUtils.resetMp3()

        // clear write view
        mWriteView.clearText()
        mWriteController.visibility = View.GONE
    }

    /**
     * Called by the controller for each finished write, and only the step to 1 counts. After
     * setStudyCharacter resets the count to 0, the first completion captures the shown text, stops
     * study and grows the character. Further completions push the count to 2, 3 and so on and do
     * nothing until the next reset.
     */
    override fun onWriteCompletionListener(strAlphabet: String, iAlphabetIndex: Int) {
        miWriteCount++
        if (miWriteCount == 1) {
            finalText = mAlphabetTextView.text.toString()
            stopStudy()
            startGrowAnimation(mAlphabetTextView)
        }
    }

    /**
     * Feeds the jaum list. Each row shows a jaum, carries it as its tag and shares
     * characterClickListener.
     */
    inner class JaumAdapter(
        private val mContext: Context,
        private val jaumStrings: Array<String>
    ) :
        ArrayAdapter<String>(
            mContext, android.R.layout.simple_list_item_1, jaumStrings
        ) {
        /**
         * Reuses recycled views, and the type tag is set only when a view is created. Text, tag
         * and background are set on every bind, so a recycled row never keeps a highlight meant
         * for another jaum.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                convertView = generateView()
                convertView.setTag(R.string.character_type, STUDY_TYPE_JAUM)
            }
            val jaum = getItem(position) as String
            val textView = convertView as TextView
            textView.text = jaum
            textView.tag = jaum
            if (jaum == currentStudyItem!!.jaum) {
                textView.setBackgroundResource(R.drawable.learn_up_navi_btn_p)
            } else {
                textView.setBackgroundResource(R.drawable.learn_up_navi_btn)
            }
            textView.setOnClickListener(characterClickListener)
            return convertView
        }

        /**
         * Builds one list row styled like the moum and badchim entries.
         */
        private fun generateView(): View {
            val jaumView = TextView(mContext)
            jaumView.textSize = 19f
            jaumView.setBackgroundResource(R.drawable.learn_up_navi_btn)
            jaumView.setTypeface(mTypeface, Typeface.BOLD)
            jaumView.setTextColor(mContext.resources.getColor(R.color.white))
            jaumView.isSingleLine = true
            jaumView.ellipsize = TextUtils.TruncateAt.END
            jaumView.gravity = Gravity.CENTER
            return jaumView
        }
    }
}
