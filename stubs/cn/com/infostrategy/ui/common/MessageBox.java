package cn.com.infostrategy.ui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Stand-in for the platform's message box: an information dialog. */
public class MessageBox {

    public static void show(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message);
    }
}
