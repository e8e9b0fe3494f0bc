/*
 * The view is its own SurfaceTextureListener. When the texture becomes available, its Surface is
 * handed to whichever MediaPlayer exists, and a player created later takes the Surface during
 * initPlayer. Because of this, initPlayer and texture creation can happen in either order.
 * Playback events go out through an optional listener. The texture transform is rebuilt whenever
 * the video size, the texture size or the mirror flag changes.
 */
package com.ixsafen.android.sdk.capture.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import java.io.IOException

/**
 * onVideoError is called both when the file cannot be opened and when playback fails.
 */
interface ScalableVideoPlayerListener {
    fun onVideoStarted()
    fun onVideoPaused()
    fun onVideoFinished()
    fun onVideoError()
}

/**
 * Plays a video file scaled to fill the view (cropping what overflows), mirrored if asked.
 */
class ScalableVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var listener: ScalableVideoPlayerListener? = null
    /**
     * Null before initPlayer and after release. Code within the module can read it, but only this
     * class sets it.
     */
    internal var mediaPlayer: MediaPlayer? = null
        private set
    /**
     * Kept so that a player created later can draw into it. Cleared when the texture is destroyed.
     */
    private var surface: Surface? = null
    private var mirror = false
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        surfaceTextureListener = this
    }

    fun setListener(listener: ScalableVideoPlayerListener?) {
        this.listener = listener
    }

    /**
     * Starts playing the file at path once it is prepared; any earlier player is released first.
     */
    fun initPlayer(path: String) {
        // A second initPlayer call releases the first player, so only one player exists at a time.
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener {
            // prepareAsync returns at once, and playback starts here once preparation completes.
            it.start()
            listener?.onVideoStarted()
        }
        player.setOnCompletionListener { listener?.onVideoFinished() }
        player.setOnErrorListener { _, what, extra ->
            Timber.e("Video playback failed: $what, $extra")
            listener?.onVideoError()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        player.setOnVideoSizeChangedListener { _, w, h ->
            videoWidth = w
            videoHeight = h
            updateTransform()
        }
        try {
            player.setDataSource(path)
            // If the texture is not available yet, the player gets its surface later in
            // onSurfaceTextureAvailable.
            surface?.let(player::setSurface)
            player.prepareAsync()
        } catch (e: IOException) {
            Timber.e(e, "Video could not be opened")
            listener?.onVideoError()
        }
    }

    fun setMirrorVideo(mirror: Boolean) {
        this.mirror = mirror
        updateTransform()
    }

    fun stop() {
        // Pauses only a player that is playing. The listener hears about the pause only in that
        // case.
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            it.pause()
            listener?.onVideoPaused()
        }
    }

    fun release() {
        // Setting the field to null makes stop() and the surface callbacks skip the released
        // player.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Example: a 1000×1000 view and a 1920×1080 video. scale = max(1000/1920, 1000/1080) ≈ 0.926,
     * so x scales by 0.926 × 1920 / 1000 ≈ 1.78 and y by 1.0. The picture keeps its shape and the
     * overflow is cut off evenly on the left and right around the centre.
     */
    private fun updateTransform() {
        val matrix = Matrix()
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // The texture is stretched to the view; undo the stretch, then scale up to fill.
            val scale = maxOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
            matrix.setScale(scale * videoWidth / width, scale * videoHeight / height, width / 2f, height / 2f)
        }
        // Applied after the fill scale as a horizontal flip around the view's centre. It applies
        // even while the sizes are still unknown.
        if (mirror) matrix.postScale(-1f, 1f, width / 2f, height / 2f)
        // Until both sizes are known the matrix is the identity, apart from any mirroring.
        setTransform(matrix)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        // A player that already exists starts drawing here.
        surface = Surface(texture).also { mediaPlayer?.setSurface(it) }
        updateTransform()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = updateTransform()

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // The player is detached before the Surface is released. Returning true lets the
        // TextureView release the SurfaceTexture.
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
}
