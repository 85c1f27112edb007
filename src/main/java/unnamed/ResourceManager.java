package unnamed;

/**
 * Holder the MIDlet creates on request; it keeps no resources of its own.
 */
public final class ResourceManager {
}
