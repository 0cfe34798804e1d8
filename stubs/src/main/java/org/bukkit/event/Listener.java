// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.event;

public interface Listener {
}
