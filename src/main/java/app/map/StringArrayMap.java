/*
 * Stores string keys and values in two parallel arrays of which only the first size slots count,
 * and finds keys by a linear scan. Equality and hashing look only at those live slots.
 * ArrayMapEntry.setValue writes into values through indexOfKey, so keys[i] and values[i] must stay
 * paired.
 */
package app.map;

import java.util.Arrays;
import java.util.Iterator;

public final class StringArrayMap implements Iterable, Cloneable {
    /**
     * Shared zero-length array that every new map starts with for both keys and values.
     */
    public static final String[] EMPTY;
    public String[] keys;
    public String[] values;
    public int size;
    public Object clone() {
        try {
            Object copy = super.clone();
            StringArrayMap cloned = (StringArrayMap)copy;
            cloned.size = this.size;
            // the clone keeps the current arrays; this instance takes trimmed copies
            String[] oldKeys = this.keys;
            int length = this.size;
            // Example: size 2 with arrays of length 8 leaves this map with length-2 arrays and the
            // clone with the length-8 ones, so the two no longer share arrays.
            this.keys = Arrays.copyOf(oldKeys, length);
            String[] oldValues = this.values;
            length = this.size;
            this.values = Arrays.copyOf(oldValues, length);
            return cloned;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException((Throwable)e);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null) {
            Class objClass = obj.getClass();

            Class<StringArrayMap> mapClass = StringArrayMap.class;
            if (objClass == mapClass) {
                StringArrayMap other = (StringArrayMap)obj;
                if (this.size != other.size) {
                    return false;
                } else {
                    String[] ownArray = Arrays.copyOf(this.keys, this.size);
                    String[] otherArray = Arrays.copyOf(other.keys, other.size);
                    // Only the first size slots of each array are compared.
                    if (!Arrays.equals(ownArray, otherArray)) {
                        return false;
                    } else {
                        ownArray = Arrays.copyOf(this.values, this.size);
                        otherArray = Arrays.copyOf(other.values, other.size);
                        return Arrays.equals(ownArray, otherArray);
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int indexOfKey(String key) {
        // A null key is rejected; a null slot in keys never matches, and the first of duplicate
        // keys wins.
        if (key == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
        for(int index = 0; index < this.size; ++index) {
            if (key.equals(this.keys[index])) {
                return index;
            }
        }

        return -1;
    }

    public int hashCode() {
        String[] array = Arrays.copyOf(this.keys, this.size);
        int keysHash = Arrays.hashCode(array);
        int count = this.size;
        array = Arrays.copyOf(this.values, this.size);
        // Example: size 2 with key hash K and value hash V gives (62 + K)*31 + V.
        return (count * 31 + keysHash) * 31 + Arrays.hashCode(array);
    }

    public Iterator iterator() {
        return new EntryIterator(this);
    }

    static {
        EMPTY = new String[]{};
    }

    public StringArrayMap() {
        this.keys = EMPTY;
        this.values = EMPTY;
    }
}
