package bytecode;

/**
 * Writes the instructions of a generated method.
 */
public interface MethodWriter {
    /**
     * Writes a method call instruction.
     *
     * @param opcode the JVM opcode (182 invokevirtual, 184 invokestatic, ...)
     */
    void invokeMethod(String owner, int opcode, String name, String descriptor, boolean isInterface);
}
