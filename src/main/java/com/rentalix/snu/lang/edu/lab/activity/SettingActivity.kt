/*
 * Settings screen whose buttons open the language or information fragments in flContainer, delete
 * stored test results or recordings, or close the screen. Each fragment is added on top of the
 * menu and pushed to the back stack, so Back removes them one at a time. When the
 * LanguageChangedListener callback fires, the layout is rebuilt and languageChanged is set. finish
 * always returns RESULT_OK with that flag under "languageChanged", and MainActivity reads the flag
 * to decide whether to redraw.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog

import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.fragment.setting.IntroduceApplicationFragment
import com.rentalix.snu.lang.edu.lab.fragment.setting.IntroduceRentaLixFragment
import com.rentalix.snu.lang.edu.lab.fragment.setting.IntroduceSNUFragment
import com.rentalix.snu.lang.edu.lab.fragment.setting.LanguageSettingFragment
import com.rentalix.snu.lang.edu.lab.listener.LanguageChangedListener
import com.rentalix.snu.lang.edu.lab.util.Common
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.FileUtils

class SettingActivity : BaseActivity(), LanguageChangedListener {
    private var languageBtn: Button? = null
    private var appInfoBtn: Button? = null
    private var snuInfoBtn: Button? = null
    private var rentalixInfoBtn: Button? = null
    private var resetTestsBtn: Button? = null
    private var resetRecordBtn: Button? = null

    private var homeBtn: ImageButton? = null
    /**
     * Set only by onLanguageChanged and never reset, so it stays true until the activity finishes.
     */
    private var languageChanged = false

    private var resetTestDialog: Dialog? = null
    private var resetRecordDialog: Dialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_main)

        setUIComponent()
    }

    private fun setUIComponent() {
        homeBtn = findViewById(R.id.home_btn)
        homeBtn!!.setOnClickListener(menuClickListener)

        languageBtn = findViewById(R.id.language_setting_btn)
        languageBtn!!.setOnClickListener(menuClickListener)

        appInfoBtn = findViewById(R.id.info_app_btn)
        appInfoBtn!!.setOnClickListener(menuClickListener)

        snuInfoBtn = findViewById(R.id.info_snu_btn)
        snuInfoBtn!!.setOnClickListener(menuClickListener)

        rentalixInfoBtn = findViewById(R.id.info_rentalix_btn)
        rentalixInfoBtn!!.setOnClickListener(menuClickListener)

        resetTestsBtn = findViewById(R.id.reset_test_btn)
        // Deletes all test results at once, with no confirmation step, then shows the completion
        // alert.
        resetTestsBtn!!.setOnClickListener {
            DBUtils.deleteTestResultDataAll(applicationContext)
            showResetDoneAlert()
        }

        resetRecordBtn = findViewById(R.id.reset_record_btn)
        resetRecordBtn!!.setOnClickListener {
            resetRecordData()
            showResetDoneAlert()
        }
    }

    /**
     * The alert only informs the user; its one button just dismisses it.
     */
    private fun showResetDoneAlert() {
        AlertDialog.Builder(this)
            .setMessage(R.string.dialog_reset_completed)
            .setPositiveButton(R.string.btn_confirm) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }

    private fun resetRecordData() {
        // The !! throws NullPointerException when getRecordDir returns null, and then nothing is
        // deleted.
        FileUtils.deleteFolder(Common.getRecordDir(this)!!)
    }

    /**
     * A transaction is begun on every click; the fragment branches fall through to commit, home
     * finishes and returns before committing, and an unknown id throws RuntimeException.
     */
    var menuClickListener: View.OnClickListener = View.OnClickListener {v ->
        val ft = supportFragmentManager.beginTransaction()

        when(v.id) {
            R.id.language_setting_btn -> {
                val settingLanguageView = LanguageSettingFragment()
                // add, not replace, stacks the fragment over the settings menu, and
                // addToBackStack(null) lets Back pop it.
                ft.add(R.id.flContainer, settingLanguageView, "languageView")
                ft.addToBackStack(null)
            }
            R.id.info_app_btn -> {
                val appInfoView = IntroduceApplicationFragment()
                ft.add(R.id.flContainer, appInfoView, "appInfoView")
                ft.addToBackStack(null)
            }
            R.id.info_snu_btn -> {
                val snuInfoView = IntroduceSNUFragment()
                ft.add(R.id.flContainer, snuInfoView, "snuInfoView")
                ft.addToBackStack(null)
            }

            R.id.info_rentalix_btn -> {
                val rentalixInfoView = IntroduceRentaLixFragment()
                ft.add(R.id.flContainer, rentalixInfoView, "rentalixInfoView")
                ft.addToBackStack(null)
            }
            R.id.home_btn -> {
                finish()
                return@OnClickListener
            }

            else -> throw RuntimeException("Not valid Button...!")
        }
        ft.commit()
    }

    override fun finish() {
        // The intent that started this activity is reused as the result data. Because finish
        // itself is overridden, every call to finish reports the flag, not only the home button.
        val returnIntent = intent
        returnIntent.putExtra("languageChanged",languageChanged)
        setResult(Activity.RESULT_OK, returnIntent)
        super.finish()
    }

    /**
     * Dismisses any dialog still held so it is not left on the destroyed window; errors from
     * dismissing are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (resetTestDialog != null) {
            try {
                resetTestDialog!!.dismiss()
            } catch (e: Exception) {
                // ignore
            }
        }
        if (resetRecordDialog != null) {
            try {
                resetRecordDialog!!.dismiss()
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    override fun onLanguageChanged() {
        // Inflating the layout again replaces every button, so setUIComponent has to find and wire
        // them again.
        setContentView(R.layout.activity_setting_main)
        setUIComponent()
        languageChanged = true
    }
}
