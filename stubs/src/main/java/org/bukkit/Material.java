// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit;

public enum Material {
	COMPASS, DIRT;

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
