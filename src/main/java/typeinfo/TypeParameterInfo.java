package typeinfo;

import java.util.List;

/**
 * A type parameter and its upper bounds ({@link TypeInfo}s).
 */
public interface TypeParameterInfo extends TypeClassifier {
    List<?> getUpperBounds();
}
