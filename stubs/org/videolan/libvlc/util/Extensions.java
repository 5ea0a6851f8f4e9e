// Stand-in for libVLC's Extensions: the file extensions (with their dot) of each media kind.
package org.videolan.libvlc.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Extensions {

	public static final Set<String> VIDEO = set(".3g2", ".3gp", ".asf", ".avi", ".divx", ".f4v", ".flv", ".m2ts",
			".m4v", ".mkv", ".mov", ".mp4", ".mpeg", ".mpg", ".mts", ".ogm", ".ogv", ".rm", ".rmvb", ".ts", ".vob",
			".webm", ".wmv");
	public static final Set<String> AUDIO = set(".aac", ".aiff", ".amr", ".ape", ".flac", ".m4a", ".mid", ".mka",
			".mp2", ".mp3", ".oga", ".ogg", ".opus", ".ra", ".wav", ".wma");
	public static final Set<String> SUBTITLES = set(".ass", ".idx", ".smi", ".srt", ".ssa", ".sub", ".txt", ".vtt");
	public static final Set<String> PLAYLIST = set(".m3u", ".m3u8", ".pls", ".xspf");

	private Extensions() {
	}

	private static Set<String> set(String... values) {
		// These sets cannot be changed, unlike libVLC's plain HashSets; an add or remove throws
		// UnsupportedOperationException here.
		return Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(values)));
	}
}
