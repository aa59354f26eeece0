/*
 * Runs the AFK camera session as a state machine with two entry points. tick runs at the 20 Hz
 * logic rate and decides when to start entering or exiting and when to cut to a new shot.
 * computeFrame runs once per render frame, advances the fade timers and the shot clock, and turns
 * the current Shot into a damped, collision-corrected CameraFrame. State goes INACTIVE, ENTERING,
 * ACTIVE, EXITING, FADING_OUT, then INACTIVE; tick only starts ENTERING and EXITING, and
 * computeFrame completes them through enterCinematic and exitCinematic. Every cut goes through
 * cutToNextShot, which closes the log entry, plans a shot and snaps the damped values to the
 * shot's start.
 */
package com.talnevel.camera;

import com.talnevel.TalneVel;
import com.talnevel.afk.AfkTracker;
import com.talnevel.config.TalneVelConfig;
import com.talnevel.config.ConfigManager;
import com.talnevel.math.DampedDouble;
import com.talnevel.math.DampedVec3;
import com.talnevel.planner.ShotPlanner;
import com.talnevel.shot.Shot;
import com.talnevel.world.CameraCollision;
import com.talnevel.world.Subjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/**
 * The director: owns the AFK camera session, plans shots, and every frame
 * turns the current {@link Shot} into a smoothed, collision-tested
 * {@link CameraFrame}. Also keeps the debug shot log.
 */
public final class AfkCameraManager {

    /**
     * Single shared instance; the constructor is private, so all session state lives in this
     * object.
     */
    public static final AfkCameraManager INSTANCE = new AfkCameraManager();

    /**
     * Seconds per logic tick at 20 Hz; tick adds it to the line-of-sight and out-of-frame timers
     * instead of measuring elapsed time.
     */
    private static final double TICK_SECONDS = 0.05;
    /** Subjects beyond this distance from the player are considered lost. */
    private static final double SUBJECT_LOST_DISTANCE = 14.0;
    /** A subject may be off-frame at most this long before a re-plan. */
    private static final double SUBJECT_OUT_OF_FRAME_SECONDS = 1.2;

    private CameraState state = CameraState.INACTIVE;
    /**
     * Seconds spent in the current transition phase; it is reset on each state change and also
     * drives the fade in from black at the start of ACTIVE.
     */
    private double transitionTimer = 0;
    /**
     * Black overlay alpha in 0..1, written only by computeFrame.
     */
    private float dipAlpha = 0;

    private final ShotPlanner planner = new ShotPlanner();
    private final ShotHistory history = new ShotHistory();
    private final HandheldNoise noise = new HandheldNoise();
    /**
     * Damped values that computeFrame moves toward the shot's targets each frame; cutToNextShot
     * snaps them to the shot's start values, so a cut is an instant jump rather than a glide.
     */
    private final DampedVec3 position = new DampedVec3();
    private final DampedVec3 look = new DampedVec3();
    private final DampedDouble fovFactor = new DampedDouble(1.0);
    private final DampedDouble roll = new DampedDouble(0.0);
    private final DampedDouble yawRate = new DampedDouble(0.0);

    private Shot shot = null;
    /**
     * Seconds into the current shot, advanced in computeFrame by real frame time scaled by
     * cameraSpeed, not by tick.
     */
    private double shotTime = 0;
    /**
     * Seconds the head has been out of line of sight, counted in tick steps.
     */
    private double losLostTime = 0;
    /**
     * 0 means no previous frame, which makes the next computeFrame use a dt of 0.
     */
    private long lastFrameNanos = 0;
    /**
     * Set on each cut so the first frame of a shot adds no yaw rate, so the heading jump of the
     * cut causes no bank.
     */
    private boolean justCut = true;
    /**
     * Last valid aim angles, reused when the look target coincides with the camera position.
     */
    private double lastAimYaw = 0;
    private double lastAimPitch = 0;
    private double lastYaw = 0;
    /**
     * Subject of the latest shot that had one, passed to the planner; a shot without a subject
     * leaves it unchanged.
     */
    private class_1297 lastSubject = null;
    /**
     * Last known subject center, so framing keeps a target on frames where the subject is removed
     * or dead.
     */
    private class_243 lastSubjectPos = null;
    /**
     * Written by computeFrame each frame and read by tick to grow subjectOutTime.
     */
    private boolean subjectOutOfView = false;
    private double subjectOutTime = 0;

