/*
 * Seeds department scores for two months and two report groups, builds CheckResultCompareWKPanel
 * and reads the report grid its query button produces. The tests cover the default month pair, the
 * header and value rows with their percentage change, the checkbox that appends the raw
 * difference, and the red background on change cells that reach the warning percentage typed into
 * the panel's text field. query returns the grid's own cell objects, so the tests see later
 * changes made by the panel in an array fetched earlier.
 */
package com.syrario.score.ui.p040;

import static com.syrario.TestData.find;
import static com.syrario.TestData.sql;
import static org.junit.Assert.assertEquals;

import cn.com.infostrategy.to.mdata.BillCellItemVO;
import cn.com.infostrategy.ui.mdata.BillQueryPanel;
import cn.com.infostrategy.ui.mdata.querycomp.QueryCPanel_UIRefPanel;
import cn.com.infostrategy.ui.report.BillCellPanel;

import java.awt.event.KeyEvent;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CheckResultCompareWKPanelTest {

    /**
     * Background of a change cell at or above the warning percentage, as r,g,b.
     */
    private static final String RED = "235,99,99";

    /**
     * JUnit creates a new instance for each test, so each test gets its own panel.
     */
    private final CheckResultCompareWKPanel panel = new CheckResultCompareWKPanel();

    @Before
    public void setUp() throws Exception {
        // Department A has all four scores (G1 goes from 100 to 110, G2 from 50 to 50.5); B has
        // only a G1 score of 30 in 2999-06.
        sql("insert into sal_target_check_log values (9201, '2999-05'), (9202, '2999-06')",
                "insert into pub_corp_dept values (9201, 'A', '9201'), (9202, 'B', '9202')",
                "insert into sal_target_list values (9201, 't1', 'G1'), (9202, 't2', 'G2')",
                "insert into sal_dept_check_score values (9201, 9201, 9201, 9201, 'T1', '部门计价指标', 100),"
                        + " (9202, 9201, 9201, 9202, 'T2', '部门计价指标', 50), (9203, 9202, 9201, 9201, 'T1', '部门计价指标', 110),"
                        + " (9204, 9202, 9201, 9202, 'T2', '部门计价指标', 50.5), (9205, 9202, 9202, 9201, 'T1', '部门计价指标', 30)");
        // Runs after the inserts so that the default months come from these logs.
        panel.initialize();
    }

    @After
    public void tearDown() throws Exception {
        sql("delete from sal_target_check_log where id in (9201, 9202)", "delete from pub_corp_dept where id in (9201, 9202)",
                "delete from sal_target_list where id in (9201, 9202)", "delete from sal_dept_check_score where id between 9201 and 9205");
    }

    /** Presses the query button and returns the grid's cells. */
    private BillCellItemVO[][] query() {
        find(find(panel, BillQueryPanel.class), JButton.class).doClick();
        return find(panel, BillCellPanel.class).getBillCellVO().getCellItemVOs();
    }

    private static String[] texts(BillCellItemVO[] row) {
        String[] texts = new String[row.length];
        for (int i = 0; i < row.length; i++) {
            texts[i] = row[i].getCellvalue();
        }
        return texts;
    }

    @Test
    public void queryComparesTheDefaultMonthsPerDepartmentAndReportGroup() {
        BillQueryPanel query = find(panel, BillQueryPanel.class);
        // The check month defaults to the newest log and the compare month to the one before it.
        assertEquals("2999-06", ((QueryCPanel_UIRefPanel) query.getCompentByKey("checkdate")).getValue());
        assertEquals("2999-05", ((QueryCPanel_UIRefPanel) query.getCompentByKey("comparedate")).getValue());

        BillCellItemVO[][] cells = query();
        assertEquals(4, cells.length);
        assertEquals("[机构, G1, G1, 对比, G2, G2, 对比]", java.util.Arrays.toString(texts(cells[0])));
        // Each group name spans one row and three columns: its two months and the change.
        assertEquals("1,3", cells[0][1].getSpan());
        assertEquals("1,3", cells[0][4].getSpan());
        assertEquals("[, 2999-05, 2999-06, 对比, 2999-05, 2999-06, 对比]", java.util.Arrays.toString(texts(cells[1])));
        // (110 − 100) / 100 = 10.0% and (50.5 − 50) / 50 = 1.0%, each with one decimal.
        assertEquals("[A, 100.00, 110.00, 10.0%, 50.00, 50.50, 1.0%]", java.util.Arrays.toString(texts(cells[2])));
        // B has no compare-month rows and no G2 row: both count as 0, and the change is 0%.
        assertEquals("[B, 0, 30.00, 0%, 0, 0, 0%]", java.util.Arrays.toString(texts(cells[3])));
    }

    @Test
    public void checkboxAddsTheDifferenceToTheChangeCellsAndTakesItAway() {
        BillCellItemVO[][] cells = query();
        // The cells fetched before the click are the ones asserted, so the checkbox must rewrite
        // them in place: 110 − 100 gives (10.0), 50.5 − 50 gives (0.5), and the value cells keep
        // their text.
        panel.checkbox.doClick();
        assertEquals("10.0%(10.0)", cells[2][3].getCellvalue());
        assertEquals("1.0%(0.5)", cells[2][6].getCellvalue());
        assertEquals("100.00", cells[2][1].getCellvalue());
        panel.checkbox.doClick();
        assertEquals("10.0%", cells[2][3].getCellvalue());
    }

    @Test
    public void changeCellsReachingTheWarningPercentageTurnRed() {
        BillCellItemVO[][] cells = query();
        // With the default warning, 10.0% is red while 1.0% and the value cells stay white, so the
        // default threshold lies above 1 and at most 10.
        assertEquals(RED, cells[2][3].getBackground());
        assertEquals("255,255,255", cells[2][6].getBackground());
        assertEquals("255,255,255", cells[2][2].getBackground());

        panel.text.setText("1");
        // Enter in the warning field applies 1, and 1.0% reaches it.
        panel.keyReleased(new KeyEvent(panel.text, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        assertEquals(RED, cells[2][6].getBackground());

        panel.text.setText("x");
        // Text that is not a number, applied through a null mouse event, must leave the colours as
        // they were, so the handler must not need the event.
        panel.mouseReleased(null);
        assertEquals(RED, cells[2][6].getBackground());
    }
}
