package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code client.render.GameRenderer}: camera setup and the projection FOV. */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private double lastFov;

    public class_757(class_310 client) {
        this.client = client;
    }

    /** Renders the world's view: sets up the camera on the player, then takes the FOV for the projection. */
    public void method_3188(class_9779 tickCounter) {
        float delta = tickCounter.method_60637(true);
        camera.method_19321(client.field_1687, client.field_1724, false, false, delta);
        lastFov = method_3196(camera, delta, true);
    }

    private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return changingFov ? client.field_1690.method_41808().method_41753() : 70.0;
    }

    public class_4184 method_19418() {
        return camera;
    }

    /** The FOV the last rendered frame was projected with (the stand-in's own readout). */
    public double lastFov() {
        return lastFov;
    }
}
