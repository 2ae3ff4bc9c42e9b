/*
 * Defines an abstract Action with three nested final subclasses, Idle, Active and Finished, each
 * exposing one shared INSTANCE.
 */
package app.core;

public abstract class Action {
    public static final class Idle extends Action {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Active extends Action {
        public static final Active INSTANCE = new Active();
    }

    public static final class Finished extends Action {
        public static final Finished INSTANCE = new Finished();
    }
}
