package kd.bos.form.events;

/**
 * Stand-in of the host's event after an operation ran: the operation's key.
 */
public class AfterDoOperationEventArgs {
    private final String operateKey;

    public AfterDoOperationEventArgs(String operateKey) {
        this.operateKey = operateKey;
    }

    public String getOperateKey() {
        return operateKey;
    }
}
