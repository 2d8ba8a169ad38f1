package kd.bos.form.events;

/**
 * Stand-in of the host's event before a form closes.
 */
public class BeforeClosedEvent {
}
