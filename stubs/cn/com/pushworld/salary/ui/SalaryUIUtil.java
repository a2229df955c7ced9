package cn.com.pushworld.salary.ui;

import cn.com.infostrategy.ui.common.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for the platform's salary client utility. */
public class SalaryUIUtil {

    /** The newest month in sal_target_check_log, or the current month when there is none. */
    public String getCheckDate() {
        try {
            String checkDate = UIUtil.getStringValueByDS(null, "select max(checkdate) from sal_target_check_log");
            return checkDate != null ? checkDate : new SimpleDateFormat("yyyy-MM").format(new Date());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
