package unnamed;

/**
 * One slot of a SlotTable.
 */
public class DockSlot {
}
