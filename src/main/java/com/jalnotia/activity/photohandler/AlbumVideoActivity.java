/*
 * Shows a grid for picking a video. A background task reloads the shared CameraAlbumManager item
 * list and puts an extra entry carrying AppConstants.VIDEO_PATH in front of it. The adapter is
 * then built on the main thread over that same list. Tapping the first cell opens the system
 * content picker for video types. The chosen URI comes back through onActivityResult, is turned
 * into a file path, and is handed to the caller via qBackForResult. The adapter's image loader is
 * released in onDestroy.
 */
package com.jalnotia.activity.photohandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.photohandler.AlbumGridAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.camera.CameraAlbumManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.utils.common.ImageUtils;

/**
 * 
 * 选择视频
 *
 */
public class AlbumVideoActivity extends BaseActivity {


	private GridView gridView;
	private AlbumGridAdapter adapter;
	private Uri videoUri;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_grid_video);
		setTitleBar(getString(R.string.publish_select_video));

		gridView = (GridView) findViewById(R.id.gv_album);

		new AlbumLoadTask().execute(new String[0]);

	}

	/**
	 * doInBackground fills the singleton's list and onPostExecute hands that same list object to
	 * the adapter, so nothing else should change it while the grid is on screen.
	 */
	final class AlbumLoadTask extends AsyncTask {
		@Override
		protected final Object doInBackground(Object... param) {
			// The singleton outlives this screen, so items from an earlier visit are cleared
			// first; otherwise loadItems would append duplicates.
			if(CameraAlbumManager.getInstance().imageItems.size() > 0){
				CameraAlbumManager.getInstance().imageItems.clear();
			}
			CameraAlbumManager.getInstance().loadItems();
			ImageItem imageItem = new ImageItem();
			imageItem.videoPath = AppConstants.VIDEO_PATH;
			// Inserting at index 0 shifts every loaded item down by one, which is why onSelected
			// treats position 0 as the picker entry.
			CameraAlbumManager.getInstance().imageItems.add(0, imageItem);
			return true;
		}

		@Override
		protected final void onPostExecute(Object result) {
			adapter = new AlbumGridAdapter(AlbumVideoActivity.this,
					CameraAlbumManager.getInstance().imageItems, getScreenWidthPixels());
			gridView.setAdapter(adapter);
			adapter.setOnSelectListener(new AlbumSelectListener<ImageItem>() {

				@Override
				protected void onSelected(Object viewHolder,
						ImageItem imageItem, int position) {
					
					// Only the leading entry reacts; taps on the other cells do nothing here.
					if (position == 0) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("video/*");
						startActivityForResult(intent, 1);
					}
				}
			});
			
		}
	}
	


	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data r) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the picker started in onSelected.
		if (resultCode == RESULT_OK && requestCode == 1) {
			videoUri = data.getData();
			Bundle bb = new Bundle();
			// The caller reads the selected file path from the "value" key of the returned bundle.
			bb.putString("value", ImageUtils.getPathFromUri(videoUri));
			qBackForResult(Activity.RESULT_OK, bb);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the adapter only exists once loading has finished
		if (adapter != null) {
			adapter.imageLoader.release();
		}
	}

}
