/*
 * Loads every class in the jar named by the first argument, creates each subclass of
 * AbstractRequirement through its public no-argument constructor, and keeps it under its
 * getVariable name. It then asks the chosen registered instance for a configured requirement,
 * checks it against a player known only by name, and pays only on a pass. The requirement reads
 * the player's counters from the shared PlayerdataManager singleton, which is filled beforehand
 * when counters are given.
 */
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.zuimoe.plugin.SimpleMenu.Abstract.AbstractRequirement;
import net.zuimoe.plugin.SimpleOnlineTime.API.Playerdata;
import net.zuimoe.plugin.SimpleOnlineTime.API.PlayerdataManager;

import org.bukkit.entity.Player;

/**
 * Example doing the menu plugin's part: registers every requirement in the plug-in jar, then
 * checks one for one player and, when the check passes, pays it.
 * Arguments: jar requirement needTime player [session today total]; without the counters the
 * player stays offline.
 */
public class MenuExample {

    public static void main(String[] args) throws Exception {
        Map<String, AbstractRequirement> registered = new HashMap<>();
        // The parent is this class's loader, so AbstractRequirement resolves to one class on both
        // sides; otherwise the assignability test below would reject every extension.
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()},
                MenuExample.class.getClassLoader());
        try (JarFile jar = new JarFile(args[0])) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (!entry.getName().endsWith(".class")) continue;
                // Turns an entry path into a binary class name, e.g. "pkg/Foo.class" becomes
                // "pkg.Foo".
                Class<?> type = loader.loadClass(entry.getName().replace(".class", "").replace('/', '.'));
                if (!AbstractRequirement.class.isAssignableFrom(type)) continue;
                AbstractRequirement extension = (AbstractRequirement) type.getConstructor().newInstance();
                // A second class with the same variable name replaces the first, in jar entry
                // order.
                registered.put(extension.getVariable(), extension);
                System.out.println("registered " + extension.getVariable() + " by " + extension.getAuthor()
                        + " " + extension.getVersion());
            }
        }
        AbstractRequirement extension = registered.get(args[1]);
        if (extension == null) {
            System.out.println("no requirement is registered as " + args[1]);
            return;
        }
        PlayerdataManager manager = PlayerdataManager.getInstance();
        // Counters are set only when all seven arguments are given; otherwise the player is never
        // joined and the lookup below returns null.
        if (args.length >= 7) {
            Playerdata playerdata = manager.joinPlayer(args[3]);
            playerdata.setThisTime(Long.parseLong(args[4]));
            playerdata.setTodayTime(Long.parseLong(args[5]));
            playerdata.setTotalTime(Long.parseLong(args[6]));
        }
        // The registered instance acts as a factory; needTime is passed as the only condition
        // string.
        AbstractRequirement requirement = extension.getInstance(new String[]{args[2]});
        Player player = () -> args[3];
        boolean checked = requirement.check(player);
        System.out.println("check " + checked);
        if (checked) System.out.println("pay " + requirement.pay(player));
        // Read after pay, so the printed counters show anything pay took off.
        Playerdata playerdata = manager.getOnlinePlayerdata(args[3]);
        if (playerdata == null) System.out.println(args[3] + " is offline");
        else System.out.println(playerdata.getName() + ": session " + playerdata.getThisTime() + ", today "
                + playerdata.getTodayTime() + ", total " + playerdata.getTotalTime());
    }
}
