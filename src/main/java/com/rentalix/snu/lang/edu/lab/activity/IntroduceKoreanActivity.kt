/*
 * Shows Korean-language introduction content split into three topic tabs, with one fragment per
 * tab. Each button in menuBtn sits at the index equal to its MENU_ constant, and currentMenu holds
 * that index. A click looks up the button's index, and only a change of tab re-highlights the
 * buttons and swaps the fragment in content_box. The first tab is shown on creation, and
 * goSubMenuBtn closes the activity.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.databinding.ActivityIntroduceKoreanBinding
import com.rentalix.snu.lang.edu.lab.fragment.BaseFragment
import com.rentalix.snu.lang.edu.lab.fragment.introduce.KoreaConsistFragment
import com.rentalix.snu.lang.edu.lab.fragment.introduce.KoreaCreateFragment
import com.rentalix.snu.lang.edu.lab.fragment.introduce.KoreaSpecialFragment

/**
 *  한국어 소개 내용이 메뉴별로 들어가는 곳
 * */
class IntroduceKoreanActivity: BaseActivity() {
    private val binding by lazy { ActivityIntroduceKoreanBinding.inflate(layoutInflater) }
    private val MENU_KOREAN_CREATE = 0
    private val MENU_KOREAN_CONSIST = 1
    private val MENU_KOREAN_SPECIAL = 2
    /**
     * The order must match the MENU_ constants, since toggleTopMenuView and the click listener
     * convert between button and index through this list.
     */
    private val menuBtn: List<Button> by lazy {
        listOf(binding.menuKoreanCreate, binding.menuKoreanConsist, binding.menuKoreanSpecial)
    }

    private var currentMenu = MENU_KOREAN_CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setListeners()
        setContentContainer()
    }

    private fun setContentContainer() {
        toggleTopMenuView()
        setIntroduceContentView()
    }
    
    /**
     * Example: tapping the second button gives index 1, which differs from the starting 0, so
     * currentMenu becomes MENU_KOREAN_CONSIST and KoreaConsistFragment replaces the current
     * fragment; tapping the tab that is already active does nothing.
     */
    private val menuClickListener = View.OnClickListener { view ->
        val index = menuBtn.indexOf(view)
        if (index != currentMenu){
            currentMenu = index
            setContentContainer()
        }
    }

    private fun setListeners() {

        for (menu in menuBtn) {
            menu.setOnClickListener(menuClickListener)
        }
        binding.goSubMenuBtn.setOnClickListener {
            this.finish()
        }
    }

    /**
     * 최상위 소주제 메뉴를 클릭 했을 때 해당 메뉴를 강조해주는 메소드
     * */
    private fun toggleTopMenuView() {

        for (menu in menuBtn) {
            if (menu == menuBtn[currentMenu]) {
                menu.isSelected = true
            }
            else {
                menu.isSelected = false
            }
        }
    }

    /**
     * Builds a new fragment on every change and replaces the container's content, tagging it with
     * the fragment's getFragmentID value; an index outside 0..2 throws.
     */
    private fun setIntroduceContentView() {
        val ft = supportFragmentManager.beginTransaction()
        val mFragment: BaseFragment =
        if(currentMenu == MENU_KOREAN_CREATE){
            KoreaCreateFragment()
        }
        else if (currentMenu == MENU_KOREAN_CONSIST) {
            KoreaConsistFragment()
        }
        else if (currentMenu == MENU_KOREAN_SPECIAL) {
            KoreaSpecialFragment()
        }
        else {
            throw RuntimeException("Not Valid Menu...!")
        }

        ft.replace(R.id.content_box, mFragment, mFragment.getFragmentID())
        ft.commit()
    }
}
