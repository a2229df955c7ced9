-- Tables, views, sequence and templates used by the salary and performance-review jobs.
create table sal_target_check_log (id int primary key, checkdate varchar(7));
create table pub_corp_dept (id int primary key, name varchar(100), linkcode varchar(100));
create table pub_comboboxdict (id int primary key, code varchar(50), name varchar(100));
create table sal_personinfo (id int primary key, name varchar(100), deptid int, stationkind int, isuncheck char(1));
create view v_sal_personinfo as select * from sal_personinfo;
create table sal_target_list (id int primary key, name varchar(100), reportgroup varchar(100));
create table sal_person_check_result (id int primary key, logid int, checkeduserid int, targetid int,
    targettype varchar(50), money decimal(18, 2));
create table sal_dept_check_score (id int primary key, logid int, checkeddept int, targetid int,
    targetcode varchar(50), targettype varchar(50), checkscore decimal(18, 2));
create table sal_person_fund_account (id bigint primary key, userid varchar(50), username varchar(100), logid int,
    formtype varchar(50), busitype varchar(50), calc varchar(10), money decimal(18, 2), descr varchar(4000),
    datadate varchar(7), createtime varchar(19), createuser varchar(50), isdeleted char(1));
create sequence s_sal_person_fund_account;
-- formula: an SQL select; each {key} is bound to that key's value on the person row.
create table sal_factor_def (id int auto_increment primary key, name varchar(100), formula varchar(4000));
create table pub_sysoption (name varchar(100) primary key, value varchar(100));
create table pub_templet_1 (templetcode varchar(50) primary key, templetname varchar(100), tablename varchar(100),
    isshowlistquickquery char(1));
create table pub_templet_1_item (templetcode varchar(50), itemkey varchar(50), itemname varchar(100),
    isdefaultquery varchar(10), listisshowable char(1), listwidth int, showorder int);
create view v_sal_score_post_dept as
    select l.checkdate, d.name deptname, k.name postname, p.name username, t.name targetname, r.money
    from sal_person_check_result r
    join sal_target_check_log l on l.id = r.logid
    left join sal_personinfo p on p.id = r.checkeduserid
    left join pub_corp_dept d on d.id = p.deptid
    left join pub_comboboxdict k on k.id = p.stationkind
    left join sal_target_list t on t.id = r.targetid;

insert into pub_templet_1 values
    ('CHECKCOMPARE_CODE1', '机构考核结果两期对比', null, 'Y'),
    ('V_SAL_SCORE_POST_DEPT_CODE1', '人员绩效明细', 'v_sal_score_post_dept', 'Y');
insert into pub_templet_1_item values
    ('CHECKCOMPARE_CODE1', 'checkdate', '考核月份', '1', 'N', 100, 1),
    ('CHECKCOMPARE_CODE1', 'comparedate', '对比月份', '1', 'N', 100, 2),
    ('V_SAL_SCORE_POST_DEPT_CODE1', 'checkdate', '考核月份', '1', 'Y', 80, 1),
    ('V_SAL_SCORE_POST_DEPT_CODE1', 'deptname', '机构', '2', 'Y', 150, 2),
    ('V_SAL_SCORE_POST_DEPT_CODE1', 'postname', '岗位', '2', 'Y', 120, 3),
    ('V_SAL_SCORE_POST_DEPT_CODE1', 'username', '人员', '2', 'Y', 100, 4),
    ('V_SAL_SCORE_POST_DEPT_CODE1', 'targetname', '指标', '2', 'Y', 200, 5),
    ('V_SAL_SCORE_POST_DEPT_CODE1', 'money', '金额', '2', 'Y', 100, 6);
