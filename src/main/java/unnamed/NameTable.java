package unnamed;

/**
 * Names of the items of an ItemTable.
 */
public class NameTable {
}
