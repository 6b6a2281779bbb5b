// Stand-in for Android's MediaPlayer, whose sound needs a phone's media service (a device here):
// it has only the members that the app calls, and plays nothing.
package android.media

class MediaPlayer {
	fun setDataSource(path: String) {}
	/**
	 * Checks no state, unlike Android's, which can throw.
	 */
	fun prepare() {}
	fun start() {}
	fun stop() {}
	fun release() {}
}
