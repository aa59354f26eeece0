/*
 * A plain enum of twelve constants, with no fields or methods.
 */
package com.talnevel.shots;

// Shot families.
public enum ShotFamily {
  /**
   * Declaration order fixes each constant's ordinal.
   */
  ORBITAL, SLIDE, DOLLY, CRANE, LOW, PASS, FPV, REVEAL, SHOULDER, STATIC, ENTITY, OTHER
}
