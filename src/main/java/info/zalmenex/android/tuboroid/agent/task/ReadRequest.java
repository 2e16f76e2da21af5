package info.zalmenex.android.tuboroid.agent.task;

/**
 * Declared by ThreadRecord; nothing in this version calls it.
 */
public interface ReadRequest {
}
