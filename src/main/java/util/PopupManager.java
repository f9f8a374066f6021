package util;

import app.ui.AppLog2;

/**
 * The popups of the drama-SDK player (its episode grid, and the back key while one is open), as
 * its click listener names them: see AppLog2.
 */
public class PopupManager extends AppLog2 {
}
