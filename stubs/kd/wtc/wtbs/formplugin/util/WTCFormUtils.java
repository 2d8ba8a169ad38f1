package kd.wtc.wtbs.formplugin.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormView;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in of the host's attendance form helper: the tips configured for a key are the "content"
 * of the tips rows in the store (entity "wtbs_tips") whose "tipskey" is that key.
 */
public class WTCFormUtils {
    public static void setTips(IFormView view, String key) {
        for (DynamicObject tip : new HRBaseServiceHelper("wtbs_tips").query("content", new QFilter[]{new QFilter("tipskey", "=", key)})) {
            ((FormView) view).tips.add(tip.getString("content"));
        }
    }
}
