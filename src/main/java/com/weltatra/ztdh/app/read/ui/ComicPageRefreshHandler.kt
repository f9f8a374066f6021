/*
 * Runs each refresh code in the list against the read view in list order, so a code sees the
 * effects of the codes before it.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.databinding.ActivityComicReadBinding
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.page.provider.ReadPageProvider

import apm.util.AppLogHelper

class ComicPageRefreshHandler(
    private val activity: ReadComicActivity,
    private val binding: ActivityComicReadBinding
) : ((ArrayList<Int>) -> Unit) {
    override fun invoke(it: ArrayList<Int>) {
        // Codes 0, 2 and 7 and any unlisted value do nothing, and a code repeated in the list runs
        // again each time.
        it.forEach { pageIndex ->
            when (pageIndex) {
                // Nothing to refresh for this code
                0 -> Unit

                1 -> binding.readView.refresh()
                // Code 3 resets the current, previous and next pages in one pass without a full
                // page reset.
                3 -> binding.readView.run {
                    curPage.reset()
                    prevPage.reset()
                    nextPage.reset()
                }

                4 -> binding.readView.resetPages()
                // Code 5 marks the state as not loaded only when the read config is enabled;
                // otherwise it is a no-op.
                5 -> {
                    if (activity.readConfig().enabled) {
                        ReadState.setLoaded(false, null)
                    }
                }

                6 -> AppLogHelper.refreshReadView(binding.readView, 1)
                8 -> ReadPageProvider.clearCache()
                9 -> binding.readView.upContent()
                10 -> ReadPageProvider.preloadCache()
                11 -> binding.readView.clearContent()
                else -> Unit
            }
        }
    }
}
