package com.rentalix.snu.lang.edu.lab.start

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.IntroduceKoreanActivity
import com.rentalix.snu.lang.edu.lab.activity.MainActivity
import com.rentalix.snu.lang.edu.lab.activity.SettingActivity
import com.rentalix.snu.lang.edu.lab.activity.StudyActivity
import com.rentalix.snu.lang.edu.lab.activity.TestMainActivity
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A fresh main screen is built for each test instance.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Each row is built through the adapter and read as a TextView, with no layout pass needed.
     */
    private fun rows(): List<String> {
        val list = main.findViewById<ListView>(R.id.study_list)
        return (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
    }

    /**
     * Gives the drawable resource that the introduce image was last created from, which shows
     * which language's image is set.
     */
    private fun introduceImage() = shadowOf(main.findViewById<ImageView>(R.id.introduce_korean_btn).drawable).createdFromResId

    /**
     * Checks the main screen's study list, its three buttons, and how a result from Settings
     * redraws it. With no language chosen the group titles are Korean. A result that marks the
     * language as unchanged leaves the screen as it is; any other result reloads the stored
     * language, redraws the rows and swaps the introduce image.
     */
    @Test
    fun listsEachStudyGroupAndOpensIt() {
        assertEquals(listOf("Ⅰ. 모음 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", "Ⅱ. 자음 1 : ㄱ ㄴ ㄷ", "Ⅲ. 받침 : [ㄱ] [ㅇ]"), rows())

        val list = main.findViewById<ListView>(R.id.study_list)
        // Building row 1 and clicking it opens the study screen. The bare group title, without its
        // numeral or letters, is passed as "title".
        list.adapter.getView(1, null, list).performClick()
        val study = shadowOf(main).nextStartedActivity
        assertEquals(StudyActivity::class.java.name, study.component!!.className)
        assertEquals("자음 1", study.getStringExtra("title"))
    }

    @Test
    fun buttonsOpenIntroduceTestAndSettings() {
        main.findViewById<ImageView>(R.id.introduce_korean_btn).performClick()
        assertEquals(IntroduceKoreanActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<android.view.View>(R.id.test_btn).performClick()
        assertEquals(TestMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<android.view.View>(R.id.setting_btn).performClick()
        // Only Settings is started for a result, with CHANGE_LANGUAGE as its request code; the
        // other two buttons use plain starts.
        val setting = shadowOf(main).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, setting.intent.component!!.className)
        assertEquals(main.CHANGE_LANGUAGE, setting.requestCode)
    }

    @Test
    fun languageChangeReportedBackRedrawsTheTitles() {
        // English is stored before the result arrives, so any redraw would show English titles.
        DBUtils.updateLanguageInfo(main, 1)
        main.findViewById<android.view.View>(R.id.setting_btn).performClick()
        val setting = shadowOf(main).nextStartedActivityForResult.intent
        // a result that says the language did not change leaves the screen as it is
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, Intent().putExtra("languageChanged", false))
        // The false extra kept the Korean rows and the Korean image even though English is stored.
        assertEquals("Ⅰ. 모음 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", rows()[0])
        assertEquals(R.drawable.main_introduce_hangul_ko_btn, introduceImage())

        main.findViewById<android.view.View>(R.id.setting_btn).performClick()
        // An empty result intent has no "languageChanged" extra, and it is treated as a change:
        // the rows and the image switch to English.
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, Intent())
        assertEquals(listOf("Ⅰ. vowel 1 : ㅏ ㅑ ㅓ ㅕ ㅐ ㅒ", "Ⅱ. consonant 1 : ㄱ ㄴ ㄷ", "Ⅲ. final consonant : [ㄱ] [ㅇ]"), rows())
        assertEquals(R.drawable.main_introduce_hangul_en_btn, introduceImage())
    }
}
