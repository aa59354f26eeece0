/*
 * Maps each shot type to an Entry holding its selection weight and its factory, filled once by the
 * static initializer when the class loads and never changed afterwards. Callers read it through
 * get(), all() and inCategory(), and all three go through the same EnumMap. Because an EnumMap
 * iterates keys in ShotType declaration order, both list methods return entries in enum order, not
 * registration order. FALLBACK has no register call, so it is absent from every result and
 * get(FALLBACK) returns null.
 */
package com.talnevel.shot;

import com.talnevel.shot.elevated.BirdseyeShot;
import com.talnevel.shot.elevated.CraneDownShot;
import com.talnevel.shot.elevated.CraneUpShot;
import com.talnevel.shot.elevated.EstablishingShot;
import com.talnevel.shot.elevated.SpiralShot;
import com.talnevel.shot.entity.EntityLowShot;
import com.talnevel.shot.entity.EntityOverShoulderShot;
import com.talnevel.shot.entity.EntityPortraitShot;
import com.talnevel.shot.entity.EntityPushShot;
import com.talnevel.shot.entity.EntityTwoShot;
import com.talnevel.shot.eyelevel.BackRiseShot;
import com.talnevel.shot.eyelevel.BackVistaShot;
import com.talnevel.shot.eyelevel.CloseupShot;
import com.talnevel.shot.eyelevel.FlybyShot;
import com.talnevel.shot.eyelevel.GroundSkimShot;
import com.talnevel.shot.eyelevel.HalfTurnShot;
import com.talnevel.shot.eyelevel.HorizonOrbitShot;
import com.talnevel.shot.eyelevel.InwardSpiralShot;
import com.talnevel.shot.eyelevel.LockoffShot;
import com.talnevel.shot.eyelevel.LowHeroShot;
import com.talnevel.shot.eyelevel.OrbitShot;
import com.talnevel.shot.eyelevel.PanRevealShot;
import com.talnevel.shot.eyelevel.PedestalShot;
import com.talnevel.shot.eyelevel.PullOutShot;
import com.talnevel.shot.eyelevel.PushInShot;
import com.talnevel.shot.eyelevel.RevealShot;
import com.talnevel.shot.eyelevel.ShoulderShot;
import com.talnevel.shot.eyelevel.TeleSlideShot;
import com.talnevel.shot.eyelevel.TelephotoShot;
import com.talnevel.shot.eyelevel.TiltUpShot;
import com.talnevel.shot.eyelevel.TruckShot;
import com.talnevel.shot.eyelevel.VertigoShot;
import com.talnevel.shot.fpv.FpvDiveShot;
import com.talnevel.shot.fpv.FpvSkimShot;
import com.talnevel.shot.fpv.FpvSwoopShot;
import com.talnevel.shot.tight.TightCornerShot;
import com.talnevel.shot.tight.TightLowShot;
import com.talnevel.shot.tight.TightOrbitShot;
import com.talnevel.shot.tight.TightPullShot;
import com.talnevel.shot.tight.TightPushShot;
import com.talnevel.shot.tight.TightSlideShot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Central catalog linking every registered {@link ShotType} to a factory and a selection weight.
 */
public final class ShotRegistry {

    /**
     * The type repeats the map key so that an entry taken from all() or inCategory() still tells
     * which shot it builds. This class only stores the weight and never reads it.
     */
    public record Entry(ShotType type, int weight, ShotFactory factory) {
    }

    /**
     * Each key can appear at most once, so registering a type a second time replaces its earlier
     * entry instead of adding another.
     */
    private static final Map<ShotType, Entry> ENTRIES = new EnumMap<>(ShotType.class);

