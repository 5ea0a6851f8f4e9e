package com.jalnotia.upload;

import com.jalnotia.net.params.ParamPublishPic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pictures being published, in the order their transfers were made; the transfer of each
 * keeps its status in its own parameters.
 */
public final class UploadManager {

	private static UploadManager instance;

	private final List<ParamPublishPic> tasks = Collections.synchronizedList(new ArrayList<ParamPublishPic>());

	public static synchronized UploadManager getInstance() {
		if (instance == null) {
			instance = new UploadManager();
		}
		return instance;
	}

	public void addTask(final ParamPublishPic param) {
		tasks.add(param);
	}
}
