package net.zuimoe.plugin.SimpleMenu.Abstract;

import org.bukkit.entity.Player;

/**
 * Stand-in for the menu plugin's base class of requirement extensions: the six members they
 * override.
 */
public abstract class AbstractRequirement {

    public abstract AbstractRequirement getInstance(String[] conditions);

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String getVariable();

    public abstract boolean check(Player player);

    public abstract boolean pay(Player player);
}
