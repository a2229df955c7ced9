package cn.com.infostrategy.ui.common;

import cn.com.infostrategy.bs.common.CommDMO;
import cn.com.infostrategy.to.common.HashVO;

import java.util.HashMap;

/** Stand-in for the platform's client data calls: straight to CommDMO, as there is no application server here. */
public class UIUtil {

    public static HashVO[] getHashVoArrayByDS(String ds, String sql, Object... params) throws Exception {
        return new CommDMO().getHashVoArrayByDS(ds, sql, params);
    }

    public static String getStringValueByDS(String ds, String sql) throws Exception {
        return new CommDMO().getStringValueByDS(ds, sql);
    }

    public static HashMap<String, String> getHashMapBySQLByDS(String ds, String sql) throws Exception {
        return new CommDMO().getHashMapBySQLByDS(ds, sql);
    }
}
