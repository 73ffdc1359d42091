/*
 * Builds the settings for a logcat capture request: a remote flag, a capped timeout and up to two
 * filter conditions, stored one per condition class. Callers start with create() and chain
 * addCondition, setTimeout and setRemote. TYLogcat.startLogcat then reads isRemote, getTimeout and
 * getConditions to fill its intent. addCondition decides which condition types may be combined, so
 * a bad combination fails while the filter is built, not when the request is sent.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.logcat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogcatFilter {

    /**
     * Equals 600000 (10 × 60 × 1000). It is both the default timeout and the upper bound applied
     * by setTimeout.
     */
    private static final long MAX_TIMEOUT = 10 * 60 *1000 ;

    private boolean isRemote;
    private long timeout = MAX_TIMEOUT;
    /**
     * Keyed by the condition's runtime class, so there is at most one condition of each type.
     */
    private Map conditions;

    private LogcatFilter() {
        if (conditions == null) {
            conditions = new HashMap();
        } else {
            conditions.clear();
        }
    }

    public static LogcatFilter create() {
        return new LogcatFilter();
    }

    /**
     * The first condition of any type is accepted. After that, only a Package and a Level may be
     * paired. Example: Package then Level is accepted, and a later Level replaces the stored one.
     * Tag then anything throws "Too many filter conditions", and a Level added while only a Level
     * is stored throws. A null first condition fails on getClass().
     */
    public LogcatFilter addCondition(LogcatFilter$Condition condition) {
        if (conditions.isEmpty()) {
            conditions.put(condition.getClass(), condition);
        } else {
            // A Package is stored, so only a Level may be added or replaced here. A second Package
            // or any other type is rejected.
            if (conditions.get(LogcatFilter$Package.class) != null) {
                if (condition instanceof LogcatFilter$Level) {
                    conditions.put(condition.getClass(), condition);
                } else {
                    throw new IllegalArgumentException("Only package name and level can be filtered at the same time!!!");
                }
            } else if (conditions.get(LogcatFilter$Level.class) != null) {
                if (condition instanceof LogcatFilter$Package) {
                    conditions.put(condition.getClass(), condition);
                } else {
                    throw new IllegalArgumentException("Only package name and level can be filtered at the same time!!!");
                }
            } else {
                throw new IllegalArgumentException("Too many filter conditions!!!");
            }
        }
        return this;
    }

    /**
     * Builds a new list on each call. Its order follows HashMap iteration, not the order in which
     * conditions were added.
     */
    public List getConditions() {
        List conditionList = new ArrayList();
        Set<Class> keySet = conditions.keySet();
        for (Class clazz : keySet) {
            conditionList.add(conditions.get(clazz));
        }
        return conditionList;
    }

    public LogcatFilter setTimeout(long timeout) {
        // Only an upper bound is applied. Example: 900000 becomes 600000, while a negative value
        // is kept as given.
        this.timeout = Math.min(timeout, MAX_TIMEOUT);
        return this;
    }

    @Override
    public String toString() {
        return "LogcatFilter{" +
                "isRemote=" + isRemote +
                ", timeout=" + timeout +
                ", conditions=" + conditions +
                '}';
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public LogcatFilter setRemote(boolean remote) {
        isRemote = remote;
        return this;
    }
}
