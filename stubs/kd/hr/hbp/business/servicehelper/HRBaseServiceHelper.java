package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in of the host's data service: rows kept in memory per entity, shared by all helpers.
 */
public class HRBaseServiceHelper {
    public static final Map<String, List<DynamicObject>> STORE = new HashMap<>();
    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    /**
     * Copies of the rows that meet every filter, with all their fields.
     */
    public DynamicObject[] query(String fields, QFilter[] filters) {
        return rows().stream().filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
                .map(DynamicObject::copy).toArray(DynamicObject[]::new);
    }

    /**
     * Stores copies of the rows; a row without an id gets the next free one.
     */
    public void save(DynamicObject[] dys) {
        List<DynamicObject> rows = rows();
        for (DynamicObject dy : dys) {
            if (dy.getLong("id") == 0) {
                dy.set("id", rows.stream().mapToLong(row -> row.getLong("id")).max().orElse(0) + 1);
            }
            int index = 0;
            while (index < rows.size() && rows.get(index).getLong("id") != dy.getLong("id")) {
                index++;
            }
            if (index < rows.size()) {
                rows.set(index, dy.copy());
            } else {
                rows.add(dy.copy());
            }
        }
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(entityName);
    }

    private List<DynamicObject> rows() {
        return STORE.computeIfAbsent(entityName, name -> new ArrayList<>());
    }
}
