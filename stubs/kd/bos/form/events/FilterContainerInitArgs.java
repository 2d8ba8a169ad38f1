package kd.bos.form.events;

import java.util.List;

import kd.bos.filter.FilterColumn;

/**
 * Stand-in of the host's event when a list's filter panel is set up: its common filter columns.
 */
public class FilterContainerInitArgs {
    private final List<FilterColumn> commonFilterColumns;

    public FilterContainerInitArgs(List<FilterColumn> commonFilterColumns) {
        this.commonFilterColumns = commonFilterColumns;
    }

    public List<FilterColumn> getCommonFilterColumns() {
        return commonFilterColumns;
    }
}
