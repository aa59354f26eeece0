/*
 * Holds every user setting as public mutable fields grouped into eight nested sections, each
 * created with its defaults at construction. validate() normalizes an instance in place: it
 * recreates any null section with defaults, clamps each numeric setting into its allowed range,
 * and drops disabled shot ids that ShotType.fromId does not resolve. Shot toggles are stored
 * inversely, as a list of disabled ids, so any togglable type whose id is missing from the list
 * counts as enabled.
 */
package com.talnevel.config;

import com.talnevel.shot.ShotType;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory shape of the user-facing configuration. Plain mutable POJO.
 */
public final class TalneVelConfig {
	/**
	 * Sections are public and can be replaced or set to null from outside; validate() restores any
	 * null section to its defaults.
	 */
	public General general = new General();
	public Camera camera = new Camera();
	public Motion motion = new Motion();
	public Visuals visuals = new Visuals();
	public Entities entities = new Entities();
	public Shots shots = new Shots();
	public Advanced advanced = new Advanced();
	public Debug debug = new Debug();

	public static final class General {
		public boolean enabled = true;
		public int afkTimeoutSeconds = 15;
	}

	public static final class Camera {
		public double cameraSpeed = 1.0;
		public double distanceMultiplier = 1.0;
		public double positionSmoothTime = 0.45;
		public double lookSmoothTime = 0.35;
		public double fovSmoothTime = 0.6;
		public double rollSmoothTime = 0.5;
		public double maxCameraSpeed = 18.0;
		public double safeFrame = 0.72;
	}

	public static final class Motion {
		public boolean rollEnabled = true;
		public boolean invertRoll = false;
		public double bankFactor = 0.18;
		public double maxBankDegrees = 8.0;
		public double handheldAimDegrees = 0.2;
		public double handheldRollDegrees = 0.25;
	}

	public static final class Visuals {
		public boolean hideHud = true;
		public boolean transitions = true;
		public double transitionSeconds = 0.25;
		public boolean crossDissolve = true;
		public double dissolveSeconds = 0.4;
		public boolean letterbox = true;
		public double letterboxAspect = 2.39;
	}

	public static final class Entities {
		public boolean enabled = false;
		public double subjectRange = 9.0;
		public double shotChance = 0.22;
	}

	public static final class Shots {
		/** Disabled shot ids; absent id == enabled. Empty by default. */
		public List<String> disabled = new ArrayList<>();

		/**
		 * A type that is not togglable always reports enabled, whatever the list holds; for a
		 * togglable type, enabled means its id is absent. For example, a togglable type whose id
		 * is in disabled returns false.
		 */
		public boolean isEnabled(ShotType type) {
			return !type.isTogglable() || !disabled.contains(type.id());
		}

		/**
		 * Ignores types that are not togglable. Because it removes first and adds only when
		 * disabling, repeated calls from here keep at most one copy of an id: disabling twice
		 * leaves one entry, and enabling then removes it. List.remove drops only the first match,
		 * so an id already listed twice stays disabled after one enable.
		 */
		public void setEnabled(ShotType type, boolean enabled) {
			if (!type.isTogglable()) {
				return;
			}
			disabled.remove(type.id());
			if (!enabled) {
				disabled.add(type.id());
			}
		}
	}

	/**
	 * Tuning for collision margins, path sampling, shot history and the
	 * assumed view used for framing.
	 */
	public static final class Advanced {
		public double collisionMargin = 0.30;
		public double whiskerReach = 0.35;
		public int candidatesPerScale = 28;
		public int pathSamples = 12;
		public double modelVisibleDistance = 0.9;
		public double vistaDistance = 14.0;
		public int historySize = 8;
		public double assumedFovDegrees = 70.0;
		public double assumedAspect = 1.78;
	}

	public static final class Debug {
		public boolean enabled = false;
		public int historyLines = 6;
		public boolean showDetails = true;
		public boolean logToConsole = false;
	}

