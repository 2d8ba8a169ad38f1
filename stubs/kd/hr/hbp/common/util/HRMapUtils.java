package kd.hr.hbp.common.util;

import java.util.Map;

/**
 * Stand-in of the host's map helper.
 */
public class HRMapUtils {
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
