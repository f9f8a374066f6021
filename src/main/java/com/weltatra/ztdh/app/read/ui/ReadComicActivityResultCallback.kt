/*
 * Activity-result callback for the comic reader in which the action code fixes the expected result
 * type. Code 0 expects a chapter position pair, codes 1 and 2 plain ActivityResults for import and
 * title reset, and code 3 a search hand-off. Any other code expects an ImageSelectResult. Each
 * branch casts the raw value, so a mismatched type throws ClassCastException.
 */
package com.weltatra.ztdh.app.read.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.weltatra.ztdh.app.read.AudioCache
import com.weltatra.ztdh.app.read.MemoryCache
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ImportBookCoroutine
import com.weltatra.ztdh.app.read.ImportResultCollector
import com.weltatra.ztdh.app.read.ImageSelectResult
import com.weltatra.ztdh.app.read.SearchResult

class ReadComicActivityResultCallback constructor(val activity: ReadComicActivity, val action: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        with(activity) {
            when(action){
                0->{
                    val pair = o as Pair<*, *>?
                    if (pair != null) {
                        // Both values pass through Number before toInt, so Int or Long payloads
                        // both work; a null pair does nothing.
                        viewModel.openChapter((pair.first as Number).toInt(),
                                (pair.second as Number).toInt())
                    }
                }
                1->{
                    val data = o as ActivityResult
                    if (data.resultCode == Activity.RESULT_OK) {
                        val model = viewModel
                        val callback = ImportCallback(activity)
                        // Runs ImportBookCoroutine through the view model and routes its success
                        // into ImportCallback via ImportResultCollector, only for RESULT_OK.
                        model.execute(block = ImportBookCoroutine(null))
                            .onSuccess(null, ImportResultCollector(callback, null))
                    }
                }
                2->{
                    val data = o as ActivityResult?
                    if (data != null && data.resultCode == Activity.RESULT_OK) {
                        viewModel.clearDisplayTitle()
                    }
                }
                3->{
                    val data = o as ActivityResult?
                    val result = data?.data ?: return
                    val requestTime = result.getLongExtra(
                            "key", System.currentTimeMillis()
                    )
                    val index = result.getIntExtra("index", 0)
                    // The hand-off sits in MemoryCache under keys suffixed with the request time,
                    // so time 1700 reads "searchResult1700" and "searchResultList1700"; if either
                    // is absent the branch does nothing.
                    val searchResult = MemoryCache.get("searchResult$requestTime") as SearchResult?
                    @Suppress("UNCHECKED_CAST")
                    val resultList = MemoryCache.get("searchResultList$requestTime") as List<SearchResult>?
                    if (searchResult != null && resultList != null) {
                        viewModel.searchContentQuery = searchResult.query
                        val searchMenu = binding.searchMenu
                        val list = searchMenu.searchResultList
                        // Clearing before adding makes the menu list mirror the passed results
                        // exactly before its info is refreshed.
                        list.clear()
                        list.addAll(resultList)
                        searchMenu.upSearchResultInfo()
                        isSearchMode = true
                        viewModel.searchResultIndex =
                                index
                        binding.searchMenu.selectSearchResult(index)
                        // Text chapters are cleared before jumping, and only when the index
                        // resolved to a selected result.
                        binding.searchMenu.selectedSearchResult?.let { selected ->
                            ReadState.clearTextChapters()
                            skipToSearch(selected)
                            upSearchMenu()
                        }
                    }
                }
                else->{
                    val selectResult = o as ImageSelectResult
                    val uri = selectResult.uri
                    if (uri != null) {
                        // The URI string is cached under "imagePath" before the image is inserted
                        // with its extra data; a null URI skips both.
                        AudioCache.get().put("imagePath", uri.toString())
                        viewModel.insertImage(uri,
                               selectResult.extra)
                    }
                }
            }
        }

    }
}
