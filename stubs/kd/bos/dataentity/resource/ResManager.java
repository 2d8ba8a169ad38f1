package kd.bos.dataentity.resource;

import java.text.MessageFormat;

/**
 * Stand-in of the host's localized resources: the given text, formatted with its arguments.
 */
public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
