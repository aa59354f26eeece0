package com.talnevel.shot;

import com.talnevel.math.CameraPath;
import com.talnevel.math.Curve;
import com.talnevel.math.Curves;
import com.talnevel.math.Ease;
import com.talnevel.math.Interpolation;

import net.minecraft.class_1297;
import net.minecraft.class_243;

/**
 * A camera move defined by time curves over normalised progress {@code u}:
 *
 * <ul>
 *   <li><b>offset(u)</b> camera position relative to the {@linkplain ShotAnchor
 *       anchor} (the player's head, the subject, or the average of the two).</li>
 *   <li><b>aim(u)</b> offset of the look target from the anchor.</li>
 *   <li><b>fov(u)</b> FOV multiplier (1.0 = default FOV).</li>
 *   <li><b>roll(u)</b>, <b>frameX(u)</b>, <b>frameY(u)</b> camera roll and framing.</li>
 * </ul>
 *
 * <p>A Shot holds no per-run state (no RNG, no start time): construction consumes
 * a {@link ShotContext} for all its randomness, after which every curve is a
 * function of {@code u}. The planner evaluates candidates by sampling these curves.
 */
public abstract class Shot {
    /** Default look-at target: slightly below the player so the head sits top-frame. */
    private static final CameraPath DEFAULT_AIM = u -> new class_243(0D, -0.30D, 0D);

    private final ShotType type;
    private final double duration;

    private Ease ease = Ease.SMOOTH;
    /**
     * By default the camera sits on the anchor for the whole shot.
     */
    private CameraPath path = u -> class_243.field_1353;
    private CameraPath aim = DEFAULT_AIM;
    private Curve fov = Curves.constant(1D);
    private Curve roll = Curves.constant(0D);
    private Curve frameX = Curves.constant(0D);
    private Curve frameY = Curves.constant(0D);
    private double occlusionUntil = 0D;
    private double minDistance = 0D;
    private double bankScale = 1.0;
    /**
     * -1 means use the executor's default. See positionSmooth(double) and lookSmooth(double).
     */
    private double positionSmooth = -1D;
    private double lookSmooth = -1D;
    private class_1297 subject;
    private ShotAnchor anchor = ShotAnchor.HEAD;
    private double subjectAimWeight = 0D;

    protected Shot(ShotType type, double duration) {
        this.type = type;
        this.duration = duration;
    }

    protected final Shot setEase(Ease ease) {
        this.ease = ease;
        return this;
    }

    protected final Shot setPath(CameraPath path) {
        this.path = path;
        return this;
    }

    protected final Shot setAim(CameraPath aim) {
        this.aim = aim;
        return this;
    }

    /** Aims at a height offset that lerps from {@code y0} to {@code y1}. */
    protected final Shot aimAtHeight(double y0, double y1) {
        // Evaluated at eased progress, so the height follows the ease, not time.
        this.aim = u -> new class_243(0D, Interpolation.lerp(y0, y1, u), 0D);
        return this;
    }

    /**
     * Aims slightly ahead along the path, blended toward the player's body by
     * {@code playerWeight}.
     */
    protected final Shot aimAlongPath(double playerWeight) {
        // Captures the path as set now. Calling setPath afterwards leaves the aim following the
        // old path.
        CameraPath p = this.path;
        class_243 body = new class_243(0D, -0.30D, 0D);
        this.aim = u -> {
            // Looks 0.07 ahead in progress, clamped so the end of the move aims at the path's last
            // point.
            class_243 ahead = p.at(Math.min(1D, u + 0.07D));
            // Weight 0 aims purely ahead and 1 aims at the body point 0.30 below the anchor.
            // Weight 0.25 gives 75% ahead.
            return ahead.method_1021(1D - playerWeight).method_1019(body.method_1021(playerWeight));
        };
        return this;
    }

    protected final Shot setFov(double f0, double f1) {
        this.fov = Curves.linear(f0, f1);
        return this;
    }

    protected final Shot setFov(Curve curve) {
        this.fov = curve;
        return this;
    }

    protected final Shot setRoll(double r0, double r1) {
        this.roll = Curves.linear(r0, r1);
        return this;
    }

    protected final Shot setRoll(Curve curve) {
        this.roll = curve;
        return this;
    }

    /** Moves the subject horizontally inside the frame. */
    protected final Shot setFrameX(double x0, double x1) {
        this.frameX = Curves.linear(x0, x1);
        return this;
    }

    protected final Shot setFrameX(Curve curve) {
        this.frameX = curve;
        return this;
    }

