/*
 * Configures a BaseConfigStore with 2 and the context, choosing InputStream as the type for mode 1
 * and ParcelFileDescriptor otherwise.
 */
package stream;

import app.config.BaseConfigStore;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamLoader extends BaseConfigStore {

    public StreamLoader(Context context, int mode){
        super(2,
                context,
                mode != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

}
