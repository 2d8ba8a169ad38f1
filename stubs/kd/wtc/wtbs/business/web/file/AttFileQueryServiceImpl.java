package kd.wtc.wtbs.business.web.file;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;

/**
 * Stand-in of the host's attendance-file query: answers from the attendance-file rows in the
 * store (entity "wtp_attfilebase": boid, usablestatus, iscurrentversion). The stand-in
 * has no permissions and returns whole rows.
 */
public class AttFileQueryServiceImpl {
    private static final AttFileQueryServiceImpl INSTANCE = new AttFileQueryServiceImpl();

    public static AttFileQueryServiceImpl getInstance() {
        return INSTANCE;
    }

    public List<DynamicObject> queryAttFiles(AttFileQueryParam param) {
        List<QFilter> filters = new ArrayList<>();
        filters.add(new QFilter("boid", "in", param.getSetBoIds()));
        if (param.getUsableStatus() != null) {
            filters.add(new QFilter("usablestatus", "in", param.getUsableStatus()));
        }
        if (param.isBeCurrent()) {
            filters.add(new QFilter("iscurrentversion", "=", true));
        }
        return Arrays.asList(new HRBaseServiceHelper("wtp_attfilebase").query(param.getProperties(), filters.toArray(new QFilter[0])));
    }
}
