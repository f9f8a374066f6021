package util;

import app.ui.AppLog2;

/**
 * The name under which the film detail reaches the app's popup manager ({@link AppLog2}).
 */
public class PopupManager extends AppLog2 {
}
