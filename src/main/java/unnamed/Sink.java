/*
 * Marker interface that declares nothing beyond what BaseSink provides.
 */
package unnamed;

public interface Sink extends BaseSink {
}