    private static final int SHOT_LOG_CAPACITY = 32;
    /**
     * Newest-first log capped at SHOT_LOG_CAPACITY; the current entry stays at index 0 until the
     * next cut.
     */
    private final List<ShotLogEntry> shotLog = new ArrayList<>();
    private ShotLogEntry currentEntry = null;
    private int shotCounter = 0;
    private double lastCameraDistance = 0;
    private double lastRollOut = 0;

    /**
     * HUD flag from before the session, restored on exit only when this class set the flag.
     */
    private boolean previousHudHidden = false;
    private boolean hudHiddenByUs = false;

    private AfkCameraManager() {
    }

    public boolean isActive() {
        return state != CameraState.INACTIVE;
    }

    public boolean isCinematicActive() {
        return state == CameraState.ACTIVE || state == CameraState.EXITING;
    }

    /** Multiplier (1.0 = unzoomed) applied to the field of view. */
    public double getFovFactor() {
        return fovFactor.get();
    }

    /** Full-screen black alpha for the enter/exit transition. */
    public float getDipAlpha() {
        return dipAlpha;
    }

    /** Alpha of the previous shot's snapshot, 1 → 0 over the dissolve. */
    public float getDissolveAlpha() {
        TalneVelConfig.Visuals v = ConfigManager.get().visuals;
        // Fades linearly with shotTime: with dissolveSeconds 0.5, the alpha is 0.5 at shotTime
        // 0.25 and reaches 0 from 0.5 on.
        if (!v.crossDissolve || v.dissolveSeconds <= 0 || state != CameraState.ACTIVE || shot == null) {
            return 0f;
        }
        return (float) (1.0 - class_3532.method_15350(shotTime / v.dissolveSeconds, 0, 1));
    }

    public DebugSnapshot getDebugSnapshot() {
        // The current entry is removed from a copy, so history holds only earlier shots.
        if (shot == null || currentEntry == null) return null;
        List<ShotLogEntry> history = new ArrayList<>(shotLog);
        history.remove(currentEntry);
        return new DebugSnapshot(
                currentEntry, Collections.unmodifiableList(history),
                progress(), shotTime, losLostTime, shot.maxLineOfSightLoss(),
                fovFactor.get(), lastRollOut, lastCameraDistance, state
        );
    }

    // ------------------------------------------------------------------
    // Logic tick (20 Hz)
    // ------------------------------------------------------------------

    public void tick(class_310 client, AfkTracker tracker) {
        TalneVelConfig config = ConfigManager.get();
        boolean wantActive = config.general.enabled && tracker.isAfk()
                && client.field_1724 != null && client.field_1687 != null;

        // tick only requests transitions, which computeFrame completes once transitionTimer
        // reaches the fade time; a running EXITING or FADING_OUT is not interrupted by a new AFK
        // request.
        if (wantActive && state == CameraState.INACTIVE) {
            state = CameraState.ENTERING;
            transitionTimer = 0;
        } else if (!wantActive && (state == CameraState.ACTIVE || state == CameraState.ENTERING)) {
            state = CameraState.EXITING;
            transitionTimer = 0;
        }

        // Shot logic runs only while fully ACTIVE, so no cuts happen during fades.
        if (state != CameraState.ACTIVE) return;

        // Reapplied on every active tick, not only on entry.
        if (config.visuals.hideHud) {
            client.field_1690.field_1842 = true;
        }

        class_746 player = client.field_1724;
        class_1937 world = client.field_1687;
        class_243 head = headPos(player, 1.0f);

        // enterCinematic normally plans the first shot; this covers the case where player or world
        // were missing at that moment.
        if (shot == null) {
            cutToNextShot(world, player, head, CutReason.SESSION_START);
            return;
        }

        class_243 camPos = position.get();

        // Emergency: the camera ended up inside a block.
        if (shotTime > 0.3 && CameraCollision.isInsideSolid(world, camPos)) {
            cutToNextShot(world, player, head, CutReason.INSIDE_BLOCK);
            return;
        }

        class_1297 subject = shot.subject();
        if (subject != null) {
            // Grows by one tick step while the last frame reported the subject out of view and
            // drops to 0 as soon as it is back.
            subjectOutTime = subjectOutOfView ? subjectOutTime + TICK_SECONDS : 0;
            // Compared squared: 14 becomes 196, so a subject at distance 15 (225) triggers a cut.
            if (subject.method_31481() || !subject.method_5805()
                    || subject.method_5858(player) > SUBJECT_LOST_DISTANCE * SUBJECT_LOST_DISTANCE
                    || subjectOutTime > SUBJECT_OUT_OF_FRAME_SECONDS) {
                cutToNextShot(world, player, head, CutReason.SUBJECT_LOST);
                return;
            }
        }

        double shotProgress = progress();

        // Line-of-sight loss timer. Shots with intentional occlusion
        // tolerate loss until their designated occlusion phase has played out.
        boolean los = CameraCollision.hasLineOfSight(world, camPos, head, player);
        // With occlusionUntil 0.4, losing sight at 30% progress is tolerated, but from 40% on each
        // blocked tick adds 0.05 s.
        if (los || shotProgress < shot.occlusionUntil()) {
            losLostTime = 0;
        } else {
            losLostTime += TICK_SECONDS;
        }

        // When both conditions hold in the same tick, the shot-ended reason wins.
        if (shotTime >= shot.duration()) {
            cutToNextShot(world, player, head, CutReason.SHOT_ENDED);
        } else if (losLostTime > shot.maxLineOfSightLoss()) {
            cutToNextShot(world, player, head, CutReason.LOST_LINE_OF_SIGHT);
        }
    }

