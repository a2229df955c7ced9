/*
 * Builds a table comparing department scores per report group across two assessment months and
 * shows it in a cell panel below a quick-query bar. A quick query runs onCompare, which turns each
 * chosen month into an assessment log id. It then sums department-priced scores per department and
 * report group for both logs, and lays out two header rows plus one row per department. Each
 * comparison cell stores its percentage and difference as custom properties. The difference
 * checkbox rewrites cell text from these properties, and warn() highlights cells whose percentage
 * reaches the threshold held by the slider and text field.
 */
package com.syrario.score.ui.p040;

import cn.com.infostrategy.to.common.HashVO;
import cn.com.infostrategy.to.common.TBUtil;
import cn.com.infostrategy.to.mdata.BillCellItemVO;
import cn.com.infostrategy.to.mdata.BillCellVO;
import cn.com.infostrategy.ui.common.AbstractWorkPanel;
import cn.com.infostrategy.ui.common.MessageBox;
import cn.com.infostrategy.ui.common.UIUtil;
import cn.com.infostrategy.ui.common.WLTButton;
import cn.com.infostrategy.ui.common.WLTSplitPane;
import cn.com.infostrategy.ui.mdata.BillQueryPanel;
import cn.com.infostrategy.ui.mdata.querycomp.QueryCPanel_UIRefPanel;
import cn.com.infostrategy.ui.report.BillCellPanel;
import cn.com.pushworld.salary.ui.SalaryUIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 机构考核结果两期对比界面
 */
public class CheckResultCompareWKPanel extends AbstractWorkPanel implements ActionListener, ChangeListener, MouseListener, KeyListener {

    private static final long serialVersionUID = 5936529373640311777L;

    /**
     * Quick-query bar whose checkdate and comparedate fields drive every comparison; its quick
     * action arrives in actionPerformed.
     */
    private BillQueryPanel query = new BillQueryPanel("CHECKCOMPARE_CODE1");
    private BillCellPanel cellpanel = new BillCellPanel();

    /**
     * Slider and text field hold the same warning threshold in percent; warn() reads the text
     * field, not the slider.
     */
    JSlider slider = new JSlider();
    JTextField text = new JTextField();
    /**
     * Only changes how comparison cells are labelled; toggling it rewrites existing cells without
     * querying again.
     */
    JCheckBox checkbox = new JCheckBox("是否显示差额");
    private WLTButton export = new WLTButton("导出Excel");
    
    public void initialize() {
    	cellpanel.setToolBarVisiable(false);
        query.addBillQuickActionListener(this);
        
		//默认选择考核日期,对比日期为其上一个月
		QueryCPanel_UIRefPanel dateRef =(QueryCPanel_UIRefPanel) query.getCompentByKey("checkdate");
		SalaryUIUtil salaryUIUtil = new SalaryUIUtil();
		String checkDate = salaryUIUtil.getCheckDate();
		dateRef.setValue(checkDate);
		QueryCPanel_UIRefPanel comparedate =(QueryCPanel_UIRefPanel) query.getCompentByKey("comparedate");
		// The comparison month defaults to the month before the check month, e.g. January gives
		// December of the previous year.
		String beforeMonth = getBeforeMonth(checkDate);
		comparedate.setValue(beforeMonth);
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(getBtnPanel(), BorderLayout.NORTH);
        mainPanel.add(cellpanel, BorderLayout.CENTER);

        WLTSplitPane splitpanel = new WLTSplitPane(JSplitPane.VERTICAL_SPLIT, query, mainPanel);

        splitpanel.setOpaque(false);
        splitpanel.setDividerLocation(40);
        add(splitpanel);
    }

    public JPanel getBtnPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setOpaque(false);
        slider.setPreferredSize(new Dimension(300, 15));
        // Listeners are added before setValue(10), and a JSlider starts at 50, so the change fires
        // stateChanged and the text field starts at 10.
        slider.addChangeListener(this);
        // Of the mouse callbacks only mouseReleased acts, so releasing the slider reapplies
        // highlighting.
        slider.addMouseListener(this);
        slider.setValue(10);
        
        panel.add(export);
        export.addActionListener(this);
        
        panel.add(new JLabel("预警比例"));
        panel.add(slider);
        
        text.setPreferredSize(new Dimension(45, 20));
        text.addKeyListener(this);
        panel.add(text);

