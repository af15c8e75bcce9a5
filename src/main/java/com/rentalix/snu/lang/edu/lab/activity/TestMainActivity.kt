/*
 * Shows a screen with two tab buttons that switch between two test lists from DBUtils, and each
 * row opens a test activity for the tapped item. onCreate sets the content view, loads the font,
 * finds views, wires listeners, builds the adapter and marks the selected tab, in that order.
 * onResume and tab clicks reload the list. currentMenu is the shared state: it indexes menuBtns,
 * chooses which list DBUtils returns, and decides whether a row click starts TestOneActivity or
 * TestTwoActivity.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.TestItem
import com.rentalix.snu.lang.edu.lab.databinding.ActivityTestMainBinding
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.FontUtils

class TestMainActivity: BaseActivity() {
    private val binding by lazy { ActivityTestMainBinding.inflate(layoutInflater) }
    /**
     * The order of this list matters because TEST1 and TEST2 are used as indexes into it, and
     * indexOf on a clicked button gives the new currentMenu.
     */
    private val menuBtns by lazy { listOf(binding.test1Btn, binding.test2Btn) }

    private val TEST1 = 0
    private val TEST2 = 1

    private var homeBtn: ImageButton? = null
    private var descriptionTxt: TextView? = null
    private var testListView: ListView? = null
    private var currentMenu = TEST1

    var mTypeface: Typeface? = null
    private var testListAdapter: ArrayAdapter<TestItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initializeData()
        setUIComponent()
        setListeners()  //setUIComponent 이후에 반드시 실행 필요.
        // testListAdapter is only created when testListView is set, so this step relies on
        // setUIComponent having run first.
        setAdapters()
        // Needs descriptionTxt from setUIComponent, and on first start marks the TEST1 button as
        // selected.
        toggleTopMenuView()
    }


    private fun initializeData() {
        mTypeface = FontUtils.getGlobalFont(assets)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the list shows data changed while another activity was in
        // front; on first start it repeats the load setAdapters already did.
        changeTestList()
    }

    private fun changeTestList() {
        // Skips the reload while no adapter exists yet.
        if (testListAdapter != null) {
            val testList =
                DBUtils.getTestList(applicationContext, currentMenu == TEST1, this.currentLanguage.languageCode)
            // Clearing first keeps rows from the previous tab or an earlier resume from piling up
            // as duplicates.
            testListAdapter!!.clear()

            for (i in testList!!.indices) {
                testListAdapter!!.add(testList[i])
            }
        }
    }

    private fun setAdapters() {
        val testList =
            DBUtils.getTestList(applicationContext, currentMenu == TEST1, this.currentLanguage.languageCode)

        if (testListView != null) {
            testListAdapter = object : ArrayAdapter<TestItem>(this, android.R.layout.simple_list_item_1) {
                @SuppressLint("SetTextI18n")
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // Reuses the recycled row when one is given; every row is a TextView built by
                    // generateView, so the cast below holds.
                    val row = convertView ?: generateView()
                    val item = getItem(position)
                    (row as TextView).text = (getRomanNumber(position) ?: "") +
                            DBUtils.convertTitleByLanguage(currentLanguage.languageCode, item!!.title!!)  +
                            (if (item.maxScore >= 0) " (${getString(R.string.test_max_score)} ${item.maxScore}%)" else "") +
                            " : " + item.characters

                    // The tag carries the item to listItemClickListener, which reads v.tag back as
                    // a TestItem.
                    row.setTag(getItem(position))
                    row.setOnClickListener(listItemClickListener)
                    return row
                }

                private fun generateView(): View {
                    val view = TextView(applicationContext)
                    view.textSize = 20f
                    view.setBackgroundResource(R.drawable.test_org_tabmenu)
                    view.setTypeface(mTypeface, Typeface.BOLD)
                    view.setSingleLine()
                    view.setTextColor(Color.WHITE)
                    view.ellipsize = TextUtils.TruncateAt.END
                    view.gravity = Gravity.CENTER_VERTICAL
                    view.textScaleX = 0.9f
                    view.height = resources.getDimensionPixelSize(R.dimen.menu_height_2)
                    view.setPadding(20, 20, 20, 20)
                    return view
                }
            }
            testListView!!.adapter = testListAdapter
        }

        for (i in testList!!.indices) {
            testListAdapter!!.add(testList[i])
        }
    }

    private fun setUIComponent() {
        homeBtn = findViewById(R.id.home_btn)

        descriptionTxt = findViewById(R.id.description_txt)
        descriptionTxt!!.visibility = View.GONE

        testListView = findViewById(R.id.test_list_listview)
    }

    private fun toggleTopMenuView() {
        for (btn in menuBtns) {
            // The identity comparison against menuBtns[currentMenu] leaves exactly one button
            // selected.
            if (btn === menuBtns[currentMenu]) {
                btn.isSelected = true
            } else {
                btn.isSelected = false
            }
        }
        if (currentMenu == TEST1) {
            descriptionTxt!!.text = "테스트1 연습하기"
        } else {
            descriptionTxt!!.text = "테스트2 연습하기"
        }
    }

    var menuClickListener: View.OnClickListener = View.OnClickListener { v ->
        if (homeBtn === v) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            // CLEAR_TOP returns to an existing MainActivity and finishes the activities above it
            // instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            return@OnClickListener
        }
        if (menuBtns[TEST1] === v || menuBtns[TEST2] === v) {
            val selectedMenu = menuBtns.indexOf(v)
            // Tapping the tab that is already selected returns early, so no redundant reload
            // happens.
            if (currentMenu == selectedMenu) {
                return@OnClickListener
            }
            currentMenu = selectedMenu
            toggleTopMenuView()
            changeTestList()
        } else {
            // Any other view given this listener makes it throw.
            throw RuntimeException("Not valid Button...")
        }
    }

    private fun setListeners() {
        for (btn in menuBtns) {
            btn.setOnClickListener(menuClickListener)
        }
        homeBtn!!.setOnClickListener(menuClickListener)
    }

    var listItemClickListener: View.OnClickListener = View.OnClickListener { v ->
        val item = v.tag as TestItem
        // The title goes under the "title" extra, and the tab selected at click time decides which
        // activity opens.
        if (currentMenu == TEST1) {
            //테스트1
            val intent = Intent(this@TestMainActivity, TestOneActivity::class.java)
            intent.putExtra("title", item.title)
            startActivity(intent)
        } else if (currentMenu == TEST2) {
            //테스트2
            val intent = Intent(this@TestMainActivity, TestTwoActivity::class.java)
            intent.putExtra("title", item.title)
            startActivity(intent)
        } else {
            throw RuntimeException("Not valid menu number...!")
        }

    }

    /**
     * Returns a roman numeral prefix for positions 0 to 6 and null otherwise; getView turns null
     * into an empty prefix, so rows from the eighth onward have no number.
     */
    fun getRomanNumber(seq: Int): String? {
        when (seq) {
            0 -> return "Ⅰ. "
            1 -> return "Ⅱ. "
            2 -> return "Ⅲ. "
            3 -> return "Ⅳ. "
            4 -> return "Ⅴ. "
            5 -> return "Ⅵ. "
            6 -> return "Ⅶ. "
        }
        return null
    }
}
