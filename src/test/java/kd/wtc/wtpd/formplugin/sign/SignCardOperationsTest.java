/*
 * Drives the void, restore and access-tag operations of the sign card list as a user does: select
 * rows, invoke the operation, fill the dialog it opens in list.child, confirm and close it.
 * Closing the dialog hands its return data to the list plug-in's close callback. Each test then
 * checks the cards, the note history rows, the quota pool calls recorded in
 * WTCServiceHelper.CALLS, the list's notices and its last operation.
 */
package kd.wtc.wtpd.formplugin.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormView;
import kd.bos.orm.query.QFilter;
import kd.wtc.wtbs.business.servicehelper.WTCServiceHelper;
import kd.wtc.wtpd.common.sign.constants.SignCardKDString;

class SignCardOperationsTest extends SignCardTestBase {
    /**
     * Source id 1010 marks an original card; card 3 below, with source 1020, shows that other
     * sources are not sent to the quota pool.
     */
    private static final DynamicObject ORIGINAL = object("id", 1010L);

    /**
     * close() comes last because FormView passes the dialog's return data to the list's close
     * callback only there.
     */
    private static void runNoteDialog(FormView list, String operation, String note) {
        list.invokeOperation(operation);
        FormView dialog = list.child;
        assertEquals("wtpd_signcardnote", dialog.getFormShowParameter().getFormId());
        dialog.getModel().getDataEntity().set("note", note);
        dialog.invokeOperation("confirm");
        dialog.close();
    }

    @Test
    void voidSetsSelectedCardsVoidWithHistoryAndCallsQuotaPoolForOriginalCardsNotYetVoid() {
        // Card 1 is a valid original, card 2 is already void and card 3 has another source.
        save(CARD, "id", 1L, "status", "1", "source", ORIGINAL);
        save(CARD, "id", 2L, "status", "0", "source", ORIGINAL);
        save(CARD, "id", 3L, "status", "1", "source", object("id", 1020L));
        FormView list = openList(CARD, null);
        list.select(1L, 2L, 3L);
        runNoteDialog(list, "invalid", "重复打卡");

        for (DynamicObject card : rows(CARD)) {
            // Every selected card ends with status "0", the note as remark and modifytype "0",
            // card 2 included although it was void already.
            assertEquals(List.of("0", "重复打卡", "0"), Arrays.asList(card.getString("status"), card.getString("remark"), card.getString("modifytype")));
        }
        DynamicObject[] history = rows(HISTORY);
        assertEquals(3, history.length);
        // The first history row is card 1's, written by the current user 10001 with type "2" for a
        // void.
        assertEquals(List.of(10001L, "重复打卡", "2", 1L), Arrays.asList(history[0].getLong("creator"), history[0].getString("remark"), history[0].getString("type"), history[0].getLong("signcardid")));
        // One quota pool call, carrying only card 1 (original and not yet void) and "0" for a
        // void.
        assertEquals(List.of(List.of("ISupSignService", "signCardValidOpUpdateSupQuotaPool", Set.of(1L), "0")), WTCServiceHelper.CALLS);
        assertEquals(List.of("更新成功"), list.successes);
        // The list refreshes last so it shows the new statuses.
        assertEquals("refresh", list.operations.get(list.operations.size() - 1));
    }

    @Test
    void noteDialogReturnsNothingWithoutConfirmAndABlankForAnEmptyNote() {
        save(CARD, "id", 1L, "status", "1", "source", ORIGINAL);
        FormView list = openList(CARD, null);
        list.select(1L);
        list.invokeOperation("invalid");
        // Closing the dialog without confirm returns nothing, so card 1 stays valid and no history
        // is written.
        list.child.close();
        assertEquals("1", card(1L).getString("status"));
        assertEquals(0, rows(HISTORY).length);

        runNoteDialog(list, "invalid", null);
        // A null note is stored as a single space in remark.
        assertEquals(List.of("0", " "), List.of(card(1L).getString("status"), card(1L).getString("remark")));
    }

