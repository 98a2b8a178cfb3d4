/*
 * Menu requirement that passes when a player's getTodayTime value reaches a threshold parsed from
 * its condition list. Each condition list gets its own instance through getInstance. check calls
 * packupPlayerTime before the comparison and fails when no online data exists for the player's
 * name. pay succeeds unconditionally and leaves the data untouched.
 */
import net.zuimoe.plugin.SimpleMenu.Abstract.AbstractRequirement;
import net.zuimoe.plugin.SimpleOnlineTime.API.Playerdata;
import net.zuimoe.plugin.SimpleOnlineTime.API.PlayerdataManager;

import org.bukkit.entity.Player;

public class SOT_TodayHas extends AbstractRequirement {

    private long needTime;
    private PlayerdataManager playerdataManager;

    public SOT_TodayHas() {

    }

    public SOT_TodayHas(String[] conditions){
        // Only the first condition is used, parsed as a long; a non-numeric entry throws
        // NumberFormatException.
        needTime = Long.parseLong(conditions[0]);
        playerdataManager = PlayerdataManager.getInstance();
    }

    @Override
    public AbstractRequirement getInstance(String[] conditions) {
        return new SOT_TodayHas(conditions);
    }

    @Override
    public String getAuthor() {
        return "exampleauthor";
    }

    @Override
    public String getVersion() {return "1.0.0";}

    @Override
    public String getVariable() {return "拥有今日时间";}

    @Override
    public boolean check(Player player) {
        Playerdata playerdata = playerdataManager.getOnlinePlayerdata(player.getName());
        if(playerdata != null){
            playerdataManager.packupPlayerTime(playerdata);
            // Inclusive test: with needTime 30, a getTodayTime of 30 passes and 29 fails.
            if(playerdata.getTodayTime() < needTime) return false; else return true;
        }
        return false;
    }

    @Override
    public boolean pay(Player player) {return true;}
}
