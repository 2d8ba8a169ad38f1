package kd.bos.bill;

/**
 * Stand-in of the host's form status.
 */
public enum OperationStatus {
    EDIT
}
