package net.zuimoe.plugin.SimpleOnlineTime.API;

import java.time.Instant;

/**
 * Stand-in for the online-time plugin's data of one online player: three counters in seconds
 * (this session, today, all time) and the instant of its last packup.
 */
public class Playerdata {

    private final String name;
    private long thisTime;
    private long todayTime;
    private long totalTime;
    Instant lastPackup;
    /** Milliseconds online not yet counted, carried to the next packup. */
    long carriedMillis;

    Playerdata(String name, Instant joined) {
        this.name = name;
        lastPackup = joined;
    }

    public String getName() {return name;}

    public long getThisTime() {return thisTime;}

    public void setThisTime(long thisTime) {this.thisTime = thisTime;}

    public long getTodayTime() {return todayTime;}

    public void setTodayTime(long todayTime) {this.todayTime = todayTime;}

    public long getTotalTime() {return totalTime;}

    public void setTotalTime(long totalTime) {this.totalTime = totalTime;}
}
