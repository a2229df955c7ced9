/*
 * Works out deferred-pay fund entries for one check log. It checks that the log id is numeric,
 * then evaluates two named salary formula factors for every person not marked as exempt, and
 * rounds each result half-up to a whole amount. Each positive amount becomes an insert into
 * sal_person_fund_account, tagged with the log id and the check date. All inserts run in one batch
 * behind a delete of that log's old rows. A progress entry for the log is registered before the
 * loop and removed on both success and failure.
 */
package com.syrario.salary.bs.p010;

import cn.com.infostrategy.bs.common.CommDMO;
import cn.com.infostrategy.to.common.HashVO;
import cn.com.infostrategy.to.common.TBUtil;
import cn.com.infostrategy.to.mdata.InsertSQLBuilder;
import cn.com.pushworld.salary.bs.SalaryFormulaDMO;
import cn.com.pushworld.salary.bs.ifc.DelayMoneyCalIfc;
import cn.com.pushworld.salary.to.SalaryFomulaParseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 延期支付核算接口实现
 */
public class DelayCalcImpl implements DelayMoneyCalIfc{

    /**
     * Shared formula helper: getFoctorHashVO looks up a factor definition by name, and onExecute
     * evaluates it, optionally against one person's HashVO.
     */
    private SalaryFomulaParseUtil formulaUtil = new SalaryFomulaParseUtil();
    private CommDMO dmo;
    private TBUtil tbutil =new TBUtil();

    /**
     * Creates the CommDMO on the first call and returns the same instance afterwards; calc calls
     * this before it reads the field directly.
     */
    public CommDMO getDmo() {
        if(dmo==null){
            dmo=new CommDMO();
        }
        return dmo;
    }

    /**
     * Accepts any string that BigDecimal parses, such as "123", "-5" or "1E3", and turns a parse
     * failure such as "12a" or "" into an IllegalArgumentException that carries the id. The id is
     * later concatenated straight into SQL text. A null id throws NullPointerException from the
     * constructor instead.
     */
    private static void requireNumericId(String id) {
        try {
            new BigDecimal(id);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("logid: " + id);
        }
    }

