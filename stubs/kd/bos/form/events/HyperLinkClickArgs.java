package kd.bos.form.events;

/**
 * Stand-in of the host's link click event: the click and the field clicked.
 */
public class HyperLinkClickArgs {
    private final Object hyperLinkClickEvent;
    private final String fieldName;

    public HyperLinkClickArgs(Object hyperLinkClickEvent, String fieldName) {
        this.hyperLinkClickEvent = hyperLinkClickEvent;
        this.fieldName = fieldName;
    }

    public Object getHyperLinkClickEvent() {
        return hyperLinkClickEvent;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setCancel(boolean cancel) {
        // the stand-in host has no default link action to cancel
    }
}
