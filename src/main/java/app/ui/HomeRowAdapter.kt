/*
 * Binds each home-screen section to a row holder with a title, a shimmer placeholder and a
 * horizontal movie list. Rows not yet loaded show the shimmer and ask rowLoader to load them.
 * Loaded rows get a MovieAdapter, which is reused while the holder's list is still tagged with the
 * same row object. All horizontal lists share one view pool. Each row's scroll position is saved
 * into scrollStates when its holder is recycled, and restored on the next bind at that position.
 */
package app.ui

import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.hamdeltv.HomeRowModel
import com.example.hamdeltv.R

class HomeRowAdapter(
    @JvmField val rows: ArrayList<HomeRowModel>,
    @JvmField val rowLoader: RowLoader,
    val callback: RowCallback,
    @JvmField val retryLoader: RowLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // استخر مشترک ویوها بین همه ردیف‌ها با سقف ۲۰ ویو
    val sharedPool = RecyclerView.RecycledViewPool().apply {
        // Only view type 0 is capped here; every child list is given this pool in
        // onCreateViewHolder, so recycled movie views can move between rows.
        setMaxRecycledViews(0, 20)
    }

    // وضعیت اسکرول افقی هر ردیف بر اساس موقعیت آن
    val scrollStates = HashMap<Int, Parcelable?>()

    /**
     * Joining type and id keeps rows of different types with equal ids apart; a row of type
     * "RECENT" and id 7 gets the hash of "RECENT_7".
     */
    override fun getItemId(position: Int): Long = (rows[position].type + "_" + rows[position].id).hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as HomeRowViewHolder
        val shimmerContainer = vh.shimmerContainer
        val item = rows[position]
        vh.title.apply {
            text = item.title
            visibility = View.VISIBLE
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        val moviesRow = vh.rvMoviesRow
        moviesRow.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // A row that is loaded but has no movies falls to the else branch. Its list is hidden and,
        // unless loadFailed is set, the shimmer keeps running, yet no load starts because isLoaded
        // is true.
        if (item.isLoaded && item.movies.isNotEmpty()) {
            // مدیریت اسکلتی شدن هدر: قطع انیمیشن و مخفی کردن کانتینر استارپ‌شمر
            if (shimmerContainer.visibility == View.VISIBLE) {
                shimmerContainer.stopShimmer()
                shimmerContainer.visibility = View.GONE
            }

            moviesRow.visibility = View.VISIBLE
            val showViewMore = (item.type != "RECENT")

            // A recycled holder keeps the adapter of the row it showed before; the list's tag says
            // which row that was.
            if (moviesRow.adapter is MovieAdapter && moviesRow.tag === item) {
                val movieAdapter = moviesRow.adapter as MovieAdapter
                val currentMovies = movieAdapter.movies
                // فقط وقتی تعداد فیلم‌ها تغییر کرده، لیست با DiffUtil به‌روز می‌شود
                if (movieAdapter.itemCount != item.movies.size) {
                    val newMovies = item.movies
                    // The diff is calculated before currentMovies is cleared, while the adapter
                    // still holds the old list, and dispatched only after the list holds the new
                    // movies.
                    val diffResult = DiffUtil.calculateDiff(MovieDiffCallback(movieAdapter, newMovies, 20, false))
                    currentMovies.clear()
                    currentMovies.addAll(newMovies)
                    diffResult.dispatchUpdatesTo(movieAdapter)
                }
            } else {
                // The row's movies are copied into the new adapter. Later binds of the same row
                // compare only the item counts.
                moviesRow.tag = item
                moviesRow.adapter = MovieAdapter(item.movies.toMutableList(), showViewMore, false) {
                    callback.onPrefetch(item)
                }.apply {
                    // PREVENT_WHEN_EMPTY stops the list from restoring saved state before the
                    // adapter has items.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
            }

            // Saved states are keyed by adapter position, so they follow the position rather than
            // the row if rows move.
            if (scrollStates.containsKey(position)) {
                val savedState = scrollStates[position]
                moviesRow.layoutManager?.onRestoreInstanceState(savedState)
            } else {
                if (moviesRow.computeHorizontalScrollOffset() == 0) {
                    moviesRow.scrollToPosition(0)
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout while the
            // placeholder is shown.
            moviesRow.visibility = View.INVISIBLE

            if (item.loadFailed) {
                shimmerContainer.stopShimmer()
                shimmerContainer.visibility = View.GONE
            } else {
                shimmerContainer.visibility = View.VISIBLE
                // ایمن‌سازی اجرای انیمیشن با چک کردن Callback
                if (!shimmerContainer.isShimmerStarted) {
                    shimmerContainer.startShimmer()
                }
            }

            // The inFlight check keeps a row that is already loading from being requested again on
            // each rebind.
            if (!item.isLoaded && !item.inFlight) {
                rowLoader.load(item, position)
            }
        }
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_section, parent, false)
        val holder = HomeRowViewHolder(view)
        // initialPrefetchItemCount sets how many items this nested list prefetches when it comes
        // into view inside the outer list.
        val rowLayoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false).apply {
            initialPrefetchItemCount = 8
        }
        holder.rvMoviesRow.apply {
            layoutManager = rowLayoutManager
            setRecycledViewPool(sharedPool)
            setHasFixedSize(true)
            setItemViewCacheSize(10)

            // With no item animator, DiffUtil updates apply without change animations; the list
            // itself takes no focus and lets its movie items take it.
            itemAnimator = null
            isFocusable = false
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        holder.itemView.viewTreeObserver.addOnGlobalFocusChangeListener(RowFocusListener(holder, this))
        holder.rvMoviesRow.addOnScrollListener(PagingScrollListener(holder, 0, this))
        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val vh = holder as HomeRowViewHolder
        // NO_POSITION, as for a removed row, saves nothing; a later save at the same position
        // overwrites the earlier one.
        val adapterPosition = vh.getBindingAdapterPosition()
        if (adapterPosition != RecyclerView.NO_POSITION) {
            val layoutManager = vh.rvMoviesRow.getLayoutManager()
            if (layoutManager != null) {
                scrollStates[adapterPosition] = layoutManager.onSaveInstanceState()
            }
        }
    }
}
