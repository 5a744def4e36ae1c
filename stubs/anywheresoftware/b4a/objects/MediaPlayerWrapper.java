// Stand-in for the B4A runtime's MediaPlayer (anywheresoftware.b4a.objects.MediaPlayerWrapper):
// plays a sound file through android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(BA ba, String eventName) {
		mp = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(new java.io.File(dir, fileName).getPath());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void setPosition(int milliseconds) {
		mp.seekTo(milliseconds);
	}
}
