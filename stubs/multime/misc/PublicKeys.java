/*
 * Stand-in for the VM-sharing tool's key interface (multime.misc.PublicKeys). Not the tool itself:
 * only the members that the program calls.
 */
package multime.misc;

/**
 * A canvas whose keys the global key handlers hand on through these methods.
 */
public interface PublicKeys {

	void __keyPressed(int keyCode);

	void __keyRepeated(int keyCode);

	void __keyReleased(int keyCode);
}
