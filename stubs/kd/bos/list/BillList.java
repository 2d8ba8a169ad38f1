package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;

/**
 * Stand-in of the host's bill list control: the rows the user selected.
 */
public class BillList {
    private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }
}
