/*
 * Holds one shared AppPopupManager whose first, second and third slots are filled when the class
 * loads with PopupActionTask instances numbered 0, 1 and 2, each bound back to that same manager.
 */
package app.ui;

public abstract class BasePopupHolder {

    public static final AppPopupManager HOLDER = new AppPopupManager();
    static {
        HOLDER.first = new PopupActionTask(HOLDER,0);
        HOLDER.second = new PopupActionTask(HOLDER,1);
        HOLDER.third = new PopupActionTask(HOLDER,2);
    }
}
