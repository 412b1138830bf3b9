package app.pool;

/** An object kept in a pool for reuse: offload hands it back to its pool. */
public interface Poolable {
    void offload();
}
