package org.bukkit.entity;

/**
 * Stand-in for the server's player: only the name, the one member the requirements call.
 */
public interface Player {

    String getName();
}
