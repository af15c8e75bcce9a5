/*
 * Base activity that prepares shared app state before subclasses build their screens. On creation
 * it copies the bundled database once per install, tracked by a version number in shared
 * preferences, and then applies the stored language setting to the resource configuration. It also
 * gives subclasses a reusable custom-layout toast, applies a global font to every view under the
 * content root once the window is attached, and sends the hardware volume keys to the music
 * stream.
 */
package com.rentalix.snu.lang.edu.lab.activity

import android.annotation.SuppressLint
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.bean.Language
import com.rentalix.snu.lang.edu.lab.common.CommonConstants
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import com.rentalix.snu.lang.edu.lab.util.FileUtils
import com.rentalix.snu.lang.edu.lab.util.FontUtils
import java.io.IOException
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * The toast, its inflated layout and its message view are created on the first showMsg call
     * and then reused for every later message.
     */
    private var mToast: Toast? = null
    private var toastMsgTxt: TextView? = null
    private var toastView: View? = null

    private val TAG = "BaseActivity"
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * activity; showMsg relies on its messages running in the order they were posted.
     */
    private val mHandler = Handler()
    protected var currentLanguage = Language.KR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The copy comes first so the language lookup in setLanguage reads a database that exists;
        // an IOException from the copy also skips setLanguage, leaving the current locale
        // unchanged.
        try {
            // 앱 내 사용되는 DB 없을 경우 복사해주기 위해
            copyDefaultDatabasesIfNotExist()
            setLanguage()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun setLanguage() {
        // When getLanguage yields null, nothing is applied and currentLanguage keeps its previous
        // value.
        val curLanguage: Language = getLanguage() ?: return
        currentLanguage = curLanguage
        // Passes the raw stored number, not curLanguage, to the locale mapping.
        setAppLanguage(DBUtils.getLanguageInfo(applicationContext))
        Log.d("RentaLix", "current Language is : ${getLocaleCode()}")
    }

    fun updateLanguageView() { }

    /**
     * DB에 있는 언어 정보를 가져옴
     * @return Language? : 언어 정보
     * */
    fun getLanguage(): Language? {
        return currentLanguage.getLanguage(DBUtils.getLanguageInfo(applicationContext))
    }

    /**
     * 현재 기기에 설정된 언어정보를 가져옴
     * @return Locale : 언어 정보 (ko, en ...)
     * */
    private fun getLocaleCode(): Locale {
        return resources.configuration.locale
    }

    /**
     * 언어 메뉴에 대한 동작
     * @param languageNum
     */
    fun setAppLanguage(languageNum: Int) {
        val configuration = resources.configuration
        // Example: a stored value of 2 gives Locale.JAPANESE, while 0 or any value other than 1, 2
        // or 3 falls back to English.
        val locale =
        when(languageNum) {
            1 -> { Locale.ENGLISH } // set to English
            2 -> { Locale.JAPANESE } // set to Japenese
            3 -> { Locale.CHINESE } // set to Chiense
            else -> { Locale.ENGLISH } // etc..
        }
        configuration.setLocale(locale)
        // Rewrites this activity's resource configuration in place, then invalidates the content
        // root so it redraws.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        updateView()
    }

    private fun updateView() {
        this.rootView.invalidate()
    }

    /**
     * 최초 설치된 시기의 DB버전을 가져옴
     *
     * @return int : DB버전 번호 (없으면 -1)
     */
    var lastDatabaseVersion: Int
        get() {
            // Reads a private preference file and key that are both named LastDatabaseVersion; -1
            // comes back when nothing has been stored yet, which marks a fresh install.
            val mPrefs = getSharedPreferences("LastDatabaseVersion", MODE_PRIVATE)
            return mPrefs.getInt("LastDatabaseVersion", -1)
        }

        /**
         * 최초 설치된 시기의 DB버전을 변경함
         *
         * @param version DB 버전 번호
         */
        set(version) {
            val mEditor = getSharedPreferences("LastDatabaseVersion", MODE_PRIVATE).edit()
            mEditor.putInt("LastDatabaseVersion", version)
            mEditor.apply()
        }

    @Throws(IOException::class)
    private fun copyDefaultDatabasesIfNotExist() {
        // A negative version means the copy never completed; the version is written only after
        // copyDatabase returns, so a copy that throws is tried again on the next onCreate.
        if(lastDatabaseVersion < 0) {
            FileUtils.copyDatabase(applicationContext, CommonConstants.DATABASE_FILE_NAME)
            lastDatabaseVersion = 0 // default DB 시작포지션
        }
    }

    /**
     * Toast Show Method
     * @return void
     * */
    @SuppressLint("CutPasteId")
    fun showMsg(msg: String) {
        // This first post is queued before the delayed one on the same handler; it builds the
        // toast on first use and cancels any toast that is still visible.
        mHandler.post {
            // Dismiss Toast
            if (mToast == null) {
                mToast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT)
            }
            if (toastView == null) {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                toastView = inflater.inflate(R.layout.toast, null)
                toastMsgTxt = toastView!!.findViewById(R.id.message)
                mToast!!.setGravity(Gravity.CENTER, 0, 0)
                mToast!!.view = toastView
                mToast!!.duration = Toast.LENGTH_SHORT
            }
            mToast!!.cancel()
        }
        // Runs 150 ms later, after the setup post, so toastMsgTxt and mToast are already assigned;
        // the latest msg is written into the shared view and shown.
        mHandler.postDelayed({
            toastMsgTxt!!.text = msg
            mToast!!.show()
        }, 150)
    }

    /**
     * Fonts are applied here rather than in onCreate because subclasses call setContentView after
     * super.onCreate, so the content views exist only once the window is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAllFont()
    }

    val handler: Handler get() = mHandler

    /**
     * Resolves the window's content frame (android.R.id.content), the parent of whatever a
     * subclass passed to setContentView.
     */
    protected val rootView : View
        get() = getWindow().getDecorView().findViewById(android.R.id.content)

    private fun setAllFont() {
        FontUtils.setFontsForAll(FontUtils.getGlobalFont(assets), this.rootView)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val am: AudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Both volume keys adjust the music stream, show the system volume UI and return true to
        // consume the event; all other keys go to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                am.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
                )
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                am.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI
                )
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
