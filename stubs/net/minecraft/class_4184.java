package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft 1.21.1 {@code client.render.Camera}: position and rotation set up every frame. */
public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;
    private boolean field_18719;
    private final Quaternionf field_21518 = new Quaternionf();
    private float yaw;
    private float pitch;

    /** Puts the camera at the focused entity's eyes, looking along its yaw. */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView,
                             float tickDelta) {
        this.field_18719 = thirdPerson;
        // Pitch is always zero here, unlike Minecraft, which uses the entity's pitch; the
        // third-person flag never moves the camera back.
        method_19325(focusedEntity.method_36454(), 0.0F);
        class_243 eye = focusedEntity.method_30950(tickDelta);
        method_19327(eye.field_1352, eye.field_1351 + focusedEntity.method_18381(focusedEntity.method_18376()),
                eye.field_1350);
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        field_21518.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), -(float) Math.toRadians(pitch), 0.0F);
    }

    protected void method_19327(double x, double y, double z) {
        this.field_18712 = new class_243(x, y, z);
    }

    public class_243 method_19326() {
        return field_18712;
    }

    public float method_19330() {
        return yaw;
    }

    public float method_19329() {
        return pitch;
    }

    public boolean method_19333() {
        return field_18719;
    }

    public Quaternionf method_23767() {
        return field_21518;
    }
}
