package cn.com.infostrategy.ui.common;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Stand-in for the platform's work panel: the host creates it, calls initialize() and shows it. */
public abstract class AbstractWorkPanel extends JPanel {

    public AbstractWorkPanel() {
        super(new BorderLayout());
    }

    public abstract void initialize();
}
