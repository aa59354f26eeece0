package com.talnevel.shot;

/**
 * Builds a concrete {@link Shot} from a {@link ShotContext}.
 *
 * <p>A factory may return {@code null} when its trigger does not hold for the
 * current context. The planner treats that as "try another type".
 */
@FunctionalInterface
public interface ShotFactory {
    /**
     * A null result makes firstApplicable try another entry, while plan skips a null from the open
     * pool.
     */
    Shot create(ShotContext context);
}
