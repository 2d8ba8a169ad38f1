/*
 * Before data binds, it sets the tips on this list view through WTCFormUtils with the key
 * "wtpm_multicard".
 */
package kd.wtc.wtpd.formplugin.sign;

import java.util.EventObject;

import kd.bos.list.plugin.AbstractListPlugin;
import kd.wtc.wtbs.formplugin.util.WTCFormUtils;

/**
 * 校验打卡卡片列表提示界面
 */
public class ValidCardListTipsPlugin extends AbstractListPlugin {

    @Override
    public void beforeBindData(EventObject obj) {
        super.beforeBindData(obj);
        WTCFormUtils.setTips(this.getView(), "wtpm_multicard");
    }
}
