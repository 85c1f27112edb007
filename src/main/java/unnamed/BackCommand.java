/*
 * Back command that refreshList attaches away from the virtual root "fs/MyStuff/". Its perform
 * moves the dialog up to the parent of its current directory through doBack.
 */
package unnamed;

import multime.MultiME;

public final class BackCommand extends ActionCommand {
   private final FileOpenDialog dialog;

   public BackCommand(FileOpenDialog dialog, String label, int type, int priority) {
      super(label, type, priority);
      this.dialog = dialog;
   }

   public final void perform() {
      this.dialog.doBack();
   }

   static {
      MultiME.classLoaded("uj");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uj");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
