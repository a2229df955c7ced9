/*
 * Supplies a fixed template definition, built in code, for a salary-comparison list.
 * getPub_templet_1Data returns the template header settings. getPub_templet_1_itemData returns
 * five column items in the order they are added: organization, indicator name, computed salary,
 * branch-reported salary and difference. The header names no table, save table or key sequence,
 * and every item has issave N. Every column is shown in the list and hidden on the card.
 */
package com.syrario.score.ui.p010;

import cn.com.infostrategy.to.common.HashVO;
import cn.com.infostrategy.to.mdata.templetvo.AbstractTMO;

import java.util.ArrayList;
import java.util.List;

public class CheckWarnListTMO extends AbstractTMO {

	/**
	 * Builds a new HashVO on each call, so callers may change the result without affecting later
	 * calls.
	 */
	public HashVO getPub_templet_1Data() {		
		HashVO vo = new HashVO();
		vo.setAttributeValue("templetcode", "CODE_ZZl_521");//模板代码
		vo.setAttributeValue("templetname", "薪酬对比");//模板名称	
		vo.setAttributeValue("templetname_e", "薪酬对比");//模板英文名称
		// tablename, pksequencename and savedtablename are all null, so the template names no
		// source table, no save table and no key sequence.
		vo.setAttributeValue("tablename", null);//表名
		vo.setAttributeValue("pkname", "ID");//主键字段
		vo.setAttributeValue("pksequencename", null);//主键序例表名
		vo.setAttributeValue("savedtablename", null);//保存数据的表名
		// Card width is set even though every item below has cardisshowable N.
		vo.setAttributeValue("CardWidth", "577");//卡片宽度
		// Both the paging bar and the business button bar are turned off for the list.
		vo.setAttributeValue("Isshowlistpagebar", "N");//是否显示分页条
		vo.setAttributeValue("Isshowlistopebar", "N");//是否显示业务按扭条
		vo.setAttributeValue("listcustpanel", null);//List自定义面板
		vo.setAttributeValue("cardcustpanel", null);//Card自定义面板		
		// The tree settings take id as the node key, parentmenuid as the parent key, name as the
		// label and seq as the ordering field; the root is hidden and the toolbar is off.
		vo.setAttributeValue("TREEPK", "id");//树形中Pk值
		vo.setAttributeValue("TREEPARENTPK", "parentmenuid");//树形中父Pk值
		vo.setAttributeValue("Treeviewfield", "name");//树形中显示字段
		vo.setAttributeValue("Treeisshowtoolbar", "N");//树形中是否显示工具条
		vo.setAttributeValue("Treeisonlyone", "N");//树形中是否只能选择 一个节点
		vo.setAttributeValue("Treeseqfield", "seq");//树形中显示顺序字段
		vo.setAttributeValue("Treeisshowroot", "N");//树形中是否显示根节点
		vo.setAttributeValue("isshowlistquickquery", "N");//是否显示快速查询面板	
		
		return vo;
	}
	
