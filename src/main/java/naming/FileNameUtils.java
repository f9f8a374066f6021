package naming;

/**
 * Names for the files the app saves.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** The parts one after another, with the characters a file name can't hold as "_". */
    public static String join(String first, String second) {
        return (first + second).replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
