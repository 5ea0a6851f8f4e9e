/*
 * Describes one media item by its Uri, with metadata such as title, artist, album, track numbers,
 * pixel size and chosen subtitle and audio track, and passes it between components as a
 * Parcelable. An item can be built from full metadata, from a Uri alone, which guesses the type
 * from the file extension, or from a Parcel. Equality depends only on the Uri.
 */
package com.jalnotia.utils.video;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

import org.videolan.libvlc.util.Extensions;

public class MediaWrapper implements Parcelable{
	protected String title;
	private final Uri uri;
	private String artist;
	private String genre;
	private String album;
	private String albumArtist;
	/**
	 * Cache of the Uri's last path segment, filled by writeToParcel only when no title is set, and
	 * cleared by setValues.
	 */
	private String lastPathSegment; //generate title if a title is null

	private long length = 0;
	private int type; //video, audio, subtitle or playlist
	private Bitmap artwork;
	private String artworkUrl;
	private int spuTrack = -2;
	private int audioTrack = -2;
	private long lastModified = 0;
	private int trackNumber = 0;
	private int discNumber = 0;

	private int width;
	private int height;
	/**
	 * Bit set; select and deselect change only the MEDIA_NEW bit and leave any other bits as they
	 * are.
	 */
	private int flags = 0;
	public final static int MEDIA_NEW = 0x01;
	private long addedTime = 0;

	public static final Parcelable.Creator<MediaWrapper> CREATOR = new MediaWrapperCreator();

	/* MediaWrapper Constructors */
	public MediaWrapper(Uri uri, long length, long lastModified, int type,
			String title, String artist, String genre, String album, String albumArtist, int trackNumber,
			int discNumber, String artworkUrl, int spuTrack, int audioTrack, int width, int height, long addedTime) {
		// Artwork is passed as null because this constructor takes no Bitmap.
		this.uri = uri;
		setValues(length, lastModified, type, null, title, artist, genre, album, albumArtist, trackNumber,
			discNumber, artworkUrl, spuTrack, audioTrack, width, height, addedTime);
	}

	public MediaWrapper(Uri uri) {
		if (uri == null)
			throw new NullPointerException("uri was null");
		this.uri = uri;
		// The type starts at -1 and stays -1 when the path has no dot or the extension is in none
		// of the Extensions sets.
		this.type = -1;
		// guess the type from the file extension
		if (type == -1) {
			final String uriString = this.uri.toString();
			// The query string is cut off first, so for "clip.MP4?x=1" the extension checked is
			// ".mp4".
			int index = uriString.indexOf('?');
			String path = index == -1 ? uriString : uriString.substring(0, index);
			index = path.lastIndexOf(".");
			if (index != -1) {
				final String ext = path.substring(index).toLowerCase(Locale.ENGLISH);

				if (Extensions.VIDEO.contains(ext)) {
					// Type codes set here: 0 video, 1 audio, 4 subtitle, 5 playlist.
					this.type = 0;
				} else if (Extensions.AUDIO.contains(ext)) {
					this.type = 1;
				} else if (Extensions.SUBTITLES.contains(ext)) {
					this.type = 4;
				} else if (Extensions.PLAYLIST.contains(ext)) {
					this.type = 5;
				}
			}
		}
	}

	public MediaWrapper(Parcel in) {
		uri = in.readParcelable(Uri.class.getClassLoader());
		// Fields are read in exactly the order writeToParcel writes them; changing one side alone
		// shifts every later field.
		setValues(in.readLong(), // Length
			in.readLong(), // Date
			in.readInt(), // Type
			in.readParcelable(Bitmap.class.getClassLoader()), // Artwork
			in.readString(), // Title
			in.readString(), // Artist
			in.readString(), // Genre
			in.readString(), // Album
			in.readString(), // AlbumArtist
			in.readInt(), // Track number
			in.readInt(), // Disc number
			in.readString(), // Artwork URL
			in.readInt(), // Spu track
			in.readInt(), // Audio track
			in.readInt(), // Width
			in.readInt(), // Height
			in.readLong() // Create Date
		);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MediaWrapper))
			return false;
		MediaWrapper media = (MediaWrapper) obj;
		// Only the Uri is compared; all metadata is ignored.
		return uri != null ? uri.equals(media.uri) : media.uri == null;
	}

        private void setValues(long length, long lastModified, int type, Bitmap artwork,
			String title, String artist, String genre, String album, String albumArtist,
			int trackNumber, int discNumber, String artworkUrl, int spuTrack, int audioTrack,
			int width, int height, long addedTime) {
		lastPathSegment = null;
		this.length = length;
		this.spuTrack = spuTrack;
		this.audioTrack = audioTrack;
		this.lastModified = lastModified;
		this.type = type;
		this.artwork = artwork;
		this.trackNumber  = trackNumber;
		this.discNumber = discNumber;
		this.title = title;
		this.artist = artist;
		this.genre = genre;
		this.album = album;
		this.albumArtist = albumArtist;
		this.artworkUrl = artworkUrl;
		this.width = width;
		this.height = height;
		this.addedTime = addedTime;
	}

	/* Getters */
	public final Uri getUri() {
		return uri;
	}

	public final long getLastModified() {
		return lastModified;
	}

	/* Flags */
	public final void select() {
		flags |= MEDIA_NEW;
	}

	public final void deselect() {
		flags &= ~MEDIA_NEW;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(uri, flags);
		dest.writeLong(length);
		dest.writeLong(lastModified);
		dest.writeInt(type);
		dest.writeParcelable(artwork, flags);
		String title;
		// A null or empty title is replaced by the last path segment without its extension:
		// "song.mp3" gives "song", ".hidden" stays whole because its dot is at index 0, and a Uri
		// with no segment gives "". A copy read back holds this derived title, not the stored one.
		if (!TextUtils.isEmpty(this.title))
			title = this.title;
		else {
			if (lastPathSegment == null) {
				lastPathSegment = uri.getLastPathSegment();
			}
			if (lastPathSegment == null) {
				title = "";
			} else {
				final int index = lastPathSegment.lastIndexOf(".");
				title = index > 0 ? lastPathSegment.substring(0, index ): lastPathSegment;
			}
		}
		dest.writeString(title);
		dest.writeString(artist);
		String g;
		// Genre is written with its first letter upper-case and the rest lower-case in the default
		// locale, so "ROCK" becomes "Rock"; null and one-letter genres are written unchanged.
		if (genre == null)
			g = null;
		else if (genre.length() > 1)
			g = Character.toUpperCase(genre.charAt(0)) + genre.substring(1).toLowerCase(Locale.getDefault());
		else
			g = genre;
		dest.writeString(g);
		dest.writeString(album);
		dest.writeString(albumArtist);
		dest.writeInt(trackNumber);
		dest.writeInt(discNumber);
		dest.writeString(artworkUrl);
		dest.writeInt(spuTrack);
		dest.writeInt(audioTrack);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeLong(addedTime);
	}
}
