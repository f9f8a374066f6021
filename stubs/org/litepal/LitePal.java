/*
 * Stand-in for LitePal's entry point (org.litepal, not served by any registry here), with the query
 * the app's code makes.
 */
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class LitePal {
    /** Every stored entity of this class, in the order saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalSupport.findAll(modelClass);
    }
}
