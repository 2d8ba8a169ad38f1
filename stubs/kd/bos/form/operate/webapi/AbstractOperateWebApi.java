package kd.bos.form.operate.webapi;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in of the host's operation web api: runs its operation on rows of an entity. The
 * stand-in has no operation rules, so every operation stores the rows.
 */
public abstract class AbstractOperateWebApi {
    private String operationNumber;

    public AbstractOperateWebApi(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void invoke(String entityName, DynamicObject[] rows) {
        new HRBaseServiceHelper(entityName).save(rows);
    }
}
