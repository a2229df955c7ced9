package cn.com.infostrategy.bs.common;

import cn.com.infostrategy.to.common.HashVO;
import cn.com.infostrategy.to.mdata.InsertSQLBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the platform's data access: JDBC to the one MariaDB data source (a data-source
 * name of null means it), set by the system properties db.url, db.user and db.password.
 */
public class CommDMO {

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3307/salary"),
                System.getProperty("db.user", "root"), System.getProperty("db.password", ""));
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /** Every row with its column labels, the labels filled into labels. */
    private static List<Object[]> query(String sql, Object[] params, List<String> labels) throws Exception {
        try (Connection conn = connect(); PreparedStatement ps = prepare(conn, sql, params); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                labels.add(md.getColumnLabel(i));
            }
            List<Object[]> rows = new ArrayList<Object[]>();
            while (rs.next()) {
                Object[] row = new Object[labels.size()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        }
    }

    public HashVO[] getHashVoArrayByDS(String ds, String sql, Object... params) throws Exception {
        List<String> labels = new ArrayList<String>();
        List<HashVO> vos = new ArrayList<HashVO>();
        for (Object[] row : query(sql, params, labels)) {
            HashVO vo = new HashVO();
            for (int i = 0; i < row.length; i++) {
                vo.setAttributeValue(labels.get(i), row[i]);
            }
            vos.add(vo);
        }
        return vos.toArray(new HashVO[0]);
    }

    public String getStringValueByDS(String ds, String sql, Object... params) throws Exception {
        List<Object[]> rows = query(sql, params, new ArrayList<String>());
        return rows.isEmpty() || rows.get(0)[0] == null ? null : rows.get(0)[0].toString();
    }

    public HashMap<String, String> getHashMapBySQLByDS(String ds, String sql) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        for (Object[] row : query(sql, new Object[0], new ArrayList<String>())) {
            map.put(String.valueOf(row[0]), row[1] == null ? null : row[1].toString());
        }
        return map;
    }

    public String getSequenceNextValByDS(String ds, String sequenceName) throws Exception {
        return getStringValueByDS(ds, "select nextval(" + sequenceName + ")");
    }

    /** Runs SQL strings and InsertSQLBuilders in order, in one transaction. */
    public void executeBatchByDS(String ds, List list) throws Exception {
        try (Connection conn = connect()) {
            conn.setAutoCommit(false);
            try {
                for (Object item : list) {
                    PreparedStatement ps = item instanceof InsertSQLBuilder
                            ? prepare(conn, ((InsertSQLBuilder) item).getSQL(), ((InsertSQLBuilder) item).getValues())
                            : prepare(conn, (String) item, new Object[0]);
                    ps.executeUpdate();
                    ps.close();
                }
                conn.commit();
            } catch (Exception e) {
                conn.rollback();
                throw e;
            }
        }
    }
}