    @SuppressWarnings("unused")
    public void calc(String logid) throws Exception {
        try {
            requireNumericId(logid);
            //获取待计算参数
            //1.获取参数
            String sys_delay_money_factor = "违规风险金";
            String khjl_delay_factor="客户经理延期支付";
            HashVO delay_factor_hashvo = null;
            HashVO khjl_delay_hashvo=null;
            // Both factor names are non-empty literals, so both lookups run; the null checks on
            // the returned HashVOs inside the loop skip a factor whose lookup gave null.
            if(!TBUtil.isEmpty(sys_delay_money_factor)){
                delay_factor_hashvo=formulaUtil.getFoctorHashVO(sys_delay_money_factor);
            }
            if(!TBUtil.isEmpty(khjl_delay_factor)){
                khjl_delay_hashvo=formulaUtil.getFoctorHashVO(khjl_delay_factor);
            }


            //获取效益工资基数，进行计算
            HashVO xygzInfo= formulaUtil.getFoctorHashVO("效益工资基数");
            StringBuffer xygzjs_sql = new StringBuffer("");
            // Evaluated without a person. If the result is null, the concatenation yields "null"
            // and parseFloat throws NumberFormatException, which ends the run through the catch
            // below.
            Object xygzjsObj=formulaUtil.onExecute(xygzInfo, null, xygzjs_sql);
            float salaryBase = Float.parseFloat(xygzjsObj+"");
            //获取等级，并按等级获取计奖金额
            getDmo().getHashMapBySQLByDS(null, "select t4.code,avg(t1.money) from sal_person_check_result t1 left join v_sal_personinfo t2 on t1.checkeduserid= t2.id"
                    + "   left join PUB_COMBOBOXDICT t4 on t4.id = t2.stationkind where t1.targettype='员工定量指标' and t1.logid='"+logid+"' group by t4.code");

            // Taken once, so every row written in this run has the same createtime.
            String currtime = tbutil.getCurrTime();
            // Raw list that holds the InsertSQLBuilder rows and, once the loop ends, the delete
            // statement at index 0; executeBatchByDS receives both kinds.
            List list = new ArrayList();
            //如果存在计算指标，则按照公式进行考核记录发放
            //2.获取考核日期
            String checkdate = getDmo().getStringValueByDS(null, "select checkdate from sal_target_check_log where id = " + logid);
            //登记计算进度
            StringBuffer failusers = new StringBuffer();
            // Paired with removeRemoteActionSchedule on both the success path and the catch path.
            SalaryFormulaDMO.setRemoteActionSchedule(logid, "指标计算","开始计算延期支付金");
            //获取零延期支付基金是否入账的系统参数
            boolean isgrantnulist = tbutil.getSysOptionBooleanValue("零延期支付基金是否入账", true);
            //计奖人员
            HashVO allcheckusers[] = getDmo().getHashVoArrayByDS(null, "select *,id checkeduserid,id checkeduser from v_sal_personinfo where isuncheck is null or isuncheck ='N'");

            for (int i = 0; i < allcheckusers.length; i++) {//遍历待计算人员，开始计奖
                // Reset for each person, so a factor that is skipped or yields null leaves 0 and
                // writes no row.
                int fxj =0;//风险金
                int khjl_delay=0;//客户经理延期支付
                StringBuffer descr = new StringBuffer();//计算过程备注信息
                StringBuffer traceMsg = new StringBuffer();
                // Set on the person before either formula runs, since the person's HashVO is what
                // onExecute receives.
                allcheckusers[i].setAttributeValue("checkdate", checkdate);//日期点
                //违规风险金计算
                if(!TBUtil.isEmpty(sys_delay_money_factor)&&null!=delay_factor_hashvo){
                    Object exc_money = formulaUtil.onExecute(delay_factor_hashvo, allcheckusers[i], new StringBuffer());
                    if(null!=exc_money){
                        // Rounds half-up, away from zero: "123.5" gives 124, "123.4" gives 123 and
                        // "-0.5" gives -1. A non-numeric result throws NumberFormatException and
                        // ends the run.
                        fxj= new BigDecimal(String.valueOf(exc_money)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    }
                }
                //客户经理延期支付计算
                if(!TBUtil.isEmpty(khjl_delay_factor)&&null!=khjl_delay_hashvo){
                    Object exc_khjl_money = formulaUtil.onExecute(khjl_delay_hashvo, allcheckusers[i], new StringBuffer());
                    if(null!=exc_khjl_money){
                        khjl_delay= new BigDecimal(String.valueOf(exc_khjl_money)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    }
                }
                //添加计算明细表
                //风险金
                if(fxj>0){
                    InsertSQLBuilder sql_wgfxj = new InsertSQLBuilder("sal_person_fund_account");
                    // dmo is non-null here because getDmo() has already run earlier in calc; each
                    // row takes its own sequence value.
                    sql_wgfxj.putFieldValue("id", dmo.getSequenceNextValByDS(null, "S_SAL_PERSON_FUND_ACCOUNT"));
                    //考核人员id
                    sql_wgfxj.putFieldValue("userid", allcheckusers[i].getStringValue("checkeduserid"));
                    //考核人员姓名
                    sql_wgfxj.putFieldValue("username", allcheckusers[i].getStringValue("name"));
                    //考核日志id
                    sql_wgfxj.putFieldValue("logid", logid);
                    //基金项目
                    sql_wgfxj.putFieldValue("formtype", "违规风险金");
                    //业务类型
                    sql_wgfxj.putFieldValue("busitype", "延期支付");
                    //加减类型
                    sql_wgfxj.putFieldValue("calc", "+");
                    //计算金额
                    sql_wgfxj.putFieldValue("money", fxj);
                    //计算过程
                    sql_wgfxj.putFieldValue("descr", descr.toString());
                    //日期点
                    sql_wgfxj.putFieldValue("datadate", checkdate);
                    sql_wgfxj.putFieldValue("createtime", currtime);
                    sql_wgfxj.putFieldValue("createuser", "系统计算");
                    //删除标志
                    sql_wgfxj.putFieldValue("isdeleted", "N");
                    // Only queued; nothing is written until the batch below runs.
                    list.add(sql_wgfxj);
                }
                //客户经理
                if(khjl_delay>0){
                    // Same columns as the risk-fund row; only formtype and money differ.
                    InsertSQLBuilder sql = new InsertSQLBuilder("sal_person_fund_account");
                    sql.putFieldValue("id", dmo.getSequenceNextValByDS(null, "S_SAL_PERSON_FUND_ACCOUNT"));
                    //考核人员id
                    sql.putFieldValue("userid", allcheckusers[i].getStringValue("checkeduserid"));
                    //考核人员姓名
                    sql.putFieldValue("username", allcheckusers[i].getStringValue("name"));
                    sql.putFieldValue("logid", logid);
                    //基金项目
                    sql.putFieldValue("formtype", "客户经理延期薪酬");
                    //业务类型
                    sql.putFieldValue("busitype", "延期支付");
                    //加减类型
                    sql.putFieldValue("calc", "+");
                    //计算金额
                    sql.putFieldValue("money", khjl_delay);
                    //计算过程
                    sql.putFieldValue("descr", descr.toString());
                    //日期点
                    sql.putFieldValue("datadate", checkdate);
                    sql.putFieldValue("createtime", currtime);
                    sql.putFieldValue("createuser", "系统计算");
                    //删除标志
                    sql.putFieldValue("isdeleted", "N");
                    list.add(sql);
                }
            }

            //最后统一执行数据
            // The delete goes first in the same batch, so the old rows of this logid are
            // replaced, not duplicated, and are cleared when no one has a positive amount.
            list.add(0,"delete from sal_person_fund_account where logid = " + logid);
            dmo.executeBatchByDS(null, list);

            // Cleared only after the batch call returns.
            SalaryFormulaDMO.removeRemoteActionSchedule(logid, "指标计算");

        }catch (Exception e) {
            // Also cleared on any failure, including a rejected log id, and the original exception
            // is rethrown unchanged.
            SalaryFormulaDMO.removeRemoteActionSchedule(logid, "指标计算");
            throw e;
        }
    }
}
