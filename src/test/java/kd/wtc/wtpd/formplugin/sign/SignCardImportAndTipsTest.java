/*
 * Checks that importing into the card list saves through the save operation with four locked
 * fields, and that a list shows only its own tips.
 */
package kd.wtc.wtpd.formplugin.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.form.FormView;
import kd.bos.form.operate.webapi.AbstractOperateWebApi;

class SignCardImportAndTipsTest extends SignCardTestBase {
    @Test
    void importLocksTheRadioFieldsAndSavesThroughSave() {
        FormView list = openList(CARD, null);
        AbstractOperateWebApi saveWebApi = list.importRows(object("status", "1"));
        assertEquals("save", saveWebApi.getOperationNumber());
        // The locked fields come from the import plug-in's default lock list, compared in order.
        assertEquals(List.of("number", "name", "radiofield1", "radiofield2"), list.importLockUIs);
        assertEquals("1", card(1L).getString("status"));
    }

    @Test
    void multiCardListShowsItsTips() {
        save("wtbs_tips", "tipskey", "wtpm_multicard", "content", "同一时间点存在多张卡片");
        // This tip is saved under another key, so the multi-card list must leave it out.
        save("wtbs_tips", "tipskey", "wtpm_other", "content", "其他");
        assertEquals(List.of("同一时间点存在多张卡片"), openList("wtpm_multicard", null).tips);
    }
}
