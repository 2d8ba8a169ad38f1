/*
 * Shared helpers for the sign card tests: build rows from name-value pairs, save and query them
 * through HRBaseServiceHelper, make dates, and open a bill form's list through FormView.open with
 * no opener. Before each test, HRBaseServiceHelper.STORE and WTCServiceHelper.CALLS are cleared so
 * that saved rows and recorded calls do not carry over between tests.
 */
package kd.wtc.wtpd.formplugin.sign;

import java.util.Date;

import org.junit.jupiter.api.BeforeEach;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormView;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.servicehelper.WTCServiceHelper;

/**
 * Seeds the stand-in store and opens forms as the host does.
 */
abstract class SignCardTestBase {
    static final String CARD = "wtpd_signcard";
    static final String HISTORY = "wtpd_signnotehis";

    @BeforeEach
    void clearStore() {
        HRBaseServiceHelper.STORE.clear();
        WTCServiceHelper.CALLS.clear();
    }

    /**
     * Names sit at even indexes and values at odd ones; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static DynamicObject object(Object... namesAndValues) {
        DynamicObject object = new DynamicObject("test");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    static void save(String entity, Object... namesAndValues) {
        new HRBaseServiceHelper(entity).save(new DynamicObject[]{object(namesAndValues)});
    }

    /**
     * Day 0 is 1780000000000 ms and each day adds 86400000 ms, so day(2) is 1780172800000.
     */
    static Date day(int day) {
        return new Date(1780000000000L + day * 86400000L);
    }

    static DynamicObject[] rows(String entity, QFilter... filters) {
        return new HRBaseServiceHelper(entity).query("", filters);
    }

    /**
     * Takes the first row with that id and throws ArrayIndexOutOfBoundsException when there is
     * none.
     */
    static DynamicObject card(long id) {
        return rows(CARD, new QFilter("id", "=", id))[0];
    }

    /**
     * A null param is stored as well, because the parameter's HashMap accepts null values.
     */
    static FormView openList(String billFormId, Object param) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setBillFormId(billFormId);
        parameter.setCustomParam("param", param);
        return FormView.open(null, parameter);
    }
}
