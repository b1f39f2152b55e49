/*
 * An abstract class with no members; only subclasses can be instantiated.
 */
package ai.brireno.medialabanalytics;

public abstract class EmptyBase {}