    /**
     * Clamped to 0..1, so a shotTime past the duration does not extrapolate the shot's curves.
     */
    private double progress() {
        return class_3532.method_15350(shotTime / shot.duration(), 0, 1);
    }

    /**
     * Callers must return right after this call, because it replaces shot and resets every
     * per-shot timer.
     */
    private void cutToNextShot(class_1937 world, class_746 player, class_243 head, CutReason reason) {
        TalneVelConfig config = ConfigManager.get();

        if (currentEntry != null) {
            currentEntry.end(reason, shotTime);
        }
        // Capture the finishing shot's view for the cross dissolve.
        if (config.visuals.crossDissolve && state == CameraState.ACTIVE
                && shot != null && shotTime > TICK_SECONDS) {
            ShotSnapshot.capture();
        } else {
            ShotSnapshot.clear();
        }

        // Excludes the player, entities failing method_5805, entities for which method_5767 or
        // method_7325 is true, and the player's method_5854 result; with entities disabled the
        // planner gets an empty list.
        List<class_1309> nearby = config.entities.enabled
                ? world.method_8390(
                class_1309.class,
                player.method_5829().method_1014(config.entities.subjectRange),
                entity -> entity != player && entity.method_5805() && !entity.method_5767()
                        && !entity.method_7325() && entity != player.method_5854()
        ) : List.of();

        shot = planner.plan(world, player, head, player.method_36454(),
                history.asList(), lastSubject, nearby);
        // History is added after planning, so the planner sees only previous types; the capacity
        // is read from config on each add.
        history.add(shot.type(), config.advanced.historySize);
        recordShot(config, reason);
        if (shot.subject() != null) {
            lastSubject = shot.subject();
        }

        shotTime = 0;
        losLostTime = 0;
        subjectOutTime = 0;
        subjectOutOfView = false;
        // Cleared before subjectPos so the new shot never inherits the previous subject's cached
        // center.
        lastSubjectPos = null;
        class_243 subj = subjectPos(1.0f, head);
        class_243 anchor = shot.anchorPos(head, subj);
        // Snapped rather than updated, so the new shot starts exactly at its planned offset with
        // no damping from the old camera.
        position.reset(anchor.method_1019(shot.offset(0)));
        look.reset(shot.aimPoint(0, anchor, subj));
        fovFactor.reset(shot.fovAt(0));
        roll.reset(shot.rollAt(0));
        yawRate.reset(0);
        justCut = true;
    }

    /**
     * shotCounter is never reset, so numbers keep rising across sessions; once more than 32
     * entries are kept, the oldest is dropped.
     */
    private void recordShot(TalneVelConfig config, CutReason reason) {
        String subjectName = shot.subject() != null
                ? shot.subject().method_5477().getString() : null;
        currentEntry = new ShotLogEntry(
                ++shotCounter, shot.type(), planner.lastScale(),
                shot.duration(), subjectName, reason
        );
        shotLog.add(0, currentEntry); // newest first
        while (shotLog.size() > SHOT_LOG_CAPACITY) {
            shotLog.remove(shotLog.size() - 1);
        }
        // Locale.ROOT keeps a dot as the decimal separator whatever the system locale.
        if (config.debug.logToConsole) {
            TalneVel.LOGGER.info(
                    "Shot #{} {} (category {}, family {}, ease {}, scale {}, planned {}s{}) started after: {}",
                    currentEntry.number(), shot.type().id(), shot.type().category(),
                    shot.type().family(), shot.ease(),
                    String.format(Locale.ROOT, "%.2f", currentEntry.scale()),
                    String.format(Locale.ROOT, "%.1f", shot.duration()),
                    subjectName != null ? ", subject " + subjectName : "",
                    reason.label());
        }
    }

