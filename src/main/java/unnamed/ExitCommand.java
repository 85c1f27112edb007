package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * Command.BACK item shown only at the virtual root. refreshList swaps it with BackCommand.
 * execute hands the viewer's mainScreen to MSViewerMIDlet.showScreen and does nothing more.
 */
public final class ExitCommand extends ActionCommand {
   public ExitCommand(FileOpenDialog dialog, String label, int type, int priority, Displayable screen) {
      super(label, type, priority, screen);
      this.viewer = null;
   }

	public ExitCommand(DocumentViewer viewer, String label, int priority) {
		super(label, priority);
		this.viewer = viewer;
	}

	private final DocumentViewer viewer;

   public final void perform() {
      MSViewerMIDlet.showScreen(this.screen);
   }

	public final void execute() {
		MSViewerMIDlet.showScreen(viewer.mainScreen);
	}

   static {
      MultiME.classLoaded("jb");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("jb");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
