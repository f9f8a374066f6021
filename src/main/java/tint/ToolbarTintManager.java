package tint;

/**
 * Tint of a screen's toolbar. BaseActivity keeps a field of this type that no screen sets.
 */
public class ToolbarTintManager {
}
