package com.talnevel.mixin;

import com.talnevel.camera.AfkCameraManager;

import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales the projection FOV by the camera manager's zoom factor while the
 * cinematic camera is active. The camera position is moved by
 * {@link CameraMixin}; this mixin only touches the FOV, clamped to 20–110.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void cinematic_afk$zoom(class_4184 camera, float partialTick, boolean useFovSetting,
                         CallbackInfoReturnable<Double> cir) {
        AfkCameraManager manager = AfkCameraManager.INSTANCE;
        // Calls with useFovSetting false pass through unchanged, as does everything while the
        // manager is inactive.
        if (!manager.isActive() || !useFovSetting) {
            return;
        }
        // The factor scales the returned FOV; e.g. 70 × 0.8 = 56, while 70 × 2 = 140 clamps to
        // 110.
        double fov = cir.getReturnValue() * manager.getFovFactor();
        cir.setReturnValue(class_3532.method_15350(fov, 20.0, 110.0));
    }
}
