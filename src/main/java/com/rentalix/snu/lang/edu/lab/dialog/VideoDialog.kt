/*
 * Plays a video bundled as a raw app resource in a translucent dialog titled with the given text.
 * The clip starts automatically, and the play button stays hidden until it finishes. The video
 * area fills the display width minus its margins, at a 720:480 ratio. A black box behind it
 * matches that size.
 */
package com.rentalix.snu.lang.edu.lab.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.util.FontUtils
import com.rentalix.snu.lang.edu.lab.util.ResourceUtil

/**
 * 동영상 학습을 위한 다이얼로그!!
 */
class VideoDialog(
    private val context: Context,
    private val mTitle: String,
    private val mTypeface: Typeface,
    private val aviName: String
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike RecordDialog, this never calls show(), so the caller must show the dialog.
        initWindow()
    }


    private fun initWindow() {
        val v = layoutInflater.inflate(R.layout.dialog_avi, null)
        val videoView = v.findViewById<VideoView>(R.id.video_viewer)
        FontUtils.setFontsForAll(mTypeface, v)

        val playBtn = v.findViewById<Button>(R.id.control_btn)
        playBtn.setBackgroundResource(R.drawable.popup_play_btn)

        val characterBtn = v.findViewById<Button>(R.id.character_txt)
        characterBtn.text = mTitle

        playBtn.visibility = View.GONE

        val packageName = getContext().packageName
        val uri =
            Uri.parse(
                "android.resource://" + packageName + "/" + ResourceUtil.getAviResourceId(
                    getContext(),
                    aviName.replace(".mp4", "")
                )
            )

        videoView.requestFocus()
        videoView.showContextMenu()

        // 끝났을 때 초기화
        videoView.setOnCompletionListener {
            videoView.seekTo(0)
            playBtn.setBackgroundResource(R.drawable.popup_play_btn)
            playBtn.tag = false
            playBtn.visibility = View.VISIBLE
        }

        playBtn.setOnClickListener { v ->
            if (v.visibility == View.VISIBLE) {
                // The tag is set to true before starting, so taps are ignored until completion
                // resets it to false.
                if (!(v.tag as Boolean)) {
                    v.tag = true
                    videoView.start()
                    playBtn.visibility = View.GONE
                }
            }
        }

        // The tag starts true because the video autoplays below. The click handler casts the tag,
        // so it must be set before any tap.
        playBtn.tag = true

        val videoParams = videoView.layoutParams as ConstraintLayout.LayoutParams
        // With a 1080 px display and margins of 40 each, the width is 1000 and the height is
        // 1000*480/720 = 666 after integer division.
        val width = window!!.windowManager.defaultDisplay.width - videoParams.leftMargin - videoParams.rightMargin
        val height = width * 480 / 720

        videoParams.width = width
        videoParams.height = height

        videoView.setLayoutParams(videoParams)

        val blankBox = v.findViewById<RelativeLayout>(R.id.blank_box)
        // The box reuses the same params object, so it gets the video's size and margins.
        blankBox.layoutParams = videoParams
        blankBox.setBackgroundColor(Color.BLACK)

        // An opaque background on a VideoView covers its video surface, so the first moments show
        // black instead of an unready frame.
        videoView.setBackgroundColor(Color.BLACK)
        videoView.setVideoURI(uri)
        videoView.postDelayed({ videoView.setBackgroundColor(Color.TRANSPARENT) }, 350) // 350ms 후에 배경을 투명하게 전환시킴

        videoView.requestFocus()
        videoView.start()

        val closeBtn = v.findViewById<Button>(R.id.close_btn)
        closeBtn.setOnClickListener {
            if (this@VideoDialog.isShowing) {
                this@VideoDialog.dismiss()
            }
        }

        setContentView(v)
    }
}
