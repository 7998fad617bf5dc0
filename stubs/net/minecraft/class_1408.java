// Stand-in for Minecraft's EntityNavigation: walks a mob straight toward a point or an entity along the ground.
package net.minecraft;

public class class_1408 {
	protected final class_1308 mob;
	private double targetX;
	private double targetZ;
	private double speed;
	private class_1297 targetEntity;
	private boolean moving;
	private boolean canSwim;
	public class_1408(class_1308 mob, class_1937 world) { this.mob = mob; }

	public boolean method_6337(double x, double y, double z, double speed) {
		this.targetX = x;
		this.targetZ = z;
		this.speed = speed;
		this.targetEntity = null;
		this.moving = true;
		return true;
	}

	public boolean method_6335(class_1297 entity, double speed) {
		method_6337(entity.x, entity.y, entity.z, speed);
		this.targetEntity = entity;
		return true;
	}

	public void method_6340() {
		moving = false;
		targetEntity = null;
	}

	public boolean method_6357() { return !moving; }
	public void method_6354(boolean canSwim) { this.canSwim = canSwim; }

	// One step at the mob's movement speed times the speed asked for; a wall or water it cannot swim ends the path.
	public void tick() {
		if (!moving) { return; }
		if (targetEntity != null) {
			targetX = targetEntity.x;
			targetZ = targetEntity.z;
		}
		double dx = targetX - mob.x;
		double dz = targetZ - mob.z;
		double distance = Math.sqrt(dx * dx + dz * dz);
		double step = mob.attribute(class_5134.field_23719) * speed;
		if (distance <= step) {
			mob.setPos(targetX, mob.y, targetZ);
			method_6340();
			return;
		}
		double nextX = mob.x + dx / distance * step;
		double nextZ = mob.z + dz / distance * step;
		if (mob.method_37908().method_8320(class_2338.of(nextX, mob.y, nextZ)).method_51366() || mob.method_5799() && !canSwim) {
			method_6340();
			return;
		}
		mob.setPos(nextX, mob.y, nextZ);
	}
}
