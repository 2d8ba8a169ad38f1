package kd.wtc.wtbs.common.wtpd.common.constants;

/**
 * Stand-in of the host's sign card constants: the plug-ins use none of its members.
 */
public interface SignCardConstants {
}