	/**
	 * Five items, each a new HashVO appended to the list, so the returned array keeps this order.
	 */
	public HashVO[] getPub_templet_1_itemData() {		
		List list = new ArrayList();
		
		// One variable is reused for every item, but each item is a new object, so later
		// assignments do not change items already added.
		HashVO itemVO = null;
		
		itemVO = new HashVO();
		// Organization column keyed deptid.
		itemVO.setAttributeValue("itemkey", "deptid");
		itemVO.setAttributeValue("itemname", "机构");
		// Every item uses "Id" as its English name, whatever its Chinese name.
		itemVO.setAttributeValue("itemname_e", "Id");
		itemVO.setAttributeValue("itemtype", "文本框"); 
		itemVO.setAttributeValue("comboxdesc", null); 
		itemVO.setAttributeValue("refdesc", null); 
		// No column is saved; all five items set issave to N.
		itemVO.setAttributeValue("issave", "N");
		itemVO.setAttributeValue("isdefaultquery", "2");			
		itemVO.setAttributeValue("ismustinput", "N"); 
		itemVO.setAttributeValue("loadformula", null);
		itemVO.setAttributeValue("editformula", null);
		itemVO.setAttributeValue("defaultvalueformula", null);
		// Every item is 145 wide in the list and 150 wide on the card.
		itemVO.setAttributeValue("listwidth", "145");
		itemVO.setAttributeValue("cardwidth", "150"); 
		itemVO.setAttributeValue("listisshowable", "Y");
		itemVO.setAttributeValue("listiseditable", "1");
		// Hidden on the card for every item, while listisshowable is Y for all of them.
		itemVO.setAttributeValue("cardisshowable", "N");
		itemVO.setAttributeValue("cardiseditable", "1");
		itemVO.setAttributeValue("iswrap", "N");
		list.add(itemVO);
		
		itemVO = new HashVO();
		// Indicator-name column keyed hfp_reportgroup.
		itemVO.setAttributeValue("itemkey", "hfp_reportgroup");
		itemVO.setAttributeValue("itemname", "指标名称");
		itemVO.setAttributeValue("itemname_e", "Id");
		itemVO.setAttributeValue("itemtype", "文本框"); 
		itemVO.setAttributeValue("comboxdesc", null); 
		itemVO.setAttributeValue("refdesc", null); 
		itemVO.setAttributeValue("issave", "N");
		itemVO.setAttributeValue("isdefaultquery", "2");			
		itemVO.setAttributeValue("ismustinput", "N"); 
		itemVO.setAttributeValue("loadformula", null);
		itemVO.setAttributeValue("editformula", null);
		itemVO.setAttributeValue("defaultvalueformula", null);
		itemVO.setAttributeValue("listwidth", "145");
		itemVO.setAttributeValue("cardwidth", "150"); 
		itemVO.setAttributeValue("listisshowable", "Y");
		itemVO.setAttributeValue("listiseditable", "1");
		itemVO.setAttributeValue("cardisshowable", "N");
		itemVO.setAttributeValue("cardiseditable", "1");
		itemVO.setAttributeValue("iswrap", "N");
		list.add(itemVO);
		
		itemVO = new HashVO();
		// Computed-salary column keyed money, followed by the branch-reported column hfp_money.
		itemVO.setAttributeValue("itemkey", "money");
		itemVO.setAttributeValue("itemname", "计算薪酬");
		itemVO.setAttributeValue("itemname_e", "Id");
		itemVO.setAttributeValue("itemtype", "文本框"); 
		itemVO.setAttributeValue("comboxdesc", null); 
		itemVO.setAttributeValue("refdesc", null); 
		itemVO.setAttributeValue("issave", "N");
		itemVO.setAttributeValue("isdefaultquery", "2");			
		itemVO.setAttributeValue("ismustinput", "N"); 
		itemVO.setAttributeValue("loadformula", null);
		itemVO.setAttributeValue("editformula", null);
		itemVO.setAttributeValue("defaultvalueformula", null);
		itemVO.setAttributeValue("listwidth", "145");
		itemVO.setAttributeValue("cardwidth", "150"); 
		itemVO.setAttributeValue("listisshowable", "Y");
		itemVO.setAttributeValue("listiseditable", "1");
		itemVO.setAttributeValue("cardisshowable", "N");
		itemVO.setAttributeValue("cardiseditable", "1");
		itemVO.setAttributeValue("iswrap", "N");
		list.add(itemVO);
		
		itemVO = new HashVO();
		itemVO.setAttributeValue("itemkey", "hfp_money");
		itemVO.setAttributeValue("itemname", "支行上报薪酬");
		itemVO.setAttributeValue("itemname_e", "Id");
		itemVO.setAttributeValue("itemtype", "文本框"); 
		itemVO.setAttributeValue("comboxdesc", null); 
		itemVO.setAttributeValue("refdesc", null); 
		itemVO.setAttributeValue("issave", "N");
		itemVO.setAttributeValue("isdefaultquery", "2");			
		itemVO.setAttributeValue("ismustinput", "N"); 
		itemVO.setAttributeValue("loadformula", null);
		itemVO.setAttributeValue("editformula", null);
		itemVO.setAttributeValue("defaultvalueformula", null);
		itemVO.setAttributeValue("listwidth", "145");
		itemVO.setAttributeValue("cardwidth", "150"); 
		itemVO.setAttributeValue("listisshowable", "Y");
		itemVO.setAttributeValue("listiseditable", "1");
		itemVO.setAttributeValue("cardisshowable", "N");
		itemVO.setAttributeValue("cardiseditable", "1");
		itemVO.setAttributeValue("iswrap", "N");
		list.add(itemVO);
		
		itemVO = new HashVO();
		// Last column, keyed gap and labelled 比差.
		itemVO.setAttributeValue("itemkey", "gap");
		itemVO.setAttributeValue("itemname", "比差");
		itemVO.setAttributeValue("itemname_e", "Id");
		itemVO.setAttributeValue("itemtype", "文本框"); 
		itemVO.setAttributeValue("comboxdesc", null); 
		itemVO.setAttributeValue("refdesc", null); 
		itemVO.setAttributeValue("issave", "N");
		itemVO.setAttributeValue("isdefaultquery", "2");			
		itemVO.setAttributeValue("ismustinput", "N"); 
		itemVO.setAttributeValue("loadformula", null);
		itemVO.setAttributeValue("editformula", null);
		itemVO.setAttributeValue("defaultvalueformula", null);
		itemVO.setAttributeValue("listwidth", "145");
		itemVO.setAttributeValue("cardwidth", "150"); 
		itemVO.setAttributeValue("listisshowable", "Y");
		itemVO.setAttributeValue("listiseditable", "1");
		itemVO.setAttributeValue("cardisshowable", "N");
		itemVO.setAttributeValue("cardiseditable", "1");
		itemVO.setAttributeValue("iswrap", "N");
		list.add(itemVO);
		
		
		// The cast is needed because the list is raw; toArray with a zero-length HashVO array
		// returns a new array of the right size and type.
		return (HashVO[]) list.toArray(new HashVO[0]);
	}

}
