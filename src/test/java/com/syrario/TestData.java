package com.syrario;

import cn.com.infostrategy.bs.common.CommDMO;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

/** Rows for the tests in the private MariaDB, and a look-up of the components that a panel builds. */
public class TestData {

    public static void sql(String... statements) throws Exception {
        new CommDMO().executeBatchByDS(null, Arrays.asList(statements));
    }

    public static String value(String sql) throws Exception {
        return new CommDMO().getStringValueByDS(null, sql);
    }

    /** The first component of that type in the tree under parent, or null. */
    public static <T> T find(Container parent, Class<T> type) {
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
