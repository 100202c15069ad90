/*
 * Plays one audio clip at a time through a single shared MediaPlayer reached via getInstance. Both
 * play overloads stop any clip still playing, reset the player, load the new source, prepare it
 * synchronously and start it, so each call replaces the current clip. stop and isPlaying act on
 * that same player.
 */
package com.quavatia.app.project.widget.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class EnglishAudioPlayer {
	/**
	 * Static, so every caller shares one player; the constructor creates it only while it is still
	 * null.
	 */
	private static MediaPlayer mediaPlayer;
	private static EnglishAudioPlayer mInstance;
	private EnglishAudioPlayer() {
		if(mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
	}

	public static synchronized EnglishAudioPlayer getInstance() {
		if(mInstance == null) {
			mInstance = new EnglishAudioPlayer();
		}
		return mInstance;
	}

	/**
	 * Returns true when nothing was playing and false when a running clip was cut off and
	 * replaced.
	 */
	public boolean play(String filePath) throws IllegalArgumentException,SecurityException, IllegalStateException, IOException {
		if(!mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.start();
			return true;
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.start();
			return false;
		}
	}

	/**
	 * Always returns false, whether or not a clip was interrupted.
	 */
	public boolean play(AssetFileDescriptor assetFileDescriptor) throws IllegalArgumentException,SecurityException, IllegalStateException, IOException {
		if(mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.reset();
		mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
		mediaPlayer.prepare();
		mediaPlayer.start();
		return false;
	}
	
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}
	
	public void stop() {
		if(isPlaying()) {
			mediaPlayer.stop();
		}
	}
	
}
