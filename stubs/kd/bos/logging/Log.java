package kd.bos.logging;

/**
 * Stand-in of the host's log.
 */
public interface Log {
    void info(String message, Object... args);
}
