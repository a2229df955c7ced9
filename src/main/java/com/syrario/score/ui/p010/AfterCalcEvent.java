/*
 * Post-calculation UI hook whose constructor only calls the parent constructor and whose end
 * method does nothing.
 */
package com.syrario.score.ui.p010;

import cn.com.pushworld.salary.ui.target.p010.AbstractAfterCalcUIEvent;

import java.awt.Container;

public class AfterCalcEvent extends AbstractAfterCalcUIEvent {

    /**
	 * 计奖后续事件
	 */ 
	public AfterCalcEvent() {
		super();
	}
	
	/**
	 * 功能描述：结束计奖逻辑
	 */
	public void afterEndDetpJJTarget(Container parent, String logid) {
	}

}
