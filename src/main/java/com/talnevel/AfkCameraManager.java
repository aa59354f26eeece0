package com.talnevel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * Orchestrates the cinematic AFK camera experience.
 *
 * When the player is AFK this manager runs a shot-based state machine:
 *
 * <pre>
 *   INACTIVE -> ENTERING  (fade out)  -> ACTIVE
 *   ACTIVE   -> EXITING   (fade out)  -> FADING_OUT (fade in) -> INACTIVE
 * </pre>
 *
 * Each {@link ShotType shot} is a coordinated triple of a camera position
 * trajectory, a rest point the camera aims at, and an FOV curve. Shots are
 * played back to back: a new shot is planned when the current one ends or
 * has to be abandoned.
 *
 * The player's real position, motion, and rotation are never touched — the
 * cinematic only drives the *rendered* camera.
 */
public final class AfkCameraManager {

    public static final AfkCameraManager INSTANCE = new AfkCameraManager();

    /** Seconds for a full dip-to-black transition. */
    private static final double TRANSITION_DURATION = 0.25;

    /** Everything needed to drive the camera for one frame. */
    public record Frame(double x, double y, double z, float yaw, float pitch, float roll,
                        boolean showPlayerModel) {
    }

    /**
     * Only tick moves INACTIVE to ENTERING and ACTIVE or ENTERING to EXITING; computeFrame makes
     * every other transition once its fade timer reaches TRANSITION_DURATION.
     */
    public enum CameraState {
        INACTIVE,
        ENTERING,
        ACTIVE,
        EXITING,
        FADING_OUT
    }

    // ---- State machine ----------------------------------------------------

    private CameraState state = CameraState.INACTIVE;
    /**
     * Seconds into the current fade; zeroed at every state change so each fade starts from its
     * beginning.
     */
    private double transitionTimer = 0.0;
    private float dipAlpha = 0.0f;

    // ---- Shot planning + animation ---------------------------------------

    private final ShotPlanner planner = new ShotPlanner();
    private final DampedVec3 position = new DampedVec3();
    private final DampedVec3 look = new DampedVec3();
    private final DampedDouble fovFactor = new DampedDouble(1.0);
    private final DampedDouble roll = new DampedDouble(0.0);
    private final DampedDouble yawRate = new DampedDouble(0.0);
    /**
     * One random phase per jitter channel, so noise(i) needs i below 4.
     */
    private final double[] noisePhase = new double[4];

    /** Recently used shot types, most recent first. */
    private final List<ShotType> history = new ArrayList<>();

    /** Saved so exiting the cinematic restores the user's HUD preference. */
    private boolean previousHudHidden = false;

    private Shot shot = null;
    private double shotTime = 0.0;          // time spent on the current shot
    /**
     * Grows by 0.05 per tick, one 20 Hz client tick, so it counts seconds.
     */
    private double losLostTime = 0.0;       // continuous time without line of sight
    private long lastFrameNanos = 0;
    private double totalTime = 0.0;

    /** True until the first frame of a freshly started shot has been applied. */
    private boolean justCut = true;

    /** Aim and look direction derived from {@link #look}, held between frames. */
    private double lastAimYaw = 0.0;
    private double lastAimPitch = 0.0;
    private double lastYaw = 0.0;

    /** The subject most recently filmed, remembered across shots. */
    private class_1297 lastSubject = null;
    private class_243 lastSubjectPos = null;

    /** Whether the subject sat near or past the frame edge on the last frame. */
    private boolean subjectOutOfView = false;

    /** Continuous seconds the subject has spent out of view. */
    private double subjectOutTime = 0.0;

    private AfkCameraManager() {
    }

    // ---- Public accessors -------------------------------------------------

    public boolean isActive() {
        return state != CameraState.INACTIVE;
    }

    public double getFovFactor() {
        return fovFactor.get();
    }

    /** Whether the cinematic camera is driving the view (active, or fading out of it). */
    public boolean isCinematicActive() {
        return state == CameraState.ACTIVE || state == CameraState.EXITING;
    }

    public float getDipAlpha() {
        return dipAlpha;
    }

    /** Extra cross-dissolve veil over the first part of a freshly entered shot. */
    public float getDissolveAlpha() {
        if (state != CameraState.ACTIVE || shot == null) return 0.0f;
        // Falls linearly from 1 at a cut to 0 once shotTime reaches 0.4 s; for example 0.5 at 0.2
        // s.
        return (float) (1.0 - class_3532.method_15350(shotTime / 0.4, 0.0, 1.0));
    }

