// Stand-in for Android's MediaPlayer, whose sound needs a phone's media service (a device here):
// it keeps the player's state, with only the members that the app calls, and makes no sound.
package android.media

class MediaPlayer {
    private var source: String? = null
    private var playing = false

    fun setDataSource(path: String) { source = path }
    fun prepare() = check(source != null) { "setDataSource was not called" }
    fun start() { playing = true }
    fun stop() { playing = false }
    fun release() { stop(); source = null }
}
