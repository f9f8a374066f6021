package util;

import app.ui.AppPopupManager;

/**
 * The name under which the film detail reaches the app's popup manager ({@link AppPopupManager}).
 */
public class PopupManager extends AppPopupManager {
}
