package autotrack;

import android.content.Context;

import oaid.OaidResult;

/**
 * A vendor OAID source read through a content provider.
 */
public interface IdSource {
    OaidResult getOaidResult(Context context);
}
