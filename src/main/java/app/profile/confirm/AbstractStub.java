/*
 * An abstract class with an empty body; subclasses get only what Object provides.
 */
package app.profile.confirm;

public abstract class AbstractStub {
}
