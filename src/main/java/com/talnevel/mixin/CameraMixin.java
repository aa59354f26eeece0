package com.talnevel.mixin;

import com.talnevel.camera.AfkCameraManager;
import com.talnevel.camera.CameraFrame;
import com.talnevel.config.TalneVelConfig;
import com.talnevel.config.ConfigManager;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The camera mixin. We inject at the tail of the camera setup and reposition
 * the camera directly via its setters, so the default camera placement is
 * replaced by our shot while Minecraft still owns the actual view-matrix math.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    private boolean field_18719;
    @Shadow @Final
    private Quaternionf field_21518;

    @Shadow
    protected abstract void method_19327(double x, double y, double z);

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    /**
     * Runs after the default setup every frame, so each setter call below overrides what the setup
     * just computed.
     */
    @Inject(method = "method_19321", at = @At("TAIL"))
    private void cinematic_afk$applyCinematicCamera(class_1922 level, class_1297 entity,
                                         boolean detachedArg, boolean mirror, float partialTick,
                                         CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // Only the local player's own view is replaced; any other focused entity keeps the default
        // placement.
        if (entity == null || entity != mc.field_1724) {
            return;
        }

        CameraFrame frame = AfkCameraManager.INSTANCE.computeFrame(mc, partialTick);
        // A null frame means no shot this frame, so the default camera is left exactly as the
        // setup built it.
        if (frame == null) {
            return;
        }

        // Keep the detached state from setup, or force it on when the frame
        // asks for the player model to be shown.
        this.field_18719 = detachedArg || frame.showPlayerModel();

        // Replace the camera orientation. Roll is applied only to the rendered
        // rotation, never to the yaw/pitch.
        this.method_19325(frame.yaw(), frame.pitch());
        TalneVelConfig.Motion motion = ConfigManager.get().motion;
        // Rolls of 0.001 degrees or less are skipped. By default the roll is negated before
        // conversion, so a frame roll of 10 turns -10 degrees about Z; invertRoll flips this.
        if (motion.rollEnabled && Math.abs(frame.roll()) > 0.001F) {
            float sign = motion.invertRoll ? -1.0F : 1.0F;
            this.field_21518.rotateZ(
                    (float) Math.toRadians(-frame.roll() * sign));
        }

        // Position the camera in world space.
        this.method_19327(frame.x(), frame.y(), frame.z());
    }
}
