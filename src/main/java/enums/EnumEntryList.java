package enums;

import java.util.AbstractList;

/**
 * The constants of an enum, in declaration order, as a list.
 */
public final class EnumEntryList extends AbstractList<Enum<?>> {
    private final Enum<?>[] entries;

    public EnumEntryList(Enum<?>[] entries) {
        this.entries = entries;
    }

    @Override
    public Enum<?> get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
