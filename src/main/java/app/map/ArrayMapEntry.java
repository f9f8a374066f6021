/*
 * Exposes one key and value of a StringArrayMap as a Map.Entry, comparing and hashing by content
 * and writing changes back into the owning map. setValue finds the key in the map with indexOfKey
 * and writes the map's values slot only when the key is found, but it always updates the entry's
 * own value.
 */
package app.map;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, Cloneable {
    public String key;
    public String value;
    public StringArrayMap map;
    /**
     * Shallow copy: the clone shares key, value and map with this entry.
     */
    public Object clone() {
        try {
            Object copy = super.clone();
            return (ArrayMapEntry)copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException((Throwable)e);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null) {
            Class objClass = obj.getClass();

            Class<ArrayMapEntry> entryClass = ArrayMapEntry.class;
            if (objClass == entryClass) {
                ArrayMapEntry other = (ArrayMapEntry)obj;
                String ownKey = this.key;
                Object otherItem = other.getKey();
                if (ownKey != null ? !ownKey.equals(otherItem) : otherItem != null) {
                    return false;
                } else {
                    Object ownValue = this.getValue();
                    otherItem = other.getValue();
                    return ownValue != null ? ownValue.equals(otherItem) : otherItem == null;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public Object getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }

    public int hashCode() {
        String ownKey = this.key;
        int valueHash = 0;
        int keyHash = ownKey != null ? ownKey.hashCode() : 0;
        Object ownValue = this.getValue();
        if (ownValue != null) {
            valueHash = ownValue.hashCode();
        }

        // Example: key hash 5 and value hash 2 give 5*31+2 = 157; a null key or value counts as 0.
        return keyHash * 31 + valueHash;
    }

    public Object setValue(Object newValue) {
        // A non-String argument throws ClassCastException here, before anything changes; a null
        // map or key also throws, the latter from indexOfKey.
        newValue = (String)newValue;
        StringArrayMap owner = this.map;
        String ownKey = this.key;
        int index = owner.indexOfKey(ownKey);
        String empty = "";
        String oldValue = empty;
        // The old value is read from the map, not from this entry; a missing key or null slot
        // yields the empty string.
        if (index != -1) {
            oldValue = owner.values[index];
            if (oldValue == null) {
                oldValue = empty;
            }
        }

        StringArrayMap target = this.map;
        ownKey = this.key;
        index = target.indexOfKey(ownKey);
        if (index != -1) {
            target.values[index] = (String)newValue;
        }

        this.value = (String)newValue;
        return oldValue;
    }
}