    /**
     * tick passes 1.0 while computeFrame passes the render tickDelta, so both work from the same
     * head point at different interpolation steps.
     */
    private static class_243 headPos(class_746 player, float tickDelta) {
        return player.method_30950(tickDelta)
                .method_1031(0, player.method_18381(player.method_18376()), 0);
    }

    /**
     * Falls back to the head when the shot has no subject; while the subject is removed or dead,
     * it returns the cached center, or the fallback if none was cached in this shot.
     */
    private class_243 subjectPos(float tickDelta, class_243 fallback) {
        class_1297 subject = shot.subject();
        if (subject == null) return fallback;
        if (!subject.method_31481() && subject.method_5805()) {
            lastSubjectPos = Subjects.center(subject, tickDelta);
        }
        return lastSubjectPos != null ? lastSubjectPos : fallback;
    }

    // ------------------------------------------------------------------
    // Transitions
    // ------------------------------------------------------------------

    private void enterCinematic(class_310 client) {
        // Runs from computeFrame once the fade to black completes: it remembers the HUD flag,
        // clears the per-session state and plans the first shot.
        TalneVelConfig config = ConfigManager.get();
        previousHudHidden = client.field_1690.field_1842;
        hudHiddenByUs = config.visuals.hideHud;
        if (hudHiddenByUs) {
            client.field_1690.field_1842 = true;
        }
        // Drop any snapshot left over from a previous session.
        ShotSnapshot.clear();
        shot = null;
        currentEntry = null;
        shotTime = 0;
        losLostTime = 0;
        lastFrameNanos = 0;
        justCut = true;
        history.clear();
        lastSubject = null;
        lastSubjectPos = null;
        subjectOutOfView = false;
        subjectOutTime = 0;
        // Randomises the sway phases again for each session.
        noise.reset();
        if (client.field_1687 != null && client.field_1724 != null) {
            cutToNextShot(client.field_1687, client.field_1724, headPos(client.field_1724, 1.0f),
                    CutReason.SESSION_START);
        }
    }

    /**
     * Runs once the fade out reaches black; the HUD flag is restored only if this class hid it.
     */
    private void exitCinematic(class_310 client) {
        // Close out the in-progress shot log entry.
        if (currentEntry != null) {
            currentEntry.end(CutReason.PLAYER_RETURNED, shotTime);
            currentEntry = null;
        }
        if (hudHiddenByUs) {
            client.field_1690.field_1842 = previousHudHidden;
            hudHiddenByUs = false;
        }
        // With shot null, tick and computeFrame do no shot work until a new session plans one.
        shot = null;
        lastFrameNanos = 0;
        fovFactor.reset(1.0);
        ShotSnapshot.clear();
    }

    /**
     * Zero when transitions are off, which makes each phase finish on its first frame.
     */
    private static double transitionSeconds() {
        TalneVelConfig.Visuals v = ConfigManager.get().visuals;
        return v.transitions ? v.transitionSeconds : 0;
    }

    private double transitionProgress(double duration) {
        // A non-positive duration counts as already complete.
        return duration <= 0 ? 1.0 : class_3532.method_15350(transitionTimer / duration, 0, 1);
    }

    // ------------------------------------------------------------------
    // Frame (every render frame)
    // ------------------------------------------------------------------

