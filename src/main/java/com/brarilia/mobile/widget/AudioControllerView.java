/*
 * A tap captures the current URL. A background task then looks for the sound in the audio folder
 * under the URL's MD5, or downloads it there through SentenceHttpApi. onPostExecute plays the
 * resulting path on the UI thread with a fresh MediaPlayer, swapping between the small and loud
 * images as playback starts and ends. A null URL, a card whose status is not SDCARD_OK, or a
 * failed download produces no path from the task.
 */
package com.brarilia.mobile.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarilia.mobile.R;
import com.brarilia.mobile.core.http.SentenceHttpApi;
import com.brarilia.mobile.utils.FileUtils;
import com.brarilia.mobile.utils.StringUtils;

import java.io.File;

/**
 * 发音按钮: a tap fetches the sound once into the audio folder, then plays it, showing
 * sound_loud while it plays.
 */
public class AudioControllerView extends ImageView implements View.OnClickListener {

	private String mAudioUrl;
	private MediaPlayer mPlayer;

	public AudioControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.sound_small);
		setOnClickListener(this);
	}

	public void setAudioUrl(String url) {
		mAudioUrl = url;
	}

	@Override
	public void onClick(View v) {
		// The URL is copied before the task starts, so a setAudioUrl call made during the download
		// does not change what is fetched.
		final String url = mAudioUrl;
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				if (url == null || FileUtils.checkSDCardStatus() != FileUtils.SDCARD_OK) {
					return null;
				}
				// The file name is the MD5 of the URL, so a given URL always maps to one cached
				// file and later taps skip the network.
				String path = FileUtils.getAudioPath(StringUtils.getMD5(url));
				if (new File(path).exists() || new SentenceHttpApi(getContext()).getAudioFile(path, url)) {
					return path;
				}
				return null;
			}

			@Override
			protected void onPostExecute(String path) {
				play(path);
			}
		}.execute();
	}

	private void play(String path) {
		// The previous player is released first, so repeated taps restart the sound rather than
		// layering players.
		if (mPlayer != null) {
			mPlayer.release();
		}
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(path);
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					setImageResource(R.drawable.sound_small);
				}
			});
			mPlayer.prepare();
			mPlayer.start();
			// The loud image is shown only after start succeeds; the completion listener set above
			// puts the small image back.
			setImageResource(R.drawable.sound_loud);
		} catch (Exception e) {
			e.printStackTrace();
			setImageResource(R.drawable.sound_small);
			PageToast.makeText(getContext(), R.string.brarilia_error_cannot_play, Toast.LENGTH_SHORT).show();
		}
	}
}
