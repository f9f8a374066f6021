package app.ui;

import android.view.View;

/**
 * Base of the app's click listeners; each subclass handles its clicks in onClick, usually by the
 * kind it was made with.
 */
public abstract class BaseClickListener implements View.OnClickListener {

    @Override
    public abstract void onClick(View view);
}
