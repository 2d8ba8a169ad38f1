/*
 * Tests the sign card list through openList, which passes a map as the custom param "param" and
 * reads the rows the list plug-in loads. The tests cover the date and attendance-file limits from
 * that map and panel conditions on signpointshort, which the query has to treat as signpoint. They
 * also cover the filter panel columns, the history marker in modifytype and the modifytype link to
 * a card's note history. Each test seeds its own rows, since the base class clears the shared
 * store before each one.
 */
package kd.wtc.wtpd.formplugin.sign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.form.FormView;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;

class SignCardListTest extends SignCardTestBase {
    /**
     * Cards 1 and 2 share attendance file boid 50 at days 1 and 5, card 3 has boid 60 at day 2
     * with status 1, and only card 1 has a modifytype.
     */
    private static void seedCards() {
        save(CARD, "id", 1L, "signpoint", day(1), "attfile", object("boid", 50L), "modifytype", "0");
        save(CARD, "id", 2L, "signpoint", day(5), "attfile", object("boid", 50L));
        save(CARD, "id", 3L, "signpoint", day(2), "attfile", object("boid", 60L), "status", "1");
    }

    /**
     * Row ids in list order, so the assertions check the order too.
     */
    private static List<Long> ids(FormView list) {
        return list.rows.stream().map(row -> row.getLong("id")).toList();
    }

    @Test
    void filterLimitsSignPointAndAttFilesAndQueriesPanelSignPointShortAsSignPoint() {
        seedCards();
        // Days 0 to 3 with file 50 keep only card 1: card 2 falls on day 5 and card 3 has file 60.
        // The map is mutable so that enddate can be removed below.
        Map<String, Object> param = new HashMap<>(Map.of("startdate", day(0).getTime(), "enddate", day(3).getTime(), "attFileBoIdList", List.of(50L)));
        assertEquals(List.of(1L), ids(openList(CARD, param)));
        // Without an end date the range is open, so card 2 at day 5 passes as well.
        param.remove("enddate");
        assertEquals(List.of(1L, 2L), ids(openList(CARD, param)));

        FormView list = openList(CARD, null);
        // Panel conditions take effect only on the refresh below, which reloads the rows.
        list.panelFilters.add(new QFilter("signpointshort", ">=", day(2)));
        // Card 1 fails >= day 2 and card 2 has no status, so only card 3 (day 2, status 1, before
        // day 3) is left.
        list.panelFilters.add(new QFilter("id", ">=", 0L).and(new QFilter("status", "=", "1").and(new QFilter("signpointshort", "<=", day(3)))));
        list.invokeOperation("refresh");
        assertEquals(List.of(3L), ids(list));
    }

    @Test
    void filterPanelForAttFilesDropsOrgSignPointAndAdminOrgAndDefaultsStatus() {
        // Given attFileBoIdList, the panel keeps only the status column, defaulted to "1", out of
        // the four columns it shows without a param.
        FormView list = openList(CARD, Map.of("attFileBoIdList", List.of(50L)));
        assertEquals(1, list.filterColumns.size());
        assertEquals(List.of("status", "1"), List.of(list.filterColumns.get(0).getFieldName(), list.filterColumns.get(0).getDefaultValue()));
        assertEquals(4, openList(CARD, null).filterColumns.size());
    }

    @Test
    void historyMarkerShowsOnRowsWithAModifyType() {
        seedCards();
        // Only card 1 was saved with a modifytype, so only its row shows the marker (历史记录, history
        // record) and the others stay null.
        assertEquals(Arrays.asList("历史记录", null, null), openList(CARD, null).rows.stream().map(row -> row.getString("modifytype")).toList());
    }

    @Test
    void modifyTypeLinkOpensTheCardsNoteHistoryNewestFirst() {
        seedCards();
        // Card 1 gets notes a (day 1) and c (day 3); note b belongs to card 2 and must not appear.
        save(HISTORY, "signcardid", 1L, "createtime", day(1), "remark", "a");
        save(HISTORY, "signcardid", 2L, "createtime", day(2), "remark", "b");
        save(HISTORY, "signcardid", 1L, "createtime", day(3), "remark", "c");
        FormView list = openList(CARD, null);
        // A link on signpoint opens no form.
        list.clickLink(0, "signpoint");
        assertNull(list.child);

        list.clickLink(0, "modifytype");
        // The child's parameter is a ListShowParameter: a borderless list over the note history,
        // shown modal at 800 by 500.
        ListShowParameter parameter = (ListShowParameter) list.child.getFormShowParameter();
        assertEquals(List.of("wtpm_listborderless", "wtpd_signnotequery", ShowType.Modal, "800", "500", "原始卡历史记录"),
                List.of(parameter.getFormId(), parameter.getBillFormId(), parameter.getOpenStyle().getShowType(),
                        parameter.getOpenStyle().getInlineStyleCss().getWidth(), parameter.getOpenStyle().getInlineStyleCss().getHeight(), parameter.getCaption()));
        // Row 0 is card 1, as the marker test shows, and its notes come newest first: c from day 3
        // before a from day 1.
        assertEquals(List.of("c", "a"), list.child.rows.stream().map(row -> row.getString("remark")).toList());
    }
}
