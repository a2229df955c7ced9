package cn.com.infostrategy.ui.mdata;

import cn.com.infostrategy.to.common.HashVO;
import cn.com.infostrategy.ui.common.UIUtil;
import cn.com.infostrategy.ui.mdata.querycomp.QueryCPanel_UIRefPanel;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Stand-in for the platform's quick query: a field for each item of the template whose isdefaultquery is 1, and a query button. */
public class BillQueryPanel extends JPanel {

    private final LinkedHashMap<String, QueryCPanel_UIRefPanel> fields = new LinkedHashMap<String, QueryCPanel_UIRefPanel>();
    private final JButton queryButton = new JButton("查询");

    public BillQueryPanel(String templetCode) {
        super(new FlowLayout(FlowLayout.LEFT));
        try {
            for (HashVO item : UIUtil.getHashVoArrayByDS(null,
                    "select itemkey, itemname from pub_templet_1_item where templetcode = ? and isdefaultquery = '1' order by showorder", templetCode)) {
                QueryCPanel_UIRefPanel field = new QueryCPanel_UIRefPanel();
                fields.put(item.getStringValue("itemkey"), field);
                add(new JLabel(item.getStringValue("itemname")));
                add(field);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        add(queryButton);
    }

    public void addBillQuickActionListener(ActionListener listener) {
        queryButton.addActionListener(listener);
    }

    public JComponent getCompentByKey(String key) {
        return fields.get(key);
    }

    /** Item key to entered text; empty fields are left out. */
    public LinkedHashMap<String, String> getQuickQueryConditionAsMap() {
        LinkedHashMap<String, String> conditions = new LinkedHashMap<String, String>();
        for (String key : fields.keySet()) {
            String value = fields.get(key).getValue();
            if (!value.equals("")) {
                conditions.put(key, value);
            }
        }
        return conditions;
    }
}
