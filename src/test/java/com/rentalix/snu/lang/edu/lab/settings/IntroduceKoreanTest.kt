/*
 * Checks that the Korean-introduction screen swaps one page into its content box for each tab, and
 * that its sub-menu button finishes it. The screen is reached the way a user reaches it: by
 * tapping the main screen's introduce button and launching the intent that tap started. Each tab
 * tap is followed by a check that runs the main looper, so the fragment transaction commits before
 * the page is read.
 */
package com.rentalix.snu.lang.edu.lab.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.IntroduceKoreanActivity
import com.rentalix.snu.lang.edu.lab.activity.MainActivity
import com.rentalix.snu.lang.edu.lab.fragment.introduce.KoreaConsistFragment
import com.rentalix.snu.lang.edu.lab.fragment.introduce.KoreaCreateFragment
import com.rentalix.snu.lang.edu.lab.fragment.introduce.KoreaSpecialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroduceKoreanTest {
    /**
     * Collects every text in a view tree depth first. A Button is a TextView, so button labels
     * count as well; views that are neither TextViews nor groups add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tabsShowTheirPageInContentBoxAndBackCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.introduce_korean_btn).performClick()
        // The intent recorded from the main screen's tap is what starts the introduction screen,
        // so it launches with the same extras a real launch would carry.
        val intro = Robolectric.buildActivity(IntroduceKoreanActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        val tabs = listOf(R.id.menu_korean_create, R.id.menu_korean_consist, R.id.menu_korean_special)
            .map { intro.findViewById<Button>(it) }
        val box = intro.findViewById<ViewGroup>(R.id.content_box)

        // Idling first commits the pending fragment swap. One child in the box shows that the old
        // page was replaced and not stacked under the new one. For tab 1 the expected selection
        // list is [false, true, false], so exactly one tab is selected.
        fun check(tab: Int, page: Class<*>, text: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = intro.supportFragmentManager.findFragmentById(R.id.content_box)!!
            assertEquals(page, shown.javaClass)
            assertEquals(1, box.childCount)
            assertTrue(texts(box.getChildAt(0)).contains(intro.getString(text)))
            assertEquals(tabs.indices.map { it == tab }, tabs.map { it.isSelected })
        }

        // The first page appears without any tap.
        check(0, KoreaCreateFragment::class.java, R.string.korea_create_description_1)
        tabs[1].performClick()
        check(1, KoreaConsistFragment::class.java, R.string.korea_consist_description_1)
        tabs[2].performClick()
        check(2, KoreaSpecialFragment::class.java, R.string.korea_special_description_1)
        // Going back to the first tab shows a fresh first page, with the same checks as the
        // opening state.
        tabs[0].performClick()
        check(0, KoreaCreateFragment::class.java, R.string.korea_create_description_1)

        // The sub-menu button closes the screen rather than switching tabs.
        intro.findViewById<View>(R.id.go_sub_menu_btn).performClick()
        assertTrue(intro.isFinishing)
    }
}
