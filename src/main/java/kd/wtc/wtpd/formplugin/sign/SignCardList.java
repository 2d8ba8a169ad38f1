/*
 * Drives the sign-card list. It filters rows by the optional "param" custom map, renames
 * "signpointshort" filters to "signpoint", and replaces non-empty modifytype cells with a history
 * label. The invalid, effect and access operations each open a modal form, and closedCallBack
 * routes its result to a handler by action id. Each handler re-queries the cards, sets status or
 * accesstag, remark and modifytype, then saves the cards and one wtpd_signnotehis row per card
 * before refreshing the list. Invalid and effect also pass the cards to updateSupQuotaPool before
 * changing their status.
 */
package kd.wtc.wtpd.formplugin.sign;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.filter.FilterColumn;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.StyleCss;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.BillListHyperLinkClickEvent;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRMapUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.business.servicehelper.WTCServiceHelper;
import kd.wtc.wtbs.business.web.file.AttFileQueryServiceImpl;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;
import kd.wtc.wtbs.common.wtpd.common.constants.SignCardConstants;
import kd.wtc.wtbs.wtp.enums.supple.SignCardSourceEnum;
import kd.wtc.wtpd.common.sign.constants.SignCardKDString;

/**
 * 签卡卡片列表页面
 */
public class SignCardList extends HRDataBaseList implements SignCardConstants {
    /**
     * Written only by updateSupQuotaPool, to trace how many cards reach the quota-pool service.
     */
    private static final Log LOG = LogFactory.getLog(SignCardList.class);


    /**
     * Works in three steps. It adds a date range when both dates are present, then renames
     * signpointshort to signpoint at the top level and one nested level. Last, it adds an
     * attfile.boid filter when an id list was passed. The rename runs whether or not a param map
     * exists.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setFilter(SetFilterEvent event) {
        List<QFilter> qFilters = event.getQFilters();
        // The map comes from the form that opened this list; a null or empty map skips both the
        // date range and the id filter.
        Map<String, Object> param = (Map<String, Object>) this.getView().getFormShowParameter().getCustomParam("param");
        if (!HRMapUtils.isEmpty(param)) {
            // 获取自定义参数中的开始日期与结束日期
            Date startDate = JSONObject.parseObject(String.valueOf(param.get("startdate")), Date.class);
            // Both dates are stored as serialized values and are parsed back to Date through
            // fastjson.
            Date endDate = JSONObject.parseObject(String.valueOf(param.get("enddate")), Date.class);
            if (null != startDate && null != endDate) {
                // 开始结束日期有一方为空则不生效
                qFilters.add(new QFilter("signpointshort", ">=", startDate).and(new QFilter("signpointshort", "<=", endDate)));
            }
        }

        // reason: qFilter上包含多个条件QFilterNest["and(status = "1")"]，其中的 signpointshort 需要修改成 signpoint
        for (QFilter qFilter : qFilters) {
            // Renames a top-level signpointshort filter and its first nested filter. For a range
            // built with and(), as above, that nested filter is the other bound.
            if (HRStringUtils.equalsIgnoreCase("signpointshort", qFilter.getProperty())) {
                qFilter.__setProperty("signpoint");
                List<QFilter.QFilterNest> qFilterNest = qFilter.getNests(true);
                if (!CollectionUtils.isEmpty(qFilterNest)) {
                    QFilter.QFilterNest nest = qFilterNest.get(0);
                    nest.getFilter().__setProperty("signpoint");
                }
            }
            // Goes one level deeper: each nested filter whose own property is signpointshort is
            // renamed, together with its first nest. A nest renamed at the step above already
            // reads signpoint and no longer matches here.
            List<QFilter.QFilterNest> nests = qFilter.getNests(true);
            if (nests != null && !nests.isEmpty()) {
                for (QFilter.QFilterNest qFilterNest : nests) {
                    QFilter subFilter = qFilterNest.getFilter();
                    if (HRStringUtils.equalsIgnoreCase("signpointshort", subFilter.getProperty())) {
                        subFilter.__setProperty("signpoint");
                        List<QFilter.QFilterNest> subFilterNest = subFilter.getNests(true);
                        if (!CollectionUtils.isEmpty(subFilterNest)) {
                            QFilter.QFilterNest subNest = subFilterNest.get(0);
                            subNest.getFilter().__setProperty("signpoint");
                        }
                    }
                }
            }
        }
        // Checked again because the rename above must run even when no param map was passed.
        if (HRMapUtils.isEmpty(param)) {
            return;
        }
        List<Long> attFileBoIdList = (List<Long>) param.get("attFileBoIdList");
        // A missing or empty id list adds no filter, so the list is never restricted by an empty
        // "in".
        if (HRCollUtil.isEmpty(attFileBoIdList)) {
            return;
        }
        // Keeps only cards whose attendance file bo id is in the passed list. Adding to
        // event.getQFilters() appends to the same list held in qFilters.
        QFilter qFilter = new QFilter("attfile.boid", "in", attFileBoIdList);
        event.getQFilters().add(qFilter);
    }

    /**
     * Wraps the default provider per page. Each fetched row with a non-empty modifytype is shown
     * with the localized history-record label, which billListHyperLinkClick turns into a link.
     * Rows with an empty modifytype stay blank. Only the displayed rows change, never stored data.
     */
    @Override
    public void beforeCreateListDataProvider(BeforeCreateListDataProviderArgs args) {
        args.setListDataProvider(new ListDataProvider() {
            @Override
            public DynamicObjectCollection getData(int start, int limit) {
                DynamicObjectCollection rows = super.getData(start, limit);
                if (rows.isEmpty())
                    return rows;
                rows.forEach(row -> {
                    if (HRStringUtils.isNotEmpty(row.getString("modifytype")))
                        row.set("modifytype", ResManager.loadKDString("历史记录", "SignCardList_3", "wtc-wtpd-formplugin", new Object[0]));
                });
                return rows;
            }
        });
    }

