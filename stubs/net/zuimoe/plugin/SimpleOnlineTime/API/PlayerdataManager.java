package net.zuimoe.plugin.SimpleOnlineTime.API;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the online-time plugin's shared manager: keeps the Playerdata of online players
 * by name and counts their online time in whole seconds.
 */
public class PlayerdataManager {

    private static final PlayerdataManager INSTANCE = new PlayerdataManager();

    private final Map<String, Playerdata> online = new HashMap<>();
    private Clock clock = Clock.systemDefaultZone();

    public static PlayerdataManager getInstance() {return INSTANCE;}

    /**
     * Sets the clock that online time is read from, so tests need not wait.
     */
    public void setClock(Clock clock) {this.clock = clock;}

    /**
     * Brings a player online, as on join: new data, counters at 0, time counted from now.
     */
    public Playerdata joinPlayer(String name) {
        Playerdata playerdata = new Playerdata(name, clock.instant());
        online.put(name, playerdata);
        return playerdata;
    }

    /**
     * The data of an online player, or null when the player is not online.
     */
    public Playerdata getOnlinePlayerdata(String name) {return online.get(name);}

    /**
     * Adds the whole seconds online since the last packup to all three counters, carrying the
     * rest; today's counter starts from 0 first when the date has changed since then.
     */
    public void packupPlayerTime(Playerdata playerdata) {
        Instant now = clock.instant();
        long millis = Duration.between(playerdata.lastPackup, now).toMillis() + playerdata.carriedMillis;
        if (!date(now).equals(date(playerdata.lastPackup))) playerdata.setTodayTime(0);
        long seconds = millis / 1000;
        playerdata.carriedMillis = millis % 1000;
        playerdata.lastPackup = now;
        playerdata.setThisTime(playerdata.getThisTime() + seconds);
        playerdata.setTodayTime(playerdata.getTodayTime() + seconds);
        playerdata.setTotalTime(playerdata.getTotalTime() + seconds);
    }

    private LocalDate date(Instant instant) {return LocalDate.ofInstant(instant, clock.getZone());}
}
