/*
 * Lets the user choose a handling mode for the sign-card records picked in the opening view, and
 * returns only the rows whose mode changed. afterCreateNewData reads the "ids" custom parameter,
 * and generateEntry loads those records into the entry grid, newest signing time first. A confirm
 * operation sets a page-cache flag. beforeClosed acts only when that flag is set: it clears the
 * flag and sends the parent a map from sign-card id to the new access tag and note.
 */
package kd.wtc.wtpd.formplugin.sign;

import java.util.Arrays;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.wtc.wtbs.common.wtpd.common.constants.SignCardConstants;

/**
 * 签卡申请-选择处理方式时的插件
 */
public class SignCardAccessPlugin extends HRDataBaseEdit implements SignCardConstants {

    @Override
    public void afterCreateNewData(EventObject event) {
        super.afterCreateNewData(event);
        getModel().deleteEntryData("entryentity");
        // Rows come only from the ids the opening view passed in its custom parameter named "ids".
        List<Long> ids = (List<Long>) this.getView().getFormShowParameter().getCustomParam("ids");
        generateEntry(ids);
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        String operateKey = args.getOperateKey();
        //标记确认按钮已点击
        if (operateKey.equals("confirm")) {
            IPageCache pageCache = getPageCache();
            pageCache.put("confirm", "confirm");
        }
    }

    @Override
    public void beforeClosed(BeforeClosedEvent evt) {
        IFormView view = this.getView();
        IFormView parentView = view.getParentView();
        // With no parent view there is nowhere to return data, so closing goes ahead without a
        // result.
        if (parentView == null) {
            return;
        }
        IPageCache pageCache = getPageCache();
        String opKey = pageCache.get("confirm");
        // Closing without a prior confirm returns nothing to the parent.
        if (!HRStringUtils.equals("confirm", opKey)) {
            return;
        }
        //确认按钮已点击取消这一标记
        pageCache.remove("confirm");
        DynamicObjectCollection entry = getModel().getEntryEntity("entryentity");
        if (HRObjectUtils.isEmpty(entry) || entry.size() == 0) {
            return;
        }
        // Keyed by sign-card id; each value holds the keys "access" and "note".
        Map<Long, Map<String, String>> returnData = new HashMap<>(16);
        for (DynamicObject dy : entry) {
            String oldAccess = dy.getString("oldaccesstag");
            String access = dy.getString("accesstag");
            // A row whose stored tag was empty still shows the default "empty", so it counts as
            // unchanged. For example, old null and new "empty" is skipped, old "A" and new "A" is
            // skipped, and old null and new "B" is returned.
            boolean emptyNotChange = HRStringUtils.isEmpty(oldAccess) && HRStringUtils.equals("empty", access);
            boolean changed = !emptyNotChange && !HRStringUtils.equals(oldAccess, access);
            if (changed) {
                Map<String, String> map = new HashMap<>(4);
                String note = dy.getString("note");
                map.put("access", access);
                map.put("note", note);
                returnData.put(dy.getLong("id"), map);
            }
        }
        //返回数据
        view.returnDataToParent(returnData);
        // 返回Action行为
        view.sendFormAction(parentView);

    }

    private void generateEntry(List<Long> ids) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("wtpd_signcard");
        DynamicObject[] signCardDys = helper.query("id,attfile,signpoint,accesstag",
                new QFilter[]{new QFilter("id", "in", ids)});
        if (HRObjectUtils.isEmpty(signCardDys)) {
            return;
        }
        //查询出结果后按照签卡时间进行降序排序
        List<DynamicObject> signCardList = Arrays.asList(signCardDys);
        // Arrays.asList is backed by the array, so this sort also reorders signCardDys, and the
        // loop below sees rows in descending signpoint order.
        signCardList.sort(Comparator.comparing((DynamicObject dyn) -> dyn.getDate("signpoint")).reversed());
        getModel().deleteEntryData("entryentity");
        DynamicObjectCollection entry = getModel().getEntryEntity("entryentity");
        for (DynamicObject signCard : signCardDys) {
            DynamicObject row = new DynamicObject(entry.getDynamicObjectType());
            row.set("id", signCard.getLong("id"));
            //带出附件数据
            row.set("attfile", signCard.getDynamicObject("attfile"));
            row.set("signpoint", signCard.getDate("signpoint"));
            String accessTag = signCard.getString("accesstag");
            // Keeps the stored tag so that beforeClosed can tell which rows the user changed.
            row.set("oldaccesstag", accessTag);
            //处理方式为空的签卡默认设置成“empty”
            row.set("accesstag", HRStringUtils.isEmpty(accessTag) ? "empty" : accessTag);
            entry.add(row);
        }
    }
}
