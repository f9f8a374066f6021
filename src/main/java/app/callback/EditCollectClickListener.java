/*
 * Handles the buttons of the collection-editing screen, one listener per button, with the action
 * fixed at construction. It works directly on the activity's shared state: the allSelected flag,
 * selectedMap (whose keys this code treats as positions in records), records, selectedIds and the
 * adapter. Select-all rebuilds selectedMap and redraws the list. Delete maps the keys to record
 * ids and hands off to the activity's delete routine.
 */
package app.callback;

import android.view.View;

import app.ui.BaseClickListener;
import toast.ToastUtils;

import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.databinding.AcEditcollectBinding;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EditCollectClickListener extends BaseClickListener {
    public final int action;
    public final EditCollectActivity activity;
    public EditCollectClickListener(EditCollectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // action 0 toggles "select all", 1 closes the screen, anything else deletes the checked items
    @Override
    public void onClick(final View v) {
        int i;
        if (this.action == 0) {
            android.widget.TextView leftText;
            // If everything is already selected, the click clears the selection and resets the
            // label; otherwise it selects everything.
            if (this.activity.allSelected) {
                leftText = ((AcEditcollectBinding) EditCollectActivity.access$getBinding(this.activity)).titleLayout.leftTv;
                leftText.setText((CharSequence)"全选");
                this.activity.selectedMap.clear();
                this.activity.adapter.notifyDataSetChanged();
                this.activity.allSelected = false;
            } else {
                leftText = ((AcEditcollectBinding) EditCollectActivity.access$getBinding$p(this.activity)).titleLayout.leftTv;
                leftText.setText((CharSequence)"取消全选");
                // Cleared before refilling so only keys 0 to size-1 remain; with 3 records the map
                // ends up holding 0, 1 and 2, each mapped to true.
                this.activity.selectedMap.clear();

                for(int index = 0; index < this.activity.records.size(); ++index) {
                    this.activity.selectedMap.put(index, true);
                }

                this.activity.adapter.notifyDataSetChanged();
                this.activity.allSelected = true;
            }
        } else if (this.action == 1) {
            this.activity.finish();
        } else {
            if (this.activity.records.size() == 0) {
                ToastUtils.show(EditCollectActivity.access$getAppContext(this.activity), "暂无数据");
            } else {
                // Rebuilt on each delete click so ids from an earlier attempt are not carried
                // over.
                this.activity.selectedIds.clear();
                Set entries = this.activity.selectedMap.entrySet();
                Iterator iterator = entries.iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Each key is used as a position in records, and the record at that position
                    // supplies the id.
                    i = (Integer)entry.getKey();
                    this.activity.selectedIds.add(((VideoBack)this.activity.records.get(i)).id);
                }

                // No checked entries leave selectedIds empty, so the user is prompted instead of
                // the delete routine running.
                if (this.activity.selectedIds.size() == 0) {
                    ToastUtils.show(EditCollectActivity.access$getPageContext(this.activity), "请勾选需要删除的内容");
                } else {
                    EditCollectActivity.access$deleteSelected(this.activity);
                }
            }

        }
    }
}
