package app.dialog;

/**
 * Marks the callback a count dialog hands the picked position to. The dialog's row click (see
 * MultiClickListener) reads the callback's kind and target to reach the screen that asked.
 */
public interface CountCallback {
}
