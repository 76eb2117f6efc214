/*
 * Holds a nested one-method callback whose onDone signals completion.
 */
package unnamed;

public interface Callbacks {
    interface Callback {
        void onDone();
    }
}
