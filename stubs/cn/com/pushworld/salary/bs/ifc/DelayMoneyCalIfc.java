package cn.com.pushworld.salary.bs.ifc;

/** Stand-in for the platform's delay-payment interface, called with the calculation's log id. */
public interface DelayMoneyCalIfc {

    void calc(String logid) throws Exception;
}
