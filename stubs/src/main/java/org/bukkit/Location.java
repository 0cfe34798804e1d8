// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit;

/**
 * Unlike Bukkit's Location, this stub has no setters for x, y and z.
 */
public class Location {
	World world;
	double x, y, z;
	float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public float getYaw() { return yaw; }

	public float getPitch() { return pitch; }

	public void setYaw(float yaw) { this.yaw = yaw; }

	public void setPitch(float pitch) { this.pitch = pitch; }
}
