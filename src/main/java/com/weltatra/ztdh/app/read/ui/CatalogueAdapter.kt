package com.weltatra.ztdh.app.read.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.library.net.bean.VideoDetailBack
import com.weltatra.ztdh.app.R

/**
 * The rows of the chapter list: a row's position is its chapter's index; the chapter being read is
 * highlighted.
 */
class CatalogueAdapter(layoutResId: Int, data: MutableList<VideoDetailBack.EpisodeListDTO>?) :
    BaseQuickAdapter<VideoDetailBack.EpisodeListDTO, BaseViewHolder>(layoutResId, data) {

    var highlightSelected = false
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: VideoDetailBack.EpisodeListDTO) {
        holder.setText(R.id.tv_title, item.episode)
        val selected = highlightSelected && holder.adapterPosition == selectedPosition
        holder.setTextColor(R.id.tv_title, if (selected) 0xFFFF5A5F.toInt() else context.getColor(R.color.main_text_color_night))
    }
}
