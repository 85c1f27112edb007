package unnamed;

import multime.MultiME;

/**
 * Menu form of selection. It runs the same doSelect as picking a list entry directly.
 */
public final class SelectCommand extends ActionCommand {
   private final FileOpenDialog dialog;

   public SelectCommand(FileOpenDialog dialog, String label, int type, int priority) {
      super(label, type, priority);
      this.dialog = dialog;
   }

   public final void perform() {
      this.dialog.doSelect();
   }

   static {
      MultiME.classLoaded("id");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("id");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