    public CameraFrame computeFrame(class_310 client, float tickDelta) {
        // Returns null whenever the player's own camera should render: while entering, fading out
        // or inactive, or with no player, world or shot.
        TalneVelConfig config = ConfigManager.get();

        long now = System.nanoTime();
        // Real elapsed seconds, 0 on the first frame and capped at 0.1 s, so a stall cannot jump
        // the shot or the damping.
        double dt = lastFrameNanos == 0 ? 0 : (now - lastFrameNanos) / 1e9;
        lastFrameNanos = now;
        dt = Math.min(dt, 0.1);

        double fade = transitionSeconds();

        switch (state) {
            // Fade to black: with transitionSeconds 0.5, alpha is 0.5 after 0.25 s.
            case ENTERING -> {
                transitionTimer += dt;
                dipAlpha = (float) (fade > 0 ? transitionProgress(fade) : 0);
                if (transitionTimer >= fade) {
                    enterCinematic(client);
                    state = CameraState.ACTIVE;
                    transitionTimer = 0;
                }
                // The player's own camera while fading to black.
                return null;
            }
            // Arrow cases do not fall through, so while the timer runs this branch leaves the
            // switch and the current shot keeps rendering under the rising black.
            case EXITING -> {
                transitionTimer += dt;
                dipAlpha = (float) (fade > 0 ? transitionProgress(fade) : 0);
                if (transitionTimer >= fade) {
                    exitCinematic(client);
                    state = CameraState.FADING_OUT;
                    transitionTimer = 0;
                    return null;
                }
                // Keep showing the current shot while fading to black.
            }
            // Fades the black away over the player's own view, then returns to INACTIVE.
            case FADING_OUT -> {
                transitionTimer += dt;
                dipAlpha = (float) (fade > 0 ? (1.0 - transitionProgress(fade)) : 0);
                if (transitionTimer >= fade) {
                    state = CameraState.INACTIVE;
                    dipAlpha = 0;
                }
                return null;
            }
            case ACTIVE -> {
                // transitionTimer was set to 0 when ACTIVE began, so the first fade seconds of the
                // session clear the black; after that the alpha stays 0.
                if (fade > 0 && transitionTimer < fade) {
                    // Fade from black into the first shot.
                    transitionTimer += dt;
                    dipAlpha = (float) (1.0 - transitionProgress(fade));
                } else {
                    dipAlpha = 0;
                }
            }
            case INACTIVE -> {
                dipAlpha = 0;
                return null;
            }
        }

        class_746 player = client.field_1724;
        class_1937 world = client.field_1687;
        if (player == null || world == null || shot == null) return null;

        // The shot clock runs on render time: with cameraSpeed 2, a 10 s shot plays in 5 real
        // seconds.
        shotTime += dt * config.camera.cameraSpeed;
        noise.advance(dt);

        double shotProgress = progress();
        class_243 head = headPos(player, tickDelta);
        class_243 subj = subjectPos(tickDelta, head);
        class_243 anchor = shot.anchorPos(head, subj);

        // --- position -------------------------------------------------
        class_243 before = position.get();
        position.update(
                anchor.method_1019(shot.offset(shotProgress)),
                shot.positionSmooth(config.camera.positionSmoothTime),
                dt, config.camera.maxCameraSpeed
        );

        // Swept collision: stop at any surface the path crossed and remove
        // the velocity component pointing into it.
        CameraCollision.Sweep sweep = CameraCollision.sweep(
                world, before, position.get(), player, config.advanced.collisionMargin);
        // A null normal means the path from before to the new position crossed nothing.
        if (sweep.normal() != null) {
            position.setPosition(sweep.pos());
            position.removeVelocityInto(sweep.normal());
        }

        // The pushOut result always replaces the damped position, so it decides the final camera
        // position.
        class_243 cam = CameraCollision.pushOut(world, position.get(), player, config.advanced.whiskerReach);
        position.setPosition(cam);

        // --- orientation ----------------------------------------------
        look.update(
                shot.aimPoint(shotProgress, anchor, subj),
                shot.lookSmooth(config.camera.lookSmoothTime),
                dt, 200
        );

        // --- fov ------------------------------------------------------
        fovFactor.update(shot.fovAt(shotProgress), config.camera.fovSmoothTime, dt, 5.0);

        // --- framing: place similar subject sizes identically ---------
        double vfov = client.field_1690.method_41808().method_41753() * fovFactor.get();
        // The horizontal half-angle follows from tan(h) = tan(v) * aspect; a 70 degree vertical
        // view at 16:9 gives 35 and about 51.2 degree half-angles.
        double vHalf = vfov / 2.0;
        // The height is clamped to at least 1, which avoids a division by zero for a zero-height
        // window.
        double aspect = (double) client.method_22683().method_4489()
                / Math.max(1, client.method_22683().method_4506());
        double hHalf = Math.toDegrees(Math.atan(Math.tan(Math.toRadians(vHalf)) * aspect));

        class_243 aimVector = look.get().method_1020(cam);
        // Yaw is atan2(-x, z) and pitch is -atan2(y, horizontal length), so looking up gives a
        // negative pitch; a near-zero vector keeps the previous angles.
        if (aimVector.method_1027() > 1.0e-6) {
            lastAimYaw = Math.toDegrees(Math.atan2(-aimVector.field_1352, aimVector.field_1350));
            lastAimPitch = -Math.toDegrees(Math.atan2(aimVector.field_1351,
                    Math.sqrt(aimVector.field_1352 * aimVector.field_1352
                            + aimVector.field_1350 * aimVector.field_1350)));
        }
        // The frame offsets are fractions of the half-angles: frameX 0.3 with a 51 degree
        // half-angle shifts yaw by about 15 degrees.
        double yaw = lastAimYaw - shot.frameXAt(shotProgress) * hHalf;
        double pitch = lastAimPitch + shot.frameYAt(shotProgress) * vHalf;

        // --- framing: never push the player out of the view -----------
        // Clamp the rotation so the player's head stays within the safe frame.
        class_243 toHead = head.method_1020(cam);
        // If the wrapped yaw gap to the head exceeds safeFrame times the half-angle, yaw is pinned
        // to that edge: safeFrame 0.8 and hHalf 50 allow 40, so a 55 degree gap becomes 40 with
        // the same sign; pitch is clamped the same way without wrapping.
        if (toHead.method_1027() > 1.0e-6) {
            double headYaw = Math.toDegrees(Math.atan2(-toHead.field_1352, toHead.field_1350));
            double headPitch = -Math.toDegrees(Math.atan2(toHead.field_1351,
                    Math.sqrt(toHead.field_1352 * toHead.field_1352 + toHead.field_1350 * toHead.field_1350)));
            double limitX = config.camera.safeFrame * hHalf;
            double limitY = config.camera.safeFrame * vHalf;
            double dy = class_3532.method_15338(yaw - headYaw);
            if (Math.abs(dy) > limitX) yaw = headYaw + Math.signum(dy) * limitX;
            double dp = pitch - headPitch;
            if (Math.abs(dp) > limitY) pitch = headPitch + Math.signum(dp) * limitY;
        }

        // Subject framing health — feeds the out-of-view patience timer.
        subjectOutOfView = false;
        // Judged before handheld sway; the subject counts as out when it sits beyond 90% of either
        // half-angle.
        if (shot.subject() != null) {
            class_243 toSubj = subj.method_1020(cam);
            if (toSubj.method_1027() > 1.0e-6) {
                double sYaw = Math.toDegrees(Math.atan2(-toSubj.field_1352, toSubj.field_1350));
                double sPitch = -Math.toDegrees(Math.atan2(toSubj.field_1351,
                        Math.sqrt(toSubj.field_1352 * toSubj.field_1352 + toSubj.field_1350 * toSubj.field_1350)));
                double offX = Math.abs(class_3532.method_15338(yaw - sYaw)) / Math.max(0.001, hHalf);
                double offY = Math.abs(pitch - sPitch) / Math.max(0.001, vHalf);
                subjectOutOfView = offX > 0.9 || offY > 0.9;
            }
        }

        // --- handheld --------------------------------------------------
        yaw += noise.sample(0) * config.motion.handheldAimDegrees;
        pitch += noise.sample(1) * config.motion.handheldAimDegrees;
        yaw = class_3532.method_15338(yaw);
        // Clamping pitch to plus or minus 89 keeps the view from reaching straight up or down.
        pitch = class_3532.method_15350(pitch, -89.0, 89.0);

        // --- roll -------------------------------------------------------
        double rate = justCut || dt <= 0
                ? 0 : class_3532.method_15338(yaw - lastYaw) / dt;
        justCut = false;
        lastYaw = yaw;
        // The rate is smoothed over a fixed 0.35 s with a speed cap too high to bind, then turned
        // into a bank clamped to plus or minus maxBank; both the bank and its limit scale with the
        // shot's bankScale.
        yawRate.update(rate, 0.35, dt, 1e6);
        double bs = shot.bankScale();
        double maxBank = config.motion.maxBankDegrees * bs;
        double bank = class_3532.method_15350(yawRate.get() * config.motion.bankFactor * bs, -maxBank, maxBank);
        roll.update(shot.rollAt(shotProgress) + bank, config.camera.rollSmoothTime, dt, 100.0);
        // Roll sway is added after smoothing, so it is not damped.
        double rollOut = roll.get() + noise.sample(2) * config.motion.handheldRollDegrees;

        // Cached for the debug snapshot; the player model is shown only beyond
        // modelVisibleDistance.
        lastCameraDistance = cam.method_1022(head);
        lastRollOut = rollOut;

        boolean showModel = lastCameraDistance > config.advanced.modelVisibleDistance;
        return new CameraFrame(cam.field_1352, cam.field_1351, cam.field_1350,
                (float) yaw, (float) pitch, (float) rollOut, showModel);
    }
}
