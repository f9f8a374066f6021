package filewalk;

import java.io.File;

/**
 * Visits a file tree: each directory before and after its content, each file once.
 */
public interface FileVisitor {
    void preVisitDirectory(File dir);

    void visitFile(File file);

    void postVisitDirectory(File dir);
}
