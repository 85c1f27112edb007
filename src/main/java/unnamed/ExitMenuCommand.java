/*
 * Exit item in the dialog's menu. Its perform hands the screen given at construction to
 * MSViewerMIDlet.showScreen; populate passes the dialog itself. refreshList never removes it,
 * unlike the BACK-typed exitCommand.
 */
package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import javax.microedition.lcdui.Displayable;

import multime.MultiME;

public final class ExitMenuCommand extends ActionCommand {
   public ExitMenuCommand(FileOpenDialog dialog, String label, int type, int priority, Displayable screen) {
      super(label, type, priority, screen);
   }

   public final void perform() {
      MSViewerMIDlet.showScreen(this.screen);
   }

   static {
      MultiME.classLoaded("gj");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("gj");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
