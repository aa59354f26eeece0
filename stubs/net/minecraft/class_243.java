package net.minecraft;

/** Stand-in for Minecraft 1.21.1 {@code util.math.Vec3d}: an immutable 3D double vector. */
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** The corner (not the centre) of an integer vector. */
    public static class_243 method_24954(class_2382 v) {
        return new class_243(v.method_10263(), v.method_10264(), v.method_10260());
    }

    public class_243 method_1019(class_243 o) {
        return method_1031(o.field_1352, o.field_1351, o.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1020(class_243 o) {
        return method_1031(-o.field_1352, -o.field_1351, -o.field_1350);
    }

    public class_243 method_1021(double s) {
        return new class_243(field_1352 * s, field_1351 * s, field_1350 * s);
    }

    public double method_1022(class_243 o) {
        return method_1020(o).method_1033();
    }

    public double method_1026(class_243 o) {
        return field_1352 * o.field_1352 + field_1351 * o.field_1351 + field_1350 * o.field_1350;
    }

    public double method_1027() {
        return method_1026(this);
    }

    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    /** Unit vector in the same direction, or ZERO when shorter than 1.0E-4. */
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : method_1021(1.0 / length);
    }

    @Override
    public final double method_10216() {
        return field_1352;
    }

    @Override
    public final double method_10214() {
        return field_1351;
    }

    @Override
    public final double method_10215() {
        return field_1350;
    }

    @Override
    public String toString() {
        // Rounds each coordinate to two decimals, unlike Minecraft's Vec3d, which prints the full
        // double values.
        return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}
