/*
 * Builds a list panel directly from the CheckWarnListTMO template and checks only its shape: five
 * columns named in the given order, each with a preferred width of 145, and no quick query panel
 * above the table.
 */
package com.syrario.score.ui.p010;

import static com.syrario.TestData.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.infostrategy.ui.mdata.BillListPanel;

import javax.swing.JTable;

import org.junit.Test;

public class CheckWarnListTMOTest {

    @Test
    public void listShowsTheFiveColumnsInOrderWithoutQuickQuery() {
        BillListPanel list = new BillListPanel(new CheckWarnListTMO());
        JTable table = find(list, JTable.class);
        String[] expected = {"机构", "指标名称", "计算薪酬", "支行上报薪酬", "比差"};
        assertEquals(expected.length, table.getColumnCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], table.getColumnName(i));
            assertEquals(145, table.getColumnModel().getColumn(i).getPreferredWidth());
        }
        assertNull(list.getQuickQueryPanel());
    }
}
