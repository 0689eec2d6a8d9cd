/*
 * Declares an empty abstract class with no members or behavior.
 */
package camera;

public abstract class CameraUtils {}
