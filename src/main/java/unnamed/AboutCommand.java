/*
 * Menu command whose perform opens the about screen through the FileOpenDialog it was built with.
 * Its static hook methods repeat the static initializer's classLoaded call or do nothing.
 */
package unnamed;

import multime.MultiME;

public final class AboutCommand extends ActionCommand {
   private final FileOpenDialog dialog;

   public AboutCommand(FileOpenDialog dialog, String label, int type, int priority) {
      super(label, type, priority);
      this.dialog = dialog;
   }

   public final void perform() {
      this.dialog.showAbout();
   }

   static {
      MultiME.classLoaded("ry");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ry");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
