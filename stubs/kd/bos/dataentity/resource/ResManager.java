package kd.bos.dataentity.resource;

/**
 * Stand-in of the host's localized resources: one language, so the given text itself.
 */
public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
