package cn.com.infostrategy.to.common;

import cn.com.infostrategy.bs.common.CommDMO;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for the platform's utility class: the members that the salary module calls. */
public class TBUtil {

    private static final TBUtil tbUtil = new TBUtil();

    public static TBUtil getTBUtil() {
        return tbUtil;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.equals("");
    }

    public String getCurrTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public boolean isStrAllNunbers(String s) {
        return !isEmpty(s) && s.matches("[0-9]+");
    }

    /** The option's value in pub_sysoption: Y or true is true, N or false is false; otherwise the default. */
    public boolean getSysOptionBooleanValue(String name, boolean defaultValue) throws Exception {
        String value = new CommDMO().getStringValueByDS(null, "select value from pub_sysoption where name = ?", name);
        if ("Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("N".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
