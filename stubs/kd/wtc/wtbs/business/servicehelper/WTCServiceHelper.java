package kd.wtc.wtbs.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in of the host's attendance service gateway: no remote services here, so each call is
 * recorded as service, method and its arguments.
 */
public class WTCServiceHelper {
    public static final List<List<Object>> CALLS = new ArrayList<>();

    public static Object invokeWtcWtpmBizService(String serviceName, String methodName, Object... args) {
        List<Object> call = new ArrayList<>(Arrays.asList(serviceName, methodName));
        call.addAll(Arrays.asList(args));
        CALLS.add(call);
        return null;
    }
}