    /** Moves the subject vertically inside the frame. */
    protected final Shot setFrameY(double y0, double y1) {
        this.frameY = Curves.linear(y0, y1);
        return this;
    }

    /** Progress up to which occlusion of the player is tolerated. */
    protected final Shot setOcclusionUntil(double u) {
        this.occlusionUntil = u;
        return this;
    }

    protected final Shot setMinDistance(double d) {
        this.minDistance = d;
        return this;
    }

    protected final Shot setBankScale(double scale) {
        this.bankScale = scale;
        return this;
    }

    /**
     * Overrides the executor's smoothing time constants for this shot.
     * Non-positive values fall back to the executor's defaults.
     *
     * @param positionTime position lag time constant (higher = lags more)
     * @param lookTime     look lag time constant
     */
    protected final Shot setSmoothing(double positionTime, double lookTime) {
        this.positionSmooth = positionTime;
        this.lookSmooth = lookTime;
        return this;
    }

    /** Locks the shot to {@code e}, blending the aim toward it by {@code aimWeight}. */
    protected final Shot setSubject(class_1297 e, ShotAnchor anchor, double aimWeight) {
        this.subject = e;
        this.anchor = anchor;
        this.subjectAimWeight = aimWeight;
        return this;
    }

    /** Maximum tolerated line-of-sight loss for this shot. */
    public double maxLineOfSightLoss() {
        return 0.90D;
    }

    /** Maximum camera elevation above the player's head, in degrees. */
    public double maxElevationDegrees() {
        return 32D;
    }

    /** Minimum fraction of path samples that must see the player's head. */
    public double minVisibleFraction() {
        // With 25 samples, a subject shot needs 22 visible samples and other shots need 23.
        return subject != null ? 0.85D : 0.90D;
    }

    /**
     * Family-specific acceptance of sampled head visibility. The array holds
     * one entry per normalised-progress sample.
     */
    public boolean isVisibilityAcceptable(boolean[] visible, double visibleFraction) {
        return visibleFraction >= minVisibleFraction();
    }

    /** Family-specific final-score bias applied after generic scoring. */
    public double selectionBonus() {
        return 0D;
    }

    public final ShotType type() {
        return type;
    }

    public final double duration() {
        return duration;
    }

    public final class_1297 subject() {
        return subject;
    }

    public final Ease ease() {
        return ease;
    }

    public final double occlusionUntil() {
        return occlusionUntil;
    }

    public final double minDistance() {
        return minDistance;
    }

    public final double bankScale() {
        return bankScale;
    }

    /**
     * Any non-positive stored value, including the default -1, yields the fallback.
     */
    public final double positionSmooth(double fallback) {
        return positionSmooth > 0D ? positionSmooth : fallback;
    }

    public final double lookSmooth(double fallback) {
        return lookSmooth > 0D ? lookSmooth : fallback;
    }

    /** Resolves the anchor world point for this shot. */
    public final class_243 anchorPos(class_243 head, class_243 subjectPos) {
        return switch (this.anchor) {
            case HEAD -> head;
            // Without a subject position, SUBJECT and MID both collapse to the head.
            case SUBJECT -> subjectPos != null ? subjectPos : head;
            // The midpoint is (head + subject) / 2.
            case MID -> subjectPos != null ? head.method_1019(subjectPos).method_1021(0.5D) : head;
        };
    }

    /** Camera position relative to the anchor. */
    public final class_243 offset(double u) {
        // Easing is applied here for every curve, so evenly spaced u values are unevenly spaced
        // along the path.
        return path.at(ease.apply(u));
    }

    /** World look target, blended toward the subject position. */
    public final class_243 aimPoint(double u, class_243 anchorPos, class_243 subjectPos) {
        class_243 base = anchorPos.method_1019(aim.at(ease.apply(u)));
        // The blend is linear: 0.5 aims halfway between the curve target and the subject, and 1
        // aims at the subject itself.
        if (subject == null || subjectPos == null || subjectAimWeight <= 0D) return base;
        return base.method_1021(1D - subjectAimWeight).method_1019(subjectPos.method_1021(subjectAimWeight));
    }

    public final double fovAt(double u) {
        return fov.at(ease.apply(u));
    }

    public final double rollAt(double u) {
        return roll.at(ease.apply(u));
    }

    public final double frameXAt(double u) {
        return frameX.at(ease.apply(u));
    }

    public final double frameYAt(double u) {
        return frameY.at(ease.apply(u));
    }

    @Override
    public String toString() {
        return type.id();
    }
}