	/**
	 * Order matters: null sections are replaced first, so the clamps below can dereference every
	 * section safely.
	 */
	public void validate() {
		if (general == null) {
			general = new General();
		}
		if (camera == null) {
			camera = new Camera();
		}
		if (motion == null) {
			motion = new Motion();
		}
		if (visuals == null) {
			visuals = new Visuals();
		}
		if (entities == null) {
			entities = new Entities();
		}
		if (shots == null) {
			shots = new Shots();
		}
		if (advanced == null) {
			advanced = new Advanced();
		}
		if (debug == null) {
			debug = new Debug();
		}

		// Each clamp keeps a value that is already in range; for example, afkTimeoutSeconds 0
		// becomes 1 and 5000 becomes 3600. Booleans and debug.enabled are not touched.
		general.afkTimeoutSeconds = clamp(general.afkTimeoutSeconds, 1, 3600);
		camera.cameraSpeed = clamp(camera.cameraSpeed, 0.1, 5.0);
		camera.distanceMultiplier = clamp(camera.distanceMultiplier, 0.3, 3.0);
		camera.positionSmoothTime = clamp(camera.positionSmoothTime, 0.01, 5.0);
		camera.lookSmoothTime = clamp(camera.lookSmoothTime, 0.01, 5.0);
		camera.fovSmoothTime = clamp(camera.fovSmoothTime, 0.01, 5.0);
		camera.rollSmoothTime = clamp(camera.rollSmoothTime, 0.01, 5.0);
		camera.maxCameraSpeed = clamp(camera.maxCameraSpeed, 1.0, 100.0);
		camera.safeFrame = clamp(camera.safeFrame, 0.1, 1.0);
		motion.bankFactor = clamp(motion.bankFactor, 0.0, 2.0);
		motion.maxBankDegrees = clamp(motion.maxBankDegrees, 0.0, 45.0);
		motion.handheldAimDegrees = clamp(motion.handheldAimDegrees, 0.0, 5.0);
		motion.handheldRollDegrees = clamp(motion.handheldRollDegrees, 0.0, 5.0);
		visuals.transitionSeconds = clamp(visuals.transitionSeconds, 0.0, 3.0);
		visuals.dissolveSeconds = clamp(visuals.dissolveSeconds, 0.0, 3.0);
		visuals.letterboxAspect = clamp(visuals.letterboxAspect, 1.0, 4.0);
		entities.subjectRange = clamp(entities.subjectRange, 2.0, 24.0);
		entities.shotChance = clamp(entities.shotChance, 0.0, 1.0);
		advanced.collisionMargin = clamp(advanced.collisionMargin, 0.05, 1.5);
		advanced.whiskerReach = clamp(advanced.whiskerReach, 0.05, 1.5);
		advanced.candidatesPerScale = clamp(advanced.candidatesPerScale, 1, 200);
		advanced.pathSamples = clamp(advanced.pathSamples, 4, 64);
		advanced.modelVisibleDistance = clamp(advanced.modelVisibleDistance, 0.0, 10.0);
		advanced.vistaDistance = clamp(advanced.vistaDistance, 4.0, 64.0);
		// historySize may be 0, while the other counts here have a floor of at least 1.
		advanced.historySize = clamp(advanced.historySize, 0, 64);
		advanced.assumedFovDegrees = clamp(advanced.assumedFovDegrees, 30.0, 110.0);
		advanced.assumedAspect = clamp(advanced.assumedAspect, 1.0, 4.0);
		debug.historyLines = clamp(debug.historyLines, 1, 16);

		// The list can be null even when its section is not, so it is recreated before removeIf
		// runs on it.
		if (shots.disabled == null) {
			shots.disabled = new ArrayList<>();
		}
		// Keeps only ids that resolve to a ShotType, so isEnabled never has to match against an id
		// that no type has.
		shots.disabled.removeIf(id -> ShotType.fromId(id) == null);
	}

	/**
	 * The upper bound is applied first and the lower bound second, so if min exceeded max the
	 * result would be min.
	 */
	private static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(max, v));
	}

	/**
	 * NaN would pass through Math.min and Math.max unchanged, so it maps to the lower bound
	 * instead; for example, a NaN cameraSpeed becomes 0.1. Infinities clamp normally to max or
	 * min.
	 */
	private static double clamp(double v, double min, double max) {
		if (Double.isNaN(v)) {
			return min;
		}
		return Math.max(min, Math.min(max, v));
	}
}
