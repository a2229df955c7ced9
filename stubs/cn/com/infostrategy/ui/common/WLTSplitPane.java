package cn.com.infostrategy.ui.common;

import java.awt.Component;

import javax.swing.JSplitPane;

/** Stand-in for the platform's split pane. */
public class WLTSplitPane extends JSplitPane {

    public WLTSplitPane(int orientation, Component first, Component second) {
        super(orientation, first, second);
    }
}
