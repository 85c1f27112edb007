package unnamed;

import java.util.Vector;

/**
 * The text commands of one viewer, in the order they were added.
 */
public final class CommandSet {

	public final Vector commands = new Vector();

	public CommandSet(DocumentViewer viewer) {
	}

	public final void add(TextCommand command) {
		commands.addElement(command);
	}
}
