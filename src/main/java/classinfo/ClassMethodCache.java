package classinfo;

import java.lang.reflect.Method;

/**
 * The Class methods of later Java versions (sealed classes and records), looked up once; each is
 * null where the runtime lacks it.
 */
public final class ClassMethodCache {
    public final Method isSealed;
    public final Method getPermittedSubclasses;
    public final Method isRecord;
    public final Method getRecordComponents;
    public final int kind;

    public ClassMethodCache(Method isSealed, Method getPermittedSubclasses, Method isRecord, Method getRecordComponents, int kind) {
        this.isSealed = isSealed;
        this.getPermittedSubclasses = getPermittedSubclasses;
        this.isRecord = isRecord;
        this.getRecordComponents = getRecordComponents;
        this.kind = kind;
    }
}
