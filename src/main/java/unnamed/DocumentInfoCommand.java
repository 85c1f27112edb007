/*
 * Menu item that asks the dialog for the selected entry's properties. showDocumentInfo rejects
 * directories and oversized files, and otherwise runs the reusable DocumentInfoJob in the
 * background.
 */
package unnamed;

import multime.MultiME;

public final class DocumentInfoCommand extends ActionCommand {
   private final FileOpenDialog dialog;

   public DocumentInfoCommand(FileOpenDialog dialog, String label, int type, int priority) {
      super(label, type, priority);
      this.dialog = dialog;
   }

   public final void perform() {
      this.dialog.showDocumentInfo();
   }

   static {
      MultiME.classLoaded("rt");
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("rt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
