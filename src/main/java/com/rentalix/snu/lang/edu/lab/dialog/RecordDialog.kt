/*
 * Shows a study item's characters and lets the learner hear the reference sound, record their own
 * voice to a per-item AMR file, and play that recording back. The playerMode field is the single
 * state that the three click handlers read. setPlayerImgs is the only method that changes it, and
 * it also swaps the button art and the enabled flags to match. The recorder lives from a
 * successful start until the next stop or the dialog's dismissal. Constructing the dialog builds
 * the file path, wires the buttons and shows the dialog at once.
 */
package com.rentalix.snu.lang.edu.lab.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaRecorder
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton

import androidx.core.content.ContextCompat

import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.BaseActivity
import com.rentalix.snu.lang.edu.lab.bean.StudyItem
import com.rentalix.snu.lang.edu.lab.util.Common
import com.rentalix.snu.lang.edu.lab.util.FontUtils
import com.rentalix.snu.lang.edu.lab.util.SoundUtils

import java.io.File

/**
 * 공부를 위한 다이얼로그!!!
 */
class RecordDialog(private val context: Context, private val currentStudyItem: StudyItem, private val mTypeface: Typeface) :
    Dialog(context, R.style.ThemeDialogCustom) {
    /**
     * These views are assigned in initWindow, so every later non-null assertion relies on the
     * constructor having run initWindow first.
     */
    private var recordBtn: ImageButton? = null
    private var playBtn: ImageButton? = null
    private var characterBtn: Button? = null
    private var playCharacterBtn: ImageButton? = null

    /**
     * All three drawables are reloaded from resources on every setPlayerImgs call, so dimming from
     * one mode never carries into the next.
     */
    private var recordDrawable: Drawable? = null
    private var playDrawable: Drawable? = null
    private var playCharacterDrawable: Drawable? = null

    /**
     * There are four player states. recordingButtonClicked checks for RECORD_CHARACTER to choose
     * between start and stop, and playButtonClicked checks for PLAY_RECORD to choose pause.
     */
    private val OFF = 0
    private val PLAY_CHARACTER = 1
    private val RECORD_CHARACTER = 2
    private val PLAY_RECORD = 3
    private var playerMode = OFF

    /**
     * The recorder is non-null only from the start of a recording attempt until stop, a failed
     * prepare or start, or dismissal.
     */
    private var mRecorder: MediaRecorder? = null
    /**
     * Each item maps to one file: title "A" and characters "B" give <recordDir>/A_B.amr, so every
     * recording of the same item uses the same path.
     */
    private val filePath: String
    private var mContext: BaseActivity? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        filePath = File(
            Common.getRecordDir(context),
            currentStudyItem.title + "_" + currentStudyItem.characters + ".amr"
        ).absolutePath
        // The cast throws if the dialog is built with a Context that is not a BaseActivity.
        mContext = context as BaseActivity
        // initWindow ends with show(), so constructing the dialog also displays it.
        initWindow()
    }

    /**
     * The completion callback returns the buttons to OFF. If play throws, the exception is
     * swallowed and the mode stays unchanged.
     */
    private fun playCharactersSnd() {
        try {
            SoundUtils.play(
                getContext(),
                "study/" + currentStudyItem.sndFile
            ) {
                setPlayerImgs(
                    OFF
                )
            }
            setPlayerImgs(PLAY_CHARACTER)
        } catch (e: Exception) {
        }
    }

    private fun showMsg(msg: String) {
        mContext!!.showMsg(msg)
    }

    /**
     * Disabled buttons are dimmed to alpha 60 out of 255, about a quarter opacity. Each dimmed
     * drawable is mutated first, so the art loaded for other buttons and modes stays opaque.
     */
    private fun setPlayerImgs(mode: Int) {
        // The mode is stored before the buttons are touched, so a value outside the four states
        // changes playerMode but leaves every button as it was.
        playerMode = mode
        // The idle state shows the normal art, enables all three buttons and clears the reference
        // button's selection.
        if (mode == OFF) {
            recordDrawable = ContextCompat.getDrawable(context, R.drawable.popup_record_btn)
            playDrawable = ContextCompat.getDrawable(context, R.drawable.popup_play_btn)
            playCharacterDrawable = ContextCompat.getDrawable(context, R.drawable.learn_option_sound)
            recordBtn!!.setImageDrawable(recordDrawable)
            playBtn!!.setImageDrawable(playDrawable)
            playCharacterBtn!!.setImageDrawable(playCharacterDrawable)
            playCharacterBtn!!.setSelected(false)
            playCharacterBtn!!.setEnabled(true)
            recordBtn!!.setEnabled(true)
            playBtn!!.setEnabled(true)
        } else if (mode == PLAY_RECORD) {
            recordDrawable = ContextCompat.getDrawable(context, R.drawable.popup_record_btn)
            playDrawable = ContextCompat.getDrawable(context, R.drawable.popup_pause_btn)
            playCharacterDrawable = ContextCompat.getDrawable(context, R.drawable.learn_option_sound)
            recordBtn!!.setImageDrawable(recordDrawable)
            playBtn!!.setImageDrawable(playDrawable)
            playCharacterBtn!!.setImageDrawable(playCharacterDrawable)
            playBtn!!.setEnabled(true)
            recordBtn!!.setEnabled(false)
            playCharacterBtn!!.setEnabled(false)
            playCharacterBtn!!.setSelected(false)
            // getDrawable returns the drawable that was set just above.
            recordBtn!!.getDrawable()
                .mutate().setAlpha(60)
            playCharacterBtn!!.getDrawable()
                .mutate().setAlpha(60)
        } else if (mode == RECORD_CHARACTER) {
            // The record button shows the stop art and stays enabled, so the next tap stops the
            // recording.
            recordDrawable = ContextCompat.getDrawable(context, R.drawable.popup_record_stop_btn)
            playDrawable = ContextCompat.getDrawable(context, R.drawable.popup_play_btn)
            playCharacterDrawable = ContextCompat.getDrawable(context, R.drawable.learn_option_sound)
            recordBtn!!.setImageDrawable(recordDrawable)
            playBtn!!.setImageDrawable(playDrawable)
            playCharacterBtn!!.setImageDrawable(playCharacterDrawable)
            recordBtn!!.setEnabled(true)
            playBtn!!.setEnabled(false)
            playCharacterBtn!!.setEnabled(false)
            playDrawable!!.mutate().setAlpha(60)
            playCharacterDrawable!!.mutate().setAlpha(60)
        } else if (mode == PLAY_CHARACTER) {
            recordDrawable = ContextCompat.getDrawable(context, R.drawable.popup_record_btn)
            playDrawable = ContextCompat.getDrawable(context, R.drawable.popup_play_btn)
            playCharacterDrawable = ContextCompat.getDrawable(context, R.drawable.learn_option_sound)
            recordBtn!!.setImageDrawable(recordDrawable)
            playBtn!!.setImageDrawable(playDrawable)
            playCharacterBtn!!.setImageDrawable(playCharacterDrawable)
            playCharacterBtn!!.setEnabled(false)
            playCharacterBtn!!.setSelected(true)
            recordDrawable!!.mutate().setAlpha(60)
            playDrawable!!.mutate().setAlpha(60)
            recordBtn!!.setEnabled(false)
            playBtn!!.setEnabled(false)
        }
    }

    private fun recordingButtonClicked() {
        val isRecording = (playerMode == RECORD_CHARACTER)
        println("recording...... $isRecording")

        if (!isRecording) {

            // A reused recorder is reset too, so the configuration below always starts from the
            // initial state.
            if (mRecorder == null) {
                mRecorder = MediaRecorder()
                mRecorder!!.reset()
            } else {
                mRecorder!!.reset()
            }

            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, all before prepare.
            mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR)
            mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
            mRecorder!!.setOutputFile(filePath)

            // A failed prepare or start frees the recorder and leaves the buttons as they were.
            try {
                mRecorder!!.prepare()
                mRecorder!!.start()
            } catch (e: Exception) {
                e.printStackTrace()
                mRecorder!!.release()
                mRecorder = null
                return
            }

            // The mode switches to recording only after start succeeded.
            setPlayerImgs(RECORD_CHARACTER)
            // Blocks a second tap for one second after start. Calling stop that soon could find no
            // captured audio.
            recordBtn!!.setEnabled(false)
            Handler().postDelayed(
                { recordBtn!!.setEnabled(true) },
                1000
            )
        } else {
            // Stopping frees the recorder completely. The play button is then shown because the
            // file now exists.
            mRecorder!!.stop()
            mRecorder!!.reset()
            mRecorder!!.release()
            mRecorder = null
            playBtn!!.visibility = View.VISIBLE
            setPlayerImgs(OFF)
        }
    }


    private fun playButtonClicked() {
        try {
            if (playerMode == PLAY_RECORD) {
                SoundUtils.pauseMp3()
                setPlayerImgs(OFF)
            } else {
                // When SoundUtils reports the previous playback complete, the recording plays from
                // the start; otherwise the paused playback resumes.
                if (SoundUtils.isMp3Complete()) {
                    SoundUtils.play(
                        filePath
                    ) { setPlayerImgs(OFF) }

                    setPlayerImgs(PLAY_RECORD)
                    Log.d("RecordDialog", "play...!")
                } else {
                    Log.d("RecordDialog", "resume...!")
                    SoundUtils.resumeMp3()
                    setPlayerImgs(PLAY_RECORD)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initWindow() {
        // Dismissing while a recorder exists stops and frees it, so the microphone is not held
        // after the dialog closes.
        setOnDismissListener {
            if (mRecorder != null) {
                // stop throws when no audio was captured yet; the recorder is freed all the same.
                try {
                    mRecorder!!.stop()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                mRecorder!!.release()
                mRecorder = null
            }
        }

        // 레이아웃 로딩
        val v = layoutInflater.inflate(R.layout.dialog_record, null)
        // 폰트 적용
        FontUtils.setFontsForAll(mTypeface, v)

        // 각 버튼 가져오기
        val closeBtn = v.findViewById<View>(R.id.close_btn)
        recordBtn = v.findViewById(R.id.record_btn)
        playBtn = v.findViewById(R.id.play_btn)
        characterBtn = v.findViewById(R.id.character_txt)
        playCharacterBtn = v.findViewById(R.id.listen_character_btn)

        // 1. 한자 텍스트 설정
        characterBtn!!.text = currentStudyItem.characters

        // 2. 재생 버튼 설정
        playBtn!!.setImageResource(R.drawable.popup_play_btn)
        playBtn!!.tag = false

        recordBtn!!.setImageResource(R.drawable.popup_record_btn)

        // 3. 녹음 파일 존재 유무에 따른 재생 버튼 보임 설정
        val hasOwnVoice = File(filePath).exists()
        val dirPath: File? = File(filePath).parentFile
        if ((dirPath != null) && !dirPath.exists()) {
            File(filePath).parentFile?.mkdirs()
        }
        // The play button stays hidden until a recording exists; stopping a recording shows it
        // again.
        if (hasOwnVoice) {
            playBtn!!.visibility = View.VISIBLE
        } else {
            playBtn!!.visibility = View.GONE
        }

        // 4. 녹음 관련 버튼에 태그 추가
        recordBtn!!.tag = false

        // 재생 버튼 클릭 이벤트
        playCharacterBtn!!.setOnClickListener { playCharactersSnd() }
        // 녹음 관련 버튼 클릭 이벤트
        recordBtn!!.setOnClickListener { recordingButtonClicked() }
        playBtn!!.setOnClickListener { playButtonClicked() }
        closeBtn.setOnClickListener {
            if (this@RecordDialog.isShowing) {
                this@RecordDialog.dismiss()
            }
        }

        // 다이얼로그 보기
        setContentView(v)
        // The dialog is shown only after the content view is set.
        show()
    }
}
