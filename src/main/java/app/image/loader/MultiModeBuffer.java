/*
 * Gives one class several unrelated jobs, chosen by type, with size and payload meaning something
 * different for each. Type 0 starts a MultiModeTask download and stores it in payload so cancel
 * can flag it. Type 1 compresses a bitmap resource into bytes. Type 3 copies streams through a
 * buffer borrowed from a BufferPool. Type 4 is a growable char buffer, type 5 holds a
 * StringBuilder, type 6 is a growable set of LoadService nodes, and type 2 only describes a
 * MediaLoadTask in toString; callers must use only the methods that match the instance's type.
 */
package app.image.loader;

import android.graphics.Bitmap;

import A3.LoadCallback;
import G7.LoadService;
import K0.StringUtils;
import b3.BufferPool;
import i1.Callback;
import s1.Cancelable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bytedance.vcloud.preload.MediaLoadTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Combines several unrelated behaviours; {@link #type} selects which one an instance has.
 */
public final class MultiModeBuffer
        implements DownloadParser, Cancelable {
    public static volatile MultiModeBuffer instance;
    /**
     * Selects the behaviour of this instance
     */
    public int type;
    /**
     * Numeric setting whose meaning depends on the type
     */
    public int size;
    /**
     * State whose kind depends on the type
     */
    public Object payload;

    public MultiModeBuffer(BufferPool bufferPool) {
        this(bufferPool, 0);
    }

    /**
     * Stores the three values directly, with no type-specific setup; the caller must supply a
     * payload of the kind the chosen type's methods cast to.
     */
    public MultiModeBuffer(Object instance, int defInnerClass, int index) {
        this.type = index;
        this.payload = instance;
        this.size = defInnerClass;
    }

    /**
     * Always builds the stream-copy mode: type 3 with a 16384-byte chunk size and the pool as
     * payload; the int argument is not read.
     */
    public MultiModeBuffer(BufferPool elemData, int i) {
        this.type = 3;
        this.size = 16384;
        this.payload = elemData;
    }

    /**
     * In type 4, size holds the index of the last written char, so -1 means empty and the array's
     * initial length is the given size; any other type simply keeps size as a number.
     */
    public MultiModeBuffer(int size, int type) {
        this.type = type;
        switch (type) {
            default: {
                this.size = size;
                break;
            }
            case 4: {
                this.payload = new char[size];
                this.size = -1;
                break;
            }
        }
    }

    /**
     * Any type not listed falls to the download mode: type is forced to 0 and size 20000 becomes
     * the load timeout. Type 1 uses JPEG at quality 100 for transform. Type 6 starts with room for
     * six nodes, and size keeps its default 0 as the count.
     */
    public MultiModeBuffer(int type) {
        this.type = type;
        switch (type) {
            case 1: {
                this.payload = Bitmap.CompressFormat.JPEG;
                this.size = 100;
                this.type = 1;
                break;
            }
            default: {
                this.type = 0;
                this.size = 20000;
                break;
            }
            case 6: {
                this.payload = new LoadService[6];
                break;
            }
            case 5: {
                this.size = 0;
                this.payload = new StringBuilder();
                break;
            }
        }
    }


    @Override
    public final void load(String sentInputName, String sent, HashMap input, LoadCallback loadCallback) {
        // The timeout comes from size, 20000 for an instance built by the single-int constructor's
        // default branch.
        int size = this.size;
        MultiModeTask multiModeTask = new MultiModeTask();
        multiModeTask.url = sentInputName;
        multiModeTask.path = sent;
        multiModeTask.timeout = size;
        multiModeTask.callback = loadCallback;
        multiModeTask.headers = input;
        // Storing the task in payload is what lets cancel reach it; a second load replaces the
        // reference, so cancel then flags only the newest task.
        this.payload = multiModeTask;
        multiModeTask.execute(new Void[0]);
    }

    /**
     * Appends every node of the chain whose key is not yet stored, growing the array when full.
     */
    public final void addUnique(LoadService instance) {
        // Walks the chain through next; for each node, scans the first size entries and, if a
        // stored key equals the node's key, skips the node, otherwise appends it.
        LoadService next = instance;
        while (next != null) {
            int i = 0;
            while (true) {
                if (i < this.size) {
                    // Keys are compared as Strings with equals, so two nodes with equal key text
                    // count as duplicates even if they are different objects.
                    if (!((String) ((LoadService[]) this.payload)[i].key).equals((String) next.key)) {
                        i++;
                        continue;
                    }
                } else {
                    LoadService[] elementData = (LoadService[]) this.payload;
                    // Grows by six slots at a time: with length 6 and size 6, a new key copies the
                    // six entries into an array of length 12 before being stored at index 6.
                    if (this.size >= elementData.length) {
                        LoadService[] objectLoadService = new LoadService[elementData.length + 6];
                        System.arraycopy(elementData, 0, objectLoadService, 0, this.size);
                        this.payload = objectLoadService;
                    }
                    ((LoadService[]) this.payload)[this.size++] = next;
                }
                // Reached both after an append and after a duplicate match, so the inner loop
                // handles exactly one node per outer pass.
                next = (LoadService) next.next;
                break;
            }
        }
    }

    /**
     * Appends a character, doubling the buffer when it is full.
     */
    public final void append(char delim) {
        // size is incremented first, so it becomes the index this char is written to. For example,
        // with an initial length of 2 and size -1, 'a' goes to 0 and 'b' to 1; a third char makes
        // size 2, which triggers growth to length 5 before it is stored at 2.
        int i = this.size += 1;
        if (((char[]) this.payload).length <= i) {
            final char[] obj2 = (char[]) this.payload;
            char[] cArr = new char[(((char[]) this.payload).length * 2 + 1)];
            System.arraycopy(obj2, 0, cArr, 0, ((char[]) this.payload).length);
            this.payload = cArr;
        }
        char[] cArr2 = (char[]) this.payload;
        cArr2[this.size] = delim;
    }

    @Override
    public final void cancel() {
        // Expects payload to be the task stored by load, or null when no load has run; setting the
        // flag is the only step taken here.
        if (((MultiModeTask) this.payload) != null) {
            ((MultiModeTask) this.payload).cancelled = true;
        }
    }

    public final void copyStream(InputStream input, OutputStream output) throws IOException {
        // The buffer is borrowed from the pool and returned in finally, so it goes back even when
        // read or write throws; the streams themselves are left open.
        byte[] byteS = (byte[]) ((BufferPool) this.payload).get(this.size);
        try {
            while (true) {
                // Reads at most size bytes per pass, 16384 in the stream-copy mode, and writes
                // exactly the count returned until read reports -1.
                int read = input.read(byteS, 0, this.size);
                if (read != -1) {
                    output.write(byteS, 0, read);
                } else {
                    return;
                }
            }
        } finally {
            ((BufferPool) this.payload).release(byteS);
        }
    }

    @Override
    public final Resource transform(Resource resource, Callback loadCallback) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.payload, this.size/*quality*/, byteArrayOutputStream);
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override
    public final String toString() {
        // Types without a case here fall back to the default Object description.
        switch (this.type) {
            case 2: {
                StringBuilder sbSaved = new StringBuilder("\n MediaLoadAction: \n");
                if (((MediaLoadTask) this.payload) != null) {
                    sbSaved.append("mTask: ");
                    sbSaved.append(((MediaLoadTask) this.payload).toString());
                    sbSaved.append("\n");
                }
                sbSaved.append("mAction: ");
                // The action number, held in size, is appended and the text ends with a newline.
                return StringUtils.appendIntLine(sbSaved, this.size, "\n");
            }
            case 4: {
                // Returns the chars at indices 0 through size: after appending 'a' and 'b' size is
                // 1, giving "ab", and an untouched buffer with size -1 gives an empty string.
                return new String((char[]) this.payload, 0, this.size + 1);
            }
            default: {
                return super.toString();
            }
        }
    }
}
