/*
 * Help item in the dialog's menu. Its perform logs a line and calls showHelp, which prepares help
 * with the dialog before starting a HelpThread.
 */
package unnamed;

import multime.MultiME;

public final class HelpCommand extends ActionCommand {
   private final FileOpenDialog dialog;

   public HelpCommand(FileOpenDialog dialog, String label, int type, int priority) {
      super(label, type, priority);
      this.dialog = dialog;
   }

   public final void perform() {
      MultiME.out.println("performAction ");
      this.dialog.showHelp();
   }

   static {
      MultiME.classLoaded("hs");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("hs");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
