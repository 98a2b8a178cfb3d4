/*
 * Menu requirement that checks and spends a player's getTodayTime value against a threshold from
 * its condition list. check only compares. pay runs the same comparison again and, when it passes,
 * subtracts the threshold through setTodayTime. Both look the player up by name and call
 * packupPlayerTime before reading, and both return false when no online data is found.
 */
import net.zuimoe.plugin.SimpleMenu.Abstract.AbstractRequirement;
import net.zuimoe.plugin.SimpleOnlineTime.API.Playerdata;
import net.zuimoe.plugin.SimpleOnlineTime.API.PlayerdataManager;

import org.bukkit.entity.Player;

public class SOT_TodayHasAndPay extends AbstractRequirement {

    private long needTime;
    private PlayerdataManager playerdataManager;

    /**
     * With playerdataManager left null, check or pay on this instance would throw
     * NullPointerException; getInstance supplies configured copies.
     */
    public SOT_TodayHasAndPay() {

    }

    public SOT_TodayHasAndPay(String[] conditions) {
        // Parses conditions[0] as a long; an empty array or a non-numeric entry makes construction
        // throw.
        needTime = Long.parseLong(conditions[0]);
        playerdataManager = PlayerdataManager.getInstance();
    }

    @Override
    public AbstractRequirement getInstance(String[] conditions) {
        return new SOT_TodayHasAndPay(conditions);
    }

    @Override
    public String getAuthor() {
        return "exampleauthor";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public String getVariable() {
        return "拥有并支付今日时间";
    }

    @Override
    public boolean check(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            if(playerdata.getTodayTime() < needTime) return false; else return true;
        }
        return false;
    }

    @Override
    public boolean pay(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            // Example: getTodayTime 100 with needTime 40 becomes 60 and returns true; at 30 the
            // value stays and pay returns false.
            if(playerdata.getTodayTime() >= needTime){
                playerdata.setTodayTime(playerdata.getTodayTime() - needTime);
                return true;
            } else return false;
        }
        return false;
    }
}
