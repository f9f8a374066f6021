package listeners;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Told which type was tapped in a type list popup, together with that popup.
 */
public interface TypeSelectListener {
    void onTypeSelected(BasePopupView popup, Object type);
}
