package cn.com.pushworld.salary.ui.target.p010;

import java.awt.Container;

/** Stand-in for the platform's hook, called when a calculation ends. */
public abstract class AbstractAfterCalcUIEvent {

    public abstract void afterEndDetpJJTarget(Container parent, String logid);
}
