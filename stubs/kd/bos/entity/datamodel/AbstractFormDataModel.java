package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * Stand-in of the host's form data model: one data entity; an entry is a collection kept in it under its key.
 */
public abstract class AbstractFormDataModel {
    private final DynamicObject dataEntity;

    public AbstractFormDataModel(String formId) {
        dataEntity = new DynamicObject(formId);
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    public DynamicObjectCollection getEntryEntity(String entryKey) {
        DynamicObjectCollection entry = (DynamicObjectCollection) dataEntity.get(entryKey);
        if (entry == null) {
            entry = new DynamicObjectCollection(entryKey);
            dataEntity.set(entryKey, entry);
        }
        return entry;
    }

    public void deleteEntryData(String entryKey) {
        getEntryEntity(entryKey).clear();
    }
}
