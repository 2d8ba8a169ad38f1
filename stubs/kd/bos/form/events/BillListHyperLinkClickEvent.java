package kd.bos.form.events;

import kd.bos.entity.datamodel.ListSelectedRow;

/**
 * Stand-in of the host's click on a link in a bill list: the row clicked.
 */
public class BillListHyperLinkClickEvent {
    private final ListSelectedRow currentRow;

    public BillListHyperLinkClickEvent(ListSelectedRow currentRow) {
        this.currentRow = currentRow;
    }

    public ListSelectedRow getCurrentRow() {
        return currentRow;
    }
}
