package cn.com.infostrategy.ui.mdata;

import cn.com.infostrategy.to.common.HashVO;
import cn.com.infostrategy.to.mdata.templetvo.AbstractTMO;
import cn.com.infostrategy.ui.common.UIUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Stand-in for the platform's list: a column per template item whose listisshowable is Y and,
 * unless isshowlistquickquery is N, a quick query that loads the template table's rows.
 */
public class BillListPanel extends JPanel {

    private final DefaultTableModel model = new DefaultTableModel() {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final List<String> itemKeys = new ArrayList<String>();
    private BillQueryPanel quickQueryPanel;

    public BillListPanel(String templetCode) {
        super(new BorderLayout());
        try {
            init(UIUtil.getHashVoArrayByDS(null, "select * from pub_templet_1 where templetcode = ?", templetCode)[0],
                    UIUtil.getHashVoArrayByDS(null, "select * from pub_templet_1_item where templetcode = ? order by showorder", templetCode));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public BillListPanel(AbstractTMO tmo) {
        super(new BorderLayout());
        init(tmo.getPub_templet_1Data(), tmo.getPub_templet_1_itemData());
    }

    private void init(HashVO templet, HashVO[] items) {
        JTable table = new JTable(model);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        List<String> widths = new ArrayList<String>();
        for (HashVO item : items) {
            if ("Y".equals(item.getStringValue("listisshowable"))) {
                itemKeys.add(item.getStringValue("itemkey"));
                widths.add(item.getStringValue("listwidth"));
                model.addColumn(item.getStringValue("itemname"));
            }
        }
        for (int i = 0; i < widths.size(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(widths.get(i)));
        }
        add(new JScrollPane(table), BorderLayout.CENTER);
        if (!"N".equals(templet.getStringValue("isshowlistquickquery"))) {
            final String tableName = templet.getStringValue("tablename");
            quickQueryPanel = new BillQueryPanel(templet.getStringValue("templetcode"));
            quickQueryPanel.addBillQuickActionListener(e -> query(tableName));
            add(quickQueryPanel, BorderLayout.NORTH);
        }
    }

    /** Loads the rows of the table that match every entered condition. */
    private void query(String tableName) {
        Map<String, String> conditions = quickQueryPanel.getQuickQueryConditionAsMap();
        StringBuilder sql = new StringBuilder("select * from " + tableName + " where 1 = 1");
        for (String key : conditions.keySet()) {
            sql.append(" and ").append(key).append(" = ?");
        }
        try {
            HashVO[] rows = UIUtil.getHashVoArrayByDS(null, sql.toString(), conditions.values().toArray());
            model.setRowCount(0);
            for (HashVO row : rows) {
                Object[] values = new Object[itemKeys.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = row.getStringValue(itemKeys.get(i));
                }
                model.addRow(values);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public BillQueryPanel getQuickQueryPanel() {
        return quickQueryPanel;
    }
}
