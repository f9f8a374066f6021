package naming;

/**
 * A name of a declaration. A special name ("<init>", "<anonymous>", ...) is written in angle
 * brackets and names no identifier.
 */
public final class SymbolName {
    private final String identifier;

    private SymbolName(String identifier) {
        this.identifier = identifier;
    }

    public static SymbolName create(String name) {
        return new SymbolName(name);
    }

    /**
     * Whether name can be written as a Kotlin identifier: not empty, no special characters.
     */
    public static boolean isValidIdentifier(String name) {
        if (name.isEmpty() || name.startsWith("<")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') {
                return false;
            }
        }
        return true;
    }

    public boolean isSpecial() {
        return identifier.startsWith("<");
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return identifier;
    }
}
