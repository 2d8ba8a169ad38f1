package kd.hr.hbp.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in of the host's string helper: hands on to commons-lang3.
 */
public class HRStringUtils extends StringUtils {
}
