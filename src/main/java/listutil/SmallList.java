package listutil;

import java.util.ArrayList;

/**
 * A list expected to hold few elements.
 */
public class SmallList<T> extends ArrayList<T> {
    public SmallList() {
        super(2);
    }
}