    // ---- Tick (authoritative state machine) -------------------------------

    public void tick(class_310 client, AfkTracker tracker) {
        boolean wantActive = tracker.isAfk()
                && client.field_1724 != null && client.field_1687 != null;

        if (wantActive && state == CameraState.INACTIVE) {
            state = CameraState.ENTERING;
            transitionTimer = 0.0;
            // Saved before the HUD is forced hidden, so it holds the user's own setting.
            previousHudHidden = client.field_1690.field_1842;
        } else if (!wantActive && (state == CameraState.ACTIVE || state == CameraState.ENTERING)) {
            state = CameraState.EXITING;
            transitionTimer = 0.0;
        }

        // Cuts and watchdogs run only while ACTIVE; during EXITING computeFrame keeps rendering
        // the current shot without re-planning.
        if (state != CameraState.ACTIVE) return;

        // Keep the HUD hidden while the cinematic runs.
        client.field_1690.field_1842 = true;

        class_746 player = client.field_1724;
        class_1937 world = client.field_1687;
        class_243 head = headPos(player, 1.0f);

        // ---- Shot runtime cuts -------------------------------------------
        if (shot == null) {
            cutToNextShot(world, player, head);
            return;
        }

        class_243 camPos = position.get();

        // Inside solid geometry renders as a fully occluded screen: re-cut once the shot has settled.
        if (shotTime > 0.3 && CameraCollision.isInsideSolid(world, camPos)) {
            cutToNextShot(world, player, head);
            return;
        }

        // Subject died, left the world, moved too far away, or stayed off-screen
        // for too long: re-plan against a fresh subject list.
        class_1297 subject = shot.subject();
        if (subject != null) {
            // subjectOutOfView is written per frame by computeFrame and sampled here per tick; 1.2
            // s is 24 consecutive out-of-view ticks.
            subjectOutTime = subjectOutOfView ? subjectOutTime + 0.05 : 0.0;
            if (subject.method_31481() || !subject.method_5805()
                    || subject.method_5858(player) > 196.0
                    || subjectOutTime > 1.2) {
                cutToNextShot(world, player, head);
                return;
            }
        }

        double u = class_3532.method_15350(shotTime / shot.duration(), 0.0, 1.0);

        // Line-of-sight watchdog: cut once the head has stayed occluded too long.
        boolean los = CameraCollision.hasLineOfSight(world, camPos, head, player);
        // Occlusion before the fraction occlusionUntil of the shot is tolerated and never counts
        // toward maxLosLoss.
        if (los || u < shot.occlusionUntil()) {
            losLostTime = 0.0;
        } else {
            losLostTime += 0.05;
        }

        // ---- End-of-shot handoff -----------------------------------------
        if (shotTime >= shot.duration() || losLostTime > shot.maxLosLoss()) {
            // Both limits are in seconds; either one starts the next shot on this tick.
            cutToNextShot(world, player, head);
        }
    }

