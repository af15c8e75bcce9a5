/*
 * Drives the settings screen from the main screen and checks what each choice leaves behind.
 * Settings is opened for a result the way the main screen's button opens it, and it is left
 * through its home button. Its result is then handed back to the main screen, so tests can check
 * both the stored language and the redrawn main list. Language values are stored through DBUtils
 * as 0 to 3 in the order KR, EN, JP, CH. The reset buttons are checked against stored test scores
 * and the recordings directory.
 */
package com.rentalix.snu.lang.edu.lab.settings

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.MainActivity
import com.rentalix.snu.lang.edu.lab.activity.SettingActivity
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.util.Common
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test starts from its own
     * main screen.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens Settings the way the main screen's setting button does. */
    private fun openSettings(): SettingActivity {
        // The setting button uses startActivityForResult, so the intent is read from the
        // for-result queue. Reading it also removes it from that queue.
        main.findViewById<View>(R.id.setting_btn).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        return Robolectric.buildActivity(SettingActivity::class.java, started.intent).setup().get()
    }

    /** Opens the language page and returns its KR, EN, JP, CH buttons. */
    private fun openLanguagePage(setting: SettingActivity): List<Button> {
        setting.findViewById<View>(R.id.language_setting_btn).performClick()
        idle()
        // The page is found by its tag. requireView fails if the fragment has no view yet, which
        // is why the looper is idled first.
        val page = setting.supportFragmentManager.findFragmentByTag("languageView")!!.requireView()
        return listOf(R.id.lang_kr_btn, R.id.lang_en_btn, R.id.lang_jp_btn, R.id.lang_ch_btn)
            .map { page.findViewById<Button>(it)!! }
    }

    /** Leaves Settings through its home button and hands its result to the main screen. */
    private fun leave(setting: SettingActivity) {
        // The home button must finish Settings with RESULT_OK. receiveResult then passes that code
        // and its extras to the main screen's result handling.
        setting.findViewById<View>(R.id.home_btn).performClick()
        assertTrue(setting.isFinishing)
        val result = shadowOf(setting)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(setting.intent, result.resultCode, result.resultIntent)
    }

    private fun mainRows(): List<String> {
        val list = main.findViewById<ListView>(R.id.study_list)
        // Each row is built through the adapter with no recycled view and read as a TextView, so
        // the rows do not need to be laid out on screen.
        return (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
    }

    @Test
    fun choosingEnglishIsStoredAndRedrawsTheMainScreenInEnglish() {
        val setting = openSettings()
        val buttons = openLanguagePage(setting)
        // Index 1 is EN in the KR, EN, JP, CH order.
        buttons[1].performClick()
        idle()

        // English is stored as 1, and the language page closes itself after the choice.
        assertEquals(1, DBUtils.getLanguageInfo(setting))
        assertNull(setting.supportFragmentManager.findFragmentByTag("languageView"))

        leave(setting)
        // Only after the result reaches the main screen are the group titles and the introduce
        // image shown in English.
        assertEquals(listOf("Ⅰ. vowel 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", "Ⅱ. consonant 1 : ㄱ ㄴ ㄷ", "Ⅲ. final consonant : [ㄱ] [ㅇ]"), mainRows())
        val image = main.findViewById<ImageView>(R.id.introduce_korean_btn).drawable
        assertEquals(R.drawable.main_introduce_hangul_en_btn, shadowOf(image).createdFromResId)
    }

    @Test
    fun languagePageSelectsTheStoredLanguageAndAppliesTheChosenOnesLocale() {
        val setting = openSettings()
        // Storing 2 before the page opens shows that the page reads the stored value each time it
        // opens: JP, at index 2, is the selected button.
        DBUtils.updateLanguageInfo(setting, 2)
        val buttons = openLanguagePage(setting)
        assertEquals(listOf(false, false, true, false), buttons.map { it.isSelected })

        // (Korean and English both give Locale.ENGLISH in BaseActivity.setAppLanguage)
        buttons[3].performClick()
        idle()
        assertEquals(3, DBUtils.getLanguageInfo(setting))
        // Index 3 stores 3 and switches the Settings resources to the Chinese locale right away.
        assertEquals(Locale.CHINESE, setting.resources.configuration.locales[0])
    }

    @Test
    fun languagePageSelectsNoneForAnUnknownStoredLanguage() {
        // A value of 7 matches none of 0 to 3, so no button is selected and the page still opens.
        DBUtils.updateLanguageInfo(main, 7)
        val setting = openSettings()
        assertEquals(listOf(false, false, false, false), openLanguagePage(setting).map { it.isSelected })
    }

    @Test
    fun infoPagesOpenAndTheirHomeButtonGoesBack() {
        val setting = openSettings()
        val fm = setting.supportFragmentManager
        // Each entry holds the button that opens a page, the tag the page is found by, and the
        // string its title shows.
        val pages = listOf(
            Triple(R.id.info_app_btn, "appInfoView", R.string.setting_introduce_application),
            Triple(R.id.info_snu_btn, "snuInfoView", R.string.setting_snu_introduce),
            Triple(R.id.info_rentalix_btn, "rentalixInfoView", R.string.setting_rentalix_introduce),
        )
        for ((button, tag, title) in pages) {
            setting.findViewById<View>(button).performClick()
            idle()
            val page = fm.findFragmentByTag(tag)!!
            assertTrue(page.isVisible)
            assertEquals(setting.getString(title), page.requireView().findViewById<TextView>(R.id.title_textview).text)

            page.requireView().findViewById<View>(R.id.home_btn).performClick()
            idle()
            // The page's own home button removes its fragment, so the next page opens from an
            // empty back state.
            assertNull(fm.findFragmentByTag(tag))
        }

        // no language chosen: the main screen keeps its list as it was
        leave(setting)
        // The default here is true, so reading false proves the extra is present and set to false.
        assertFalse(shadowOf(setting).resultIntent.getBooleanExtra("languageChanged", true))
        assertEquals("Ⅰ. 모음 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", mainRows()[0])
    }

    @Test
    fun resetsDeleteResultsAndRecordingsAndConfirm() {
        val setting = openSettings()
        // Two results share the title but have different test types, so the reset is shown to
        // clear both.
        for ((type, score) in listOf("Test1" to 3, "Test2" to 4)) {
            DBUtils.insertTestResultData(setting, TestItem().apply { testType = type; title = "모음 1"; this.score = score })
        }
        // The stored score is readable before the reset, which proves the later -1 comes from the
        // reset.
        assertEquals(3, DBUtils.getTestMaxScore(setting, "Test1", "모음 1"))
        val records = Common.getRecordDir(setting)
        // Any file in the recordings directory lets the second reset be checked by whether the
        // directory still exists.
        File(records, "ㄱ.wav").writeBytes(ByteArray(8))

        // Checks that the confirmation dialog shows the reset-completed message and a confirm
        // button, then that tapping the button dismisses it.
        fun confirmShown() {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals(setting.getString(R.string.dialog_reset_completed),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(setting.getString(R.string.btn_confirm), ok.text.toString())
            ok.performClick()
            idle()
            assertFalse(dialog.isShowing)
        }

        setting.findViewById<View>(R.id.reset_test_btn).performClick()
        // After the test reset both types report -1 for the title, while the recordings directory
        // is still there.
        assertEquals(-1, DBUtils.getTestMaxScore(setting, "Test1", "모음 1"))
        assertEquals(-1, DBUtils.getTestMaxScore(setting, "Test2", "모음 1"))
        assertTrue(records.exists())
        confirmShown()

        setting.findViewById<View>(R.id.reset_record_btn).performClick()
        // The recording reset removes the whole directory, not only its files, and it shows the
        // same confirmation.
        assertFalse(records.exists())
        confirmShown()
    }
}
