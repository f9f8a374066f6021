package bytecode;

/**
 * A JVM type by its sort: 0 void, 1 boolean, 2 char, 3 byte, 4 short, 5 int, 6 float, 7 long, 8
 * double, 9 array, 10 object, 12 an internal object name.
 */
public class TypeDescriptor {
    public final int sort;

    public TypeDescriptor(int sort) {
        this.sort = sort;
    }
}
