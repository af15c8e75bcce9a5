/*
 * Plays raw resources, file paths or asset files through one shared MediaPlayer held in mp. Every
 * play method first calls resetMp3, which replaces the player, so starting a sound ends any
 * current one and drops its listeners. Pause, resume and the completion check act on whichever
 * player is current.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.rentalix.snu.lang.edu.lab.R
import java.io.IOException

object SoundUtils {
    private var mp: MediaPlayer? = null

    @Throws(IllegalArgumentException::class, SecurityException::class, IllegalStateException::class, IOException::class)
    fun playSoundByResId(context: Context, iResId: Int, bIsLoop: Boolean) {
        resetMp3()

        // Builds an android.resource URI from the package name and the raw resource id.
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + iResId)

        if (mp == null) {
            mp = MediaPlayer()
        }

        mp!!.setDataSource(context, uri)

        // Only R.raw.success gets reduced volume; other resources keep the fresh player's default.
        if(iResId == R.raw.success) {
            /* Lower the volume for the success sound. */
            mp!!.setVolume(0.4F, 0.4F)
        }

        mp!!.prepare()
        mp!!.isLooping = bIsLoop
        mp!!.setAudioStreamType (AudioManager.STREAM_MUSIC)
        mp!!.setOnPreparedListener { mp -> mp.start() }
    }

    @Throws(IOException::class)
    fun play(fileName: String?, completeListener: MediaPlayer.OnCompletionListener?) {
        resetMp3()
        if (mp == null) {
            mp = MediaPlayer()
        }
        if (completeListener != null) {
            // With no listener given, the fresh player has none.
            mp!!.setOnCompletionListener(completeListener)
        }
        mp!!.setDataSource(fileName)
        mp!!.prepare()
        mp!!.start()
    }

    @Throws(IOException::class)
    fun play(context: Context, fileName: String?, completeListener: MediaPlayer.OnCompletionListener?) {
        resetMp3()
        if (mp == null) {
            mp = MediaPlayer()
        }
        if (completeListener != null) {
            mp!!.setOnCompletionListener(completeListener)
        }
        val assetManager = context.assets
        // Assets are opened by descriptor and read by offset and length, since an asset can be a
        // region of a larger file; fileName must be non-null.
        val afd: AssetFileDescriptor = assetManager.openFd(fileName!!)
        mp!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        mp!!.prepare()
        mp!!.start()
    }

    /**
     * Always leaves mp as a new, unprepared player; if stop, reset or release throws, the catch
     * releases what it can and still creates a new one.
     */
    fun resetMp3() {
        if (mp == null) {
            mp = MediaPlayer()
        } else {
            try {
                mp!!.stop()
                mp!!.reset()
                mp!!.release()
                mp = null

                mp = MediaPlayer()
            } catch (e: Exception) {
                mp?.release()
                mp = MediaPlayer()
            }

        }
    }

    /*
    pauseMp3(), resumeMp3()
    재생 중인 음악이 있으면 일시 정지하고, 멈춘 음악은 다시 재생한다.
     */
    fun resumeMp3() {
        if (mp != null) {
            if (!mp!!.isPlaying) {
                mp!!.start()
            }
        }
    }

    fun pauseMp3() {
        if (mp != null) {
            if (mp!!.isPlaying) {
                mp!!.pause()
            }
        }
    }

    /**
     * False for a sound paused partway, which may resume, and when no player exists. A sound at
     * its end, or one still playing, reads as complete and is sought back to the start.
     */
    fun isMp3Complete(): Boolean {
        if (mp != null) {
            val duration = mp!!.duration
            val position = mp!!.currentPosition

            Log.d("SoundUtils", duration.toString() + " : " + position + " : " + (duration == position))

            // A 5000 ms sound at position 5000 counts as complete and is rewound; one paused at
            // 2000 returns false.
            if (duration == position || mp!!.isPlaying) {
                mp!!.seekTo(0)
                return true
            }
        }
        return false
    }
}
