/*
 * Backs the note form opened for the invalid and effect operations. The confirm operation leaves a
 * marker in the page cache, and beforeClosed returns a map holding "note" to the parent only when
 * that marker exists. Closing without confirming therefore returns nothing, and the parent
 * callbacks stop early. A blank note is sent as a single space, so the parent's null check still
 * passes.
 */
package kd.wtc.wtpd.formplugin.sign;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;

public class SignCardNotePlugin extends HRDataBaseEdit {

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        String operateKey = args.getOperateKey();
        if(operateKey.equals("confirm")){
            IPageCache pageCache = this.getPageCache();
            // The cached value is only a marker read back in beforeClosed.
            pageCache.put("note", "note");
        }
    }

    @Override
    public void beforeClosed(BeforeClosedEvent evt) {
        IFormView view = this.getView();
        IFormView parentView = view.getParentView();
        // Without a parent view there is nowhere to send the note.
        if (parentView == null) {
            return;
        }
        IPageCache pageCache = getPageCache();
        String opkey = pageCache.get("note");
        if (!HRStringUtils.equals("note", opkey)) {
            return;
        }
        // The marker is removed so that a later close pass does not return the note a second time.
        pageCache.remove("note");
        DynamicObject dataEntity = this.getModel().getDataEntity();
        Map<String, String> returnData = new HashMap<>(16);
        String note = dataEntity.getString("note");
        if (HRStringUtils.isEmpty(note)) {
            // Empty or null becomes " ", so the parent receives a non-null note and proceeds.
            note = " ";
        }
        returnData.put("note", note);
        view.returnDataToParent(returnData);
        view.sendFormAction(parentView);
    }
}
