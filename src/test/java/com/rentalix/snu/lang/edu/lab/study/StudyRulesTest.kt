/*
 * Checks the rules the study screen follows for each group kind: which header rows show, how a tap
 * on any row picks the letter, the related row, when the guide opens by itself, and the option
 * bar. The vowel group shows only the vowel row, the consonant group adds a consonant list, and
 * the final-consonant group adds a final row. The letter always combines the selected entries, so
 * tapping ㅓ in the consonant group keeps ㄴ and gives 너. Extension helpers on StudyActivity read
 * the title and the consonant list; the row, letter and tap helpers come from StudyScreenTest.
 */
package com.rentalix.snu.lang.edu.lab.study

import android.Manifest
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.StudyActivity
import com.rentalix.snu.lang.edu.lab.dialog.RecordDialog
import com.rentalix.snu.lang.edu.lab.util.Common
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
class StudyRulesTest : StudyScreenTest() {

    /**
     * Reads the title text of the study screen.
     */
    private fun StudyActivity.title() = findViewById<TextView>(R.id.title_textview).text.toString()

    private fun StudyActivity.jaums(): List<TextView> {
        // A ListView only has children once it is laid out, and running the looper lays it out
        // again after a change.
        idle(0) // lay the list out again after a change
        val list = findViewById<ListView>(R.id.jaum_listview)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /** The jaum list marks the current jaum with the pressed background. */
    private fun StudyActivity.selectedJaum() = jaums()
        .single { shadowOf(it.background).createdFromResId == R.drawable.learn_up_navi_btn_p }.text.toString()

    /** Text of the guide popup now showing, which is then closed. */
    private fun shownGuideText(): String {
        // Reads the guide dialog that is showing and dismisses it, so the next automatic guide can
        // be told apart.
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        return guide.findViewById<TextView>(R.id.guide_text).text.toString().also { guide.dismiss() }
    }

    @Test
    fun headerRowsFollowTheGroupKind() {
        // 아 comes from the selected ㅏ alone; the final row and the consonant list are hidden.
        val vowels = start("모음 1")
        assertEquals("모음 1", vowels.title())
        assertEquals(listOf("ㅏ", "ㅑ", "ㅓ", "ㅕ", "ㅐ", "ㅒ"), vowels.row(R.id.moum_container).texts())
        assertEquals(listOf("ㅏ"), vowels.row(R.id.moum_container).selected())
        assertFalse(vowels.shown(R.id.badchim_container))
        assertFalse(vowels.shown(R.id.jaum_listview))
        assertEquals("아", vowels.letter())

        // 가 is the first consonant, ㄱ, joined with the first vowel, ㅏ.
        val consonants = start("자음 1")
        assertEquals("자음 1", consonants.title())
        assertEquals(listOf("ㅏ", "ㅓ"), consonants.row(R.id.moum_container).texts())
        assertFalse(consonants.shown(R.id.badchim_container))
        assertTrue(consonants.shown(R.id.jaum_listview))
        assertEquals(listOf("ㄱ", "ㄴ", "ㄷ"), consonants.jaums().map { it.text.toString() })
        assertEquals("ㄱ", consonants.selectedJaum())
        assertEquals("가", consonants.letter())

        // 악 joins ㅏ with the first final, [ㄱ].
        val finals = start("받침")
        assertEquals(listOf("ㅏ", "ㅓ"), finals.row(R.id.moum_container).texts())
        assertTrue(finals.shown(R.id.badchim_container))
        assertEquals(listOf("[ㄱ]", "[ㅇ]"), finals.row(R.id.badchim_container).texts())
        assertEquals(listOf("[ㄱ]"), finals.row(R.id.badchim_container).selected())
        assertFalse(finals.shown(R.id.jaum_listview))
        assertEquals("악", finals.letter())
    }

    @Test
    fun titleIsShownInTheStoredLanguage() {
        start("받침")
        // English is stored after a first screen has opened, and the next screen's title follows
        // it.
        DBUtils.updateLanguageInfo(app, 1)
        assertEquals("final consonant", start("받침").title())
    }

    @Test
    fun tappingAnotherLetterLoadsItsRecordAndStudiesIt() {
        val consonants = start("자음 1")
        hearTheLetter()
        // The second consonant loads the record for 나 and its related row.
        consonants.jaums()[1].performClick()
        assertEquals("나", consonants.letter())
        assertEquals("ㄴ", consonants.selectedJaum())
        assertEquals(listOf("나", "너"), consonants.row(R.id.related_container).texts())
        // The sound stays idle at first, and 500 ms later the new letter starts.
        assertEquals(State.IDLE, soundState())
        idle(500)
        assertEquals(State.STARTED, soundState()) // the new letter is heard, then traced

        consonants.row(R.id.moum_container).tap("ㅓ")
        assertEquals("너", consonants.letter())
        assertEquals(listOf("ㅓ"), consonants.row(R.id.moum_container).selected())

        val finals = start("받침")
        // With ㅏ still selected, [ㅇ] gives 앙, and the related row follows the new record.
        finals.row(R.id.badchim_container).tap("[ㅇ]")
        assertEquals("앙", finals.letter())
        assertEquals(listOf("[ㅇ]"), finals.row(R.id.badchim_container).selected())
        assertEquals(listOf("앙", "엉"), finals.row(R.id.related_container).texts())
    }

    @Test
    fun relatedRowHoldsTheLettersSharingTheRecordsRelatedValue() {
        val vowels = start("모음 1")
        val related = vowels.row(R.id.related_container)
        // 아 and 야 share a related value, so both show, and the current letter is the one selected.
        assertEquals(listOf("아", "야"), related.texts())
        assertEquals(listOf("아"), related.selected())
        assertTrue(vowels.shown(R.id.avi_lang_btn)) // 아 has a video, 야 has none

        // Picking from the related row also moves the vowel row's selection to ㅑ.
        related.tap("야")
        assertEquals("야", vowels.letter())
        assertEquals(listOf("야"), related.selected())
        assertEquals(listOf("ㅑ"), vowels.row(R.id.moum_container).selected())
        assertFalse(vowels.shown(R.id.avi_lang_btn))

        val consonants = start("자음 1")
        consonants.jaums()[2].performClick() // 다: related -1, no row
        assertEquals("다", consonants.letter())
        assertFalse(consonants.shown(R.id.related_container))

        val finals = start("받침")
        // 억 selects both ㅓ in the vowel row and [ㄱ] in the final row.
        finals.row(R.id.related_container).tap("억")
        assertEquals("억", finals.letter())
        assertEquals(listOf("ㅓ"), finals.row(R.id.moum_container).selected())
        assertEquals(listOf("[ㄱ]"), finals.row(R.id.badchim_container).selected())
    }

    @Test
    fun guidePopupOpensByItselfOncePerLetter() {
        val vowels = start("모음 1")
        // The guide for 아 opens by itself as the screen starts.
        assertEquals(app.getString(R.string.dialog_guide_text_1), shownGuideText())
        vowels.row(R.id.moum_container).tap("ㅑ") // 야 has no guide
        assertFalse(vowels.shown(R.id.guide_popup_layout))
        vowels.row(R.id.moum_container).tap("ㅐ")
        assertEquals(app.getString(R.string.dialog_guide_text_2), shownGuideText())
        // Counting the dialogs shown so far allows the later check that no new one opened.
        val opened = ShadowDialog.getShownDialogs().size

        val again = start("모음 1") // 아 and 애 again: only their button is offered
        assertTrue(again.shown(R.id.guide_popup_layout))
        again.row(R.id.moum_container).tap("ㅐ")
        assertTrue(again.shown(R.id.guide_popup_layout))
        // A letter whose guide already opened by itself, even on an earlier screen, offers only
        // the button.
        assertEquals(opened, ShadowDialog.getShownDialogs().size)

        val finals = start("받침")
        // 악 opens guide 5, and tapping [ㅇ] moves to 앙, which opens guide 6.
        assertEquals(app.getString(R.string.dialog_guide_text_5), shownGuideText())
        finals.row(R.id.badchim_container).tap("[ㅇ]")
        assertEquals(app.getString(R.string.dialog_guide_text_6), shownGuideText())
    }

    @Test
    fun optionBarHidesTheLetterListensRestartsAndCloses() {
        val study = start("자음 1")
        hearTheLetter()
        // The eye button hides or shows both the letter and the writing controls, and swaps its
        // own image to match.
        val eye = study.findViewById<ImageButton>(R.id.see_lang_btn)
        eye.performClick()
        assertFalse(study.shown(R.id.tv_alphabet) || study.shown(R.id.alphabet_write_controll_layout))
        assertEquals(R.drawable.learn_option_closeeye, shadowOf(eye.drawable).createdFromResId)
        eye.performClick()
        assertTrue(study.shown(R.id.tv_alphabet) && study.shown(R.id.alphabet_write_controll_layout))
        assertEquals(R.drawable.learn_option_openeye, shadowOf(eye.drawable).createdFromResId)

        // The eraser is tapped before listening, and the letter sound still starts.
        study.findViewById<View>(R.id.eraser_btn).performClick()
        study.findViewById<View>(R.id.listen_lang_btn).performClick()
        assertEquals(State.STARTED, soundState())

        eye.performClick() // hidden, then a restart shows the letter again
        study.findViewById<View>(R.id.write_lang_btn).performClick()
        // A restart stops the sound, shows the letter again and resets the eye image. The letter
        // sounds again 500 ms later.
        assertEquals(State.IDLE, soundState())
        assertTrue(study.shown(R.id.tv_alphabet))
        assertEquals(R.drawable.learn_option_openeye, shadowOf(eye.drawable).createdFromResId)
        idle(500)
        assertEquals(State.STARTED, soundState())

        // The home button finishes the study screen.
        study.findViewById<View>(R.id.home_btn).performClick()
        assertTrue(study.isFinishing)
    }

    @Test
    fun recordPopupOffersPlaybackOfAnEarlierRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A file named "<group>_<letter>.amr" for the opening letter 가 counts as an earlier
        // recording.
        Common.getRecordDir(app).resolve("자음 1_가.amr").writeBytes(byteArrayOf(1))
        start("자음 1").findViewById<View>(R.id.record_lang_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as RecordDialog
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.play_btn).visibility)
    }
}
