package cn.com.pushworld.salary.bs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the platform's formula service: the progress messages of running actions, by log id and action. */
public class SalaryFormulaDMO {

    private static final Map<String, String> remoteActionSchedule = new ConcurrentHashMap<String, String>();

    public static void setRemoteActionSchedule(String logid, String action, String message) {
        remoteActionSchedule.put(logid + "/" + action, message);
    }

    public static void removeRemoteActionSchedule(String logid, String action) {
        remoteActionSchedule.remove(logid + "/" + action);
    }
}
