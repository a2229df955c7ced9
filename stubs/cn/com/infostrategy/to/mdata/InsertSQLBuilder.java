package cn.com.infostrategy.to.mdata;

import java.util.Collections;
import java.util.LinkedHashMap;

/** Stand-in for the platform's insert builder: an insert whose values are bound as parameters. */
public class InsertSQLBuilder {

    private final String tableName;
    private final LinkedHashMap<String, Object> fieldValues = new LinkedHashMap<String, Object>();

    public InsertSQLBuilder(String tableName) {
        this.tableName = tableName;
    }

    public void putFieldValue(String field, Object value) {
        fieldValues.put(field, value);
    }

    public String getSQL() {
        return "insert into " + tableName + " (" + String.join(",", fieldValues.keySet()) + ") values ("
                + String.join(",", Collections.nCopies(fieldValues.size(), "?")) + ")";
    }

    public Object[] getValues() {
        return fieldValues.values().toArray();
    }
}
