/*
 * Lists the note-history rows of one sign card, newest first, when opened with the card's id in
 * the "id" custom parameter.
 */
package kd.wtc.wtpd.formplugin.sign;

import kd.bos.form.events.SetFilterEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class SignCardNoteList extends HRDataBaseList {

    @Override
    public void setFilter(SetFilterEvent event) {
        super.setFilter(event);
        Long signCardId = (Long) this.getView().getFormShowParameter().getCustomParam("id");
        // Without an id the list keeps its default filters and order.
        if(signCardId == null){
            return;
        }
        QFilter qFilter = new QFilter("signcardid", "=", signCardId);
        event.addCustomQFilter(qFilter);
        event.setOrderBy("createtime desc");
    }
}
