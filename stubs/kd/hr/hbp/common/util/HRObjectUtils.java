package kd.hr.hbp.common.util;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Stand-in of the host's object helper: hands on to commons-lang3.
 */
public class HRObjectUtils extends ObjectUtils {
}
