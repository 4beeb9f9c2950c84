/*
 * Attaches to one RecyclerView, takes over its flings through an OnFlingListener, and tracks the
 * scroll offset itself by summing the onScrolled deltas. startOffset records where a drag began,
 * so a fling moves one page relative to that page. When scrolling goes idle, a position off a page
 * boundary is snapped with smoothScrollBy, and a new page that has settled is reported once.
 * updateLayoutManger must be called after the layout manager is swapped, since it resets the
 * offsets and scrolls back to position 0.
 */
package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Makes a RecyclerView scroll a whole page (its width or height) at a time: a fling moves one page
 * in its direction, a drag settles on the nearest page. The page index goes to the listener when a
 * page is reached.
 */
class PagingScrollHelper {
    private var recyclerView: RecyclerView? = null
    private var onPageChange: ((Int) -> Unit)? = null
    private var horizontal = true
    private var offsetX = 0
    private var offsetY = 0
    private var startOffset = 0
    private var currentPage = 0

    fun setOnPageChangeListener(listener: (index: Int) -> Unit) {
        onPageChange = listener
    }

    fun setUpRecycleView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                val velocity = if (horizontal) velocityX else velocityY
                // With pages of 1000 px, a drag that started at 2000 px is page 2, so a forward
                // fling goes to page 3 and a backward one to page 1. Returning true stops
                // RecyclerView's own fling.
                val page = if (velocity > 0) pageOf(startOffset) + 1 else if (velocity < 0) pageOf(startOffset) - 1 else pageOf(offset())
                scrollToPage(page)
                return true
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                offsetX += dx
                offsetY += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> startOffset = offset()
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val page = pageOf(offset())
                        // More than 1 px away from the page edge still needs a snap, and the
                        // snap's own idle state then reports the page.
                        if (abs(page * pageSize() - offset()) > 1) {
                            scrollToPage(page)
                        } else if (page != currentPage) {
                            currentPage = page
                            onPageChange?.invoke(page)
                        }
                    }
                }
            }
        })
        updateLayoutManger()
    }

    /** Re-reads the orientation after the layout manager was replaced, and goes back to page 0. */
    fun updateLayoutManger() {
        val layoutManager = recyclerView?.layoutManager
        // Anything that is not a vertical LinearLayoutManager counts as horizontal, including no
        // layout manager at all.
        horizontal = (layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.VERTICAL
        offsetX = 0
        offsetY = 0
        startOffset = 0
        currentPage = 0
        recyclerView?.scrollToPosition(0)
    }

    private fun offset() = if (horizontal) offsetX else offsetY

    private fun pageSize(): Int {
        val rv = recyclerView ?: return 0
        return if (horizontal) rv.width else rv.height
    }

    private fun pageOf(offset: Int): Int {
        val size = pageSize()
        // Rounds to the nearest page and never goes below 0: with 1000 px pages, 1600 px is page 2
        // and 1400 px is page 1. A size of 0, before layout, gives page 0.
        return if (size <= 0) 0 else (offset.toFloat() / size).roundToInt().coerceAtLeast(0)
    }

    private fun scrollToPage(page: Int) {
        val rv = recyclerView ?: return
        // The distance from the current offset to the start of the page; a negative page is
        // treated as page 0.
        val delta = page.coerceAtLeast(0) * pageSize() - offset()
        if (horizontal) rv.smoothScrollBy(delta, 0) else rv.smoothScrollBy(0, delta)
    }
}
