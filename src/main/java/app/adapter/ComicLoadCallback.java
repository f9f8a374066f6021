package app.adapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The download of a comic's .epub from its detail screen; label is the file's name, which the
 * reader is opened with.
 */
public class ComicLoadCallback extends PraiseActionHandler {
    public final String label;

    public ComicLoadCallback(AppCompatActivity context, String label, int flag) {
        super(context, label, flag);
        this.label = label;
    }
}
