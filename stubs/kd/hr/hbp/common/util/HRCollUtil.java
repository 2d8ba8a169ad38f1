package kd.hr.hbp.common.util;

import java.util.Collection;

import kd.bos.orm.util.CollectionUtils;

/**
 * Stand-in of the host's HR collection helper: the platform's one, and its negation.
 */
public class HRCollUtil extends CollectionUtils {
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
