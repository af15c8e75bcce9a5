/*
 * Opens each popup from the study screen and checks its controls, using helpers inherited from
 * StudyScreenTest to start a group, run the looper and read the latest media player. The video
 * popup plays the letter's clip and offers a replay after the end. The record popup asks for the
 * microphone when it is not granted, records, plays the recording back, and plays the letter;
 * buttons are turned off while another sound or the recording is active. A shadowed recorder shows
 * that the popup stays usable when the microphone fails. The guide popup and the test chooser are
 * checked for every study group.
 */
package com.rentalix.snu.lang.edu.lab.study

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.VideoView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.activity.TestOneActivity
import com.rentalix.snu.lang.edu.lab.activity.TestTwoActivity
import com.rentalix.snu.lang.edu.lab.dialog.RecordDialog
import com.rentalix.snu.lang.edu.lab.dialog.VideoDialog
import com.rentalix.snu.lang.edu.lab.util.Common
import com.rentalix.snu.lang.edu.lab.util.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class StudyPopupsTest : StudyScreenTest() {

    @Test
    fun videoPlaysTheLettersClipAndReplaysItAfterTheEnd() {
        // The vowel group opens on 아, whose clip is the raw resource checked below.
        val study = start("모음 1")
        study.findViewById<View>(R.id.avi_lang_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is VideoDialog && dialog.isShowing)
        assertEquals("아", dialog.findViewById<Button>(R.id.character_txt).text.toString())
        val video = dialog.findViewById<VideoView>(R.id.video_viewer)
        val player = shadowOf(video)
        // The clip is addressed as an android.resource URI built from the package name and the raw
        // resource id.
        assertEquals("android.resource://${app.packageName}/${R.raw.m01}", player.videoURIString)
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        val replay = dialog.findViewById<Button>(R.id.control_btn)
        assertEquals(View.GONE, replay.visibility)

        // Stopping playback and then calling the completion listener by hand stands for the clip
        // reaching its end.
        video.stopPlayback() // the clip comes to its end
        player.onCompletionListener.onCompletion(null)
        assertEquals(View.VISIBLE, replay.visibility)
        // Replay starts the clip again and hides the button until the next end.
        replay.performClick()
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        assertEquals(View.GONE, replay.visibility)

        dialog.findViewById<Button>(R.id.close_btn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recordPopupRecordsPlaysTheRecordingBackAndPlaysTheLetter() {
        // Granting the permission up front lets the record button open the popup directly, with no
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val study = start("모음 1")
        // Opened at once, so the letter is still sounding when the recording ends; the recording
        // takes its place.
        study.findViewById<View>(R.id.record_lang_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RecordDialog && dialog.isShowing)
        assertEquals("아", dialog.findViewById<Button>(R.id.character_txt).text.toString())
        val record = dialog.findViewById<ImageButton>(R.id.record_btn)
        val play = dialog.findViewById<ImageButton>(R.id.play_btn)
        val listen = dialog.findViewById<ImageButton>(R.id.listen_character_btn)
        assertEquals(View.GONE, play.visibility)

        record.performClick()
        // After 1000 ms the button is enabled again to stop. The listen button stays off for as
        // long as recording runs.
        assertFalse(record.isEnabled) // stop is held back for a second of sound
        idle(1000)
        assertTrue(record.isEnabled)
        assertFalse(listen.isEnabled)
        record.performClick()
        assertEquals(View.VISIBLE, play.visibility)

        play.performClick()
        // Recordings are stored in the record directory as "<group>_<letter>.amr".
        val recording = File(Common.getRecordDir(app), "모음 1_아.amr").path
        assertEquals(DataSource.toDataSource(recording), shadowOf(latestPlayer()).dataSource)
        assertEquals(State.STARTED, soundState())
        // Once the recording finishes, both the record and listen buttons are enabled again.
        idle(SOUND_MS.toLong())
        assertTrue(record.isEnabled && listen.isEnabled)
        // the ended recording plays anew; a tap halfway pauses it and the next one resumes it
        play.performClick()
        assertEquals(State.STARTED, soundState())
        idle(SOUND_MS / 2L)
        play.performClick()
        assertEquals(State.PAUSED, soundState())
        // The paused player is kept to show that the next tap resumes it instead of creating a new
        // one.
        val paused = latestPlayer()
        play.performClick()
        assertSame(paused, latestPlayer())
        assertEquals(State.STARTED, soundState())
        idle(SOUND_MS.toLong())

        // While the letter sounds, the listen button is selected and recording is blocked; both
        // return when the sound ends.
        listen.performClick()
        assertEquals(State.STARTED, soundState())
        assertTrue(listen.isSelected)
        assertFalse(record.isEnabled)
        idle(SOUND_MS.toLong())
        assertFalse(listen.isSelected)

        dialog.findViewById<View>(R.id.close_btn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    @Config(shadows = [BusyMicrophone::class])
    fun recordPopupStaysUsableWhenTheMicrophoneFails() {
        // The counter is reset so the first prepare in this test is the one that fails.
        BusyMicrophone.tries = 0
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start("모음 1").findViewById<View>(R.id.record_lang_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val record = dialog.findViewById<ImageButton>(R.id.record_btn)
        val listen = dialog.findViewById<ImageButton>(R.id.listen_character_btn)
        record.performClick() // the microphone is busy: nothing records
        // A failed prepare leaves both buttons enabled, so the popup can be used again.
        assertTrue(record.isEnabled && listen.isEnabled)
        record.performClick() // now it records, and closing at once stops it too early
        assertFalse(listen.isEnabled)
        dialog.findViewById<View>(R.id.close_btn).performClick()
        // Running the tasks posted by the close shows that the popup still closes even though
        // stopping the recorder throws.
        idle(0)
        assertFalse(dialog.isShowing)
    }

    /** A microphone busy at the first try; stop right after start throws, as on a device. */
    @Implements(MediaRecorder::class)
    class BusyMicrophone : ShadowMediaRecorder() {
        @Implementation
        override fun prepare() {
            if (tries++ == 0) throw IOException("busy")
            super.prepare()
        }

        @Implementation
        override fun stop(): Unit = throw RuntimeException("stop failed")

        companion object {
            // Kept in the companion so the count is shared by every recorder instance the popup
            // creates.
            var tries = 0
        }
    }

    @Test
    fun recordPopupAsksForTheMicrophoneAndToastsWhenRefused() {
        val study = start("모음 1")
        study.findViewById<View>(R.id.record_lang_btn).performClick()
        // Without the permission, the tap only records a request for RECORD_AUDIO, and no popup
        // opens yet.
        val asked = shadowOf(study).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        assertFalse(ShadowDialog.getLatestDialog() is RecordDialog)

        // On a refusal, a toast reports that the permission is needed once 200 ms of the looper
        // have run, and the popup stays closed.
        study.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(200)
        assertEquals("Recording permission is required.", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message).text)
        assertFalse(ShadowDialog.getLatestDialog() is RecordDialog)

        // When the same request is answered with a grant, the popup opens at once.
        study.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(ShadowDialog.getLatestDialog() is RecordDialog)
    }

    @Test
    fun guidePopupOpensByItselfForItsLetterAndFromItsButton() {
        val study = start("모음 1")
        // The guide for 아 opens by itself as the screen starts.
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        assertEquals(app.getString(R.string.dialog_guide_text_1), guide.findViewById<TextView>(R.id.guide_text).text.toString())
        guide.findViewById<View>(R.id.close).performClick()
        assertFalse(guide.isShowing)

        // After the guide is closed, its button stays available, and tapping it opens a new dialog
        // with the same text.
        assertTrue(study.shown(R.id.guide_popup_layout))
        study.findViewById<View>(R.id.guide_popup_button).performClick()
        val again: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(again !== guide && again.isShowing)
        assertEquals(app.getString(R.string.dialog_guide_text_1), again.findViewById<TextView>(R.id.guide_text).text.toString())
    }

    @Test
    fun testButtonOpensEitherTestForEveryGroup() {
        // No alert dialog exists before the loop, so each one read inside it comes from a
        // test-button tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        for (title in listOf("모음 1", "자음 1", "받침")) {
            val study = start(title)
            // withIndex pairs item 0 with TestOneActivity and "Test1", and item 1 with
            // TestTwoActivity and "Test2".
            for ((item, quiz) in listOf(TestOneActivity::class.java, TestTwoActivity::class.java).withIndex()) {
                study.findViewById<View>(R.id.test_btn).performClick()
                val choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
                assertEquals(listOf(app.getString(R.string.study_go_test1), app.getString(R.string.study_go_test2)), choice.items.map { it.toString() })
                choice.clickOnItem(item)
                val opened = shadowOf(study).nextStartedActivity
                assertEquals(quiz.name, opened.component!!.className)
                assertEquals(title, opened.getStringExtra("title"))
                // The quiz reads the group's question count and questions as it opens.
                val test = Robolectric.buildActivity(quiz, opened).setup().get()
                // For a count of 10, the quiz header would read "1/10", which shows the quiz
                // loaded the group's question count as it opened.
                val count = DBUtils.getTestNumber(app, "Test${item + 1}", title)!!.quizNum
                assertEquals("1/$count", test.findViewById<TextView>(R.id.test_score_textview).text.toString())
            }
        }
        // The Korean study list holds the three groups in this order.
        assertEquals(listOf("모음 1", "자음 1", "받침"), DBUtils.getStudyList(app, "ko").map { it!!.title })
    }
}
