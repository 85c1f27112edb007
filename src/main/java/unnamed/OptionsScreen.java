package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import com.synevio.msviewer.MSViewerMIDlet;

/**
 * Lists the texts of a viewer's CommandSet: choosing one shows the viewer again and runs the
 * command; Back only shows the viewer.
 */
public final class OptionsScreen extends List implements CommandListener {

	public DocumentViewer viewer;

	private final Command backCommand = new Command(MSViewerMIDlet.getProperty("back.label"), Command.BACK, 1);

	public OptionsScreen() {
		super(MSViewerMIDlet.getProperty("find.label"), Choice.IMPLICIT);
		addCommand(backCommand);
		setCommandListener(this);
	}

	/**
	 * Lists the texts of the viewer's commands; DocumentViewer.showOptions calls it before the
	 * screen is shown.
	 */
	public final void listCommands() {
		deleteAll();
		for (int i = 0; i < viewer.getCommandSet().commands.size(); i++) {
			append(((TextCommand) viewer.getCommandSet().commands.elementAt(i)).text, null);
		}
	}

	public final void commandAction(Command c, Displayable d) {
		viewer.showViewer();
		if (c == SELECT_COMMAND && getSelectedIndex() >= 0) {
			((TextCommand) viewer.getCommandSet().commands.elementAt(getSelectedIndex())).execute();
		}
	}
}
