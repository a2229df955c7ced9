package cn.com.infostrategy.ui.common;

import javax.swing.JButton;

/** Stand-in for the platform's button. */
public class WLTButton extends JButton {

    public WLTButton(String text) {
        super(text);
    }
}
