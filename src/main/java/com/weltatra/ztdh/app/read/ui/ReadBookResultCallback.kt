/*
 * Routes activity results into ReadBookActivity through one ActivityResultCallback whose
 * resultType, fixed at construction, decides how the untyped result is cast and handled. The
 * branches open a chosen chapter and page, run a task after a successful result, reload content,
 * restore cached search results, or save a picked image.
 */
package com.weltatra.ztdh.app.read.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.weltatra.ztdh.app.read.AudioCache
import com.weltatra.ztdh.app.read.ImageSelectResult
import com.weltatra.ztdh.app.read.MemoryCache
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.ResultSuccessTask
import com.weltatra.ztdh.app.read.ResultTask
import com.weltatra.ztdh.app.read.SearchResult

/**
 * 回调
 */
class ReadBookResultCallback(val activity: ReadBookActivity, val resultType: Int) :
    ActivityResultCallback<Any?> {

      override  fun onActivityResult(o: Any?) {
          when(resultType){
            0-> {
                // A null pair is ignored; otherwise it is destructured as chapter index, then page
                // index.
                @Suppress("UNCHECKED_CAST")
                (o as Pair<Int, Int>?)?.let { (chapterIndex, pageIndex) ->
                    activity.viewModel.openChapter(chapterIndex, pageIndex)
                }
            }
            1->{
                val result = o as ActivityResult
                // On RESULT_OK, a ResultTask runs through the view model and its success is handed
                // to ReadSearchCallback via ResultSuccessTask.
                if (result.resultCode == Activity.RESULT_OK) {
                    val model = activity.viewModel
                    val callback = ReadSearchCallback(activity)
                    model.execute(block = ResultTask(null))
                        .onSuccess(null, ResultSuccessTask(callback, null))
                }

            }
            2-> {
                // A null result compares unequal to RESULT_OK, so nothing reloads.
                val result = o as ActivityResult?
                if (result?.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.reloadContent()
                }
            }
            3->{
                val result = o as ActivityResult?
                result?.data?.let { data ->
                    val key = data.getLongExtra("key", System.currentTimeMillis())
                    val index = data.getIntExtra("index", 0)
                    val searchResult = MemoryCache["searchResult$key"] as SearchResult?
                    @Suppress("UNCHECKED_CAST")
                    val searchResultList = MemoryCache["searchResultList$key"] as List<SearchResult>?
                    if (searchResult != null && searchResultList != null) {
                        activity.viewModel.searchContentQuery = searchResult.query
                        activity.binding.searchMenu.apply {
                            searchResults.clear()
                            searchResults.addAll(searchResultList)
                            updateSearchInfo()
                        }
                        activity.isShowingSearchResult = true
                        activity.viewModel.searchResultIndex = index
                        activity.binding.searchMenu.updateSelectedIndex(index)
                        activity.binding.searchMenu.selectedSearchResult?.let {
                            // State is saved before jumping, and only when the menu has a selected
                            // result for the index.
                            ReadState.saveCurrentState()
                            activity.jumpToSearchResult(it)
                            activity.showActionMenu()
                        }
                    }
                }
            }
            else->{
                val result = o as ImageSelectResult
                // A null uri does nothing; otherwise its string is cached under imagePath before
                // saveImage receives the uri with the request code.
                result.uri?.let { uri->
                    AudioCache.openCache().put("imagePath", uri.toString())
                    activity.viewModel.saveImage(uri, result.requestCode)
                }

            }
        }
    }

}
