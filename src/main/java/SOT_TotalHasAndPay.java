/*
 * Menu requirement that checks and spends a player's getTotalTime value against a threshold from
 * its condition list. check compares without changing anything. pay compares again and, when the
 * value is high enough, lowers it by the threshold through setTotalTime. Each call looks up the
 * player's online data by name and calls packupPlayerTime before reading, and it fails when none
 * exists.
 */
import net.zuimoe.plugin.SimpleMenu.Abstract.AbstractRequirement;
import net.zuimoe.plugin.SimpleOnlineTime.API.Playerdata;
import net.zuimoe.plugin.SimpleOnlineTime.API.PlayerdataManager;

import org.bukkit.entity.Player;

public class SOT_TotalHasAndPay extends AbstractRequirement {

    private long needTime;
    private PlayerdataManager playerdataManager;

    /**
     * playerdataManager stays null here, so only instances from getInstance can run check or pay.
     */
    public SOT_TotalHasAndPay() {

    }

    public SOT_TotalHasAndPay(String[] conditions){
        // conditions[0] must be a parsable long, or construction throws.
        needTime = Long.parseLong(conditions[0]);
        playerdataManager = PlayerdataManager.getInstance();
    }

    @Override
    public AbstractRequirement getInstance(String[] conditions) {
        return new SOT_TotalHasAndPay(conditions);
    }

    @Override
    public String getAuthor() {
        return "exampleauthor";
    }

    @Override
    public String getVersion() {return "1.0.0";}

    @Override
    public String getVariable() {return "拥有并支付总时间";}

    @Override
    public boolean check(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            if(playerdata.getTotalTime() < needTime) return false; else return true;
        }
        return false;
    }

    @Override
    public boolean pay(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            // Example: getTotalTime 1000 with needTime 300 leaves 700 and returns true; at 200
            // nothing is deducted and pay returns false.
            if(playerdata.getTotalTime() >= needTime){
                playerdata.setTotalTime(playerdata.getTotalTime() - needTime);
                return true;
            } else return false;
        }
        return false;
    }
}
