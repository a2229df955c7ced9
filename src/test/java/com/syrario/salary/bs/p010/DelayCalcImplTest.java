/*
 * Seeds a check month, four persons and their quantitative results, runs DelayCalcImpl.calc on
 * that month's log id, and compares the deferred-pay rows left in sal_person_fund_account with
 * fixed lists. The tests work on log 9001. setUp adds the rows, including a stale fund row that
 * calc must remove. tearDown deletes them by id and log id, and fundRows reads the outcome back in
 * a fixed order.
 */
package com.syrario.salary.bs.p010;

import static com.syrario.TestData.sql;
import static com.syrario.TestData.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.com.infostrategy.bs.common.CommDMO;
import cn.com.infostrategy.to.common.HashVO;
import com.syrario.score.ui.p010.AfterCalcEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DelayCalcImplTest {

    /**
     * Formula template for a factor: %s becomes its rate, while {checkdate} and {checkeduserid}
     * stay in the stored text as written, so each factor sums one person's results for one month
     * and multiplies by its rate.
     */
    private static final String RESULT = "select sum(r.money) * %s from sal_person_check_result r join sal_target_check_log l"
            + " on l.id = r.logid where l.checkdate = {checkdate} and r.checkeduserid = {checkeduserid}";

    @Before
    public void setUp() throws Exception {
        // Person 9001 has a null flag, 9002 has N, 9003 has Y and 9004 has a negative result; the
        // row with userid stale must be gone after calc.
        sql("insert into sal_target_check_log values (9001, '2999-01')",
                "insert into sal_personinfo values (9001, 'p1', null, null, null), (9002, 'p2', null, null, 'N'),"
                        + " (9003, 'excluded', null, null, 'Y'), (9004, 'negative', null, null, 'N')",
                "insert into sal_person_check_result values (9001, 9001, 9001, null, '员工定量指标', 125),"
                        + " (9002, 9001, 9002, null, '员工定量指标', 124), (9003, 9001, 9003, null, '员工定量指标', 500),"
                        + " (9004, 9001, 9004, null, '员工定量指标', -30)",
                "insert into sal_factor_def (name, formula) values ('效益工资基数', 'select 1000'),"
                        + " ('违规风险金', '" + String.format(RESULT, "0.1") + "'), ('客户经理延期支付', '" + String.format(RESULT, "0.2") + "')",
                "insert into sal_person_fund_account (id, userid, logid, formtype, money) values (-9001, 'stale', 9001, '违规风险金', 1)");
    }

    @After
    public void tearDown() throws Exception {
        // Fund rows are deleted by log id, which removes the rows written by calc as well as the
        // stale one.
        sql("delete from sal_target_check_log where id = 9001", "delete from sal_personinfo where id between 9001 and 9004",
                "delete from sal_person_check_result where id between 9001 and 9004",
                "delete from sal_factor_def where name in ('效益工资基数', '违规风险金', '客户经理延期支付')",
                "delete from sal_person_fund_account where logid = 9001");
    }

    /**
     * Flattens each fund row to "userid formtype money busitype datadate", with a null column
     * printed as null; the order by makes the list comparison independent of insert order.
     */
    private List<String> fundRows() throws Exception {
        List<String> rows = new ArrayList<String>();
        for (HashVO row : new CommDMO().getHashVoArrayByDS(null, "select * from sal_person_fund_account where logid = 9001 order by userid, formtype")) {
            rows.add(row.getStringValue("userid") + " " + row.getStringValue("formtype") + " " + row.getStringValue("money") + " "
                    + row.getStringValue("busitype") + " " + row.getStringValue("datadate"));
        }
        return rows;
    }

    @Test
    public void calcWritesRoundedPositiveAmountsOfCheckedPersonsAndReplacesEarlierRows() throws Exception {
        List<String> expected = new ArrayList<String>();
        // 125 × 0.2 = 25.00 and 125 × 0.1 = 12.5 → 13.00; for 9002, 124 × 0.2 = 24.8 → 25.00 and
        // 12.4 → 12.00. Person 9003 (flag Y) gets no rows, nor does 9004 (−30 gives −6 and −3);
        // datadate is the log's checkdate.
        expected.add("9001 客户经理延期薪酬 25.00 延期支付 2999-01");
        expected.add("9001 违规风险金 13.00 延期支付 2999-01");
        expected.add("9002 客户经理延期薪酬 25.00 延期支付 2999-01");
        expected.add("9002 违规风险金 12.00 延期支付 2999-01");
        new DelayCalcImpl().calc("9001");
        assertEquals(expected, fundRows());
        // A second run must give the same four rows, not eight, so earlier rows for the log are
        // replaced.
        new DelayCalcImpl().calc("9001");
        assertEquals(expected, fundRows());
    }

    @Test
    public void calcClearsEarlierRowsWhenNoAmountIsPositive() throws Exception {
        // With every result at 0 every amount is 0, so nothing is written, yet the stale row must
        // still be removed.
        sql("update sal_person_check_result set money = 0 where id between 9001 and 9004");
        new DelayCalcImpl().calc("9001");
        assertEquals(new ArrayList<String>(), fundRows());
    }

    @Test
    public void hookAfterTheCalculationLeavesItsRowsUnchanged() throws Exception {
        new DelayCalcImpl().calc("9001");
        List<String> calculated = fundRows();
        // The hook gets the same log id and a null first argument; the rows from calc must come
        // through it unchanged.
        new AfterCalcEvent().afterEndDetpJJTarget(null, "9001");
        assertEquals(calculated, fundRows());
    }

    @Test
    public void calcRefusesALogidThatIsNotANumberAndWritesNothing() throws Exception {
        // Counts the whole table, not only log 9001, so a write under any log id would show.
        String count = value("select count(*) from sal_person_fund_account");
        try {
            // The log id must be rejected before any statement changes the table.
            new DelayCalcImpl().calc("9001 or 1 = 1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(count, value("select count(*) from sal_person_fund_account"));
    }
}
