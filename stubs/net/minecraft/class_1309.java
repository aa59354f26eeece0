package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code entity.LivingEntity}: an entity with health. */
public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;

    protected class_1309(float width, float height, float eyeHeight, String name) {
        super(width, height, eyeHeight, name);
    }

    public float method_6032() {
        return health;
    }

    /**
     * No clamping here, unlike Minecraft, which clamps health between 0 and the maximum.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0;
    }
}