    /**
     * Changes the filter panel only when the list was opened with an attendance-file id list. It
     * removes the org name, signpointshort and affiliated admin org name common filters, and
     * defaults status to "1", the value the effect callback writes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void filterContainerInit(FilterContainerInitArgs args) {
        super.filterContainerInit(args);
        Map<String, Object> param = (Map<String, Object>) this.getView().getFormShowParameter().getCustomParam("param");
        if (HRMapUtils.isEmpty(param)) {
            return;
        }
        List<Long> attFileBoIdList = (List<Long>) param.get("attFileBoIdList");
        if (HRCollUtil.isEmpty(attFileBoIdList)) {
            return;
        }
        args.getCommonFilterColumns()
                .removeIf(item -> "org.name".equalsIgnoreCase(item.getFieldName()) || "signpointshort".equalsIgnoreCase(item.getFieldName()) || "attfile.affiliateadminorg.name".equalsIgnoreCase(item.getFieldName()));
        List<FilterColumn> filterColumns = args.getCommonFilterColumns();
        for (FilterColumn filterColumn : filterColumns) {
            String fieldName = filterColumn.getFieldName();
            if ("status".equals(fieldName)) {
                filterColumn.setDefaultValue("1");
            }
        }
    }

    /**
     * Reads the selection before dispatching. With no row selected, none of the three operations
     * opens its form, including invalid, which does not use the ids.
     */
    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        String operateKey = args.getOperateKey();
        BillList billList = (BillList) this.getControl("billlistap");
        ListSelectedRowCollection selectedRows = billList.getSelectedRows();
        if (CollectionUtils.isEmpty(selectedRows)) {
            return;
        }
        // Assumes the list primary key is a Long; a different key type fails this cast.
        Set<Long> ids = selectedRows.stream().map(row -> (Long) row.getPrimaryKeyValue()).collect(Collectors.toSet());
        switch (operateKey) {
            case "invalid":
                // 作废打卡卡片
                invalidSignCard();
                break;
            case "effect":
                // 恢复打卡卡片
                effectSignCard(ids);
                break;
            case "access":
                // 更改接入状态
                updateAccessTag(ids);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the selected ids to the access form. Its close result comes back through
     * closedCallBack as "accessback".
     */
    private void updateAccessTag(Set<Long> ids) {
        FormShowParameter formShowParameter = new FormShowParameter();
        formShowParameter.setFormId("wtpd_signcardaccess");
        formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
        formShowParameter.setStatus(OperationStatus.EDIT);
        formShowParameter.setCloseCallBack(new CloseCallBack(this, "accessback"));
        formShowParameter.setCustomParam("ids", new ArrayList<>(ids));
        this.getView().showForm(formShowParameter);
    }

    /**
     * Pre-check before asking for a note. It collects the cards' attendance-file bo ids and looks
     * up those files with usable status "-1". The error only stops a single-card request. With
     * several cards the note form still opens, and effectSignCardCallBack later drops the affected
     * cards.
     */
    private void effectSignCard(Set<Long> ids) {
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("wtpd_signcard");
        DynamicObject[] signCardDys = hrBaseServiceHelper.query("id,attfilebo.id",
                new QFilter[]{new QFilter("id", "in", ids)});
        Set<Long> attFileBoIds = Arrays.stream(signCardDys).map(dy -> dy.getLong("attfilebo.id"))
                .collect(Collectors.toSet());
        AttFileQueryParam queryParam = new AttFileQueryParam();
        // Authority checking is switched off so the file lookup sees every linked file.
        queryParam.setAuthCheck(Boolean.FALSE);
        queryParam.setProperties("name");
        queryParam.setSetBoIds(attFileBoIds);
        queryParam.setAttStatus(null);
        Set<String> status = new HashSet<>(2);
        // 查询已废弃的考勤档案
        status.add("-1");
        queryParam.setUsableStatus(status);
        List<DynamicObject> attFileList = AttFileQueryServiceImpl.getInstance().queryAttFiles(queryParam);
        // Example: one selected card on a discarded file shows the error. With three cards where
        // one is affected, the note form opens, and that card is filtered out in the callback.
        if (HRCollUtil.isNotEmpty(attFileList) && ids.size() == 1) {
            this.getView().showErrorNotification(SignCardKDString.attFileHasInvalid());
            return;
        }

        // Opens the same note form as invalidSignCard; only the callback action id differs.
        FormShowParameter formShowParameter = new FormShowParameter();
        formShowParameter.setFormId("wtpd_signcardnote");
        formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
        formShowParameter.setStatus(OperationStatus.EDIT);
        formShowParameter.setCloseCallBack(new CloseCallBack(this, "effectback"));
        this.getView().showForm(formShowParameter);
    }

    /**
     * Opens the note form with no pre-check; all work happens in invalidSignCardCallBack.
     */
    private void invalidSignCard() {
        FormShowParameter formShowParameter = new FormShowParameter();
        formShowParameter.setFormId("wtpd_signcardnote");
        formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
        formShowParameter.setStatus(OperationStatus.EDIT);
        formShowParameter.setCloseCallBack(new CloseCallBack(this, "invalidback"));
        this.getView().showForm(formShowParameter);
    }

    /**
     * Each action id matches one CloseCallBack registered by the methods above; other ids are
     * ignored.
     */
    @Override
    public void closedCallBack(ClosedCallBackEvent event) {
        super.closedCallBack(event);
        String actionId = event.getActionId();
        switch (actionId) {
            case "invalidback":
                invalidSignCardCallBack(event);
                break;
            case "effectback":
                effectSignCardCallBack(event);
                break;
            case "accessback":
                updateAccessTagCallBack(event);
                break;
            default:
                break;
        }
    }

    /**
     * The access form returns a map keyed by card id, where each value holds "access" and "note".
     * Cards are looked up by those returned keys. The current selection serves only as a guard,
     * and its ids are not used.
     */
    private void updateAccessTagCallBack(ClosedCallBackEvent event) {
        Map<Long, Map<String, String>> returnData = (Map<Long, Map<String, String>>) event.getReturnData();
        if (HRMapUtils.isEmpty(returnData)) {
            return;
        }
        BillList billList = (BillList) this.getControl("billlistap");
        ListSelectedRowCollection selectedRows = billList.getSelectedRows();
        if (CollectionUtils.isEmpty(selectedRows)) {
            return;
        }
        Set<Long> idSet = returnData.keySet();
        HRBaseServiceHelper signCardServiceHelper = new HRBaseServiceHelper("wtpd_signcard");
        DynamicObject[] data = signCardServiceHelper.query("id,accesstag,source,remark,modifytype,attfilebo.id",
                new QFilter[]{new QFilter("id", "in", idSet)});
        HRBaseServiceHelper noteHisHelper = new HRBaseServiceHelper("wtpd_signnotehis");
        long currUserId = RequestContext.get().getCurrUserId();
        Date now = new Date();
        DynamicObject[] noteHisDys = new DynamicObject[data.length];
        for (int index = 0; index < data.length; index++) {
            DynamicObject row = data[index];
            Map<String, String> map = returnData.get(row.getLong("id"));
            if (HRMapUtils.isEmpty(map)) {
                continue;
            }
            String access = map.get("access");
            // The sentinel "empty" clears accesstag; any other value is stored as returned.
            row.set("accesstag", HRStringUtils.equals(access, "empty") ? "" : access);
            String note = map.get("note");
            row.set("remark", note);
            row.set("modifytype", "0");

            DynamicObject noteHisDy = noteHisHelper.generateEmptyDynamicObject();
            noteHisDy.set("creator", currUserId);
            noteHisDy.set("createtime", now);
            noteHisDy.set("signcardid", row.getLong("id"));
            noteHisDy.set("remark", note);
            // Maps "on" to 3 and "off" to 4, and anything else, including "empty", to 5. These sit
            // beside 1 for effect and 2 for invalid in the history types.
            String type =
                    HRStringUtils.equals("on", access) ? "3" : (HRStringUtils.equals("off", access) ? "4" : "5");
            noteHisDy.set("type", type);
            noteHisDys[index] = noteHisDy;
        }
        // Cards are saved first, then the history rows.
        signCardServiceHelper.save(data);
        noteHisHelper.save(noteHisDys);
        this.getView()
                .showSuccessNotification(ResManager.loadKDString("更新成功", "SignCardList_1", "wtc-wtpd-formplugin", new Object[0]));
        // Reloads the list so the new accesstag and remark values show.
        this.getView().invokeOperation("refresh");
    }

    /**
     * A null map or a missing note means the note form closed without confirming.
     * SignCardNotePlugin returns data only after confirm and never sends a null note.
     */
    private void effectSignCardCallBack(ClosedCallBackEvent event) {
        Map<String, String> returnData = (Map<String, String>) event.getReturnData();
        if (null == returnData || null == returnData.get("note")) {
            return;
        }
        String note = returnData.get("note");
        BillList billList = (BillList) this.getControl("billlistap");
        ListSelectedRowCollection selectedRows = billList.getSelectedRows();
        if (CollectionUtils.isEmpty(selectedRows)) {
            return;
        }
        // Ids come from the selection at close time, not from the ids captured in
        // afterDoOperation.
        Set<Long> idSet = selectedRows.stream().map(selectedRow -> (Long) selectedRow.getPrimaryKeyValue()).collect(Collectors.toSet());
        HRBaseServiceHelper signCardServiceHelper = new HRBaseServiceHelper("wtpd_signcard");
        DynamicObject[] data = signCardServiceHelper.query("id,status,source,remark,modifytype,attfilebo.id",
                new QFilter[]{new QFilter("id", "in", idSet)});
        HRBaseServiceHelper noteHisHelper = new HRBaseServiceHelper("wtpd_signnotehis");
        long currUserId = RequestContext.get().getCurrUserId();
        Date now = new Date();

        // 查询卡片关联的已废弃考勤档案
        Set<Long> attFileBoIds = Arrays.stream(data).map(signCard -> signCard.getLong("attfilebo.id")).collect(Collectors.toSet());
        AttFileQueryParam queryParam = new AttFileQueryParam();
        queryParam.setAuthCheck(Boolean.FALSE);
        queryParam.setProperties("boid");
        queryParam.setSetBoIds(attFileBoIds);
        queryParam.setAttStatus(null);
        Set<String> status = new HashSet<>(2);
        status.add("-1");
        queryParam.setUsableStatus(status);
        // Unlike the pre-check in effectSignCard, this query is limited to current versions and
        // reads "boid", which is then compared with the cards' "attfilebo.id".
        queryParam.setBeCurrent(true);
        List<DynamicObject> attFileList = AttFileQueryServiceImpl.getInstance().queryAttFiles(queryParam);

        // 筛除考勤档案已废弃的卡片
        Set<Long> discardAttFileBoIds = attFileList.stream().map(file -> file.getLong("boid")).collect(Collectors.toSet());
        // Keeps only cards whose file bo id is not among the discarded ones. Example: card A on bo
        // 10 and card B on bo 20, with file 20 discarded, leaves only A.
        List<DynamicObject> legalDataList = Arrays.stream(data).filter(signCard -> !discardAttFileBoIds.contains(signCard.getLong("attfilebo.id"))).collect(Collectors.toList());
        // If every card was filtered out, the method returns without saving or any notification.
        if (HRCollUtil.isEmpty(legalDataList)) {
            return;
        }


        // The quota pool is updated before the status is set to "1". updateSupQuotaPool skips
        // cards whose stored status already equals the target, so setting the status first would
        // make it skip every card.
        DynamicObject[] legalData = legalDataList.toArray(new DynamicObject[0]);
        // 处理原始卡额度池
        updateSupQuotaPool(legalData, "effect");

        // 更新卡片状态并记录备注历史
        DynamicObject[] noteHisDys = new DynamicObject[legalData.length];
        for (int i = 0; i < legalData.length; i++) {
            DynamicObject row = legalData[i];
            row.set("status", "1");
            row.set("remark", note);
            row.set("modifytype", "1");

            DynamicObject noteHisDy = noteHisHelper.generateEmptyDynamicObject();
            noteHisDy.set("creator", currUserId);
            noteHisDy.set("createtime", now);
            noteHisDy.set("signcardid", row.getLong("id"));
            noteHisDy.set("remark", note);
            noteHisDy.set("type", "1");
            noteHisDys[i] = noteHisDy;
        }
        signCardServiceHelper.save(legalData);
        noteHisHelper.save(noteHisDys);
        this.getView().invokeOperation("refresh");
    }


    /**
     * Follows the same flow as the effect callback, but without filtering on attendance files. It
     * writes status "0" and history type "2", and shows a success message.
     */
    private void invalidSignCardCallBack(ClosedCallBackEvent event) {
        Map<String, String> returnData = (Map<String, String>) event.getReturnData();
        if (null == returnData || null == returnData.get("note")) {
            return;
        }
        String note = returnData.get("note");
        BillList billList = (BillList) this.getControl("billlistap");
        ListSelectedRowCollection selectedRows = billList.getSelectedRows();
        if (CollectionUtils.isEmpty(selectedRows)) {
            return;
        }
        Set<Long> idSet = selectedRows.stream().map(selectedRow -> (Long) selectedRow.getPrimaryKeyValue()).collect(Collectors.toSet());
        HRBaseServiceHelper signCardServiceHelper = new HRBaseServiceHelper("wtpd_signcard");
        DynamicObject[] data = signCardServiceHelper.query("id,status,source,remark,modifytype,attfilebo.id",
                new QFilter[]{new QFilter("id", "in", idSet)});
        HRBaseServiceHelper noteHisHelper = new HRBaseServiceHelper("wtpd_signnotehis");
        long currUserId = RequestContext.get().getCurrUserId();
        Date now = new Date();

        // 处理原始卡额度池
        updateSupQuotaPool(data, "invalid");

        DynamicObject[] noteHisDys = new DynamicObject[data.length];
        for (int i = 0; i < data.length; i++) {
            DynamicObject row = data[i];
            row.set("status", "0");
            row.set("remark", note);
            row.set("modifytype", "0");

            DynamicObject noteHisDy = noteHisHelper.generateEmptyDynamicObject();
            noteHisDy.set("creator", currUserId);
            noteHisDy.set("createtime", now);
            noteHisDy.set("signcardid", row.getLong("id"));
            noteHisDy.set("remark", note);
            noteHisDy.set("type", "2");
            noteHisDys[i] = noteHisDy;
        }
        signCardServiceHelper.save(data);
        noteHisHelper.save(noteHisDys);
        this.getView()
                .showSuccessNotification(ResManager.loadKDString("更新成功", "SignCardList_1", "wtc-wtpd-formplugin", new Object[0]));
        this.getView().invokeOperation("refresh");
    }

    /**
     * Cancels the default hyperlink handling before calling super. Only the modifytype column then
     * opens the history list.
     */
    @Override
    public void billListHyperLinkClick(HyperLinkClickArgs args) {
        args.setCancel(true);
        super.billListHyperLinkClick(args);
        BillListHyperLinkClickEvent clickEvent = (BillListHyperLinkClickEvent) args.getHyperLinkClickEvent();
        // The row id is read for every clicked column, before the field check.
        Long rowId = (Long) clickEvent.getCurrentRow().getPrimaryKeyValue();
        String fieldName = args.getFieldName();
        if (!HRStringUtils.equalsIgnoreCase(fieldName, "modifytype")) {
            return;
        }
        ListShowParameter parameter = new ListShowParameter();
        StyleCss style = new StyleCss();
        style.setWidth("800");
        style.setHeight("500");
        parameter.getOpenStyle().setInlineStyleCss(style);
        parameter.setCaption(ResManager.loadKDString("原始卡历史记录", "SignCardList_2", "wtc-wtpd-formplugin", new Object[0]));
        // Shows the wtpd_signnotequery list inside a borderless modal of 800 by 500. The card id
        // goes in "id", which SignCardNoteList uses to filter the history rows.
        parameter.setFormId("wtpm_listborderless");
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setBillFormId("wtpd_signnotequery");
        parameter.setCustomParam("id", rowId);
        this.getView().showForm(parameter);
    }

    /**
     * 原始卡额度池更新
     * @param data 要处理的卡片
     */
    private void updateSupQuotaPool(DynamicObject[] data, String operateKey) {
        // Collects the ids of cards that are not yet in the target status and whose source is
        // SOURCE_1010_S. It then sends those ids with the op type to a remote service in one call.
        LOG.info("SignCardList.updateSupQuotaPool begin");
        if (data == null || data.length <= 0) {
            LOG.info("SignCardList.updateSupQuotaPool data is empty.");
            return;
        }
        // "invalid" maps to "0" and any other key to "1", matching the status values the callbacks
        // write. Example: invalidating a card with status "0" skips it, while a card with status
        // "1" from the matching source is collected.
        String opType = "invalid".equals(operateKey) ? "0" : "1";
        Set<Long> signCardIds = new HashSet<>(data.length);
        for (DynamicObject signCard : data) {
            // 根据操作类型判断，如果是作废，则作废该类型的卡，如果是修复，则修复该类型的卡
            if (opType.equals(signCard.getString("status"))) {
                // 排除同状态的卡片
                continue;
            }
            // Cards without a source are skipped.
            DynamicObject sourceDy = signCard.getDynamicObject("source");
            if (sourceDy != null && SignCardSourceEnum.SOURCE_1010_S.getId().equals(sourceDy.getLong("id"))) {
                // 仅处理原始卡
                signCardIds.add(signCard.getLong("id"));
            }
        }
        LOG.info("SignCardList.updateSupQuotaPool signCardIds.size:{}", signCardIds.size());
        // The remote service is called only when at least one card qualified.
        if (!CollectionUtils.isEmpty(signCardIds)) {
            String serviceName = "ISupSignService";
            String methodName = "signCardValidOpUpdateSupQuotaPool";
            // The service and method are resolved by name and receive the id set and the op type
            // as arguments.
            WTCServiceHelper.invokeWtcWtpmBizService(serviceName, methodName, new Object[]{signCardIds, opType});
        }
    }

}
