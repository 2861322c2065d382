/*
 * Plays a background track from a raw resource and vibrates in a fixed pattern, both through the
 * Context given to the constructor. playBackgroundMusic releases any earlier player, creates a new
 * one and starts it only when isSound is true. The stop and query methods read that player, so
 * playBackgroundMusic must run first.
 */
package com.ixnono.linkgame.gameService;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ixnono.linkgame.R;

public class MediaService implements MediaPlayer.OnCompletionListener{
	private  Context context;
	private  MediaPlayer mediaPlayer;//定义声音 
	public MediaService(Context context) {
		this.context=context;
	}
	
	/**
	 * 播放背景音乐
	 */
	public void playBackgroundMusic(boolean isSound){
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer=MediaPlayer.create(context, R.raw.backmusic);
		if (isSound) {
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.start();
		}
		
	}
	/**
	 * 停止播放背景音乐
	 */
	public void stopBackgroundMusic(){
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}

	}
	/**
	 * 判断是否播放
	 */
	public boolean isBackgroundplaying(){
		if (mediaPlayer.isPlaying()) {
			return true;
		}
		return false;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		// This service is the completion listener, so a track that ends starts again and the music
		// loops.
		if (!isBackgroundplaying()) {
			mediaPlayer.start();
		}
		
	}
	
	public void startVibrator(boolean vibratorstate){
		if (vibratorstate) {
			Vibrator vibrator=(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Durations in milliseconds, alternating wait and vibrate; the repeat index -1 plays
			// the pattern once.
			long[] pattern={20,150,20,150,20,130,20,120};
			vibrator.vibrate(pattern, -1);
		}
		
		
	}
	
}
