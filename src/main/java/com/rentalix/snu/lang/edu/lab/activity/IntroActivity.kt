package com.rentalix.snu.lang.edu.lab.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.rentalix.snu.lang.edu.lab.R

/**
 * 앱 실행시 가장 처음 실행되어지는 인트로 Activity
 */
class IntroActivity: BaseActivity() {
    private var mCreditImg: View? = null
    private var mLogoImg: View? = null
    private var mHandler: LoadingHandler? = null

    companion object {
        private const val SHOW_NEXT_SPLASH = 0
        private const val SHOW_MAIN_PAGE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        setUIComponents()
        // Sends a message to the mHandler to show the credit splash after 2 seconds.
        sendEvents()
    }

    private fun setUIComponents() {
        // Gets the logo and credit views from the layout.
        mLogoImg = findViewById(R.id.intro_splash_logo)
        mCreditImg = findViewById(R.id.intro_splash_credit)
        mCreditImg?.visibility = View.GONE

    }

    private fun sendEvents() {
        // mCreditImg must exist in activity_intro. The handler keeps this activity as its context
        // and casts it back when SHOW_MAIN_PAGE arrives.
        mHandler = LoadingHandler(this, mLogoImg, mCreditImg!!)
        // Timeline: the logo shows alone until 2 s, then fades out. SHOW_MAIN_PAGE is queued for
        // about 4 s, in case the fade-out never ends; its end moves it to 2 s after that end.
        mHandler!!.sendEmptyMessageDelayed(SHOW_NEXT_SPLASH, 2000)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_intro, menu)
        return true
    }

    /**
     * Sends messages to itself to show the credit splash or proceed to main page after 2 seconds
     * have elapsed.
     */
    private class LoadingHandler(private val mContext: Context, private val mLogoImg: View?,
                                 private val mCreditImg: View): Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == SHOW_NEXT_SPLASH) {
                val fadeOut = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out)
                val fadeIn = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in)

                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // Logo and credit swap only when the fade-out finishes, so the credit
                        // never appears while the logo is still visible.
                        mLogoImg!!.visibility = View.GONE
                        mCreditImg.visibility = View.VISIBLE
                        mCreditImg.startAnimation(fadeIn)

                        this@LoadingHandler.removeMessages(SHOW_MAIN_PAGE)
                        this@LoadingHandler.sendEmptyMessageDelayed(SHOW_MAIN_PAGE, 2000)
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // The faded state is not held after the animation ends. Hiding the logo relies on
                // the GONE set in onAnimationEnd.
                fadeOut.fillAfter = false
                mLogoImg!!.startAnimation(fadeOut)
                // Queue next frame - go to main page after 2s, unless the fade-out ends first.
                sendEmptyMessageDelayed(SHOW_MAIN_PAGE, 2000)
            }
            else if (msg.what == SHOW_MAIN_PAGE) {
                val activity = mContext as IntroActivity
                // Only the first message to arrive opens the main page.
                if (activity.isFinishing) return
                activity.startActivity(Intent(mContext, MainActivity::class.java))
                activity.finish()
            }
            else {
                // Only the two constants above are ever sent. Any other what value is treated as a
                // programming error.
                throw RuntimeException("Not valid Message")
            }
        }
    }

}
