/*
 * Runs the main screen: one vertical list of home rows, plus archive, genres and profile panes
 * that onMenuSelected swaps by changing their visibility, and an in-app update dialog. onCreate
 * binds every lateinit view, registers the download-complete receiver, handles update extras,
 * caches the session token and then opens the home pane, so no pane logic may run before it. Home
 * rows start as pending placeholders and fill lazily: the row adapter calls loadRowIfNeeded, which
 * launches HomeRowLoader. The loaders receive this activity and read and write its shared lists
 * and flags (homeRows, archiveItems, homeLoaded, archiveLoading), all on the main-thread lifecycle
 * scope.
 */
package com.example.hamdeltv

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ArchiveLoader
import app.ui.ActivityTask
import app.ui.ApiProvider
import app.ui.HomeLoader
import app.ui.HomeRowAdapter
import app.ui.HomeRowClickHandler
import app.ui.HomeRowLoader
import app.ui.MainRowCallback
import app.ui.MovieAdapter
import app.ui.SessionManager
import app.ui.AppVersionResponse
import app.ui.UserStatusLoader
import app.ui.runFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    // UI Components
    lateinit var drawerLayout: DrawerLayout
    lateinit var subStatusText: TextView
    lateinit var notificationButton: ImageButton
    lateinit var headerSearchButton: ImageButton
    lateinit var badgeText: TextView

    /**
     * homeRowAdapter stays null until the first refreshHomeRows call, which creates it once and
     * reuses it after that.
     */
    lateinit var homeRecyclerView: RecyclerView
    var homeRowAdapter: HomeRowAdapter? = null

    // Layouts
    lateinit var archiveLayout: FrameLayout
    lateinit var genresLayout: FrameLayout
    lateinit var profileLayout: View

    // Profile Components
    lateinit var profileNameText: TextView
    lateinit var profileEmailText: TextView
    lateinit var profileSubStatusText: TextView
    lateinit var deviceCountText: TextView
    lateinit var manageDevicesButton: Button
    lateinit var supportButton: Button
    lateinit var logoutButton: Button
    lateinit var buySubscriptionButton: Button

    // Archive Components
    lateinit var archiveTitleText: TextView
    lateinit var archiveRecyclerView: RecyclerView
    lateinit var archiveProgressBar: ProgressBar
    lateinit var archiveEmptyText: TextView
    /**
     * homeRows and archiveItems are the live backing lists of their adapters, so after changing
     * either list, notify the matching adapter.
     */
    val homeRows = ArrayList<HomeRowModel>()
    val archiveItems = ArrayList<MovieModel>()
    lateinit var archiveAdapter: MovieAdapter

    /**
     * Archive paging state: pages count from 1, archiveLoading blocks overlapping page requests,
     * and archiveIsUserList turns off scroll paging for the history and favorites lists.
     */
    @JvmField var archiveCategoryId = -1
    @JvmField var archiveSource = ""
    @JvmField var archivePage = 1
    @JvmField var archiveIsUserList = false
    @JvmField var archiveLoading = false

    // Genres Components
    lateinit var genresRecyclerView: RecyclerView
    lateinit var genresProgressBar: ProgressBar

    var pendingTimestamp = 0L
    var downloadId = -1L

    // Update Dialog UI
    @JvmField var updateDialog: Dialog? = null
    var downloadProgressText: TextView? = null
    @JvmField var downloadProgressBar: ProgressBar? = null
    var downloadButton: Button? = null
    var cancelUpdateButton: Button? = null

    /**
     * Any download-complete broadcast that carries an id other than -1 closes the update dialog;
     * the id is not compared with downloadId.
     */
    val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if (id != -1L) updateDialog?.dismiss()
        }
    }

    /**
     * Blocks a second home-sections load in loadHomeSections and enables the quick path in the
     * home menu branch; onResume and applyHostConfig clear it to force a reload.
     */
    var homeLoaded = false

    /**
     * A row is not retried within 3000 ms of its last attempt. For example, a row that failed at
     * t=10,000 can start again only at t=13,000 or later.
     */
    val rowRetryDelayMs = 3000L
    val rowFetchLock = Mutex()

    val rowPageSize = 5
    /**
     * Rows at index 5 or higher wait until the user has scrolled to the bottom of the home list;
     * until then they are only recorded in pendingRowIndexes.
     */
    val deferIndexThreshold = 5
    var deferredLoadsAllowed = false
    val pendingRowIndexes = HashSet<Int>()
    var lastResumeAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces right-to-left layout for the whole window, whatever the device locale.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        setContentView(R.layout.activity_main)

        drawerLayout = findViewById(R.id.drawerLayout)
        val navView = findViewById<LinearLayout>(R.id.navView)

        findViewById<ImageButton>(R.id.btnMenuToggle).setOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START) else drawerLayout.openDrawer(GravityCompat.START)
        }

        subStatusText = findViewById(R.id.txtSubStatus)
        val mainContainer: FrameLayout = findViewById(R.id.containerContent)
        notificationButton = findViewById(R.id.btnNotification)
        headerSearchButton = findViewById(R.id.btnHeaderSearch)
        badgeText = findViewById(R.id.txtBadge)

        homeRecyclerView = findViewById(R.id.rvHomeVertical)
        homeRecyclerView.layoutManager = LinearLayoutManager(this)
        // Fixed size is set because row changes are not meant to resize the vertical list itself.
        homeRecyclerView.setHasFixedSize(true)

        archiveLayout = findViewById(R.id.layoutArchive)
        genresLayout = findViewById(R.id.layoutGenres)
        profileLayout = findViewById(R.id.layoutProfile)

        // Profile Actions
        profileNameText = findViewById(R.id.txtProfileNameVal); profileEmailText = findViewById(R.id.txtProfileEmailVal); profileSubStatusText = findViewById(R.id.txtProfileSubStatusVal); deviceCountText = findViewById(R.id.txtDeviceCountMain)
        logoutButton = findViewById(R.id.btnLogoutProfile); manageDevicesButton = findViewById(R.id.btnManageDevicesMain); supportButton = findViewById(R.id.btnSupportMain); buySubscriptionButton = findViewById(R.id.btnBuySubscription)

        logoutButton.setOnClickListener { SessionManager(this).clearSession(); Toast.makeText(this, getString(R.string.logout_msg), Toast.LENGTH_SHORT).show(); startActivity(Intent(this, LoginActivity::class.java)); finish() }
        manageDevicesButton.setOnClickListener { startActivity(Intent(this, DeviceManagementActivity::class.java).apply { putExtra("FORCE_LIST", true) }) }
        supportButton.setOnClickListener { startActivity(Intent(this, BlockedSupportActivity::class.java)) }
        buySubscriptionButton.setOnClickListener { startActivity(Intent(this, VipWebViewActivity::class.java)) }

        // Initialize Archive
        archiveTitleText = findViewById(R.id.txtArchiveTitle); archiveRecyclerView = findViewById(R.id.rvArchiveGrid); archiveProgressBar = findViewById(R.id.progressArchive); archiveEmptyText = findViewById(R.id.txtArchiveEmpty)
        // A span count of 1 makes this grid a single column; findLastVisibleItemPosition below
        // depends on this layout manager.
        val archiveLayoutManager = GridLayoutManager(this, 1)
        archiveRecyclerView.layoutManager = archiveLayoutManager
        archiveAdapter = MovieAdapter(archiveItems, 10)
        archiveRecyclerView.adapter = archiveAdapter

        // Loads the next archive page once the end of the grid is reached
        archiveRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pages only while scrolling down (dy > 0), only when no page is loading, and
                // never for user lists, which load in one request.
                if (dy <= 0 || archiveLoading || archiveIsUserList) return
                // When the last item shows, archivePage is pre-incremented, so a grid on page 1
                // asks for page 2; this listener checks archiveLoading first, so the counter never
                // runs ahead of a rejected request.
                if (archiveLayoutManager.findLastVisibleItemPosition() >= archiveItems.size - 1) loadArchivePage(archiveCategoryId, ++archivePage, archiveSource)
            }
        })

        // Initialize Genres View
        genresRecyclerView = findViewById(R.id.rvGenresGrid); genresProgressBar = findViewById(R.id.progressGenres)
        genresRecyclerView.layoutManager = GridLayoutManager(this, 1)
        // From API 33 on, a runtime receiver must declare whether it is exported; older versions
        // use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        } else {
            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        // An update passed in from the launching screen is rebuilt from the intent extras, with a
        // missing URL or message becoming an empty string; otherwise CHECK_UPDATE starts a manual
        // check.
        if (intent.getBooleanExtra("UPDATE_AVAILABLE", false)) {
            showUpdateDialog(AppVersionResponse(intent.getBooleanExtra("UPDATE_FORCE", false), 999, intent.getStringExtra("UPDATE_URL") ?: "", intent.getStringExtra("UPDATE_MSG") ?: ""))
        } else if (intent.getBooleanExtra("CHECK_UPDATE", false)) { lifecycleScope.launch { HomeLoader(this@MainActivity).checkManualUpdate() } }
        val menuButtons = listOf(R.id.btnMenuHome_Mobile, R.id.btnMenuMovies_Mobile, R.id.btnMenuSeries_Mobile, R.id.btnMenuMusic_Mobile, R.id.btnMenuNations_Mobile, R.id.btnMenuGenres_Mobile, R.id.btnMenuProfile_Mobile, R.id.btnMenuHistory_Mobile, R.id.btnMenuFav_Mobile)
        // findViewById may return null for a layout without a given button, and the safe call just
        // skips that entry.
        menuButtons.forEach { id -> findViewById<View>(id)?.setOnClickListener { onMenuSelected(id) } }
        headerSearchButton.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        notificationButton.setOnClickListener { startActivity(Intent(this, NotificationActivity::class.java)) }
        subStatusText.setOnClickListener { startActivity(Intent(this, VipWebViewActivity::class.java)) }
        // Back closes the open drawer first, then returns from any secondary pane to home, and
        // only on the home list asks before finishAffinity closes every activity in the task.
        onBackPressedDispatcher.addCallback(this) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START)
            else if (archiveLayout.visibility == View.VISIBLE || genresLayout.visibility == View.VISIBLE || profileLayout.visibility == View.VISIBLE) onMenuSelected(R.id.btnMenuHome_Mobile)
            else AlertDialog.Builder(this@MainActivity).setTitle(getString(R.string.exit_title)).setMessage(getString(R.string.exit_msg)).setPositiveButton(getString(R.string.yes)) { _, _ -> finishAffinity() }.setNegativeButton(getString(R.string.no), null).show()
        }
        val session = SessionManager(this)
        if (session.isLoggedIn()) {
            // The token is cached in ApiProvider before the loaders start, so they and later
            // requests can use it.
            ApiProvider.cachedToken = session.getAccessToken()
            ApiProvider.cachedToken?.let { lifecycleScope.launch { UserStatusLoader(this@MainActivity, it).checkInProgressMovies() } }
            ApiProvider.cachedToken?.let { lifecycleScope.launch { UserStatusLoader(this@MainActivity, it).loadUserFavorites() } }
        }
        onMenuSelected(R.id.btnMenuHome_Mobile)
        // Home is always opened first so the home list is set up; OPEN_PROFILE then replaces it
        // with the profile pane.
        if (intent.getBooleanExtra("OPEN_PROFILE", false)) onMenuSelected(R.id.btnMenuProfile_Mobile)
    }

    /**
     * A failure to unregister the receiver is swallowed, so destroying the activity never throws
     * from here.
     */
    override fun onDestroy() { super.onDestroy(); try { unregisterReceiver(downloadReceiver) } catch (_: Exception) {} }

    override fun onResume() {
        super.onResume()
        val now = System.currentTimeMillis()
        // A resume after more than 120,000 ms away resets every row and reloads the sections. The
        // first resume only records the time, because lastResumeAt is still 0.
        if (lastResumeAt != 0L && now - lastResumeAt > 120_000L) {
            homeLoaded = false
            homeRows.forEach { row ->
                row.movies.clear(); row.isLoaded = false; row.inFlight = false; row.loadFailed = false; row.offset = 0; row.reachedEnd = false; row.lastAttemptAt = 0
            }
            refreshHomeRows()
            loadHomeSections()
        }
        lastResumeAt = now
    }

    /**
     * Stores the read host and media host from the server config, then resets the API clients and
     * the home rows only when a host changed and home had already loaded.
     */
    fun applyHostConfig(config: AppConfigResponse) {
        val prefs = getSharedPreferences("app_config", MODE_PRIVATE)
        val storedHost = prefs.getString("dynamic_read_base_url", "") ?: ""
        val oldHost = if (storedHost.startsWith("https://")) storedHost else ""
        val oldMediaHost = app.ui.ServerUrls.mediaHostUrl
        // Only https hosts are accepted; a non-empty host always ends with a slash
        var normalizedHost = config.readHostUrl.orEmpty().trim()
        if (normalizedHost.isNotEmpty() && !normalizedHost.startsWith("https://")) normalizedHost = ""
        if (normalizedHost.isNotEmpty() && !normalizedHost.endsWith("/")) normalizedHost += "/"
        prefs.edit().putString("dynamic_read_base_url", normalizedHost).apply()
        var normalizedMedia = config.mediaHostUrl.orEmpty().trim()
        if (normalizedMedia.isNotEmpty() && !normalizedMedia.startsWith("https://")) normalizedMedia = ""
        if (normalizedMedia.isNotEmpty() && !normalizedMedia.endsWith("/")) normalizedMedia += "/"
        prefs.edit().putString("dynamic_media_host_url", normalizedMedia).apply()
        app.ui.ServerUrls.mediaHostUrl = normalizedMedia
        val updatedHost = prefs.getString("dynamic_read_base_url", "") ?: ""
        val newHost = if (updatedHost.startsWith("https://")) updatedHost else ""
        // A host change before home has loaded needs no reset, because the first load will use the
        // new values anyway.
        if ((oldHost != newHost || oldMediaHost != app.ui.ServerUrls.mediaHostUrl) && homeLoaded) {
            // Dropping the cached builder and API instances makes the next ApiProvider call build
            // clients for the new host.
            ApiProvider.retrofitBuilder = null
            ApiProvider.readApi = null
            ApiProvider.cachedApi = null
            // Clearing the image cache runs on the IO dispatcher to keep disk work off the main
            // thread.
            lifecycleScope.launch(Dispatchers.IO) { SessionManager(this@MainActivity).clearImageCache() }
            homeLoaded = false
            homeRows.forEach { row ->
                row.movies.clear(); row.isLoaded = false; row.offset = 0; row.reachedEnd = false
            }
            refreshHomeRows()
            loadHomeSections()
        }
    }

    /**
     * Turns server sections into home rows, treating a null active flag as active and skipping
     * types it does not know.
     */
    fun buildRows(sections: List<HomeSectionModel>): ArrayList<HomeRowModel> {
        val active = sections.filter { it.active ?: true }
        return buildList {
            active.forEachIndexed { i, section ->
                val id = when (section.type) {
                    "recent" -> "RECENT"
                    "most_viewed" -> "MOST_VIEWED"
                    "movie" -> "TYPE_MOVIE"
                    "series" -> "TYPE_SERIES"
                    "category" -> "CAT"
                    "genre" -> "GENRE"
                    else -> null
                } ?: return@forEachIndexed
                // Category and genre rows take their id from the section, and other rows take
                // their position i + 1 in the active list. Skipped sections still use up an index:
                // for active [recent, unknown, movie] the ids are 1 and 3. count defaults to 20.
                add(HomeRowModel(when (id) { "CAT" -> section.category ?: 0; "GENRE" -> section.genre ?: 0; else -> i + 1 }, section.title, id, ArrayList(), section.count ?: 20))
            }
        }.toCollection(ArrayList())
    }

    /**
     * The read API is fetched on the calling thread, and only the network call moves to IO. Any
     * failure or null result returns an empty list instead of throwing.
     */
    suspend fun fetchFilteredPage(contentType: String, id: Int, limit: Int, offset: Int): List<MovieModel> {
        val readApi = ApiProvider.getReadApi(this)
        return withContext(Dispatchers.IO) {
            runCatching { fetchDynamicSectionPage(readApi, contentType, limit, offset, id) }.getOrNull().orEmpty()
        }
    }

    /** One page of a home row or the archive: RowContentLoader picks the endpoint by type. */
    suspend fun fetchDynamicSectionPage(api: app.ui.ApiService, type: String, count: Int, offset: Int, id: Int) =
        app.ui.RowContentLoader(type, api, count, offset, id).load()

    /**
     * The first call creates the adapter and its scroll listener; every later call only notifies
     * the existing adapter, so the listener is added just once.
     */
    fun refreshHomeRows() {
        homeRowAdapter?.notifyDataSetChanged() ?: run {

            // The lambdas passed here connect the row adapter to loadRowIfNeeded and to
            // MainRowCallback; stable ids are turned on before the adapter is attached.
            homeRowAdapter = HomeRowAdapter(
                homeRows,
                { row, index -> loadRowIfNeeded(row, index) },
                HomeRowClickHandler(this, 0),
                { row, index -> MainRowCallback(this, 1).g(row, index) }
            ).also { it.setHasStableIds(true); homeRecyclerView.adapter = it }

            homeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Deferred loading is turned on, and stays on, once scrolling stops with the list
                // unable to scroll further down.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) deferredLoadsAllowed = true }
            })
        }
    }

    /**
     * The guards run in order: placeholder rows, rows that already have movies, and rows with a
     * request in flight are all skipped before the deferral and retry-delay checks.
     */
    fun loadRowIfNeeded(row: HomeRowModel, index: Int) {
        if (row.pending) return
        if (row.isLoaded && row.movies.isNotEmpty()) return
        if (row.inFlight) return
        // Rows past the threshold wait until deferred loads are allowed
        if (index >= deferIndexThreshold && !deferredLoadsAllowed) { pendingRowIndexes.add(index); return }
        val now = System.currentTimeMillis()
        if (now - row.lastAttemptAt < rowRetryDelayMs) return
        // inFlight and lastAttemptAt are set before launching, so a rebind during the fetch does
        // not start a second request.
        row.inFlight = true; row.lastAttemptAt = now
        // The key includes type, id and count, e.g. "row:CAT:12:20", so rows with different
        // settings never share a key.
        val key = "row:${row.type}:${row.id}:${row.count}"
        lifecycleScope.launch { HomeRowLoader(row, this@MainActivity, key, index)() }
    }

    fun loadHomeSections() {
        if (homeLoaded) return
        // Nothing here sets homeLoaded, so repeated calls launch the section flow again until it
        // is set.
        lifecycleScope.launch { runFlow(ActivityTask(this@MainActivity, null)) }
    }

    /**
     * Resets the archive to page 1 with an empty grid, and notifies the adapter, before the first
     * page is requested.
     */
    fun showArchive(source: String, id: Int, title: String) {
        homeRecyclerView.visibility = View.GONE; genresLayout.visibility = View.GONE; archiveLayout.visibility = View.VISIBLE; archiveEmptyText.visibility = View.GONE; archiveTitleText.text = title; archiveCategoryId = id; archiveSource = source; archivePage = 1; archiveIsUserList = false; archiveItems.clear(); archiveAdapter.notifyDataSetChanged()
        loadArchivePage(id, 1, source)
    }

    /**
     * A request made while archiveLoading is true is dropped, and the spinner only shows for page
     * 1. The flag has to be cleared before the next page can load.
     */
    fun loadArchivePage(categoryId: Int, page: Int, source: String) { if (archiveLoading) return; archiveLoading = true; if (page == 1) archiveProgressBar.visibility = View.VISIBLE; lifecycleScope.launch { ArchiveLoader(this@MainActivity, source, categoryId, page)() } }

    fun onMenuSelected(itemId: Int) {
        // Every pane is hidden first, and each branch then shows only its own pane.
        drawerLayout.closeDrawers(); homeRecyclerView.visibility = View.GONE; archiveLayout.visibility = View.GONE; genresLayout.visibility = View.GONE; profileLayout.visibility = View.GONE
        when (itemId) {
            // Home reuses rows that have loaded. It also reuses the four placeholder rows
            // (identified by a count of 4 with RECENT first) and reloads sections for them.
            // Otherwise it seeds four pending placeholders, which loadRowIfNeeded skips, and then
            // loads the real sections.
            R.id.btnMenuHome_Mobile -> { homeRecyclerView.visibility = View.VISIBLE; if (homeLoaded && homeRows.isNotEmpty()) { refreshHomeRows(); return }; if (homeRows.size == 4 && homeRows.firstOrNull()?.type == "RECENT") { refreshHomeRows(); loadHomeSections(); return }; homeRows.clear(); homeRows.add(HomeRowModel(1, "تازه‌ترین به‌روزرسانی‌ها", "RECENT", ArrayList(), pending = true)); homeRows.add(HomeRowModel(2, "محبوب‌ترین‌ها و برترین امتیازات", "MOST_VIEWED", ArrayList(), pending = true)); homeRows.add(HomeRowModel(3, "فیلم‌های سینمایی", "TYPE_MOVIE", ArrayList(), pending = true)); homeRows.add(HomeRowModel(4, "سریال‌ها", "TYPE_SERIES", ArrayList(), pending = true)); refreshHomeRows(); loadHomeSections() }
            R.id.btnMenuMovies_Mobile -> { showArchive("TYPE_MOVIE", 0, "فیلم‌های سینمایی") }
            R.id.btnMenuSeries_Mobile -> { showArchive("TYPE_SERIES", 0, "سریال‌ها") }
            R.id.btnMenuMusic_Mobile -> showArchive("TYPE_MUSIC", 0, "موزیک‌ها")
            // Countries are shown in the home list, which is made visible before the loader runs.
            R.id.btnMenuNations_Mobile -> { homeRecyclerView.visibility = View.VISIBLE; lifecycleScope.launch { HomeLoader(this@MainActivity).loadCountries() } }
            // The genres list loads only once; after that, the attached adapter marks it as
            // loaded.
            R.id.btnMenuGenres_Mobile -> { homeRecyclerView.visibility = View.GONE; archiveLayout.visibility = View.GONE; genresLayout.visibility = View.VISIBLE; if (genresRecyclerView.adapter == null) { genresProgressBar.visibility = View.VISIBLE; lifecycleScope.launch { HomeLoader(this@MainActivity).loadGenresUI() } } }
            // A guest is sent to the login screen and the profile pane stays hidden. A logged-in
            // user sees the stored name and email, with the mobile number shown when no email is
            // stored.
            R.id.btnMenuProfile_Mobile -> { if (!SessionManager(this).isLoggedIn()) { startActivity(Intent(this, LoginActivity::class.java)); return }; profileLayout.visibility = View.VISIBLE; val session = SessionManager(this); if (!session.isLoggedIn()) { profileNameText.text = getString(R.string.guest_user); updateSubscriptionStatus(0, false) } else { val prefs = session.prefs; profileNameText.text = prefs.getString("name", "کاربر") ?: "کاربر"; profileEmailText.text = (prefs.getString("email", "") ?: "").ifEmpty { prefs.getString("mobile", "") ?: "" }; ApiProvider.cachedToken?.let { lifecycleScope.launch { UserStatusLoader(this@MainActivity, it).checkInProgressMovies() } }; ApiProvider.cachedToken?.let { lifecycleScope.launch { UserStatusLoader(this@MainActivity, it).loadDeviceStatus() } } } }
            // History is a user list: archiveIsUserList stops scroll paging, and the whole list
            // loads through UserStatusLoader instead of loadArchivePage.
            R.id.btnMenuHistory_Mobile -> { if (SessionManager(this).isLoggedIn()) { homeRecyclerView.visibility = View.GONE; archiveLayout.visibility = View.VISIBLE; archiveEmptyText.visibility = View.GONE; archiveTitleText.text = getString(R.string.title_history); archiveSource = "HISTORY"; archivePage = 1; archiveIsUserList = true; archiveItems.clear(); archiveAdapter.notifyDataSetChanged(); archiveProgressBar.visibility = View.VISIBLE; lifecycleScope.launch { UserStatusLoader(this@MainActivity).loadUserList("HISTORY", 1) } } else { startActivity(Intent(this, LoginActivity::class.java)) } }
            // Favorites follows the same user-list path as history, under its own source key.
            R.id.btnMenuFav_Mobile -> { if (SessionManager(this).isLoggedIn()) { homeRecyclerView.visibility = View.GONE; archiveLayout.visibility = View.VISIBLE; archiveEmptyText.visibility = View.GONE; archiveTitleText.text = getString(R.string.title_favorites); archiveSource = "FAVORITES"; archivePage = 1; archiveIsUserList = true; archiveItems.clear(); archiveAdapter.notifyDataSetChanged(); archiveProgressBar.visibility = View.VISIBLE; lifecycleScope.launch { UserStatusLoader(this@MainActivity).loadUserList("FAVORITES", 1) } } else { startActivity(Intent(this, LoginActivity::class.java)) } }
        }
    }

    /**
     * Calls are ignored once the activity is finishing or destroyed, so late results from loaders
     * do not touch views.
     */
    fun updateSubscriptionStatus(remainingDays: Int, isActive: Boolean) {
        if (isFinishing || isDestroyed) return

        if (isActive) {
            subStatusText.text = "اشتراک ویژه: $remainingDays روز"
            profileSubStatusText.text = "$remainingDays روز باقی\u200cمانده"
            profileSubStatusText.setTextColor(Color.GREEN)
        } else {
            subStatusText.text = "خرید اشتراک"
            profileSubStatusText.text = "اشتراک غیرفعال"
            profileSubStatusText.setTextColor(Color.RED)
        }
    }

    fun showUpdateDialog(info: AppVersionResponse) {
        // Only one update dialog exists at a time; while one is showing, later calls return
        // without changes.
        if (updateDialog?.isShowing == true) return
        updateDialog = Dialog(this).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

        val view = layoutInflater.inflate(R.layout.dialog_update, null)
        updateDialog?.setContentView(view)
        updateDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        updateDialog?.setCanceledOnTouchOutside(false)
        // A forced update cannot be dismissed with back, by touching outside, or with the cancel
        // button, which is hidden.
        updateDialog?.setCancelable(!info.forceUpdate)

        val message = view.findViewById<TextView>(R.id.txtUpdateMessage)
        // These dialog views are kept in fields so startDownload can update the progress and
        // buttons later.
        downloadProgressText = view.findViewById(R.id.txtDownloadProgress); downloadProgressBar = view.findViewById(R.id.progressDownload); downloadButton = view.findViewById(R.id.btnDownloadUpdate); cancelUpdateButton = view.findViewById(R.id.btnCancelUpdate)
        message.text = info.message ?: "نسخه جدید در دسترس است."

        downloadButton?.setOnClickListener { startDownload(info) }
        if (info.forceUpdate) { cancelUpdateButton?.visibility = View.GONE } else { cancelUpdateButton?.visibility = View.VISIBLE; cancelUpdateButton?.setOnClickListener { updateDialog?.dismiss() } }
        updateDialog?.show()
    }

    /**
     * Shows a determinate 0–100 bar and hides the download button, then downloads and installs the
     * file. On failure it shows the error and restores the buttons.
     */
    private fun startDownload(info: AppVersionResponse) {
        downloadProgressBar?.apply {
            isIndeterminate = false
            max = 100
            progress = 0
            progressTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gold))
        }
        downloadProgressBar?.visibility = View.VISIBLE
        downloadButton?.visibility = View.GONE
        // The cancel button stays disabled during a forced download, and the failure path enables
        // it again.
        cancelUpdateButton?.isEnabled = !info.forceUpdate
        downloadProgressText?.visibility = View.VISIBLE
        downloadProgressText?.text = "در حال دریافت... 0%"

        lifecycleScope.launch {
            try {
                // The callback writes each percent to the bar and label, for example 42 gives a
                // bar at 42 of 100.
                val file = UpdateHelper.downloadFile(this@MainActivity, info.downloadUrl) { percent ->
                    downloadProgressBar?.progress = percent
                    downloadProgressText?.text = "در حال دریافت... $percent%"
                }
                downloadProgressText?.text = "در حال نصب..."
                // The bar is set to 100 after the download returns, whatever the last reported
                // percent was.
                downloadProgressBar?.progress = 100
                UpdateHelper.installApk(this@MainActivity, file)
            } catch (e: Exception) {
                Toast.makeText(this@MainActivity, "خطا در دانلود: ${e.message}", Toast.LENGTH_SHORT).show()
                downloadButton?.visibility = View.VISIBLE
                cancelUpdateButton?.isEnabled = true
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * A static entry point for Java callers that forwards to the instance fetch, so it has the
         * same empty-list-on-failure behavior.
         */
        @JvmStatic
        suspend fun fetchFilteredPage(activity: MainActivity, type: String, id: Int, count: Int, offset: Int) =
            activity.fetchFilteredPage(type, id, count, offset)

        /**
         * Loads a post's detail state (overview, episodes, cast, similar, comments) into the view
         * model. A failed request ends the load and leaves the state as far as it got.
         */
        suspend fun preloadPage(context: android.content.Context, viewModel: app.ui.MainViewModel, id: Int) {
            try {
                app.ui.OverviewLoader(context, viewModel, id).load()
            } catch (e: Exception) {
                android.util.Log.w("DetailPreload", "detail load failed for $id", e)
            }
        }
    }
}
