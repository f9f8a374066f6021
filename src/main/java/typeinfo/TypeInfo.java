package typeinfo;

/**
 * A type; its classifier is null for a type that has none (e.g. an intersection).
 */
public interface TypeInfo {
    TypeClassifier getClassifier();
}
