/*
 * Runs each of the six requirement classes through getInstance, check and pay against the shared
 * PlayerdataManager singleton. Before each case, Steve is rejoined with freshly set counters, and
 * the counters are then compared as a session, today, total triple. A fixed clock is installed
 * once for all tests.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.Set;

import net.zuimoe.plugin.SimpleMenu.Abstract.AbstractRequirement;
import net.zuimoe.plugin.SimpleOnlineTime.API.Playerdata;
import net.zuimoe.plugin.SimpleOnlineTime.API.PlayerdataManager;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The six requirements as the menu plugin joins them: registered no-arg instance,
 * getInstance(conditions), check, then pay.
 */
class RequirementTest {

    /**
     * This is the same singleton the requirements read, so its state is shared across all tests.
     */
    private static final PlayerdataManager MANAGER = PlayerdataManager.getInstance();
    private static final Player STEVE = () -> "Steve";
    private static final AbstractRequirement[] REGISTERED = {new SOT_ThisHas(), new SOT_ThisHasAndPay(),
            new SOT_TodayHas(), new SOT_TodayHasAndPay(), new SOT_TotalHas(), new SOT_TotalHasAndPay()};

    @BeforeAll
    static void stopTheClock() {
        // With a fixed instant, a packup finds zero elapsed milliseconds and the same date, so it
        // adds 0 seconds and never resets today's counter; the counters stay exactly as the test
        // set them.
        MANAGER.setClock(Clock.fixed(Instant.parse("2026-12-17T12:00:00Z"), ZoneOffset.UTC));
    }

    /** Brings Steve online with the counters session, today, total. */
    private static Playerdata online(long[] counters) {
        // joinPlayer replaces any earlier entry for Steve, so counters left by a previous case do
        // not carry over.
        Playerdata playerdata = MANAGER.joinPlayer("Steve");
        playerdata.setThisTime(counters[0]);
        playerdata.setTodayTime(counters[1]);
        playerdata.setTotalTime(counters[2]);
        return playerdata;
    }

    private static long[] counters(Playerdata playerdata) {
        return new long[]{playerdata.getThisTime(), playerdata.getTodayTime(), playerdata.getTotalTime()};
    }

    /**
     * With needTime 120 on counter (0 session, 1 today, 2 total): one below fails and is not
     * charged, exactly 120 passes; pay takes 120 off that counter alone when it charges.
     */
    private static void assertRequirement(AbstractRequirement registered, int counter, boolean charges) {
        AbstractRequirement requirement = registered.getInstance(new String[]{"120"});
        // The other counters are high, so only the counter under test can fail the check, e.g.
        // counter 1 gives {1000, 119, 1000}.
        long[] below = {1000, 1000, 1000};
        below[counter] = 119;
        Playerdata playerdata = online(below);
        assertFalse(requirement.check(STEVE));
        // After a failed check, pay returns true for the non-charging requirements and false for
        // the charging ones; either way the counters stay unchanged.
        assertEquals(!charges, requirement.pay(STEVE));
        assertArrayEquals(below, counters(playerdata));

        // The other counters are 0, so a check that read the wrong counter would fail here.
        long[] exact = {0, 0, 0};
        exact[counter] = 120;
        playerdata = online(exact);
        assertTrue(requirement.check(STEVE));
        assertTrue(requirement.pay(STEVE));
        // At the boundary, a charge takes 120 - 120 = 0.
        exact[counter] = charges ? 0 : 120;
        assertArrayEquals(exact, counters(playerdata));

        long[] more = {300, 300, 300};
        playerdata = online(more);
        assertTrue(requirement.check(STEVE));
        assertTrue(requirement.pay(STEVE));
        // A charge leaves 300 - 120 = 180 on the tested counter, while the others stay at 300.
        more[counter] = charges ? 180 : 300;
        assertArrayEquals(more, counters(playerdata));
    }

    @Test
    void thisHas() {assertRequirement(new SOT_ThisHas(), 0, false);}

    @Test
    void thisHasAndPay() {assertRequirement(new SOT_ThisHasAndPay(), 0, true);}

    @Test
    void todayHas() {assertRequirement(new SOT_TodayHas(), 1, false);}

    @Test
    void todayHasAndPay() {assertRequirement(new SOT_TodayHasAndPay(), 1, true);}

    @Test
    void totalHas() {assertRequirement(new SOT_TotalHas(), 2, false);}

    @Test
    void totalHasAndPay() {assertRequirement(new SOT_TotalHasAndPay(), 2, true);}

    @Test
    void sixRegisterUnderDistinctNamesAndMakeTheirOwnClass() {
        Set<String> names = new HashSet<>();
        for (AbstractRequirement registered : REGISTERED) {
            names.add(registered.getVariable());
            assertEquals(registered.getClass(), registered.getInstance(new String[]{"1"}).getClass());
        }
        // Six distinct names mean no requirement would overwrite another in a map keyed by
        // getVariable.
        assertEquals(6, names.size());
        // The condition is parsed as a number, so non-numeric text throws.
        assertThrows(NumberFormatException.class, () -> new SOT_TodayHas().getInstance(new String[]{"ten"}));
    }

    @Test
    void playerWithNoOnlineDataFailsAndIsNotCharged() {
        // Alex never joined, so the manager has no data for him.
        Player offline = () -> "Alex";
        for (AbstractRequirement registered : REGISTERED) {
            // needTime is 0, so a failed check can come only from the missing data.
            AbstractRequirement requirement = registered.getInstance(new String[]{"0"});
            assertFalse(requirement.check(offline));
            // Only classes whose names end in AndPay are required to refuse pay.
            if (registered.getClass().getName().endsWith("AndPay")) assertFalse(requirement.pay(offline));
        }
    }
}
