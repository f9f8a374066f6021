/*
 * A bottom popup that serves two uses, chosen by the type passed to the constructor. Type 0 shows
 * a date wheel for picking a birth date, with a close button and a confirm button. Any other type
 * shows a read-only detail sheet filled from the hosting VideoDetailActivity's introduceBack data.
 * getImplLayoutId picks the layout and onCreate binds views for the same branch, so the two
 * switches must stay in step, or onCreate looks up IDs missing from the inflated layout.
 */
package app.listener2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.base.BaseActivity;

import java.util.Date;

import app.cash.listeners.ActionClickListener;
import app.callback.MultiClickListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public final class BirthPickerOrMovieDetailPopup extends BottomPopupView {
   /**
    * Selects both the layout and the setup branch. 0 is the birth picker; every other value falls
    * to the movie-detail sheet.
    */
   public final int type;
   /**
    * Equal to the birth-picker case, although both switches test the literal 0.
    */
   public static final int DEFAULT_TYPE = 0;
   public final BaseActivity activity;

   /**
    * activity is kept for onCreate, and baseActivity is the Context handed to the popup
    * superclass. UserInfoClickListener passes the same object as both.
    */
   public BirthPickerOrMovieDetailPopup(BaseActivity activity, @NonNull Context baseActivity, int type) {
      super(baseActivity);
      this.type = type;
      this.activity = activity;
   }

   @Override
   public int getImplLayoutId() {
      switch (type) {
         case 0:
            return R.layout.dialog_userinfo_birth;
         default:
            return R.layout.dialog_movie_detaile;
      }
   }

   @Override
   public void onCreate() {
      switch (type) {
         case 0: {
            DateWheelLayout datePicker = findViewById(R.id.datePicker);
            // Limits selection from 1924-01-01 up to the current date, so a future birth date
            // can't be picked. The 2006-01-01 default lies inside that range.
            datePicker.setRange(DateEntity.target(1924, 1, 1), DateEntity.target(new Date()), null);
            datePicker.setDefaultValue(DateEntity.target(2006, 1, 1));
            datePicker.setOnDateSelectedListener((year, month, day) -> {
            });
            datePicker.setTextAlign(4);
            View iv_close = findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new ActionClickListener(this, 8));
            View ok = findViewById(R.id.ok);
            // The picker itself goes to the confirm listener together with the popup, so that
            // handler can reach the wheel.
            ok.setOnClickListener(new MultiClickListener(3, this, datePicker));
            return;
         }
         default: {
            TextView name = findViewById(R.id.tv_introduce_name);
            TextView director = findViewById(R.id.tv_daoyan);
            TextView star = findViewById(R.id.tv_zhuyan);
            // This local TextView shadows the int field type for the rest of the block.
            TextView type = findViewById(R.id.tv_leixing);
            TextView area = findViewById(R.id.tv_area);
            TextView date = findViewById(R.id.tv_date);
            TextView introduce = findViewById(R.id.tv_introduce);
            // The cast throws ClassCastException unless the host passed as activity is a
            // VideoDetailActivity, so non-zero types may only be opened from there.
            VideoDetailActivity activity1 = (VideoDetailActivity) activity;
            name.setText(activity1.introduceBack.name);
            director.setText(activity1.introduceBack.director);
            star.setText(activity1.introduceBack.star);
            // TextUtils.isEmpty is true for both null and "", so a missing classify shows the
            // fixed fallback label instead.
            if (TextUtils.isEmpty(activity1.introduceBack.classify)) {
               type.setText("都市");
            } else {
               type.setText(activity1.introduceBack.classify);
            }
            area.setText(activity1.introduceBack.area);
            date.setText(activity1.introduceBack.year);
            introduce.setText(activity1.introduceBack.introduce);
            View iv_close = findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new ActionClickListener(this, 14));
            return;
         }
      }
   }
}
