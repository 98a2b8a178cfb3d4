/*
 * Menu requirement that checks a player's getThisTime value against a threshold from its condition
 * list and can also spend it. check only compares. pay repeats the comparison and subtracts the
 * threshold when it is met, so the deduction does not depend on check having run first. Both call
 * packupPlayerTime on the data before reading it, and both return false when the player has no
 * online data.
 */
import net.zuimoe.plugin.SimpleMenu.Abstract.AbstractRequirement;
import net.zuimoe.plugin.SimpleOnlineTime.API.Playerdata;
import net.zuimoe.plugin.SimpleOnlineTime.API.PlayerdataManager;

import org.bukkit.entity.Player;

public class SOT_ThisHasAndPay extends AbstractRequirement {

    private long needTime;
    private PlayerdataManager playerdataManager;

    /**
     * Leaves playerdataManager null, so check or pay on this instance would throw
     * NullPointerException; configured instances come from getInstance.
     */
    public SOT_ThisHasAndPay() {

    }

    public SOT_ThisHasAndPay(String[] conditions) {
        // conditions[0] must parse as a long, or construction throws.
        needTime = Long.parseLong(conditions[0]);
        playerdataManager = PlayerdataManager.getInstance();
    }

    @Override
    public AbstractRequirement getInstance(String[] conditions) {
        return new SOT_ThisHasAndPay(conditions);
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
        return "拥有并支付本次时间";
    }

    @Override
    public boolean check(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            if(playerdata.getThisTime() < needTime) return false; else return true;
        }
        return false;
    }

    @Override
    public boolean pay(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            // Example: getThisTime 90 with needTime 60 leaves 30 and returns true; at 50 nothing
            // changes and pay returns false.
            if(playerdata.getThisTime() >= needTime){
                playerdata.setThisTime(playerdata.getThisTime() - needTime);
                return true;
            } else return false;
        }
        return false;
    }
}
