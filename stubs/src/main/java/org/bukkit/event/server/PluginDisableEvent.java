// Bukkit API stand-in.
package org.bukkit.event.server;

public class PluginDisableEvent {
}
