package pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Lends byte buffers: {@link #get} hands out a returned buffer at least as large as asked, or a
 * new one; {@link #put} takes one back.
 */
public class SizedBufferPool {
    private final List<byte[]> buffers = new ArrayList<>();

    public synchronized Object get(int size, Class<?> arrayClass) {
        for (int i = 0; i < buffers.size(); i++) {
            if (buffers.get(i).length >= size) {
                return buffers.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void put(Object buffer) {
        buffers.add((byte[]) buffer);
    }
}
