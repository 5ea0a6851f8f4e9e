/*
 * Downloads and installs an app upgrade. onCreate reads the upgrade details from the incoming
 * bundle and shows the notes. Tapping update switches to the progress layout and calls
 * startDownload, which creates a Downloader and runs it on UpdateDownloadThread. The Downloader
 * reports back through this class's listener methods: onTotalSize sets the bar maximum, onProgress
 * adds to downloadedBytes and posts to UpdateProgressHandler, and onDownloadFinished opens the
 * installer. The package-visible fields are shared with those helpers and UpdateStopCallback.
 * forceUpdate hides the cancel button and makes delete and back close the screen.
 */
package com.jalnotia.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.net.download.Downloader;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

import java.io.File;

public class UpdateActivity extends BaseActivity implements Downloader.DownloadListener {
	// UI
	private View startLayout, downloadLayout;
	private View cancelButton, updateButton, deleteButton;
	private TextView titleText,contentText;
	SeekBar progressBar;
	View startButton;
	TextView percentText;
	// data
	private String upgNote, title;
	String upgAddress;
	private boolean forceUpdate;
	Downloader downloader;
	long totalBytes;
	boolean running = true;
	long downloadedBytes;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there and can update the views.
	 */
	private Handler progressHandler = new UpdateProgressHandler(this);

	protected final void startDownload() {
		File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Each call names a new file from the current time, so a restart writes to a fresh file
		// instead of the earlier one.
		File file = new File(dir, System.currentTimeMillis() + "_new.apk");
		downloader = new Downloader(file.getAbsolutePath(), this);
		// downloader is assigned before the thread starts because the thread reads it to call
		// setUrl.
		new UpdateDownloadThread(this).start();
	}

	@Override
	public final void onProgress(int rate) {
		// rate is added as a byte count, and the handler turns this running total into a
		// percentage.
		downloadedBytes += rate;
		progressHandler.sendEmptyMessage(4000);
	}

	@Override
	public final void onTotalSize(long size) {
		totalBytes = size;
		// The bar maximum and the progress both use int-cast byte counts, so they share one scale.
		progressBar.setMax((int) size);
	}

	@Override
	public final void onDownloadFinished() {
		if (downloader != null && downloader.getFilePath().length()>0) {
			File file = new File(downloader.getFilePath());
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The APK MIME type lets the system package installer open the downloaded file.
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			startActivityForResult(intent, 1);
		}else{
			// With no downloader or an empty path, the screen closes instead.
			finish();
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_update:
			startLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.VISIBLE);
			startDownload();
			break;
		case R.id.ib_update_start:
			// running being true means a download is active, so this tap pauses it by stopping the
			// downloader. Otherwise the tap resets the count and restarts with a new file.
			if (running) {
				startButton.setBackgroundResource(R.drawable.update_stop);
				running = false;
				if (downloader != null) {
					downloader.stop();
				}
			} else {
				startButton.setBackgroundResource(R.drawable.update_start);
				running = true;
				downloadedBytes = 0;
				startDownload();
			}
			break;
		case R.id.ib_update_del:
			// A forced upgrade gets no confirmation: the download stops and the screen closes.
			// Otherwise the download stops first and UpdateStopCallback decides whether to resume
			// or close.
			if (forceUpdate) {
				if (downloader != null) {
					downloader.stop();
				}
				finish();
				break;
			} else {
				if (downloader != null) {
					downloader.stop();
				}
				showAlertDialog(getString(R.string.stop_update_content),
						getString(R.string.stop_update_cancel),
						getString(R.string.stop_update_sure),
						new UpdateStopCallback(this));
				break;
			}

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_version);
		setTitleBar(getResources().getString(R.string.update));
		// Without a bundle, none of the views are looked up or wired, so only the layout and title
		// are shown.
		if (myBundle != null) {
			forceUpdate = myBundle.getBoolean("forceUpg", false);
			upgNote = myBundle.getString("upgNote");
			upgAddress = myBundle.getString("upgAddress");
			title = myBundle.getString("title");
			if (upgNote == null) {
				upgNote = "";
			}
			// Missing strings get defaults so the later setText calls never receive null, and the
			// address falls back to a fixed download address.
			if (upgAddress == null) {
				upgAddress = "http://download.example/download/app.apk";
			}
			if (title == null) {
				title = "";
			}

			// get UI
			startLayout = findViewById(R.id.ll_layout1);
			downloadLayout = findViewById(R.id.ll_layout2);
			cancelButton = findViewById(R.id.btn_cancel);
			updateButton = findViewById(R.id.btn_update);
			titleText = (TextView) findViewById(R.id.tv_title2);
			contentText = (TextView) findViewById(R.id.tv_content);
			startButton = findViewById(R.id.ib_update_start);
			progressBar = (SeekBar) findViewById(R.id.sb_seekbar_out);
			percentText = (TextView) findViewById(R.id.tv_persent);
			deleteButton = findViewById(R.id.ib_update_del);
			progressBar.setClickable(false);
			// set listener
			startButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			updateButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
			// update UI
			contentText.setText(upgNote);
			// An empty title keeps whatever text the layout gives tv_title2.
			if (title != null && !"".equals(title)) {
				titleText.setText(title);
			}
			if (forceUpdate) {
				cancelButton.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * This screen sends no service requests, so responses are ignored.
	 */
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the downloader if one exists. With a forced upgrade it also finishes
		// explicitly before the key is passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (downloader != null) {
				downloader.stop();
			}
			if (forceUpdate) {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
