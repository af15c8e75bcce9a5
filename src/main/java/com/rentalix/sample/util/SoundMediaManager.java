/*
 * Plays raw sound resources through Android MediaPlayer in two ways: one-shot players that release
 * themselves when they finish, and a single managed player used by playSound, which is stopped and
 * released before each new track. The managed player, the last resource id and an optional
 * listener are shared state. When the managed track finishes, this object's onCompletion reports
 * that id to the listener. A track set to loop does not reach completion, so no callback fires for
 * it.
 */
package com.rentalix.sample.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.util.Log;

public class SoundMediaManager implements OnCompletionListener {

	private static final String TAG = "SoundMediaManager";

	private  MediaPlayer mPlayer = null;
	private int miResId = 0;
	private Context mContext = null;
	private OnPlayCompletionListener mCompletionListener = null;

	public SoundMediaManager(final Context context) {
		this.mContext = context;
	}

	public void playOneShotSound(final int iSoundResId) {
		MediaPlayer mp = MediaPlayer.create(mContext, iSoundResId);
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.start();
        mp.setOnCompletionListener( new OnCompletionListener() {
        	 @Override
        	 public void onCompletion(final MediaPlayer mp) {
        		 // Each one-shot player releases itself here, since playOneShotSound keeps no
        		 // reference to it.
        		 mp.release();
        	 }
         });
	}

	/**
	 * resource id 와 해당하는 file 을 play 한다.
	 *
	 * @param iResId : resid 값
	 * @param bIsLoop : 트랙이 한번 끝났을 때 반복재생 여부
	 */
	public void playSound(final int iResId, final boolean bIsLoop) {
		// Releases any previous managed player first, so only one playSound track exists at a
		// time.
		this.stop();
		miResId = iResId;
		mPlayer = new MediaPlayer();
		Uri path = Uri.parse("android.resource://"+mContext.getPackageName()+"/" + iResId);

		try {

			mPlayer.setDataSource(mContext, path);
			mPlayer.prepare();
			mPlayer.setLooping(bIsLoop);
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mPlayer.setOnCompletionListener(this);

		} catch( Exception e ) {
			e.printStackTrace();
		}

	}

	public void stop() {
		Log.d(TAG, "stop(), resource clear");
		if ( mPlayer != null ) {
			if( mPlayer.isPlaying() ) {
				mPlayer.stop();
			}
			mPlayer.release();
		}

		// Cleared even when no player existed, so isPlaying reports false after stop.
		mPlayer = null;
	}

	/**
	 * 오디오 play 여부를 반환
	 * @return
	 */
	public boolean isPlaying() {
		return mPlayer!=null ? mPlayer.isPlaying() : false;
	}

	/**
	 * MediaPlayer 의 재생 완료 콜백
	 * @param mp
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

		Log.d(TAG, "onCompletion()");
		if( mCompletionListener != null ) {
			// Passes the id stored by the latest playSound call.
			mCompletionListener.onPlayCompletion(miResId);
		}
	}

	public void setOnCompletionListener(OnPlayCompletionListener listener) {
		mCompletionListener = listener;
	}

	/**
	 * 콜백 인터페이스
	 */
	public interface OnPlayCompletionListener {
		void onPlayCompletion(int iResId);
	}

}
