// Stand-in for the Paper API.
package org.bukkit;

public record Location(World world) {
}
