package kd.bos.form;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.servicehelper.WTCServiceHelper;
import kd.wtc.wtbs.wtp.enums.supple.SignCardSourceEnum;

/**
 * The start, playing the host's part: seeds three original sign cards, opens the sign card list,
 * voids the first through the note dialog, and prints the cards and their note history.
 */
public class Example {
    public static void main(String[] args) {
        HRBaseServiceHelper cards = new HRBaseServiceHelper("wtpd_signcard");
        DynamicObject source = new DynamicObject("wtbd_signsource");
        source.set("id", SignCardSourceEnum.SOURCE_1010_S.getId());
        for (int day = 1; day <= 3; day++) {
            DynamicObject card = cards.generateEmptyDynamicObject();
            card.set("status", "1");
            card.set("source", source);
            card.set("signpoint", new Date(1780000000000L + day * 86400000L));
            cards.save(new DynamicObject[]{card});
        }

        ListShowParameter parameter = new ListShowParameter();
        parameter.setBillFormId("wtpd_signcard");
        FormView list = FormView.open(null, parameter);
        list.select(1L);
        list.invokeOperation("invalid");
        FormView noteDialog = list.child;
        noteDialog.getModel().getDataEntity().set("note", "重复打卡，作废");
        noteDialog.invokeOperation("confirm");
        noteDialog.close();

        System.out.println("notices: " + list.successes + ", quota pool calls: " + WTCServiceHelper.CALLS);
        System.out.println("sign cards:");
        for (DynamicObject card : cards.query("", new QFilter[0])) {
            System.out.println("  " + card);
        }
        System.out.println("note history:");
        for (DynamicObject history : new HRBaseServiceHelper("wtpd_signnotehis").query("", new QFilter[0])) {
            System.out.println("  " + history);
        }
    }
}
