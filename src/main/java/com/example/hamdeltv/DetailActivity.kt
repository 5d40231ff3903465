/*
 * Shows one title's details and plays it inline. onCreate reads the launch extras, binds the
 * views, maps the player buttons to DetailControlListener action codes and launches ActivityTask
 * case 1, whose result arrives in showState to fill the lists. Playback goes through
 * startPlayback, which checks VIP access, saves the previous item and records the history key,
 * then playStream, which picks LibVLC or ExoPlayer by file extension and resumes from the position
 * saveProgress stored in the USER_HISTORY preferences. Only one player is live at a time:
 * switching to VLC pauses ExoPlayer, switching to ExoPlayer releases VLC; onPause saves and
 * pauses, onDestroy releases both.
 */
package com.example.hamdeltv

import android.app.DownloadManager
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding
import app.ui.ActionDispatcher
import app.ui.ActivityTask
import app.ui.AppFactory
import app.ui.CommentNotificationAdapter
import app.ui.DetailClickHandler
import app.ui.DetailClickListener
import app.ui.DetailControlListener
import app.ui.DetailOverlayFunction
import app.ui.DetailUiState
import app.ui.MusicTrackAdapter
import app.ui.EpisodePlaybackCallback
import app.ui.GenreAdapter
import app.ui.GestureTouchListener
import app.ui.InvokeDispatcher
import app.ui.ItemAdapter
import app.ui.MainViewModel
import app.ui.MovieAdapter
import app.ui.PlayerEventListener
import app.ui.PlayerSeekListener
import app.ui.RegisterFlow
import app.ui.ScaleOnTouchListener
import app.ui.SeasonAdapter
import app.ui.SessionManager
import app.ui.TrackSelectListener
import app.ui.UrlPrefsStore
import app.ui.VideoSurfaceAttacher
import app.ui.addHistoryCoroutine
import app.ui.showPageComments
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Detail screen of one post (the launch intent's extras): overview, genres, cast and the actor
 * overlay, seasons and episodes or music tracks, similar titles and comments, favourite, downloads,
 * and the inline player (ExoPlayer, or LibVLC for containers ExoPlayer can't open).
 */
class DetailActivity : AppCompatActivity() {

    /**
     * These lateinit properties are all assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding
    lateinit var session: SessionManager
    lateinit var favManager: UrlPrefsStore

    lateinit var collapsingHeader: CollapsingToolbarLayout
    lateinit var btnBackTop: View
    lateinit var scrollDetail: View
    lateinit var btnPlay: View
    lateinit var txtPlayText: TextView
    lateinit var rvSeasons: RecyclerView
    lateinit var inlinePlayerContainer: View
    lateinit var inlinePlayerView: PlayerView
    lateinit var overlayContainer: View
    lateinit var txtOverlayTitle: TextView
    lateinit var imgOverlayActor: ImageView
    lateinit var progressOverlay: View
    lateinit var rvOverlayGrid: RecyclerView

    private lateinit var txtTitle: TextView
    private lateinit var txtOverview: TextView
    private lateinit var btnFavorite: ImageButton
    private lateinit var rvGenres: RecyclerView
    private lateinit var rvCast: RecyclerView
    private lateinit var rvSimilar: RecyclerView
    private lateinit var rvComments: RecyclerView
    private lateinit var vlcVideoLayout: VLCVideoLayout
    private lateinit var vlcSeekBar: SeekBar

    /**
     * These views are read through null-safe calls everywhere in this class and exposed as plain
     * Java fields.
     */
    @JvmField var controlsOverlay: View? = null
    @JvmField var vlcControls: View? = null
    @JvmField var progressComments: View? = null
    @JvmField var btnCustomPlay: View? = null
    @JvmField var btnCustomPause: View? = null
    @JvmField var btnPlayerQuality: View? = null
    @JvmField var btnPlayerAudio: View? = null
    @JvmField var btnPlayerSub: View? = null
    @JvmField var vlcTxtPosition: TextView? = null

    /** The content (post) id from EXTRA_ID. */
    @JvmField var postId: Int = 0
    /** The post's playable link once known. */
    @JvmField var playLink: String? = null
    /** The post's raw download link, set with the play link. */
    var downloadLink: String? = null
    /** History key and episode id of what is playing. */
    var historyKey: String? = null
    /**
     * Null for a film; startPlayback then keeps the download link as the fallback URL.
     */
    var episodeId: Int? = null

    @JvmField var exoPlayer: ExoPlayer? = null
    @JvmField var vlcPlayer: MediaPlayer? = null
    private var libVlc: LibVLC? = null
    /**
     * streamUrl and streamTitle hold the last item passed to playStream, whichever player took it.
     */
    @JvmField var streamUrl: String? = null
    @JvmField var fallbackUrl: String? = null
    @JvmField var streamTitle: String? = null
    @JvmField var exoPlaying: Boolean = false
    /**
     * Reset to false for every new item in startPlayback.
     */
    @JvmField var hlsFallbackTried: Boolean = false
    /** Set for a music playlist, whose position is not saved. */
    @JvmField var playingPlaylist: Boolean = false
    /** The PlayerView resize mode (0 fit, 3 fill, 4 zoom). */
    @JvmField var resizeMode: Int = 0
    @JvmField var vlcScaleMode: Int = 0
    @JvmField var fullscreen: Boolean = false
    /**
     * While true, refreshVlcControls leaves the position text and seek bar alone, so VLC time
     * updates do not move the bar under the user's finger.
     */
    @JvmField var seeking: Boolean = false
    @JvmField var controlsVisible: Boolean = false
    @JvmField var touchDownX: Float = 0f
    @JvmField var touchDownY: Float = 0f
    @JvmField var touchDownTime: Long = 0L

    /** The detail state holder (ActivityTask case 1 reads it). */
    val viewModel: Lazy<MainViewModel> = lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    /**
     * Starts as EXTRA_TITLE and is replaced by the first non-blank title showState receives;
     * download requests and the season list use it.
     */
    private var title = ""
    private var contentType: String? = null
    private var posterUrl: String? = null
    /**
     * The last rendered state; startDownload reads its episode download links.
     */
    private var state: DetailUiState? = null
    /**
     * Main-thread handler shared by the VLC controls timer and the surface attacher; onDestroy
     * clears every message it holds.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending hide.
     */
    private val hideVlcControlsTask = Runnable { hideVlcControls() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailBinding.inflate(layoutInflater)
        // The binding root must be the content view before the findViewById calls below, which
        // search it.
        setContentView(binding.root)
        session = SessionManager(this)
        favManager = UrlPrefsStore(this)

        // A missing extra gives 0, which is then used as the post id and as the favourite key.
        postId = intent.getIntExtra("EXTRA_ID", 0)
        title = intent.getStringExtra("EXTRA_TITLE").orEmpty()
        posterUrl = intent.getStringExtra("EXTRA_POSTER_URL")
        contentType = intent.getStringExtra("EXTRA_TYPE")

        collapsingHeader = findViewById(R.id.collapsingHeader)
        btnBackTop = findViewById(R.id.btnBackTop)
        scrollDetail = findViewById(R.id.scrollDetail)
        btnPlay = findViewById(R.id.btnPlay)
        txtPlayText = findViewById(R.id.txtPlayText)
        rvSeasons = findViewById(R.id.rvSeasons)
        inlinePlayerContainer = findViewById(R.id.inlinePlayerContainer)
        inlinePlayerView = findViewById(R.id.inlinePlayerView)
        overlayContainer = findViewById(R.id.overlayContainer)
        txtOverlayTitle = findViewById(R.id.txtOverlayTitle)
        imgOverlayActor = findViewById(R.id.imgOverlayActor)
        progressOverlay = findViewById(R.id.progressOverlay)
        rvOverlayGrid = findViewById(R.id.rvOverlayGrid)
        txtTitle = findViewById(R.id.txtDetailTitle)
        txtOverview = findViewById(R.id.txtDetailOverview)
        btnFavorite = findViewById(R.id.btnFavorite)
        rvGenres = findViewById(R.id.rvDetailGenres)
        rvCast = findViewById(R.id.rvCast)
        rvSimilar = findViewById(R.id.rvSimilar)
        rvComments = findViewById(R.id.rvComments)
        vlcVideoLayout = findViewById(R.id.vlcVideoLayout)
        vlcSeekBar = findViewById(R.id.vlcSeekBar)
        controlsOverlay = findViewById(R.id.controlsOverlay)
        vlcControls = findViewById(R.id.vlcControls)
        progressComments = findViewById(R.id.progressComments)
        btnCustomPlay = findViewById(R.id.btnCustomPlay)
        btnCustomPause = findViewById(R.id.btnCustomPause)
        btnPlayerQuality = findViewById(R.id.btnPlayerQuality)
        btnPlayerAudio = findViewById(R.id.btnPlayerAudio)
        btnPlayerSub = findViewById(R.id.btnPlayerSub)
        vlcTxtPosition = findViewById(R.id.vlcTxtPosition)

        // The header shows the launch extras straight away; showState overwrites them when the
        // loaded state arrives.
        txtTitle.text = title
        showFacts(intent.getStringExtra("EXTRA_RATING"), intent.getStringExtra("EXTRA_YEAR"),
            intent.getStringExtra("EXTRA_DURATION"), intent.getBooleanExtra("EXTRA_DUBBED", false),
            intent.getBooleanExtra("EXTRA_SUBBED", false))
        // A null or empty backdrop URL leaves the image view untouched.
        intent.getStringExtra("EXTRA_BACKDROP_URL")?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(this).load(it).into(findViewById<ImageView>(R.id.imgDetailBackdrop))
        }

        rvGenres.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvCast.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvSimilar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvSeasons.layoutManager = LinearLayoutManager(this)
        rvComments.layoutManager = LinearLayoutManager(this)
        rvOverlayGrid.layoutManager = GridLayoutManager(this, 4)

        btnPlay.setOnClickListener(DetailClickListener(this, title, 1))
        btnPlay.setOnTouchListener(ScaleOnTouchListener(0))
        findViewById<View>(R.id.btnDownload).setOnClickListener { startDownload() }
        // Each button gets a DetailControlListener with an action code. Several buttons share a
        // code: both close buttons use 13 and both rewind buttons use 25. Code 24 is bound to no
        // button here; the back handler uses it, and vipGate uses 23.
        listOf(
            R.id.btnPlayerPrev to 0, R.id.btnCustomPlay to 1, R.id.btnCustomPause to 2,
            R.id.btnPlayerFullscreen to 3, R.id.btnPlayerQuality to 4, R.id.btnPlayerAudio to 5,
            R.id.btnPlayerSub to 6, R.id.btnPlayerSpeed to 7, R.id.btnPlayerResize to 8,
            R.id.btnPlayerForward to 9, R.id.btnBackTop to 10, R.id.btnAddComment to 11,
            R.id.btnFavorite to 12, R.id.btnClosePlayer to 13, R.id.vlcBtnPlay to 14,
            R.id.vlcBtnPause to 15, R.id.vlcImgFullscreenIcon to 16, R.id.vlcBtnSpeed to 17,
            R.id.vlcBtnQuality to 20, R.id.vlcBtnScale to 21, R.id.vlcBtnForward to 22,
            R.id.btnVip to 23, R.id.vlcBtnClose to 13, R.id.btnPlayerRewind to 25,
            R.id.vlcBtnRewind to 25, R.id.btnPlayerNext to 26
        ).forEach { (id, action) -> findViewById<View>(id).setOnClickListener(DetailControlListener(this, action)) }
        // VLC's audio and subtitle buttons open the local track dialog instead of an action code.
        findViewById<View>(R.id.vlcBtnAudio).setOnClickListener { showVlcTrackDialog(true) }
        findViewById<View>(R.id.vlcBtnSub).setOnClickListener { showVlcTrackDialog(false) }
        vlcSeekBar.setOnSeekBarChangeListener(PlayerSeekListener(this))
        vlcVideoLayout.setOnTouchListener(GestureTouchListener(0, this))
        // Runs after btnFavorite is bound, so the star matches the stored flag when the screen
        // opens.
        updateFavIcon()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes the actor overlay first, then the inline player through action 24,
                // and only then finishes the activity; because the callback stays enabled, the
                // system never finishes the screen by itself.
                when {
                    overlayContainer.visibility == View.VISIBLE -> overlayContainer.visibility = View.GONE
                    inlinePlayerContainer.visibility == View.VISIBLE ->
                        DetailControlListener(this@DetailActivity, 24).onClick(inlinePlayerContainer)
                    else -> finish()
                }
            }
        })

        // ActivityTask case 1 loads the state into MainViewModel and hands it to showState.
        launchTask(ActivityTask(this, txtOverview, null, 1))
    }

    /** Starts one of the app's suspend blocks (a Function2 of scope and continuation). */
    @Suppress("UNCHECKED_CAST")
    private fun launchTask(task: Any) {
        // The task must be a suspend CoroutineScope.() -> Unit at runtime, or the cast throws;
        // lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch(block = task as suspend CoroutineScope.() -> Unit)
    }

    /** Renders a detail state: post, overview, genres, cast, seasons or tracks, similar, comments. */
    fun showState(newState: DetailUiState) {
        // Stored first, so a download started later sees the newest episode links.
        state = newState
        val overview = newState.overview
        val post = newState.fallbackDetail
        // Title order: a non-blank titleFa, else titleEn, else the fallback detail's displayTitle.
        // Example: titleFa " " and titleEn "Dune" give "Dune"; a blank result leaves the current
        // title.
        val shownTitle = overview?.titleFa?.takeIf { it.isNotBlank() } ?: overview?.titleEn ?: post?.displayTitle
        if (!shownTitle.isNullOrBlank()) {
            title = shownTitle
            txtTitle.text = shownTitle
        }
        // Without an overview, the facts from the launch extras stay.
        overview?.let { showFacts(it.imdbRating, it.year, it.duration, it.isDubbed, it.isSubbed) }
        (overview?.story ?: post?.story)?.let { txtOverview.text = it }
        (overview?.contentType ?: post?.contentType)?.let { contentType = it }
        val genres = overview?.genres ?: post?.genres
        // A null or empty genre list leaves any earlier adapter in place; the cast list follows
        // the same rule.
        if (!genres.isNullOrEmpty()) {
            rvGenres.adapter = GenreAdapter(genres, DetailClickHandler(this, 0), InvokeDispatcher(0))
        }
        // Actors come from the cast result, else from the fallback detail, and directors are
        // appended after them. Example: 3 actors and 1 director give a 4-item list with the
        // director last.
        val people = (newState.cast?.actors ?: post?.actors).orEmpty() + (overview?.directors ?: post?.directors).orEmpty()
        if (people.isNotEmpty()) {
            rvCast.adapter = ItemAdapter(people, DetailOverlayFunction(0, this), 0)
        }
        newState.episodes?.let { episodes ->
            val seasons = episodes.seasons.orEmpty()
            // The episodes' own content type wins over the screen's. For music, all seasons are
            // flattened into one track list in season order, so seasons of 5 and 3 tracks give 8
            // rows.
            if ((episodes.contentType ?: contentType) == "music") {
                val tracks = seasons.flatMap { it.episodes.orEmpty() }
                rvSeasons.adapter = MusicTrackAdapter(tracks, posterUrl, EpisodePlaybackCallback(this, tracks), DetailClickHandler(this, 1))
            } else if (seasons.isNotEmpty()) {
                rvSeasons.adapter = SeasonAdapter(seasons, postId, title, ActionDispatcher(0, this))
            }
        }
        // The similar list is copied into a new ArrayList for MovieAdapter.
        @Suppress("UNCHECKED_CAST")
        (newState.similar as List<MovieModel>?)?.let { rvSimilar.adapter = MovieAdapter(ArrayList(it), 4) }
        @Suppress("UNCHECKED_CAST")
        (newState.comments as List<CommentModel>?)?.let { showComments(it) }
    }

    /** The header's rating, year, duration and dub or subtitle label, as the cards show them. */
    private fun showFacts(rating: String?, year: String?, duration: String?, dubbed: Boolean, subbed: Boolean) {
        // Exactly "0" or "0.0" counts as no rating, so the rating field is hidden.
        showFact(R.id.txtDetailRating, rating?.takeUnless { it == "0" || it == "0.0" })
        showFact(R.id.txtDetailYear, year)
        showFact(R.id.txtDetailDuration, duration)
        // Dubbed takes precedence when both flags are set; neither flag hides the language field.
        showFact(R.id.txtDetailLanguage, if (dubbed) "دوبله فارسی" else if (subbed) "زیرنویس فارسی" else null)
    }

    private fun showFact(id: Int, text: String?) {
        val view = findViewById<TextView>(id)
        view.text = text.orEmpty()
        // Null and empty text both hide the view, and the text is set to empty as well.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showComments(comments: List<CommentModel>) {
        // The comments spinner is hidden whenever a list arrives, even an empty one.
        progressComments?.visibility = View.GONE
        rvComments.adapter = CommentNotificationAdapter(0, comments)
    }

    suspend fun loadCommentsAndFeatured(id: Int) = showPageComments(this, id)

    /** Body of RegisterFlow branch 0: keep the link, relabel the play button and start playback. */
    fun applyDetailSource(link: String, title: String) {
        launchTask(RegisterFlow(link, this, title, null))
    }

    /** True for a logged-in VIP user; others go to login or to the VIP page (the VIP button's action). */
    private fun vipGate(): Boolean {
        // Both conditions must hold: logged in and an is_vip flag of true, where a missing flag
        // counts as false.
        if (session.isLoggedIn && session.prefs.getBoolean("is_vip", false)) return true
        // Reuses the VIP button's action 23 for the redirect, with btnPlay as the clicked view.
        DetailControlListener(this, 23).onClick(btnPlay)
        return false
    }

    /** Plays an item for a logged-in VIP user; others go to login or to the VIP page. */
    fun startPlayback(url: String, title: String, key: String, episodeId: Int?) {
        if (!vipGate()) return
        // Runs before historyKey changes, so the outgoing item's position is saved under its own
        // key rather than the new one.
        saveProgress()
        historyKey = key
        this.episodeId = episodeId
        // Cleared so the new item's progress is saved again.
        playingPlaylist = false
        hlsFallbackTried = false
        fallbackUrl = if (episodeId == null) downloadLink else null
        collapsingHeader.visibility = View.GONE
        btnBackTop.visibility = View.GONE
        inlinePlayerContainer.visibility = View.VISIBLE
        playStream(url, title)
    }

    /** Plays a stream from the saved position: LibVLC for AVI/WMV files, ExoPlayer otherwise. */
    fun playStream(url: String, title: String) {
        streamUrl = url
        streamTitle = title
        // Depends on historyKey, so callers set it first, as startPlayback does.
        val resume = savedPosition()
        // The extension comes from the last path segment, so a query string does not hide it.
        // Example: ".../Movie.AVI?t=1" gives "avi"; a name without a dot has no extension and goes
        // to ExoPlayer.
        val ext = Uri.parse(url).lastPathSegment.orEmpty().substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (ext == "avi" || ext == "wmv") {
            playWithVlc(url, resume)
            return
        }
        // Any LibVLC player is torn down before ExoPlayer takes over.
        releaseVlc()
        prepareExoPlayer()
        controlsOverlay?.visibility = View.VISIBLE
        val item = MediaItem.Builder().setUri(Uri.parse(url))
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build()).build()
        exoPlayer?.run {
            // Starts at the resume position in milliseconds; 0 plays from the beginning.
            setMediaItem(item, resume)
            prepare()
            playWhenReady = true
        }
    }

    private fun savedPosition(): Long {
        val key = historyKey ?: return 0L
        val prefs = getSharedPreferences("USER_HISTORY", MODE_PRIVATE)
        val pos = prefs.getLong("${key}_pos", 0L)
        val dur = prefs.getLong("${key}_dur", 0L)
        // Resumes only inside the file and more than 5 s before its end. Example: pos 60000 with
        // dur 3600000 resumes at 60 s; pos 3597000 with the same duration restarts at 0; a stored
        // duration of 0 always restarts.
        return if (pos > 0 && pos < dur - 5000) pos else 0L
    }

    /** Creates the ExoPlayer once (HEVC decoders in the app's order) and shows its view. */
    fun prepareExoPlayer() {
        // Built only once and reused for every later item; the listener and the view binding are
        // attached only at creation.
        if (exoPlayer == null) {
            // Decoder fallback lets ExoPlayer try another decoder when the first one fails to
            // initialise.
            val renderers = DefaultRenderersFactory(this)
                .setMediaCodecSelector(AppFactory(0))
                .setEnableDecoderFallback(true)
            val player = ExoPlayer.Builder(this, renderers).build()
            player.addListener(PlayerEventListener(this))
            inlinePlayerView.player = player
            exoPlayer = player
        }
        vlcVideoLayout.visibility = View.GONE
        inlinePlayerView.visibility = View.VISIBLE
    }

    private fun playWithVlc(url: String, resume: Long) {
        releaseVlc()
        // ExoPlayer is only paused, not released, so a later ExoPlayer item can reuse it.
        exoPlayer?.pause()
        inlinePlayerView.visibility = View.GONE
        controlsOverlay?.visibility = View.GONE
        vlcVideoLayout.visibility = View.VISIBLE
        // A new LibVLC instance per stream, asked to reconnect on HTTP drops; releaseVlc frees
        // both it and the player.
        val vlc = LibVLC(this, arrayListOf("--http-reconnect"))
        val player = MediaPlayer(vlc)
        val media = Media(vlc, Uri.parse(url))
        // LibVLC gets whole seconds here: a resume of 95500 ms becomes :start-time=95.
        if (resume > 0) media.addOption(":start-time=${resume / 1000}")
        player.media = media
        // Releases this local media reference once the player holds the media.
        media.release()
        player.setEventListener { event ->
            when (event.type) {
                // Time ticks update the position without reopening the controls.
                MediaPlayer.Event.TimeChanged -> refreshVlcControls(false)
                MediaPlayer.Event.EncounteredError ->
                    Toast.makeText(this, "خطا در پخش ویدیو", Toast.LENGTH_LONG).show()
            }
        }
        // Stored only after set-up, so the next releaseVlc frees this pair.
        libVlc = vlc
        vlcPlayer = player
        // Attaches the video output once the layout is measured, then plays.
        handler.post(VideoSurfaceAttacher(this, player, vlcVideoLayout, Ref.IntRef(), handler))
        showVlcControls()
    }

    fun releaseVlc() {
        vlcPlayer?.let {
            // The event listener is cleared first, so stopping produces no callbacks into a
            // half-released player.
            it.setEventListener(null)
            it.stop()
            it.detachViews()
            it.release()
        }
        // With no VLC player, these steps only hide the VLC views and cancel the pending hide.
        vlcPlayer = null
        libVlc?.release()
        libVlc = null
        handler.removeCallbacks(hideVlcControlsTask)
        vlcControls?.visibility = View.GONE
        vlcVideoLayout.visibility = View.GONE
        controlsVisible = false
    }

    /** Closes the inline player (the close button's action). */
    fun stopPlayback() {
        // Same path as the close buttons: action 13 with the player container as the view.
        DetailControlListener(this, 13).onClick(inlinePlayerContainer)
    }

    /** Saves the position of the playing item locally ("USER_HISTORY") and to the server's history. */
    fun saveProgress() {
        if (playingPlaylist) return
        val key = historyKey ?: return
        val vlc = vlcPlayer
        val exo = exoPlayer
        // VLC is checked first: when it exists it is the active player, because playStream
        // releases it before any ExoPlayer item and ExoPlayer is only paused while VLC plays.
        val (position, duration) = when {
            vlc != null -> vlc.time to vlc.length
            exo != null -> exo.currentPosition to exo.duration
            else -> return
        }
        // Nothing is saved when the position is 0 or the duration is unknown; ExoPlayer reports an
        // unknown duration as a negative value.
        if (position <= 0 || duration <= 0) return
        getSharedPreferences("USER_HISTORY", MODE_PRIVATE).edit()
            .putLong("${key}_pos", position).putLong("${key}_dur", duration).apply()
        val token = session.accessToken
        if (session.isLoggedIn && token != null) {
            // The two strings are boxed in Ref holders for addHistoryCoroutine.
            val progressRef = Ref.ObjectRef<String?>().apply { element = position.toString() }
            val durationRef = Ref.ObjectRef<String?>().apply { element = duration.toString() }
            // The screen's static scope, so the post outlives the activity when it closes; started
            // undispatched so the request is built with this item's key before another one starts.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                addHistoryCoroutine(this@DetailActivity, progressRef, durationRef, token)
            }
        }
    }

    fun toggleFullscreen() = setFullscreenState(!fullscreen)

    fun setFullscreenState(on: Boolean) {
        // A repeat request for the current state does nothing, so orientation and insets change
        // only on a real switch.
        if (on == fullscreen) return
        if (!on) {
            // Leaving fullscreen restores the layout the same way closing the player does.
            fullscreen = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // The ExoPlayer overlay comes back only when no VLC player is active.
            controlsOverlay?.visibility = if (vlcPlayer == null) View.VISIBLE else View.GONE
            binding.appBar.visibility = View.VISIBLE
            scrollDetail.visibility = View.VISIBLE
            // 360 dp in pixels: at density 2.0 the container becomes 720 px tall.
            setPlayerHeight((360 * resources.displayMetrics.density).toInt())
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
            return
        }
        fullscreen = true
        // Sensor landscape allows either landscape direction.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        controlsOverlay?.visibility = View.GONE
        binding.appBar.visibility = View.GONE
        scrollDetail.visibility = View.GONE
        setPlayerHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun setPlayerHeight(height: Int) {
        val params = inlinePlayerContainer.layoutParams
        params.height = height
        inlinePlayerContainer.layoutParams = params
    }

    /** ExoPlayer seek: forward or back 15 s. */
    fun seekExo(forward: Boolean) {
        val player = exoPlayer ?: return
        val target = player.currentPosition + if (forward) SEEK_STEP_MS else -SEEK_STEP_MS
        val duration = player.duration
        // With a known duration the target is clamped into the file; otherwise it is only kept
        // from going below 0. Example: at 5000 ms, a back seek aims at -10000 and lands at 0.
        player.seekTo(if (duration > 0) target.coerceIn(0L, duration) else target.coerceAtLeast(0L))
    }

    /** LibVLC seek: forward or back 15 s, then shows the controls. */
    fun seekVlc(forward: Boolean) {
        val player = vlcPlayer ?: return
        val length = player.length
        val target = player.time + if (forward) SEEK_STEP_MS else -SEEK_STEP_MS
        // Same clamping as seekExo; the controls are reshown so the new time is visible.
        player.time = if (length > 0) target.coerceIn(0L, length) else target.coerceAtLeast(0L)
        showVlcControls()
    }

    fun refreshVlcControls(show: Boolean) {
        val player = vlcPlayer ?: return
        val length = player.length
        val time = player.time
        if (!seeking) {
            vlcTxtPosition?.text = formatTime(time)
            // The bar uses a 0 to 100 scale: 90000 ms of 360000 gives 25. A length of 0 or less
            // skips the division.
            if (length > 0) vlcSeekBar.progress = (time * 100 / length).toInt()
        }
        if (show) showVlcControls()
    }

    fun showVlcControls() {
        vlcControls?.visibility = View.VISIBLE
        controlsVisible = true
        // Removing first means each call restarts the 4 s timer, so repeated input keeps the
        // controls up.
        handler.removeCallbacks(hideVlcControlsTask)
        handler.postDelayed(hideVlcControlsTask, 4000L)
    }

    fun hideVlcControls() {
        handler.removeCallbacks(hideVlcControlsTask)
        vlcControls?.visibility = View.GONE
        controlsVisible = false
    }

    private fun showVlcTrackDialog(audio: Boolean) {
        val player = vlcPlayer ?: return
        // A player with no track list opens no dialog.
        val tracks = (if (audio) player.audioTracks else player.spuTracks) ?: return
        val current = if (audio) player.audioTrack else player.spuTrack
        // No row is preselected when the current id matches no track, since indexOfFirst then
        // gives -1. The id list is built in the same order as the names, so a row index maps to
        // its track id.
        AlertDialog.Builder(this)
            .setTitle(if (audio) "صوت / دوبله" else "زیرنویس")
            .setSingleChoiceItems(
                tracks.map { it.name }.toTypedArray(),
                tracks.indexOfFirst { it.id == current },
                TrackSelectListener(ArrayList(tracks.map { it.id }), audio, player)
            )
            .show()
    }

    fun updateFavIcon() {
        // The favourite flag lives in UrlPrefsStore's preferences under the post id as a string,
        // false when absent.
        val isFav = favManager.prefs.getBoolean(postId.toString(), false)
        btnFavorite.setImageResource(if (isFav) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
    }

    /** Downloads the post's file (login and VIP required) through the device's DownloadManager. */
    private fun startDownload() {
        if (!vipGate()) return
        // The post's own download link wins; otherwise each episode link is made absolute through
        // resolvePlayUrl and blank results are dropped.
        val links = downloadLink?.let { listOf(it) }
            ?: state?.episodes?.downloadLinks.orEmpty().mapNotNull { it.link?.let { link -> app.ui.ServerUrls.resolvePlayUrl(link) } }
                .filter { it.isNotEmpty() }
        // No link shows a message, one link starts at once, and several open a chooser labelled by
        // file name.
        when (links.size) {
            0 -> Toast.makeText(this, "لینک دانلود برای این محتوا ثبت نشده است.", Toast.LENGTH_SHORT).show()
            1 -> enqueueDownload(links[0])
            else -> AlertDialog.Builder(this)
                .setItems(links.map { Uri.parse(it).lastPathSegment ?: it }.toTypedArray()) { _, which -> enqueueDownload(links[which]) }
                .show()
        }
    }

    private fun enqueueDownload(url: String) {
        val uri = Uri.parse(url)
        // The file lands in the public Downloads folder under the URL's last path segment, or
        // "download" when there is none, titled with the current title.
        val request = DownloadManager.Request(uri)
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "download")
        (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(this, "دانلود شروع شد.", Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        // Saved before pausing, so the stored position is the one the user left at.
        saveProgress()
        exoPlayer?.pause()
        vlcPlayer?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        releaseVlc()
        exoPlayer?.release()
        exoPlayer = null
        // Drops every posted message, including the hide timer and any pending surface attach.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Seek step for both players, in milliseconds.
         */
        private const val SEEK_STEP_MS = 15000L

        /**
         * Lives as long as the process, not the activity; the SupervisorJob keeps one failed
         * launch from cancelling the others, and Dispatchers.IO runs them off the main thread.
         */
        @JvmField
        val scope: r6.d = r6.d(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun formatTime(ms: Long): String {
            // Negative input shows as zero. Examples: 65000 ms gives "01:05" and 3725000 ms gives
            // "1:02:05". Locale.US keeps the digits ASCII whatever the device locale.
            val seconds = ms.coerceAtLeast(0L) / 1000
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
