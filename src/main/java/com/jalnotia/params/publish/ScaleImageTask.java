/*
 * Shrinks large picked photos off the UI thread: doInBackground walks the shared
 * CameraImageManager image list and rewrites entries in place, then onPostExecute calls the
 * activity back on the UI thread.
 */
package com.jalnotia.params.publish;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.jalnotia.callback.ImageScaleCallback;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.camera.CameraImageManager;

import java.io.File;

public class ScaleImageTask extends AsyncTask<Activity, Void, ImageScaleCallback>{

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
	
	
	@Override
	protected void onPostExecute(ImageScaleCallback ac)
	{
		super.onPostExecute(ac);
		if(ac != null){
			ac.onImageScaled();
		}
	}


	@Override
	protected ImageScaleCallback doInBackground(Activity... params)
	{
		// 大于2M的图片先压缩
		for(int i =0; i<CameraImageManager.getInstance().images.size() ; i++){
			File src = new File(CameraImageManager.getInstance().images.get(i).getImagePath());
			// The limit is 2*1024*1024 = 2,097,152 bytes; missing files and smaller files keep
			// their path.
			if(src.exists() && src.length()>2*1024*1024){
				Uri uri = Uri.fromFile(src);
				String scaledImage = PhotoPicker.getInstance().compressImage(uri,params[0]);
				// If compression yields null, the entry keeps its original path.
				if(scaledImage != null){
					CameraImageManager.getInstance().images.get(i).setImagePath(scaledImage);
				}
			}
		}
		// The activity passed to execute must implement ImageScaleCallback, or this cast throws
		// ClassCastException.
		return (ImageScaleCallback)params[0];
	}
	

}
