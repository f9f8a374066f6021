package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltatra.ztdh.app.activity.login.LoginPhoneActivity;
import com.weltatra.ztdh.app.activity.login.WxBindPhoneActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.activity.setting.CooperateActivity;
import com.weltatra.ztdh.app.activity.setting.FeedBackActivity;
import com.weltatra.ztdh.app.activity.setting.YoungCloseActivity;
import com.weltatra.ztdh.app.activity.setting.YoungSettingPassActivity;

/**
 * Follows what is typed in a screen's input: kinds 0 and 1 (phone login, WeChat phone binding)
 * brighten the send-code button once 11 digits are typed; 2 and 3 (search, search results) show the clear
 * button while there is text and hide the suggestions when it is cleared; 4 and 5 (cooperation,
 * feedback) let the text be sent once it is not blank; 6 and 7 (closing and setting the young
 * mode password) let the password be confirmed once its 4 digits are typed.
 */
public final class CooperateTextWatcher implements TextWatcher {
    public final Object activity;
    public final int kind;

    public CooperateTextWatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = TextUtils.isEmpty(s.toString().trim());
        switch (kind) {
            case 0:
                ((LoginPhoneActivity) activity).mViewBinding.tvSend.setAlpha(s.length() == 11 ? 1f : 0.5f);
                break;
            case 1:
                ((WxBindPhoneActivity) activity).mViewBinding.tvSend.setAlpha(s.length() == 11 ? 1f : 0.5f);
                break;
            case 2: {
                SearchActivity search = (SearchActivity) activity;
                search.mViewBinding.ivClear.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    search.mViewBinding.recyclerview.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                SearchInputActivity search = (SearchInputActivity) activity;
                search.mViewBinding.ivClear.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    search.mViewBinding.recyclerview.setVisibility(View.GONE);
                }
                break;
            }
            case 4:
                enable(((CooperateActivity) activity).mViewBinding.llSend, !empty);
                break;
            case 5:
                enable(((FeedBackActivity) activity).mViewBinding.llSend, !empty);
                break;
            case 6:
                enable(((YoungCloseActivity) activity).mViewBinding.tvOk, s.length() == 4);
                break;
            default:
                enable(((YoungSettingPassActivity) activity).mViewBinding.tvOk, s.length() == 4);
                break;
        }
    }

    private static void enable(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }
}
