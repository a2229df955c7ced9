package cn.com.pushworld.salary.to;

import cn.com.infostrategy.bs.common.CommDMO;
import cn.com.infostrategy.to.common.HashVO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform's factor formulas: a factor is a row of sal_factor_def whose formula is
 * an SQL select; each {key} in it is bound to that key's value on the given row.
 */
public class SalaryFomulaParseUtil {

    private static final Pattern KEY = Pattern.compile("\\{(\\w+)\\}");

    private final CommDMO dmo = new CommDMO();

    public HashVO getFoctorHashVO(String name) throws Exception {
        HashVO[] factors = dmo.getHashVoArrayByDS(null, "select * from sal_factor_def where name = ?", name);
        return factors.length == 0 ? null : factors[0];
    }

    /** Appends the formula's SQL to sb and returns the first column of its first row, or null. */
    public Object onExecute(HashVO factor, HashVO row, StringBuffer sb) throws Exception {
        Matcher matcher = KEY.matcher(factor.getStringValue("formula"));
        List<Object> params = new ArrayList<Object>();
        while (matcher.find()) {
            params.add(row == null ? null : row.getStringValue(matcher.group(1)));
        }
        String sql = matcher.replaceAll("?");
        sb.append(sql);
        return dmo.getStringValueByDS(null, sql, params.toArray());
    }
}
