package app.placeholder;

/**
 * Base of the placeholders that stand in a list for something still to come (e.g. an offset
 * range); it holds nothing itself.
 */
public abstract class BasePlaceholder {
}
