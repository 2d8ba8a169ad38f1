package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in of the host's row collection: rows of one type.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    private final String type;

    public DynamicObjectCollection(String type) {
        this.type = type;
    }

    public String getDynamicObjectType() {
        return type;
    }
}
