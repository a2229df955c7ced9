import cn.com.infostrategy.to.mdata.templetvo.AbstractTMO;
import cn.com.infostrategy.ui.common.AbstractWorkPanel;
import cn.com.infostrategy.ui.mdata.BillListPanel;
import cn.com.pushworld.salary.bs.ifc.DelayMoneyCalIfc;
import cn.com.pushworld.salary.ui.target.p010.AbstractAfterCalcUIEvent;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * Stand-in for the host platform's part: Launcher CLASS [LOGID] creates CLASS by name and calls it
 * by its type, a work panel or a template shown in a frame.
 */
public class Launcher {

    public static void main(String[] args) {
        try {
            Object job = Class.forName(args[0]).newInstance();
            String logid = args.length > 1 ? args[1] : null;
            if (job instanceof DelayMoneyCalIfc) {
                ((DelayMoneyCalIfc) job).calc(logid);
            } else if (job instanceof AbstractAfterCalcUIEvent) {
                ((AbstractAfterCalcUIEvent) job).afterEndDetpJJTarget(null, logid);
            } else {
                Component panel;
                if (job instanceof AbstractTMO) {
                    panel = new BillListPanel((AbstractTMO) job);
                } else {
                    ((AbstractWorkPanel) job).initialize();
                    panel = (AbstractWorkPanel) job;
                }
                JFrame frame = new JFrame(args[0]);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(panel);
                frame.setSize(1000, 600);
                frame.setVisible(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
