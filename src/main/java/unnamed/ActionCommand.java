package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * A command that acts by itself: viewer commands override execute, dialog commands perform.
 */
public class ActionCommand extends Command {

	/** The screen the command acts on, where one is given. */
	public Displayable screen;

	public ActionCommand(String label, int priority) {
		this(label, Command.SCREEN, priority);
	}

	public ActionCommand(String label, int type, int priority) {
		super(label, type, priority);
	}

	public ActionCommand(String label, int type, int priority, Displayable screen) {
		this(label, type, priority);
		this.screen = screen;
	}

	/**
	 * Runs a viewer command.
	 */
	public void execute() {
	}

	/**
	 * Runs a dialog command.
	 */
	public void perform() {
	}
}
