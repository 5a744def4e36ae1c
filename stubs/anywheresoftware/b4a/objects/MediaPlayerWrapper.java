// Stand-in for the B4A runtime's MediaPlayer (anywheresoftware.b4a.objects.MediaPlayerWrapper):
// plays a sound file through android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(BA ba, String eventName) {
		mp = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		// The app loads its sounds from the assets only.
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void setPosition(int milliseconds) {
		mp.seekTo(milliseconds);
	}
}
