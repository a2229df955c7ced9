/*
 * Seeds one person with two monthly quantitative results (10 in 2999-11, 20 in 2999-12), opens the
 * PersonJXDetail work panel and drives the quick query of its first list. The month field must
 * default to the newest check month, and a query must then return only that month's row. With the
 * month emptied, the query must return as many rows as v_sal_score_post_dept holds.
 */
package com.syrario.score.ui.p020;

import static com.syrario.TestData.find;
import static com.syrario.TestData.sql;
import static com.syrario.TestData.value;
import static org.junit.Assert.assertEquals;

import cn.com.infostrategy.ui.mdata.BillListPanel;
import cn.com.infostrategy.ui.mdata.querycomp.QueryCPanel_UIRefPanel;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PersonJXDetailTest {

    @Before
    public void setUp() throws Exception {
        // Results 9101 and 9102 share person and target but belong to different logs, so only the
        // month filter tells them apart.
        sql("insert into sal_target_check_log values (9101, '2999-11'), (9102, '2999-12')",
                "insert into pub_corp_dept values (9101, 'dept', '9101')",
                "insert into pub_comboboxdict values (9101, 'post', 'post')",
                "insert into sal_personinfo values (9101, 'person', 9101, 9101, null)",
                "insert into sal_target_list values (9101, 'target', 'group')",
                "insert into sal_person_check_result values (9101, 9101, 9101, 9101, '员工定量指标', 10),"
                        + " (9102, 9102, 9101, 9101, '员工定量指标', 20)");
    }

    @After
    public void tearDown() throws Exception {
        sql("delete from sal_target_check_log where id in (9101, 9102)", "delete from pub_corp_dept where id = 9101",
                "delete from pub_comboboxdict where id = 9101", "delete from sal_personinfo where id = 9101",
                "delete from sal_target_list where id = 9101", "delete from sal_person_check_result where id in (9101, 9102)");
    }

    @Test
    public void queryListsTheNewestCheckMonthByDefaultAndEveryMonthWhenEmptied() throws Exception {
        PersonJXDetail panel = new PersonJXDetail();
        panel.initialize();
        BillListPanel list = find(panel, BillListPanel.class);
        QueryCPanel_UIRefPanel month = (QueryCPanel_UIRefPanel) list.getQuickQueryPanel().getCompentByKey("checkdate");
        // 2999-12 is the later of the two inserted months, so this holds only while no stored
        // check month is newer.
        assertEquals("2999-12", month.getValue());

        JTable table = find(list, JTable.class);
        find(list.getQuickQueryPanel(), JButton.class).doClick();
        assertEquals(1, table.getRowCount());
        // Columns are month, department, post, person, target and amount with two decimals; 20.00
        // shows that the 2999-11 result of 10 was filtered out.
        String[] expected = {"2999-12", "dept", "post", "person", "target", "20.00"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], table.getValueAt(0, i));
        }

        month.setValue("");
        find(list.getQuickQueryPanel(), JButton.class).doClick();
        // The count is compared as text because value returns a string.
        assertEquals(value("select count(*) from v_sal_score_post_dept"), String.valueOf(table.getRowCount()));
    }
}