    @Test
    void restoreRefusesOneCardOfADiscardedFileAndLeavesCardsOfADiscardedCurrentFileAlone() {
        // File boid 50 is current but has usablestatus -1 (discarded), while boid 60 is usable.
        save("wtp_attfilebase", "id", 500L, "boid", 50L, "usablestatus", "-1", "iscurrentversion", true);
        save("wtp_attfilebase", "id", 600L, "boid", 60L, "usablestatus", "1", "iscurrentversion", true);
        // Both cards are void originals; the attfilebo ids 50 and 60 match the boids of files 500
        // and 600.
        save(CARD, "id", 1L, "status", "0", "source", ORIGINAL, "attfilebo", object("id", 50L));
        save(CARD, "id", 2L, "status", "0", "source", ORIGINAL, "attfilebo", object("id", 60L));

        FormView list = openList(CARD, null);
        list.select(1L);
        // With only card 1 selected, the restore is refused with the discarded-file message before
        // any note dialog opens.
        list.invokeOperation("effect");
        assertEquals(List.of(SignCardKDString.attFileHasInvalid()), list.errors);
        assertNull(list.child);

        list.select(2L); // cards 1 and 2 are selected now
        // With two cards selected the dialog opens anyway; card 1 is left void and only card 2 is
        // restored.
        runNoteDialog(list, "effect", "恢复");
        assertEquals("0", card(1L).getString("status"));
        DynamicObject restored = card(2L);
        // A restore sets status "1", the note as remark and modifytype "1".
        assertEquals(List.of("1", "恢复", "1"), Arrays.asList(restored.getString("status"), restored.getString("remark"), restored.getString("modifytype")));
        DynamicObject[] history = rows(HISTORY);
        // Card 2 alone gets a history row, type "1" for a restore, and the quota pool call carries
        // only its id with "1".
        assertEquals(List.of(2L, "1"), List.of(history[0].getLong("signcardid"), history[0].getString("type")));
        assertEquals(1, history.length);
        assertEquals(List.of(List.of("ISupSignService", "signCardValidOpUpdateSupQuotaPool", Set.of(2L), "1")), WTCServiceHelper.CALLS);
        assertEquals("refresh", list.operations.get(list.operations.size() - 1));
    }

    @Test
    void accessTagSavesOnlyChangedRowsWithTheirHistoryType() {
        // Tags are empty, on, off, on, at sign points on days 1, 3, 2 and 4.
        save(CARD, "id", 1L, "signpoint", day(1), "accesstag", "");
        save(CARD, "id", 2L, "signpoint", day(3), "accesstag", "on");
        save(CARD, "id", 3L, "signpoint", day(2), "accesstag", "off");
        save(CARD, "id", 4L, "signpoint", day(4), "accesstag", "on");
        FormView list = openList(CARD, null);
        list.select(1L, 2L, 3L, 4L);
        list.invokeOperation("access");
        FormView dialog = list.child;
        List<DynamicObject> entry = dialog.getModel().getEntryEntity("entryentity");
        // The dialog lists the cards by sign point, latest first: 4 (day 4), 2 (day 3), 3 (day 2),
        // 1 (day 1).
        assertEquals(List.of(4L, 2L, 3L, 1L), entry.stream().map(row -> row.getLong("id")).toList());
        // An empty tag shows as "empty" in the dialog.
        assertEquals("empty", entry.get(3).getString("accesstag"));

        // Confirming without edits changes no tag, so no history is written.
        dialog.invokeOperation("confirm");
        dialog.close();
        assertEquals(0, rows(HISTORY).length);

        list.invokeOperation("access");
        dialog = list.child;
        entry = dialog.getModel().getEntryEntity("entryentity");
        // Rows 1 to 3 are cards 2, 3 and 1: card 2 goes from on to off, card 3 from off to empty
        // and card 1 from empty to on, while card 4 stays on.
        entry.get(1).set("accesstag", "off");
        entry.get(2).set("accesstag", "empty");
        entry.get(3).set("accesstag", "on");
        entry.forEach(row -> row.set("note", "改接入"));
        dialog.invokeOperation("confirm");
        dialog.close();

        // Rows come back in seed order, and "empty" from the dialog is stored back as an empty
        // string.
        assertEquals(List.of("on", "off", "", "on"), Arrays.stream(rows(CARD)).map(card -> card.getString("accesstag")).toList());
        // Card 4 did not change, so it gets no modifytype.
        assertNull(card(4L).get("modifytype"));
        // Each changed card gets one history row whose type names the change: empty to on is 3, on
        // to off is 4 and off to empty is 5.
        for (long[] idAndType : new long[][]{{1, 3}, {2, 4}, {3, 5}}) {
            DynamicObject history = rows(HISTORY, new QFilter("signcardid", "=", idAndType[0]))[0];
            assertEquals(List.of(String.valueOf(idAndType[1]), "改接入"), List.of(history.getString("type"), history.getString("remark")));
            assertEquals("0", card(idAndType[0]).getString("modifytype"));
        }
        // Three rows in all: none for card 4 and none for the first confirm, which changed
        // nothing.
        assertEquals(3, rows(HISTORY).length);
        assertEquals(List.of("更新成功"), list.successes);
    }
}