    static {
        // Eye-level (human-view)
        register(ShotType.ORBIT, 2, OrbitShot::new);
        // Weights here are 1 or 2. A weight-2 type such as HORIZON_ORBIT carries twice the number
        // of a weight-1 type such as INWARD_SPIRAL.
        register(ShotType.HORIZON_ORBIT, 2, HorizonOrbitShot::new);
        register(ShotType.HALF_TURN, 2, HalfTurnShot::new);
        register(ShotType.INWARD_SPIRAL, 1, InwardSpiralShot::new);
        register(ShotType.PEDESTAL, 1, PedestalShot::new);
        register(ShotType.TELEPHOTO, 1, TelephotoShot::new);
        register(ShotType.LOCKOFF, 1, LockoffShot::new);
        register(ShotType.CLOSEUP, 1, CloseupShot::new);
        register(ShotType.TELE_SLIDE, 1, TeleSlideShot::new);
        register(ShotType.TRUCK, 2, TruckShot::new);
        register(ShotType.GROUND_SKIM, 1, GroundSkimShot::new);
        register(ShotType.LOW_HERO, 2, LowHeroShot::new);
        register(ShotType.BACK_VISTA, 1, BackVistaShot::new);
        register(ShotType.SHOULDER, 1, ShoulderShot::new);
        register(ShotType.PUSH_IN, 2, PushInShot::new);
        register(ShotType.PULL_OUT, 1, PullOutShot::new);
        register(ShotType.VERTIGO, 1, VertigoShot::new);
        register(ShotType.BACK_RISE, 1, BackRiseShot::new);
        register(ShotType.FLYBY, 1, FlybyShot::new);
        register(ShotType.PAN_REVEAL, 2, PanRevealShot::new);
        register(ShotType.REVEAL, 2, RevealShot::new);
        register(ShotType.TILT_UP, 1, TiltUpShot::new);
        // Elevated
        register(ShotType.CRANE_UP, 1, CraneUpShot::new);
        register(ShotType.CRANE_DOWN, 1, CraneDownShot::new);
        register(ShotType.SPIRAL, 1, SpiralShot::new);
        register(ShotType.ESTABLISHING, 1, EstablishingShot::new);
        register(ShotType.BIRDSEYE, 1, BirdseyeShot::new);
        // FPV
        register(ShotType.FPV_DIVE, 1, FpvDiveShot::new);
        register(ShotType.FPV_SWOOP, 1, FpvSwoopShot::new);
        register(ShotType.FPV_SKIM, 1, FpvSkimShot::new);
        // Tight (close-surface)
        register(ShotType.TIGHT_ORBIT, 1, TightOrbitShot::tryCreate);
        register(ShotType.TIGHT_PUSH, 1, TightPushShot::tryCreate);
        register(ShotType.TIGHT_PULL, 1, TightPullShot::tryCreate);
        register(ShotType.TIGHT_SLIDE, 1, TightSlideShot::tryCreate);
        register(ShotType.TIGHT_LOW, 1, TightLowShot::tryCreate);
        register(ShotType.TIGHT_CORNER, 1, TightCornerShot::tryCreate);
        // Entity
        register(ShotType.ENTITY_OTS, 1, EntityOverShoulderShot::new);
        register(ShotType.ENTITY_TWO_SHOT, 1, EntityTwoShot::new);
        register(ShotType.ENTITY_PORTRAIT, 1, EntityPortraitShot::new);
        register(ShotType.ENTITY_PUSH, 1, EntityPushShot::new);
        register(ShotType.ENTITY_LOW, 1, EntityLowShot::new);
    }

    /**
     * The private constructor stops instantiation, since every member of the class is static.
     */
    private ShotRegistry() {
    }

    /**
     * Being private, this is reached only from the static initializer, so the map is complete
     * before any public method can run.
     */
    private static void register(ShotType type, int weight, ShotFactory factory) {
        ENTRIES.put(type, new Entry(type, weight, factory));
    }

    /**
     * Returns the registered entry for {@code type}, or {@code null} if the type is not registered.
     */
    public static Entry get(ShotType type) {
        // Returns null for any type without a register call, for example FALLBACK.
        return ENTRIES.get(type);
    }

    /**
     * All registered shot entries.
     */
    public static List<Entry> all() {
        // Copies the values into a new list on each call and wraps it as unmodifiable. A caller
        // therefore gets a read-only snapshot in enum order.
        return Collections.unmodifiableList(new ArrayList<>(ENTRIES.values()));
    }

    /**
     * Registered entries belonging to {@code category}.
     */
    public static List<Entry> inCategory(ShotCategory category) {
        // Unlike all(), this returns a plain mutable ArrayList. Changing it has no effect on the
        // registry.
        List<Entry> result = new ArrayList<>();
        for (Entry e : ENTRIES.values()) {
            // The categories are compared by identity, which works for enum constants. A category
            // with no registered types, such as FALLBACK, gives an empty list.
            if (e.type().category() == category) {
                result.add(e);
            }
        }
        return result;
    }
}
