package unnamed;

/**
 * Owner of list elements, holding their host.
 */
public class ListOwner {

    public Host host;
}