        panel.add(checkbox);
        checkbox.addActionListener(this);
        return panel;
    }

    /**
     * 执行对比动作,生成两期对比的表格数据;
     * @return 表格数据,任一日期未考核或出错时返回null
     * @throws Exception 
     */
    public BillCellVO onCompare() throws Exception {
    	// Fixed to true, so each report group always gets three columns: previous period, current
    	// period and comparison.
    	boolean visibleCompare =  true;
        // Both lookups run before the check, so each unassessed month shows its own message;
        // either one missing ends the comparison with null.
        String logid = getLogid("checkdate");
        String beforeLogID = getLogid("comparedate");
        if(TBUtil.isEmpty(logid) || TBUtil.isEmpty(beforeLogID)){
        	return null;
        }
        
        String checkdate = (String) query.getQuickQueryConditionAsMap().get("checkdate"); //考核月份
        String comparedate = (String) query.getQuickQueryConditionAsMap().get("comparedate"); //对比月份
        // Sums check scores of department-priced targets per department and report group for the
        // current log, rounded to two places and ordered by department link code.
        StringBuffer sqlsb_need_fp = new StringBuffer(
        		"select t1.checkeddept checkeddept,t3.reportgroup reportgroup,round(sum(t1.checkscore),2) money from sal_dept_check_score t1 left join pub_corp_dept t2 on t1.checkeddept=t2.id left join sal_target_list t3 on t1.targetid = t3.id where t1.targettype='部门计价指标' and t1.logid = " + logid + " ");
        sqlsb_need_fp.append(" group by t1.checkeddept,t3.reportgroup order by t2.linkcode,t1.targetcode ");
        
        // Same aggregation for the comparison log.
        StringBuffer sqlsb_need_fp_compare = new StringBuffer(
    		"select t1.checkeddept checkeddept,t3.reportgroup reportgroup,round(sum(t1.checkscore),2) money from sal_dept_check_score t1 left join pub_corp_dept t2 on t1.checkeddept=t2.id left join sal_target_list t3 on t1.targetid = t3.id where t1.targettype='部门计价指标' and t1.logid = " + beforeLogID + " ");
        sqlsb_need_fp_compare.append(" group by t1.checkeddept,t3.reportgroup order by t2.linkcode,t1.targetcode ");
        
        // Department id to name map; it is fetched outside the try, so a failure here is thrown to
        // the caller instead of turning into null.
        HashMap dept_name = UIUtil.getHashMapBySQLByDS(null, "select id,name from pub_corp_dept");
        try {
            HashVO[] hvo = UIUtil.getHashVoArrayByDS(null, sqlsb_need_fp.toString());
            HashVO[] oldhvo = UIUtil.getHashVoArrayByDS(null, sqlsb_need_fp_compare.toString());
            
            StringBuffer shsb = new StringBuffer();

            //1.得到第一行数据，但最后一个是对比的.
            List firstRow = new ArrayList();
            // Insertion-ordered sets keep report groups and departments in current-query order;
            // only current-period rows feed them, so anything seen only in the comparison period
            // gets no column or row.
            LinkedHashSet reportGroup = new LinkedHashSet();
            // Header row one starts with the department label; row two starts with an empty cell
            // beneath it.
            BillCellItemVO item_0_0 = getBillNormalCellItemVO(0, "机构");
            firstRow.add(item_0_0);
            
            //按机构归集本期及对比期数据
            LinkedHashSet  dept = new LinkedHashSet ();
            // Current-period rows bucketed by department id, one entry per report group row.
            HashMap<String, List> dept_group_List = new HashMap();
            for (int i = 0; i < hvo.length; i++) {
                String deptid = hvo[i].getStringValue("checkeddept");
                reportGroup.add(hvo[i].getStringValue("reportgroup"));
                dept.add(hvo[i].getStringValue("checkeddept"));
                if (dept_group_List.containsKey(deptid)) {
                	List group = dept_group_List.get(deptid);
                    group.add(hvo[i]);
                    dept_group_List.put(deptid, group);
                }else{
                	List group = new ArrayList();
                    group.add(hvo[i]);
                    dept_group_List.put(deptid, group);
                }
            }
            
            // Comparison-period rows bucketed the same way; a department may be absent here.
            HashMap<String, List> dept_group_List_compare = new HashMap();
            for (int i = 0; i < oldhvo.length; i++) {
                String deptid = oldhvo[i].getStringValue("checkeddept");
                if (dept_group_List_compare.containsKey(deptid)) {
                	List group = dept_group_List_compare.get(deptid);
                    group.add(oldhvo[i]);
                    dept_group_List_compare.put(deptid, group);
                }else{
                	List group = new ArrayList();
                    group.add(oldhvo[i]);
                    dept_group_List_compare.put(deptid, group);
                }
            }
            
            //第二步.得到Title行
            
            String[] titlegroup = (String[]) reportGroup.toArray(new String[0]);
            List secondRow = new ArrayList();
            secondRow.add(getBillNormalCellItemVO(0, ""));
            for (int i = 0; i < titlegroup.length; i++) {
            	 BillCellItemVO cellvo_curr = getBillNormalCellItemVO(0, titlegroup[i]);
            	 BillCellItemVO cellvo_before = getBillNormalCellItemVO(0, titlegroup[i]);
            	 BillCellItemVO cellvo_compare_value_0 = getBillNormalCellItemVO(0, "对比");
            	 cellvo_compare_value_0.setColwidth("110");
            	 // The first cell of each group carries the group title with span 1,3, matching
            	 // the three cells added per group.
            	 cellvo_before.setSpan("1,"+(visibleCompare?"3":"2"));
            	 cellvo_before.setHalign(2);
            	 firstRow.add(cellvo_before);
            	 firstRow.add(cellvo_curr);
            	 if(visibleCompare){
            		 firstRow.add(cellvo_compare_value_0);
            	 }
            	 
            	 // Second header row labels the group's columns with the comparison month, the
            	 // check month and the comparison label, the same order the data cells use.
            	 BillCellItemVO cellvo_curr_date = getBillNormalCellItemVO(0,checkdate);
                 BillCellItemVO cellvo_before_date = getBillNormalCellItemVO(0, comparedate);
                 BillCellItemVO cellvo_compare_value_1 = getBillNormalCellItemVO(0, "对比");
                 secondRow.add(cellvo_before_date);
                 secondRow.add(cellvo_curr_date);
                 secondRow.add(cellvo_compare_value_1);
            }
            
            List<BillCellItemVO[]> list = new ArrayList<BillCellItemVO[]>();
            list.add((BillCellItemVO[]) firstRow.toArray(new BillCellItemVO[0]));
            list.add((BillCellItemVO[]) secondRow.toArray(new BillCellItemVO[0]));
            String[] checkdept = (String[]) dept.toArray(new String[0]);
            for (int m = 0; m < checkdept.length; m++) {
            	String deptid = checkdept[m];
            	List currvos = dept_group_List.get(deptid);
            	List comparevos = dept_group_List_compare.get(deptid);
            	// Never null: every department in dept came from hvo and so has a bucket.
            	HashVO[] curr_hashvo = (HashVO[])currvos.toArray(new HashVO[0]);
            	//对比期没有该机构数据时按0计算
            	HashVO[] compare_hashvo = comparevos == null ? new HashVO[0] : (HashVO[])comparevos.toArray(new HashVO[0]);
            	
            	List currRow = new ArrayList();
            	// Row index m + 1 drives the banding; a department missing from pub_corp_dept gets
            	// a null name.
            	BillCellItemVO dept_name_itemvo = getBillNormalCellItemVO(m + 1, (String) dept_name.get(deptid));
                currRow.add(dept_name_itemvo);
                
                for (int i = 0; i < titlegroup.length; i++) {
		           	String reportgroup = titlegroup[i];
		           	// A period with no row for this group shows 0; otherwise the first row with a
		           	// matching group supplies the value.
		           	String currmoney = "0";
		           	String comparemoney = "0";
		           	for (int j = 0; j < compare_hashvo.length; j++) {
		           		String hfp_reportgroup = compare_hashvo[j].getStringValue("reportgroup");
		           		String hfp_money = compare_hashvo[j].getStringValue("money", "0");
		           		if(hfp_reportgroup !=null && hfp_reportgroup.equals(reportgroup)){
		           			comparemoney = hfp_money;
		           			break;
		           		}
		           	}
		           	
		           	for (int j = 0; j < curr_hashvo.length; j++) {
		           		String hfp_reportgroup = curr_hashvo[j].getStringValue("reportgroup");
		           		String hfp_money = curr_hashvo[j].getStringValue("money", "0");
		           		if(hfp_reportgroup !=null && hfp_reportgroup.equals(reportgroup)){
		           			currmoney = hfp_money;
		           			break;
		           		}
		           	}
		           	
                   BillCellItemVO before_itemvo = getBillNormalCellItemVO(m + 1, comparemoney);
                   BillCellItemVO curr_itemvo = getBillNormalCellItemVO(m + 1, currmoney);
                   currRow.add(before_itemvo);
                   currRow.add(curr_itemvo);
                   
                   //差额及相对上期的变动百分比
                   BigDecimal diff = BigDecimal.valueOf(Double.parseDouble(currmoney)).subtract(BigDecimal.valueOf(Double.parseDouble(comparemoney))).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                   BigDecimal per = null;
                   // A zero difference or a zero comparison value yields 0 per cent, so no
                   // division by zero occurs; a money value that is not a number throws and the
                   // whole result becomes null.
                   if(diff.signum()!=0 && Double.parseDouble(comparemoney)!=0){
                   	per = new BigDecimal(diff.doubleValue()/Double.parseDouble(comparemoney)).multiply(BigDecimal.valueOf(100)).setScale(1, BigDecimal.ROUND_HALF_DOWN);
                   }else{
                   	per = new BigDecimal(0);
                   }
                   
                   if(visibleCompare){
                   	String celltext = "";
                   	if(checkbox.isSelected()){
                   		celltext = per.toString()+"%("+diff.toString()+")";
                   	}else{
                   		celltext = per.toString()+"%";
                   	}
                   	BillCellItemVO curr_itemvo_comparevalue = getBillNormalCellItemVO(m+1, celltext);
               		currRow.add(curr_itemvo_comparevalue);
               		// Stored as Double: warn() casts per to Double, and actionPerformed uses the
               		// presence of diff to find comparison cells.
               		curr_itemvo_comparevalue.setCustProperty("per", per.doubleValue());
               		curr_itemvo_comparevalue.setCustProperty("diff", diff.doubleValue());
                   }
	           }
           
                list.add((BillCellItemVO[])currRow.toArray(new BillCellItemVO[0]));
            }
            
            BillCellVO cellvo = new BillCellVO();
            BillCellItemVO[][] vos = list.toArray(new BillCellItemVO[0][0]);
            cellvo.setCellItemVOs(vos);
            cellvo.setRowlength(vos.length);
            // Column count is taken from the first header row; with no current-period data that
            // row holds only the department label.
            cellvo.setCollength(vos[0].length);
            return cellvo;
        } catch (Exception ex) {
            // Any failure while building the table is printed and turned into null.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 根据查询条件中的考核月份取得考核日志ID
     * @param _item 查询条件项
     * @return 日志ID,未考核时返回null
     * @throws Exception
     */
    private String getLogid(String _item) throws Exception{
        String checkdate = (String) query.getQuickQueryConditionAsMap().get(_item); //考核月份
        // Single quotes in the date are doubled for the SQL literal; a null date becomes the text
        // null inside the quotes.
        String logid = UIUtil.getStringValueByDS(null, "select * from sal_target_check_log where checkdate='" + (checkdate == null ? null : checkdate.replace("'", "''")) + "'");
        if (TBUtil.isEmpty(logid)) { // 如果未考核,则一率返回找不到
            MessageBox.show(this, "该日期没有进行考核.");
            return null;
        }
        return logid;
    }

    public void actionPerformed(ActionEvent e) {
    	try {
			// Three sources: the difference checkbox, the export button, and otherwise the query
			// bar's quick action.
			if (e.getSource() == checkbox) {
				// Rewrites only cells that carry a diff property, reusing the stored per and diff,
				// so no query runs.
				BillCellItemVO[][] vos = cellpanel.getBillCellVO().getCellItemVOs();
				if (vos != null && vos.length > 0) {
					for (int i = 0; i < vos.length; i++) {
						for (int j = 0; j < vos[i].length; j++) {
							Object diff = vos[i][j].getCustProperty("diff");
							Object per = vos[i][j].getCustProperty("per");
							if (diff == null) { // 说明是普通的Item,不处理
							} else { // 如果是对比栏,则当如选中了差额,则变成差额

								String celltext = "";
								if (checkbox.isSelected()) {
									celltext = per + "%(" + diff.toString() + ")";
								} else {
									celltext = per.toString() + "%";
								}
								vos[i][j].setCellvalue(celltext);
							}
						}
					}
				}
				cellpanel.repaint();
			} else if(e.getSource() == export){
				cellpanel.exportExcel("差异分析表");
			} else {
			    // New cells carry banding only, so warn() runs after loading to reapply the
			    // current threshold.
			    cellpanel.loadBillCellData(onCompare());
			    cellpanel.setLockedCell(2, 1);
			    warn();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }

    /**
     * 获得一个标准的数据Item
     * @param row
     * @param value
     * @return
     */
    public BillCellItemVO getBillNormalCellItemVO(int row, String value) {
        // Non-editable cell with fixed font; even row indexes get one background and odd ones
        // another, which is the banding warn() restores.
        BillCellItemVO item = new BillCellItemVO();
        item.setIseditable("N"); //不可编辑
        item.setCellvalue(value);
        if (row % 2 == 0) {
            item.setBackground("234,240,248");
        } else {
            item.setBackground("255,255,255");
        }
        item.setFonttype("新宋体");
        item.setFontsize("12");
        item.setFontstyle("0");
        item.setSpan("1,1");
        return item;
    }

    public void mouseClicked(MouseEvent mouseevent) {

    }

    public void mouseEntered(MouseEvent mouseevent) {

    }

    public void mouseExited(MouseEvent mouseevent) {

    }

    public void mousePressed(MouseEvent mouseevent) {

    }

    public void mouseReleased(MouseEvent mouseevent) {
        warn();
    }

    public void stateChanged(ChangeEvent changeevent) {
        // Mirrors the slider into the text field that warn() reads.
        text.setText(slider.getValue() + "");
    }

    public void keyPressed(KeyEvent keyevent) {

    }

    public void keyReleased(KeyEvent keyevent) {
        // Typing a whole-number threshold and pressing Enter moves the slider and reapplies
        // highlighting; other text leaves both as they are.
        if (keyevent.getKeyCode() == KeyEvent.VK_ENTER) {
            if (TBUtil.getTBUtil().isStrAllNunbers(text.getText())) {
                slider.setValue(Integer.parseInt(text.getText()));
            }
            warn();
        }
    }

    public void keyTyped(KeyEvent keyevent) {

    }

    private void warn() {
        BillCellItemVO[][] vos = cellpanel.getBillCellVO().getCellItemVOs();
        String percent = text.getText();
        // Empty text, or text the number check rejects, leaves every cell as it is.
        if (TBUtil.isEmpty(percent) || !TBUtil.getTBUtil().isStrAllNunbers(percent)) {
            return;
        }
        double threshold = Double.parseDouble(percent);
        if (vos != null && vos.length > 0) {
            for (int i = 0; i < vos.length; i++) {
                for (int j = 0; j < vos[i].length; j++) {
                    Object per = vos[i][j].getCustProperty("per");
                    // Example with threshold 10: per 12.5 or -10.0 is highlighted, 5.0 is not;
                    // header cells have no per, and a threshold of 0 highlights nothing, so all
                    // cells return to banding.
                    if (threshold > 0 && per != null && ((Double) per >= threshold || (Double) per <= 0 - threshold)) {
                        vos[i][j].setBackground("235,99,99");
                    } else {
                        // The colour the cell was made with: both header rows as row 0, data rows as i - 1.
                        if (Math.max(i - 1, 0) % 2 == 0) {
                            vos[i][j].setBackground("234,240,248");
                        } else {
                            vos[i][j].setBackground("255,255,255");
                        }
                    }
                }
            }
        }
        cellpanel.repaint();
    }
    
    /**
     * Parses a yyyy-MM month, steps back one month and formats it the same way, so the day set
     * before formatting never appears in the result.
     */
    private String getBeforeMonth(String _text)
	  {
	                Calendar cal = Calendar.getInstance();
	                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
	                try
	                {
	                        // On a parse failure the calendar keeps the current time, so the
	                        // result is the month before the current one.
	                        cal.setTime(format.parse(_text));
	                } catch (ParseException e)
	                {
	                        e.printStackTrace();
	                }
	                cal.add(Calendar.MONTH, -1);
	                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
	                return format.format(cal.getTime());
	  }
}