    /** Plans the next shot and re-seeds every piece of camera motion state. */
    private void cutToNextShot(class_1937 world, class_746 player, class_243 head) {
        // A snapshot is taken only from a running shot that lasted past one tick; entry cuts and
        // immediate re-cuts clear instead.
        if (state == CameraState.ACTIVE && shot != null && shotTime > 0.05) {
            ShotSnapshot.capture();
        } else {
            ShotSnapshot.clear();
        }

        // Candidate subjects for this cut: visible living entities in the subject range,
        // excluding the player and its vehicle.
        List<class_1309> nearby = world.method_8390(class_1309.class,
                player.method_5829().method_1014(AfkConfig.SUBJECT_RANGE),
                e -> e != player && e.method_5805() && !e.method_5767() && !e.method_7325()
                        && e != player.method_5854());

        // Planned before the history update so the planner sees the previous choices, not this
        // one.
        shot = planner.plan(world, player, head, player.method_36454(), history, lastSubject, nearby);

        // Variety memory: remember the shot type just used and the subject it filmed.
        history.add(0, shot.type());
        // Keeps at most HISTORY_SIZE entries by dropping the oldest from the tail.
        while (history.size() > AfkConfig.HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        // A shot without a subject leaves lastSubject unchanged, so the planner still gets the
        // last filmed subject.
        if (shot.subject() != null) {
            lastSubject = shot.subject();
        }

        shotTime = 0.0;
        losLostTime = 0.0;
        subjectOutTime = 0.0;
        subjectOutOfView = false;
        // Cleared before subjectPos below so the new shot never starts from the old subject's
        // position.
        lastSubjectPos = null;

        class_243 subj = subjectPos(1.0f, head);
        class_243 anchor = shot.anchorPos(head, subj);

        // Re-seed every filter at the new shot's initial values so there is no carry-over.
        position.reset(anchor.method_1019(shot.offset(0.0)));
        look.reset(shot.aimPoint(0.0, anchor, subj));
        fovFactor.reset(shot.fov(0.0));
        roll.reset(shot.roll(0.0));
        yawRate.reset(0.0);
        // Suppresses the turn-rate bank on the first frame, where the aim jumps.
        justCut = true;
    }

    private static class_243 headPos(class_746 p, float tickDelta) {
        return p.method_30950(tickDelta).method_1031(0.0, p.method_18381(p.method_18376()), 0.0);
    }

    private class_243 subjectPos(float tickDelta, class_243 fallback) {
        class_1297 s = shot.subject();
        if (s == null) return fallback;
        // Dead or removed subjects keep their last known point; if none was seen yet, the head
        // stands in.
        if (!s.method_31481() && s.method_5805()) {
            lastSubjectPos = s.method_30950(tickDelta).method_1031(0.0, s.method_17682() * 0.6, 0.0);
        }
        return lastSubjectPos != null ? lastSubjectPos : fallback;
    }

    // ---- Entry / exit -----------------------------------------------------

    /** Two-octave sinusoidal hand-held jitter on an independent noise channel. */
    private double noise(int i) {
        double t = totalTime;
        // Weights 0.6 and 0.4 keep the output within -1..1, so the config amplitudes are peak
        // values.
        return Math.sin(t * 0.7 + noisePhase[i]) * 0.6
                + Math.sin(t * 1.9 + noisePhase[i] + 1.3) * 0.4;
    }

    /**
     * Runs when the entry fade is fully dark, so the first cut happens behind the black screen.
     */
    private void enterCinematic(class_310 client) {
        previousHudHidden = client.field_1690.field_1842;
        client.field_1690.field_1842 = true;
        ShotSnapshot.clear();

        shot = null;
        shotTime = 0.0;
        losLostTime = 0.0;
        lastFrameNanos = 0;
        totalTime = 0.0;
        justCut = true;

        history.clear();
        lastSubject = null;
        lastSubjectPos = null;
        subjectOutOfView = false;
        subjectOutTime = 0.0;

        // Fresh noise phases every AFK session.
        for (int i = 0; i < noisePhase.length; i++) {
            noisePhase[i] = Math.random() * Math.PI * 2.0;
        }

        // Without a player or world no shot is planned here; tick plans one later through its shot
        // == null branch.
        if (client.field_1687 != null && client.field_1724 != null) {
            cutToNextShot(client.field_1687, client.field_1724, headPos(client.field_1724, 1.0f));
        }
    }

    /**
     * Runs when the exit fade is fully dark, so restoring the HUD and FOV happens out of sight.
     */
    private void exitCinematic(class_310 client) {
        client.field_1690.field_1842 = previousHudHidden;
        shot = null;
        lastFrameNanos = 0;
        fovFactor.reset(1.0);
        ShotSnapshot.clear();
    }

    // ---- Per-frame camera computation -------------------------------------

    /**
     * Drives the spring-damped filters to their targets for this frame.
     *
     * @return the frame to apply, or {@code null} if no camera should be driven this frame
     *         (fade-out, or no shot available).
     */
    public Frame computeFrame(class_310 client, float tickDelta) {
        long now = System.nanoTime();
        // Wall-clock frame time; the first frame after a reset gets 0, so the filters hold still.
        double dt = lastFrameNanos == 0 ? 0.0 : (now - lastFrameNanos) / 1_000_000_000.0;
        lastFrameNanos = now;
        // Capped at 0.1 s so a stall or pause does not fling the springs or jump the shot clock.
        dt = Math.min(dt, 0.1);

        // ---- State machine updates ---------------------------------------
        switch (state) {
            case INACTIVE:
                dipAlpha = 0.0f;
                return null;

            case ENTERING:
                transitionTimer += dt;
                // Ramps dipAlpha from 0 to 1 over 0.25 s; for example 0.5 after 0.125 s.
                dipAlpha = (float) class_3532.method_15350(transitionTimer / TRANSITION_DURATION, 0.0, 1.0);
                if (transitionTimer >= TRANSITION_DURATION) {
                    enterCinematic(client);
                    state = CameraState.ACTIVE;
                    transitionTimer = 0.0;
                }
                return null;

            case ACTIVE:
                // transitionTimer was zeroed at entry, so the veil fades back from black over the
                // first 0.25 s of ACTIVE.
                if (transitionTimer < TRANSITION_DURATION) {
                    transitionTimer += dt;
                    dipAlpha = (float) (1.0 - class_3532.method_15350(transitionTimer / TRANSITION_DURATION, 0.0, 1.0));
                } else {
                    dipAlpha = 0.0f;
                }
                break;

            case EXITING:
                transitionTimer += dt;
                dipAlpha = (float) class_3532.method_15350(transitionTimer / TRANSITION_DURATION, 0.0, 1.0);
                if (transitionTimer >= TRANSITION_DURATION) {
                    exitCinematic(client);
                    state = CameraState.FADING_OUT;
                    transitionTimer = 0.0;
                    return null;
                }
                break;

            case FADING_OUT:
                transitionTimer += dt;
                dipAlpha = (float) (1.0 - class_3532.method_15350(transitionTimer / TRANSITION_DURATION, 0.0, 1.0));
                if (transitionTimer >= TRANSITION_DURATION) {
                    state = CameraState.INACTIVE;
                    dipAlpha = 0.0f;
                }
                return null;
        }

        // ---- ACTIVE / EXITING: drive the camera --------------------------
        class_746 player = client.field_1724;
        class_1937 world = client.field_1687;
        if (player == null || world == null || shot == null) return null;

        shotTime += dt;
        totalTime += dt;
        double u = class_3532.method_15350(shotTime / shot.duration(), 0.0, 1.0);

        class_243 head = headPos(player, tickDelta);
        class_243 subj = subjectPos(tickDelta, head);
        class_243 anchor = shot.anchorPos(head, subj);

        // Spring-damp the camera position toward the shot trajectory.
        class_243 before = position.get();
        // The target is the trajectory point at progress u relative to the anchor, which follows
        // the head or subject every frame.
        position.update(anchor.method_1019(shot.offset(u)), shot.positionSmooth(AfkConfig.POSITION_SMOOTH_TIME),
                dt, AfkConfig.MAX_CAMERA_SPEED);

        // Swept collision: cancel the normal component if this step crossed a surface,
        // then depenetrate.
        CameraCollision.Sweep sweep = CameraCollision.sweep(world, before, position.get(), player,
                AfkConfig.COLLISION_MARGIN);
        // A hit means the step was clamped; removing the velocity into the normal keeps the spring
        // from turning the overshoot into a bounce.
        if (sweep.normal() != null) {
            position.setPosition(sweep.pos());
            position.removeVelocityInto(sweep.normal());
        }
        // Depenetration runs on the swept position, and its result is the position that is
        // rendered.
        class_243 cam = CameraCollision.pushOut(world, position.get(), player, AfkConfig.WHISKER_REACH);
        position.setPosition(cam);

        // Drift the rest point with the shot-type rules and spring-damp the look.
        look.update(shot.aimPoint(u, anchor, subj), shot.lookSmooth(AfkConfig.LOOK_SMOOTH_TIME), dt, 200.0);

        // ---- FOV ---------------------------------------------------------
        fovFactor.update(shot.fov(u), AfkConfig.FOV_SMOOTH_TIME, dt, 5.0);

        // Half-angles of the user's actual frustum; the horizontal one follows
        // from the vertical one through tan and the window's aspect ratio.
        double vfov = client.field_1690.method_41808().method_41753() * fovFactor.get();
        double vHalf = vfov / 2.0;
        // Window height is held to at least 1 so a zero height cannot divide by zero.
        double aspect = client.method_22683().method_4489()
                / (double) Math.max(1, client.method_22683().method_4506());
        // For example, a 70° vertical FOV at aspect 1.78: tan 35° ≈ 0.700, times 1.78 ≈ 1.246,
        // about 51.3° horizontal half-angle.
        double hHalf = Math.toDegrees(Math.atan(Math.tan(Math.toRadians(vHalf)) * aspect));

        // ---- Aim: look direction, held through degenerate frames, offset
        // by the shot's framing in half-frame units ----
        class_243 d = look.get().method_1020(cam);
        // A look point on top of the camera gives no direction, so the previous aim is kept.
        if (d.method_1027() > 1e-6) {
            // Yaw 0 faces +z, and pitch is positive when looking down, following the signs of
            // these atan2 terms.
            lastAimYaw = Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350));
            lastAimPitch = -Math.toDegrees(Math.atan2(d.field_1351,
                    Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350)));
        }

        // frameX and frameY shift the aim in half-frame units; 1.0 moves it by one full
        // half-angle.
        double yaw = lastAimYaw - shot.frameX(u) * hHalf;
        double pitch = lastAimPitch + shot.frameY(u) * vHalf;

        // ---- Soft view clamp: keep the head inside the safe frame ----------
        class_243 toHead = head.method_1020(cam);
        if (toHead.method_1027() > 1e-6) {
            double headYaw = Math.toDegrees(Math.atan2(-toHead.field_1352, toHead.field_1350));
            double headPitch = -Math.toDegrees(Math.atan2(toHead.field_1351,
                    Math.sqrt(toHead.field_1352 * toHead.field_1352 + toHead.field_1350 * toHead.field_1350)));
            // With the 51.3° and 35° half-angles above, the head may sit about 36.9° sideways and
            // 25.2° vertically off axis.
            double limitX = AfkConfig.SAFE_FRAME * hHalf;
            double limitY = AfkConfig.SAFE_FRAME * vHalf;
            double dy = class_3532.method_15338(yaw - headYaw);
            if (Math.abs(dy) > limitX) yaw = headYaw + Math.signum(dy) * limitX;
            double dp = pitch - headPitch;
            if (Math.abs(dp) > limitY) pitch = headPitch + Math.signum(dp) * limitY;
        }

        // ---- Subject frame status: angular offset from the view axis, in
        // half-frame units ----------
        subjectOutOfView = false;
        // The flag is reset each frame and reflects only this frame; shots without a subject never
        // report out of view.
        if (shot.subject() != null) {
            class_243 toSubj = subj.method_1020(cam);
            if (toSubj.method_1027() > 1e-6) {
                double sYaw = Math.toDegrees(Math.atan2(-toSubj.field_1352, toSubj.field_1350));
                double sPitch = -Math.toDegrees(Math.atan2(toSubj.field_1351,
                        Math.sqrt(toSubj.field_1352 * toSubj.field_1352 + toSubj.field_1350 * toSubj.field_1350)));
                double offX = Math.abs(class_3532.method_15338(yaw - sYaw)) / Math.max(0.001, hHalf);
                double offY = Math.abs(pitch - sPitch) / Math.max(0.001, vHalf);
                // 0.9 is the outer tenth of the half-frame; with a 51.3° half-angle that means
                // beyond about 46°.
                subjectOutOfView = offX > 0.9 || offY > 0.9;
            }
        }

        // ---- Hand-held jitter + roll ---------------------------------------
        yaw += noise(0) * AfkConfig.HANDHELD_AIM_DEG;
        pitch += noise(1) * AfkConfig.HANDHELD_AIM_DEG;
        yaw = class_3532.method_15338(yaw);
        pitch = class_3532.method_15350(pitch, -89.0, 89.0);

        // ---- Roll composition: shot attitude + turn-rate bank --------------
        // The yaw rate is zeroed on the first frame after a cut so the jump
        // in aim at the cut doesn't leak into the bank.
        double rate = justCut || dt <= 0 ? 0.0 : class_3532.method_15338(yaw - lastYaw) / dt;
        justCut = false;
        lastYaw = yaw;
        // 1.0e6 leaves the yaw-rate filter effectively uncapped; 0.35 s is its smooth time.
        yawRate.update(rate, 0.35, dt, 1.0e6);
        double bs = shot.bankScale();
        // For example, a steady 30°/s turn gives 30 × 0.18 = 5.4° of bank, inside the 8° cap;
        // bankScale scales both the bank and its cap.
        double bank = class_3532.method_15350(yawRate.get() * AfkConfig.BANK_FACTOR * bs, -AfkConfig.MAX_BANK_DEG * bs, AfkConfig.MAX_BANK_DEG * bs);
        roll.update(shot.roll(u) + bank, AfkConfig.ROLL_SMOOTH_TIME, dt, 100.0);
        double rollOut = roll.get() + noise(2) * AfkConfig.HANDHELD_ROLL_DEG;

        // Hides the player model when the camera is within 0.9 blocks of the head.
        boolean showModel = cam.method_1022(head) > AfkConfig.MODEL_VISIBLE_DISTANCE;

        return new Frame(cam.field_1352, cam.field_1351, cam.field_1350, (float) yaw, (float) pitch, (float) rollOut, showModel);
    }
}
