package app.recommend;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.R;

import java.util.List;

/**
 * Binds a category name. The colour is set in both branches so a reused holder never keeps the
 * previous row's colour.
 */
public final class PhbTypeAdapter extends BaseQuickAdapter<CheckTypeBack.ChildrenDTO.ChildrenBean, BaseViewHolder> {

    public PhbTypeAdapter(int layoutResId, List<CheckTypeBack.ChildrenDTO.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CheckTypeBack.ChildrenDTO.ChildrenBean bean) {
        TextView tv_type = holder.getView(R.id.tv_type);
        // 设置分类名称
        tv_type.setText(bean.name);
        // 根据是否被选中来设置字体颜色
        if (bean.isSelect()) {
            tv_type.setTextColor(getContext().getColor(R.color.main_important_color));
        }else{
            tv_type.setTextColor(getContext().getColor(R.color.main_text_detail_color_night));
        }
    }
}
