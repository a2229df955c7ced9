/*
 * Shows a list panel bound to the V_SAL_SCORE_POST_DEPT_CODE1 template and presets its quick-query
 * checkdate field to the default assessment date from SalaryUIUtil.
 */
package com.syrario.score.ui.p020;

import cn.com.infostrategy.ui.common.AbstractWorkPanel;
import cn.com.infostrategy.ui.mdata.BillListPanel;
import cn.com.infostrategy.ui.mdata.querycomp.QueryCPanel_UIRefPanel;
import cn.com.pushworld.salary.ui.SalaryUIUtil;

public class PersonJXDetail extends AbstractWorkPanel {

    private static final long serialVersionUID = 1L;

    public void initialize() {
        //默认选择考核日期
        SalaryUIUtil salaryUIUtil = new SalaryUIUtil();
        String checkDate = salaryUIUtil.getCheckDate();
        BillListPanel listPanel = new BillListPanel("V_SAL_SCORE_POST_DEPT_CODE1");
        QueryCPanel_UIRefPanel dateRef=(QueryCPanel_UIRefPanel)listPanel.getQuickQueryPanel().getCompentByKey("checkdate");
        // The quick query may lack a checkdate field, in which case the preset is skipped.
        if(dateRef!=null){
        	dateRef.setValue(checkDate);
        }
        add(listPanel);
    }
}
