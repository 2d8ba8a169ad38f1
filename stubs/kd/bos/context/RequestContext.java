package kd.bos.context;

/**
 * Stand-in of the host's request context: no sign-in service; the current user is one fixed user.
 */
public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();

    public static RequestContext get() {
        return CONTEXT;
    }

    public long getCurrUserId() {
        return 10001L;
    }
}
