package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

/**
 * Command.BACK item shown only at the virtual root. refreshList swaps it with BackCommand.
 */
public final class ExitCommand extends ActionCommand {
   public ExitCommand(FileOpenDialog dialog, String label, int type, int priority, Displayable screen) {
      super(label, type, priority, screen);
   }

   public final void perform() {
      MSViewerMIDlet.showScreen(this.screen);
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
