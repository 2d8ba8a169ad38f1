package kd.bos.form.events;

/**
 * Stand-in of the host's event to the opener of a closed form: the callback's action id and what
 * the closed form returned.
 */
public class ClosedCallBackEvent {
    private final String actionId;
    private final Object returnData;

    public ClosedCallBackEvent(String actionId, Object returnData) {
        this.actionId = actionId;
        this.returnData = returnData;
    }

    public String getActionId() {
        return actionId;
    }

    public Object getReturnData() {
        return returnData;
    }
}
