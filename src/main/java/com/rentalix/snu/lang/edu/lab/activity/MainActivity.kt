/*
 * Shows the home screen: a list of study items loaded from DBUtils for the current language, plus
 * three menu buttons that open the Korean introduction, the test menu and the settings screen.
 * onCreate builds everything in a fixed order: the data, then the views, then the listeners, then
 * the adapter that needs both the list and the ListView, then the language-specific button image.
 * Settings is started for a result, and when it returns RESULT_OK without a false
 * "languageChanged" extra, reDrawView calls setLanguage and repeats the same sequence. Tapping a
 * row passes that item's title to StudyActivity.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.Language
import com.rentalix.snu.lang.edu.lab.bean.StudyItem
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.FontUtils

class MainActivity : BaseActivity() {
    private var mContext: Context? = null
    private var studyList: Array<StudyItem>? = null
    private var studyListView: ListView? = null
    private var introduceKoreanBtn: ImageView? = null
    private var testBtn: LinearLayout? = null
    private var settingBtn: LinearLayout? = null

    /**
     * Request code passed to startActivityForResult for SettingActivity; onActivityResult never
     * compares it, and checks only the result code and the extra.
     */
    val CHANGE_LANGUAGE = 0


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initializeData()
        setUIComponent()
        setListeners()
        setAdapter()
        updateIntroduceButtonImage()
    }

    private fun initializeData() {
        // The application context is used for intents and for building row views.
        mContext = applicationContext
        setStudyList()
    }

    private fun setUIComponent() {
        studyListView = findViewById(R.id.study_list)
        // Keeps the scrollbar shown instead of letting it fade out when the list is idle.
        studyListView!!.isScrollbarFadingEnabled = false

        introduceKoreanBtn = findViewById(R.id.introduce_korean_btn)
        testBtn = findViewById(R.id.test_btn)
        settingBtn = findViewById(R.id.setting_btn)
    }

    private fun setListeners() {
        introduceKoreanBtn!!.setOnClickListener(menuClickListener)
        testBtn!!.setOnClickListener(menuClickListener)
        settingBtn!!.setOnClickListener(menuClickListener)
    }

    /**
     * getView stores each row's StudyItem in its tag, so this reads it back and sends that item's
     * title under the "title" extra.
     */
    var listItemClickListener: View.OnClickListener = View.OnClickListener { v ->
        val studyItem: StudyItem = v.tag as StudyItem
        val intent = Intent(mContext, StudyActivity::class.java)
        intent.putExtra("title", studyItem.title)
        startActivity(intent)
    }

    private fun setAdapter() {
        studyListView!!.adapter = object: ArrayAdapter<StudyItem>(mContext!!, android.R.layout.simple_list_item_1, studyList!!) {
            // The font is loaded once per adapter and reused for every row.
            var mTypeface: Typeface = FontUtils.getGlobalFont(this@MainActivity.assets)

            // Rows are TextViews built in code; getView never inflates the simple_list_item_1
            // layout passed to the constructor.
            private fun generateView(): View {
                val tv = TextView(this@MainActivity.mContext)
                tv.textSize = 20.0f
                tv.setBackgroundResource(R.drawable.main_list_btn)
                tv.setTypeface(mTypeface, Typeface.BOLD)
                tv.setSingleLine()
                tv.setTextColor(resources.getColor(R.color.white))
                tv.ellipsize = TextUtils.TruncateAt.END
                tv.textScaleX = 0.9f
                tv.gravity = Gravity.CENTER_VERTICAL
                tv.setPadding(20, 0, 20, 0)
                return tv
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row keeps the styling from generateView, and only its text, tag and
                // listener change per position; the cast holds because every row comes from
                // generateView.
                val row: View = convertView ?: generateView()
                // The text is the Roman prefix, the title converted for the current language, " :
                // " and the characters, so position 2 with characters X gives "Ⅲ. <title> : X";
                // from position 7 on there is no prefix.
                val studyItem: StudyItem? = getItem(position)

                (row as TextView).text =  "${getRomanNumber(position) ?: ""}${DBUtils.convertTitleByLanguage(
                    currentLanguage.languageCode,
                    studyItem!!.title!!
                )} : ${studyItem.characters}"
                // listItemClickListener reads this tag to find the item that was tapped.
                row.tag = getItem(position)
                row.setOnClickListener(listItemClickListener)
                return row
            }
        }
    }

    /**
     * Maps positions 0 to 6 to Ⅰ to Ⅶ followed by ". "; any other position gives null, which
     * getView turns into an empty prefix.
     */
    private fun getRomanNumber(number : Int) : String? {
        return when(number) {
            0 -> "Ⅰ. "
            1 -> "Ⅱ. "
            2 -> "Ⅲ. "
            3 -> "Ⅳ. "
            4 -> "Ⅴ. "
            5 -> "Ⅵ. "
            6 -> "Ⅶ. "
            else -> null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The extra defaults to true, and a null intent makes the comparison true, so only an
        // explicit false skips the redraw.
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("languageChanged", true) != false) {
            reDrawView()
        }
    }

    /**
     * studyList is not cleared, so setStudyList keeps the items loaded first and only the titles
     * are converted again per row.
     */
    private fun reDrawView() {
        setLanguage()
        setContentView(R.layout.activity_main)
        initializeData()
        setUIComponent()
        setListeners()
        setAdapter()
        updateIntroduceButtonImage()
    }

    private fun updateIntroduceButtonImage() {
        if (introduceKoreanBtn != null) {
            // The when has no else branch, so it must name every Language value; adding a value
            // needs a new image here.
            val imageRes = when (currentLanguage) {
                Language.KR -> R.drawable.main_introduce_hangul_ko_btn
                Language.EN -> R.drawable.main_introduce_hangul_en_btn
                Language.CH -> R.drawable.main_introduce_hangul_zh_btn
                Language.JP -> R.drawable.main_introduce_hangul_ja_btn
            }

            introduceKoreanBtn!!.setImageResource(imageRes)
        }
    }

    /**
     * Buttons are matched by reference to the fields set in setUIComponent; after reDrawView these
     * point at the new views, which get this listener again.
     */
    var menuClickListener: View.OnClickListener = View.OnClickListener { v ->
        when {
            v === introduceKoreanBtn -> {
                val intent = Intent(mContext, IntroduceKoreanActivity::class.java)
                startActivity(intent)
            }
            v === testBtn -> {
                val intent = Intent(mContext, TestMainActivity::class.java)
                startActivity(intent)
            }
            v === settingBtn -> {
                val intent = Intent(mContext, SettingActivity::class.java)
                // Only settings is started for a result, so only returning from it can trigger the
                // redraw.
                startActivityForResult(intent, CHANGE_LANGUAGE)
            }
            else -> {
                Log.d("TAG", "not valid Btn Menu...")
            }
        }
    }

    private fun setStudyList() {
        if (studyList == null) {
            // Loads only while the list is null; requireNoNulls throws IllegalArgumentException if
            // the array holds a null element.
            studyList = DBUtils.getStudyList(this.applicationContext, currentLanguage.languageCode).requireNoNulls()
        }
    }
}
