package com.talnevel.math;

import net.minecraft.class_243;

/**
 * Helpers that build common {@link CameraPath}s relative to an origin.
 * Horizontal angles are radians measured around the vertical axis (yaw-style).
 */
public final class CameraPaths {
    private CameraPaths() {}

    /** Point at a polar location: horizontal {@code angle}, {@code radius}, and {@code height}. */
    public static class_243 polar(double angle, double radius, double height) {
        // Angle 0 points along +z and PI/2 along +x; e.g. polar(PI/2, 5, 2) gives (5, 2, 0).
        return new class_243(Math.sin(angle) * radius, height, Math.cos(angle) * radius);
    }

    /** Point on a horizontal ring at a given angle/radius, at zero height. */
    public static class_243 ring(double angle, double radius) {
        return polar(angle, radius, 0.0);
    }

    /** Arc sampled at angle a0 + sweep * u, with radius and height interpolated linearly. */
    public static CameraPath arc(double a0, double sweep, double r0, double r1, double h0, double h1) {
        return u -> polar(a0 + sweep * u, Interpolation.lerp(r0, r1, u), Interpolation.lerp(h0, h1, u));
    }

    /** Straight line between two points. */
    public static CameraPath line(class_243 start, class_243 end) {
        return u -> new class_243(
                Interpolation.lerp(start.field_1352, end.field_1352, u),
                Interpolation.lerp(start.field_1351, end.field_1351, u),
                Interpolation.lerp(start.field_1350, end.field_1350, u));
    }

    /**
     * Lateral "traveling shot": at a fixed distance and bearing from the
     * origin, the camera slides sideways (perpendicular to the bearing) over a
     * {@code travel} distance centred on the polar point.
     */
    public static CameraPath lateralSlide(double angle, double radius, double height, double travel) {
        class_243 at = polar(angle, radius, height);
        // half-travel offset perpendicular to the origin->camera bearing
        class_243 perp = new class_243(Math.cos(angle), 0.0, -Math.sin(angle)).method_1021(travel / 2.0);
        // perp has a zero dot product with the bearing (sin, 0, cos), so the slide never changes
        // depth along the bearing; u=0.5 lands exactly on the polar point.
        return line(at.method_1020(perp), at.method_1019(perp));
    }

    /**
     * Fly-past: the camera passes alongside the origin at a fixed horizontal
     * {@code lateralOffset} perpendicular to {@code heading}, travelling along
     * {@code heading} within a {@code length}-long window centred beside the
     * origin.
     * <p>
     * Altitude changes linearly from {@code startHeight} to {@code endHeight}
     * across the window.
     *
     * @param heading      travel direction in radians (unit vector
     *                     {@code sin(heading), *, cos(heading)})
     * @param lateralOffset horizontal distance from the flight line to the origin
     * @param length       length of the travel window along {@code heading}
     */
    public static CameraPath flyPast(double heading, double lateralOffset, double length,
                                     double startHeight, double endHeight) {
        class_243 along = new class_243(Math.sin(heading), 0.0, Math.cos(heading));
        // This is the same perpendicular as in lateralSlide; a negative lateralOffset puts the
        // flight line on the other side of the origin.
        class_243 perp = new class_243(Math.cos(heading), 0.0, -Math.sin(heading))
                .method_1021(lateralOffset);
        // The start and end sit length/2 behind and ahead along the heading, so u=0.5 passes
        // directly beside the origin; e.g. length 20 runs from -10 to +10.
        class_243 start = along.method_1021(-length / 2.0).method_1019(perp)
                .method_1031(0.0, startHeight, 0.0);
        class_243 end = along.method_1021(length / 2.0).method_1019(perp)
                .method_1031(0.0, endHeight, 0.0);
        return line(start, end);
    }

    /** Catmull-Rom spline through 2+ control points. */
    public static CameraPath spline(class_243... pts) {
        return u -> {
            // At least two points are required: with one point, i becomes -1 and pts[i] throws.
            int n = pts.length - 1;
            double t = Interpolation.clamp01(u) * n;
            // Capping i at n-1 keeps u=1 on the last segment with f=1, not past the end. For
            // example, with 4 points and u=0.5: t=1.5, i=1, f=0.5.
            int i = Math.min((int) t, n - 1);
            double f = t - i;
            // The end segments reuse the first or last point as the missing outer neighbour.
            class_243 p0 = pts[Math.max(i - 1, 0)];
            class_243 p1 = pts[i], p2 = pts[i + 1];
            class_243 p3 = pts[Math.min(i + 2, n)];
            return new class_243(
                    Interpolation.catmullRom(p0.field_1352, p1.field_1352, p2.field_1352, p3.field_1352, f),
                    Interpolation.catmullRom(p0.field_1351, p1.field_1351, p2.field_1351, p3.field_1351, f),
                    Interpolation.catmullRom(p0.field_1350, p1.field_1350, p2.field_1350, p3.field_1350, f));
        };
    }
}
