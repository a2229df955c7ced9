package cn.com.infostrategy.ui.mdata.querycomp;

import javax.swing.JTextField;

/** Stand-in for the platform's quick-query field. */
public class QueryCPanel_UIRefPanel extends JTextField {

    public QueryCPanel_UIRefPanel() {
        super(10);
    }

    public void setValue(String value) {
        setText(value);
    }

    public String getValue() {
        return getText();
    }
}
