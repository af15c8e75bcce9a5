/*
 * Shows four language buttons and marks the one whose index matches the language stored through
 * DBUtils. A tap saves the new index, tells the host activity to switch language, notifies it
 * through LanguageChangedListener and leaves the screen. onAttach fetches the listener.
 * onCreateView loads the data, then binds the buttons, then marks the selection.
 */
package com.rentalix.snu.lang.edu.lab.fragment.setting

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.BaseActivity
import com.rentalix.snu.lang.edu.lab.bean.Language
import com.rentalix.snu.lang.edu.lab.fragment.BaseFragment
import com.rentalix.snu.lang.edu.lab.listener.LanguageChangedListener
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.FontUtils

class LanguageSettingFragment : BaseFragment() {

    private var titleTextView:TextView? = null
    private var mTypeface: Typeface? = null

    private var backBtn:ImageButton? = null
    /**
     * Each slot is indexed by a LANGUAGE_* constant and stays null until setUIComponent fills it,
     * so setInitialView must run after setUIComponent.
     */
    private val languageBtns:Array<Button?> = arrayOfNulls(4)

    private val LANGUAGE_KR = 0
    private val LANGUAGE_EN = 1
    private val LANGUAGE_JP = 2
    private val LANGUAGE_CH = 3

    /**
     * This is -1 until initializeData reads it from DBUtils. Any value outside 0..3 leaves every
     * button unselected.
     */
    private var currentLanguage = -1
    private var currentLang:Language? = null

    private var languageChangedListener : LanguageChangedListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting_language, null)

        // This order matters: setUIComponent needs mTypeface, and setInitialView needs both
        // currentLanguage and the bound buttons.
        initializeData()
        setUIComponent(view)
        setInitialView()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast accepts a null activity. A non-null activity that does not implement
        // LanguageChangedListener throws ClassCastException.
        languageChangedListener = activity as LanguageChangedListener?
    }
    private fun initializeData() {
        mTypeface = FontUtils.getGlobalFont(requireContext().assets)
        currentLanguage = DBUtils.getLanguageInfo(requireContext())
        currentLang = (activity as BaseActivity).getLanguage()

    }

    private fun setInitialView() {

        // For example, currentLanguage 2 selects the lang_jp_btn slot and clears the other three.
        for((i, button) in languageBtns.withIndex()){
            if (i == currentLanguage)
                button!!.setSelected(true)
            else
                button!!.setSelected(false)
        }
    }


    private fun setUIComponent(view:View) {
        backBtn = view.findViewById<ImageButton>(R.id.home_btn)
        backBtn!!.setOnClickListener(menuClickListener)

        titleTextView = view.findViewById<TextView>(R.id.title_textview)
        titleTextView!!.setTypeface(mTypeface)

        languageBtns[LANGUAGE_KR] = view.findViewById(R.id.lang_kr_btn)
        // The tag holds the slot index, which languageClickListener reads back with a cast to Int.
        languageBtns[LANGUAGE_KR]!!.tag = LANGUAGE_KR
        languageBtns[LANGUAGE_KR]!!.setOnClickListener(languageClickListener)
        languageBtns[LANGUAGE_KR]!!.setTypeface(mTypeface)
        languageBtns[LANGUAGE_EN] = view.findViewById(R.id.lang_en_btn)
        languageBtns[LANGUAGE_EN]!!.tag = LANGUAGE_EN
        languageBtns[LANGUAGE_EN]!!.setOnClickListener(languageClickListener)
        languageBtns[LANGUAGE_EN]!!.setTypeface(mTypeface)
        languageBtns[LANGUAGE_JP] = view.findViewById(R.id.lang_jp_btn)
        languageBtns[LANGUAGE_JP]!!.tag = LANGUAGE_JP
        languageBtns[LANGUAGE_JP]!!.setOnClickListener(languageClickListener)
        languageBtns[LANGUAGE_JP]!!.setTypeface(mTypeface)
        languageBtns[LANGUAGE_CH] = view.findViewById(R.id.lang_ch_btn)
        languageBtns[LANGUAGE_CH]!!.tag = LANGUAGE_CH
        languageBtns[LANGUAGE_CH]!!.setOnClickListener(languageClickListener)
        languageBtns[LANGUAGE_CH]!!.setTypeface(mTypeface)
    }

    var menuClickListener =
        View.OnClickListener { view ->
            if(view == backBtn) {
                requireActivity().onBackPressed()
            }
        }

    var languageClickListener =
        View.OnClickListener { view ->
            val num = view.tag as Int
            // The index is stored, saved through DBUtils and applied by the activity before the
            // listener is called. Leaving the screen comes last.
            currentLanguage = num
            DBUtils.updateLanguageInfo(requireContext(), currentLanguage)
            (activity as BaseActivity).setAppLanguage(num)

            setInitialView()


            languageChangedListener?.onLanguageChanged()
            requireActivity().onBackPressed()
        }

    private fun getAppLanguage():String?{
        // The loop returns the languageCode of the first Language whose languageNum equals
        // currentLanguage. It returns null when none matches, for example while currentLanguage is
        // still -1.
        for(element in Language.values()){
            if (element.languageNum == currentLanguage)
                return element.languageCode
        }
        return null
    }
}
