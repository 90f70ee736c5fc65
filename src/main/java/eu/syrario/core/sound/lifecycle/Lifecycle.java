package eu.syrario.core.sound.lifecycle;

/**
 * Lifecycle of an object.
 */
public interface Lifecycle {

    /**
     * Stop playback of all delegates
     * release resources
     */
    void pause();

    /**
     * Undoes pause when the owner becomes active again.
     */
    void resume();

    /**
     * Frees resources
     */
    void release();

}
