package kd.bos.logging;

import org.slf4j.LoggerFactory;

/**
 * Stand-in of the host's log factory: hands on to SLF4J.
 */
public class LogFactory {
    public static Log getLog(Class<?> type) {
        return LoggerFactory.getLogger(type)::info;
    }
}
