package unnamed;

/**
 * The host a list is shown in.
 */
public class Host {
}
