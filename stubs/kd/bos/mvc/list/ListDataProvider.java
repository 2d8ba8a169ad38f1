package kd.bos.mvc.list;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in of the host's list data provider: queries the list's entity with the list's filters
 * and its order ("field" or "field desc").
 */
public class ListDataProvider {
    private String entityName;
    private List<QFilter> filters;
    private String orderBy;

    public void setQuery(String entityName, List<QFilter> filters, String orderBy) {
        this.entityName = entityName;
        this.filters = filters;
        this.orderBy = orderBy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DynamicObjectCollection getData(int start, int limit) {
        DynamicObject[] rows = new HRBaseServiceHelper(entityName).query("", filters.toArray(new QFilter[0]));
        if (orderBy != null) {
            // Only one field and an optional desc are read here, while the host's order string can
            // list several comma-separated fields.
            String[] order = orderBy.trim().split("\\s+");
            Comparator<DynamicObject> byField = Comparator.comparing(row -> (Comparable) row.get(order[0]));
            Arrays.sort(rows, order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? byField.reversed() : byField);
        }
        DynamicObjectCollection data = new DynamicObjectCollection(entityName);
        Arrays.stream(rows).skip(start).limit(limit).forEach(data::add);
        return data;
    }
}
