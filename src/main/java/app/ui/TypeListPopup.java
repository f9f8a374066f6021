/*
 * Bottom sheet that shows the given items in a three-column grid using
 * DialogManager$TypeListAdapter, with its close view bound to ActionClickListener. Item clicks go
 * to a RowClickListener that receives this popup and the TypeSelectListener supplied at
 * construction. The selection is reported through that same listener.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.CheckTypeBack;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.util.DialogManager$TypeListAdapter;

import app.cash.listeners.ActionClickListener;
import listeners.TypeSelectListener;

import java.util.ArrayList;
import java.util.List;

public final class TypeListPopup extends BottomPopupView {

    public static final int defaultFlag = 0;
    public final Context gridContext;
    public final List list;
    public final TypeSelectListener typeSelectListener;

    /**
     * popupManager is not stored. The first context backs the popup and the second only builds the
     * grid layout manager. The SharedListCallback is assigned to a TypeSelectListener field, so it
     * must implement that interface.
     */
    public TypeListPopup(PopupManager popupManager, Context context, Context context2, ArrayList arrayList, com.google.android.material.carousel.SharedListCallback listener) {
        super(context);
        this.gridContext = context2;
        this.list = arrayList;
        this.typeSelectListener = listener;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_type_list;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.close).setOnClickListener(new ActionClickListener(this, 22));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        // Three items per row. The list is shown in the given order, with no sorting or filtering.
        recyclerView.setLayoutManager(new GridLayoutManager(this.gridContext, 3));
        BaseQuickAdapter<CheckTypeBack.ChildrenDTO.ChildrenBean, BaseViewHolder> typeListAdapter = new DialogManager$TypeListAdapter(R.layout.item_type_list, this.list);
        // The click listener is set before the adapter is attached to the RecyclerView.
        typeListAdapter.setOnItemClickListener(new androidx.camera.camera2.interop.RowClickListener(29, this, this.typeSelectListener));
        recyclerView.setAdapter(typeListAdapter);
    }

}
