/*
 * An implicit LCDUI List that browses the device file system, starting from a virtual root
 * "fs/MyStuff/" that shows two drive entries, then listing .xls and .doc files and subdirectories.
 * Paths are kept in a virtual form "fs/MyStuff/<label>/..." and are translated by toSystemPath
 * into real roots read from system properties before any FileConnection is opened. Command objects
 * call back into doSelect, doBack, showDocumentInfo, showHelp and showAbout, and commandAction
 * dispatches them through ActionCommand.perform. currentDirectory is the shared state: doSelect
 * and doBack change it, and refreshList rebuilds the entries and swaps the Exit and Back commands
 * from it. Document properties load on a DocumentInfoJob that runs in the background.
 */
package unnamed;

import com.synevio.msviewer.MSViewerMIDlet;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import multime.MultiME;

public final class FileOpenDialog extends List implements CommandListener {
    /**
     * Localized label of the internal-storage drive, read once in the constructor; it serves both
     * as list text and as the path segment that toSystemPath replaces.
     */
    private String myStuffLabel;
    /**
     * Localized label of the memory-card drive; isMmcPath and toSystemPath match paths against it.
     */
    private String mmcLabel;
    /**
     * These two flags record whether exitCommand and backCommand are currently attached, so
     * refreshList never adds a command twice or removes one that is absent.
     */
    private boolean exitCommandAdded;
    private boolean backCommandAdded;
    /**
     * Virtual path of the listed directory: "fs/MyStuff/" is the virtual root, the empty string
     * lists the registry roots, and anything else is listed through a FileConnection.
     */
    public String currentDirectory;
    /**
     * The icons are static and shared by every instance; the first constructor loads them, and
     * they stay null when loading fails, so entries are appended without an image.
     */
    public static Image directoryIcon;
    public static Image excelIcon;
    public static Image wordIcon;
    public static Image driveIcon;
    public static Image mmcCardIcon;
    public static Image noMmcCardIcon;
    /**
     * Self-reference that is passed as the return screen of alerts and of the exit commands.
     */
    public FileOpenDialog thisDialog;
    /**
     * Only one of exitCommand and backCommand is attached at a time: exit at the virtual root,
     * back everywhere else.
     */
    public Command exitCommand;
    public ActionCommand helpCommand;
    public Command backCommand;
    /**
     * One job is reused for every properties request; showDocumentInfo sets its path before
     * handing it to the environment.
     */
    public DocumentInfoJob documentInfoJob;

    /** Background job that loads the selected document and shows its properties. */
    public static final class DocumentInfoJob extends BackgroundJob {
        /**
         * showDocumentInfo sets this, but doJob overwrites it from the dialog's current selection.
         */
        public String path;
        /**
         * cancel() writes this from another thread, so both writes are synchronized on the job.
         */
        public boolean cancelled;
        private final FileOpenDialog dialog;

        static {
            MultiME.classLoaded("jd");
        }

        public DocumentInfoJob(FileOpenDialog dialog) {
            this.dialog = dialog;
            MultiME.out.println("Konstruktor loadDocumentPropertiesJob");
            cancelled = false;
        }

        public final void doJob() {
            this.path = this.dialog.toSystemPath(this.dialog.getSelectedFile());
            // Reset at the start of each run, so a cancel left over from an earlier run does not
            // suppress this one.
            synchronized(this) {
                this.cancelled = false;
            }

            MultiME.out.println("File name is now " + this.path);
            // With no path or a directory, the dialog is put back on screen with its first entry
            // selected.
            if(this.path == null || this.dialog.isDirectory(this.path, false)) {
                MultiME.out.println("Postavka FileOpenDialoga u LoadDocumentPorpertiesJob klasi");
                MSViewerMIDlet.getDisplay().setCurrent(this.dialog.thisDialog);
                this.dialog.setSelectedIndex(0, true);
            }

            try {
                DocumentReader document = DocumentReader.read(this.path);
                // A null document leaves the display unchanged.
                if(document == null) {
                    return;
                }

                // The flag is checked after the possibly slow read, so a cancel during loading
                // returns to the dialog instead of the info screen.
                if(!this.cancelled) {
                    DocumentInfoScreen infoScreen = MSViewerMIDlet.getDocumentInfoScreen();
                    infoScreen.backScreen = MSViewerMIDlet.getMainScreen();
                    infoScreen.setDocument(document);
                    MSViewerMIDlet.getDisplay().setCurrent(infoScreen);
                } else {
                    MSViewerMIDlet.getDisplay().setCurrent(this.dialog.thisDialog);
                }

                return;
            } catch (Throwable e) {
                // Any failure while reading shows an error alert that returns to the main screen.
                MSViewerMIDlet.showAlert("fileLoadError.msg", "LoadDocPropertiesJob.doJob()", e, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), MSViewerMIDlet.getMainScreen());
                return;
            }
        }

        public final boolean isCancellable() {
            return true;
        }

        public final synchronized void cancel() {
            this.cancelled = true;
        }

        public static void staticClinitSuperClone() {
            MultiME.classLoaded("jd");
        }

        public static void staticSuperCleaningRoutine() {
        }
    }

    static {
        // The icons are cleared here so that the constructor's null checks load them.
        MultiME.classLoaded("if");
        directoryIcon = null;
        excelIcon = null;
        wordIcon = null;
        driveIcon = null;
        mmcCardIcon = null;
        noMmcCardIcon = null;
    }

    /**
     * The constructor builds the exit and back commands, loads any icons still missing, then calls
     * populate, which attaches the menu and lists the starting directory. currentDirectory starts
     * at the virtual root and is replaced by initCurrentDirectory.
     */
    public FileOpenDialog() {
        // Selecting an entry fires List.SELECT_COMMAND, which commandAction routes to doSelect.
        super(MSViewerMIDlet.getProperty("application.title"), List.IMPLICIT);
        myStuffLabel = MSViewerMIDlet.getProperty("label.my_stuff");
        mmcLabel = MSViewerMIDlet.getProperty("label.mmc");
        exitCommandAdded = false;
        backCommandAdded = false;
        thisDialog = this;
        // Both commands are Command.BACK; refreshList attaches one or the other depending on
        // currentDirectory.
        exitCommand = new ExitCommand(this, MSViewerMIDlet.getProperty("exit.label"), Command.BACK, 0, thisDialog);
        backCommand = new BackCommand(this, MSViewerMIDlet.getProperty("back.label"), Command.BACK, 0);
        documentInfoJob = new DocumentInfoJob(this);
        currentDirectory = "fs/MyStuff/";
        MultiME.out.println("Constructor FileOpenDialog() and directory is " + currentDirectory);
        // Because the icons are static, only the first instance pays for loading them.
        if(directoryIcon == null) {
            directoryIcon = loadImage("directoryImage");
        }

        if(wordIcon == null) {
            wordIcon = loadImage("wordFileImage");
        }

        if(excelIcon == null) {
            excelIcon = loadImage("excelFileImage");
        }

        if(driveIcon == null) {
            // The drive icons come from fixed resource paths; a failure is only printed and leaves
            // the icon null.
            try {
                driveIcon = MultiME.createImage("/driveicon.png", "if");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(noMmcCardIcon == null) {
            try {
                noMmcCardIcon = MultiME.createImage("/no_mmccard_icon.png", "if");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(mmcCardIcon == null) {
            try {
                mmcCardIcon = MultiME.createImage("/mmccardicon.png", "if");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
           populate();
        } catch (Exception e) {
           MultiME.out.println("Izuzetak u metodi populate u konstr. FileOpenDialog");
           e.printStackTrace();
        }

        MultiME.out.println("Selection in FileOpenDialog on first index");
    }

    /**
     * Builds a fresh dialog on each call, so the icons are shared but the start directory is
     * chosen again.
     */
    public static final FileOpenDialog getInstance() {
        MultiME.out.println("GET_INSTANCE in auxilary FileOpenDialog");
        return new FileOpenDialog();
    }

    /**
     * The property maps to a resource path; any failure is logged and yields null, and append then
     * shows the entry without an icon.
     */
    public final Image loadImage(String iconPropertyName) {
        try {
            return MultiME.createImage(MSViewerMIDlet.getProperty(iconPropertyName), "if");
        } catch (Throwable e) {
            MSViewerMIDlet.logException("FileOpenDialog.loadImage(" + MSViewerMIDlet.getProperty(iconPropertyName) + ") ", e);
            return null;
        }
    }

    /**
     * The order matters: menu commands first (priorities 1 to 5 order them), then
     * initCurrentDirectory, because refreshList lists whatever currentDirectory holds, and the
     * listener last. Errors are only printed.
     */
    public final void populate() {
        try {
            MultiME.out.println("Method populate() in FileOpenDialog ");
            addCommand(new SelectCommand(this, MSViewerMIDlet.getProperty("select.label"), Command.ITEM, 1));
            addCommand(new DocumentInfoCommand(this, MSViewerMIDlet.getProperty("documentInfo.label"), Command.ITEM, 2));
            helpCommand = new HelpCommand(this, MSViewerMIDlet.getProperty("help.label"), Command.ITEM, 3);
            addCommand(helpCommand);
            addCommand(new AboutCommand(this, MSViewerMIDlet.getProperty("about.label"), Command.ITEM, 4));
            addCommand(new ExitMenuCommand(this, MSViewerMIDlet.getProperty("exit.label"), Command.ITEM, 5, thisDialog));
            initCurrentDirectory();
            refreshList();
            setCommandListener(this);
            return;
        } catch (Throwable e) {
            MultiME.out.println("HI Fehler");
            e.printStackTrace();
            return;
        }
    }

    /**
     * Prefers the saved lastDirectory when it is non-empty and exists. Otherwise it walks the
     * registry roots, keeping the first as a fallback.
     */
    public final void initCurrentDirectory() {
        String lastDirectory = MSViewerMIDlet.getProperty("lastDirectory");
        MultiME.out.println("lastDirectory is " + lastDirectory);
        if(lastDirectory != null && lastDirectory.length() != 0 && existsOrCreate(lastDirectory, false)) {
            currentDirectory = lastDirectory;
            MultiME.out.println("In last directory, trenutni direktorijum je " + currentDirectory);
        } else {
            Enumeration roots = FileSystemRegistry.listRoots();

            String fallback = null;
            while(roots.hasMoreElements()) {
                String root = (String)roots.nextElement();
                MultiME.out.println("root is now " + root);
                if(fallback == null) {
                    fallback = root;
                    MultiME.out.println("fallback is now " + fallback);
                }

                // This check does not depend on the root, so the loop ends on the first root
                // whenever "fs/MyStuff/" exists; the fallback is used only when it does not.
                String docsDir = "fs/MyStuff/";
                if(existsOrCreate(docsDir, false)) {
                    currentDirectory = docsDir;
                    MultiME.out.println("If exists docsDir " + currentDirectory);
                    return;
                }
            }

            currentDirectory = fallback;
            MultiME.out.println("end of loop while(en.hasMoreElements()) current directory is " + currentDirectory);
        }
    }

    public final boolean existsOrCreate(String directoryName, boolean create) {
        try {
            FileConnection connection = (FileConnection)Connector.open("file:///" + toSystemPath(directoryName));
            try {
                MultiME.out.println("Exists() method of FileOpenDialog and directory name is " + directoryName);
                if(!create) {
                    MultiME.out.println("Postoji direktorijum");
                    return connection.exists();
                } else {
                    MultiME.out.println("Ne postoji direktorijum i kreiraj ga ");
                    if(!connection.exists()) {
                        connection.mkdir();
                    }

                    return true;
                }
            } finally {
                connection.close();
            }
        } catch (Throwable e) {
            MSViewerMIDlet.logException("FileOpenDialog.exists() - ", e);
            return false;
        }
    }

    /**
     * Worked example: for "fs/MyStuff/A/", index starts at 12 (the trailing '/'), steps to 11,
     * then scans back to the '/' at 10, so "fs/MyStuff/" is returned. An empty path, or one with
     * no other '/', gives "".
     */
    public final String getParentDirectory() {
        int index = currentDirectory.length() - 1;
        if(index < 0) {
            return "";
        } else {
            if(currentDirectory.charAt(index) == '/') {
                --index;
            }

            while(index >= 0 && currentDirectory.charAt(index) != '/') {
                --index;
            }

            if(index < 0) {
                return "";
            } else {
                StringBuffer buffer = new StringBuffer();

                for(int i = 0; i <= index; ++i) {
                    buffer.append(currentDirectory.charAt(i));
                }

                return buffer.toString();
            }
        }
    }

    /**
     * No selection returns currentDirectory, ".." returns the parent, and otherwise the entry is
     * joined to currentDirectory. For example, "fs/MyStuff/" with "Docs/" gives
     * "fs/MyStuff/Docs/". With an empty currentDirectory, such as a registry root listing, the
     * entry alone is returned.
     */
    public final String getSelectedFile() {
        String selection;
        int selectedIndex = getSelectedIndex();
        if(selectedIndex < 0) {
            MultiME.out.println("Selected je < 0");
            return currentDirectory;
        } else {
            selection = getString(selectedIndex);
            MultiME.out.println("Method getSelectedFile() of class FileOpenDialog and chosen is " + selection);
            if(!selection.equals("..")) {
                if(currentDirectory.endsWith("/")) {
                    MultiME.out.println("It is returned currenDirectory + selection " + currentDirectory + selection);
                    return currentDirectory + selection;
                }

                if(currentDirectory.length() != 0) {
                    MultiME.out.println("it is returned currentDirectory/selection " + currentDirectory + "/" + selection);
                    return currentDirectory + "/" + selection;
                }

                MultiME.out.println("it is returned selection" + selection);
            } else {
                MultiME.out.println("One directory up");
                selection = getParentDirectory();
            }

            return selection;
        }
    }

    /**
     * When previewCommandAction returns true the command is left alone here. Otherwise each
     * ActionCommand runs its own perform, and any other failure is logged together with the
     * command.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if(!MultiME.previewCommandAction(this, command, displayable)) {
            try {
                ((ActionCommand)command).perform();
                return;
            } catch (ClassCastException e) {
                // List.SELECT_COMMAND is a plain Command of type SCREEN, so it lands here.
                if(command.getCommandType() == Command.SCREEN) {
                    this.doSelect();
                }
                return;
            } catch (Throwable e) {
                MSViewerMIDlet.logMessage("command [" + command.toString() + "]");
                MSViewerMIDlet.logException("caught ", e);
                return;
            }
        }
    }

    /**
     * A memory-card path while no card root is registered raises an alert and falls back to the
     * virtual root. A directory becomes currentDirectory and is relisted. A file is checked with
     * isAllowed and then opened by its system path.
     */
    public final void doSelect() {
        String path = getSelectedFile();
        // isMmcPath is true when the path is "fs/MyStuff/" followed by mmcLabel and then '/' or
        // the end.
        if(isMmcPath(path) && !hasMmcRoot()) {
            showNoMmcAlert();
            resetToRoot();
            refreshList();
        } else {
            MultiME.out.println("doSelect() function class FileOpenDialog " + path);
            if(path.length() != 0) {
                try {
                    if(isDirectory(path, false)) {
                        currentDirectory = path;
                        MultiME.out.println("Entering into isDirectory(s, false) " + currentDirectory);
                        MultiME.out.println("Poziva se listFiles() u doSelect() funkciji isDirectory");
                        this.refreshList();
                    } else {
                        if(!MSViewerMIDlet.isAllowed(path)) {
                            MultiME.out.println("Big size document");
                            MSViewerMIDlet.showAlert("bigSize.msg", "doSelect()", null, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), thisDialog);
                        } else {
                            MultiME.out.println("Opening the document " + path);
                            MSViewerMIDlet.getInstance().openDocument(this.toSystemPath(path));
                        }
                    }

                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    MSViewerMIDlet.showAlert("fileLoadError.msg", "doSelect()", e, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), thisDialog);
                    return;
                }
            }

            // Reached only with an empty path; setting currentDirectory to "" makes refreshList
            // list the registry roots.
            currentDirectory = path;
            MultiME.out.println("last else in doSelect() if now is currentDirectory " + currentDirectory + " listFiles() below in method fileOpenDialog");
            MultiME.out.println("Poziva se poslednja listFiles() u else od doSelect");
            this.refreshList();
        }
    }

    /**
     * Same handling as doSelect, but aimed at the parent of the current directory: leaving
     * "fs/MyStuff/A/" returns to "fs/MyStuff/".
     */
    public final void doBack() {
        // From "fs/MyStuff/Docs/" this gives "fs/MyStuff/"; the steps below then mirror doSelect.
        String path = getParentDirectory();
        if(isMmcPath(path) && !hasMmcRoot()) {
            showNoMmcAlert();
            resetToRoot();
            refreshList();
        } else {
            MultiME.out.println("doSelect() function class FileOpenDialog " + path);
            if(path.length() != 0) {
                try {
                    if(isDirectory(path, false)) {
                        currentDirectory = path;
                        MultiME.out.println("Entering into isDirectory(s, false) " + currentDirectory);
                        MultiME.out.println("Poziva se listFiles() u doSelect() funkciji isDirectory");
                        this.refreshList();
                    } else {
                        if(!MSViewerMIDlet.isAllowed(path)) {
                            MultiME.out.println("Big size document");
                            MSViewerMIDlet.showAlert("bigSize.msg", "doSelect()", null, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), thisDialog);
                        } else {
                            MultiME.out.println("Opening the document " + path);
                            MSViewerMIDlet.getInstance().openDocument(this.toSystemPath(path));
                        }
                    }

                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    MSViewerMIDlet.showAlert("fileLoadError.msg", "doSelect()", e, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), thisDialog);
                    return;
                }
            }

            // As in doSelect, an empty parent leaves currentDirectory empty, and refreshList then
            // lists the registry roots.
            currentDirectory = path;
            MultiME.out.println("last else in doSelect() if now is currentDirectory " + currentDirectory + " listFiles() below in method fileOpenDialog");
            MultiME.out.println("Poziva se poslednja listFiles() u else od doSelect");
            this.refreshList();
        }
    }

    /**
     * Replaces oldPrefix with newPrefix when it starts right after rootPath and is followed
     * by the separator or the end of the path; otherwise returns the path unchanged.
     */
    public static final String replacePathPrefix(String path, String oldPrefix, String newPrefix, String rootPath, char separator) {
        // A null path, prefix or replacement returns the path untouched.
        if(path != null && oldPrefix != null && newPrefix != null) {
            int start = 0;
            if(rootPath != null) {
                // Only the length of rootPath is used; its text is never compared with the start
                // of the path.
                start = rootPath.length();
            }

            // Worked example: for "fs/MyStuff/Card/a.doc", oldPrefix "Card" and root
            // "fs/MyStuff/", start is 11 and indexOf also gives 11. index becomes 15, which holds
            // '/', so the result is newPrefix + "/a.doc".
            int index = path.indexOf(oldPrefix, start);
            if(index != start) {
                return path;
            } else {
                index = start + oldPrefix.length();
                // The separator test stops partial names: "fs/MyStuff/Cardx" has 'x' at 15 and is
                // returned unchanged.
                if(path.length() > index && path.charAt(index) != separator) {
                    return path;
                } else {
                    return newPrefix + path.substring(index);
                }
            }
        } else {
            return path;
        }
    }

    // Maps the displayed drive labels to the device's real file system roots.
    private final String toSystemPath(String fileName) {
        if(fileName == null) {
            return null;
        } else {
            // The storage label is tried first. "fs/MyStuff/<myStuffLabel>/x.doc" becomes the efs
            // property value followed by "/x.doc".
            String mapped = replacePathPrefix(fileName, myStuffLabel, System.getProperty("contents.efs.miscellaneous"), "fs/MyStuff/", '/');
            if(!fileName.equals(mapped)) {
                return mapped;
            } else {
                // A path matching neither label, such as "fs/MyStuff/" itself or a raw registry
                // root, passes through unchanged.
                mapped = replacePathPrefix(fileName, mmcLabel, System.getProperty("contents.mmc.miscellaneous"), "fs/MyStuff/", '/');
                if(!fileName.equals(mapped)) {
                    return mapped;
                } else {
                    return fileName;
                }
            }
        }
    }

    /**
     * True when the mapped path equals either real root, with or without a trailing slash. The
     * drive entries "fs/MyStuff/<label>/" map to exactly the property value plus "/".
     */
    public final boolean isRootPath(String path) {
        String systemPath = this.toSystemPath(path);
        if(systemPath.equals(System.getProperty("contents.efs.miscellaneous") + "/")) {
            return true;
        } else if(systemPath.equals(System.getProperty("contents.mmc.miscellaneous") + "/")) {
            return true;
        } else if(systemPath.equals(System.getProperty("contents.efs.miscellaneous"))) {
            return true;
        } else if(systemPath.equals(System.getProperty("contents.mmc.miscellaneous"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the list, then fills it in one of three ways: the two drive entries at the virtual
     * root, the filtered contents of a real directory, or the registry roots when currentDirectory
     * is empty.
     */
    public final void refreshList() {
        try {
            deleteAll();
            if(currentDirectory.length() != 0) {
                MultiME.out.println("Lista fajlova u fileOpenDialog, a trenutni direktorijum je " + currentDirectory);
                setTitle(MSViewerMIDlet.getProperty("application.title"));
                // The flag checks keep each addCommand and removeCommand balanced when the list is
                // refreshed repeatedly in the same place.
                if(!currentDirectory.equals("fs/MyStuff/")) {
                    if(this.exitCommandAdded) {
                        removeCommand(this.exitCommand);
                    }

                    this.exitCommandAdded = false;
                    if(!this.backCommandAdded) {
                        addCommand(this.backCommand);
                    }

                    this.backCommandAdded = true;
                } else {
                    if(this.backCommandAdded) {
                        removeCommand(this.backCommand);
                    }

                    this.backCommandAdded = false;
                    if(!this.exitCommandAdded) {
                        addCommand(this.exitCommand);
                    }

                    this.exitCommandAdded = true;
                    // The labels get a trailing slash so that getSelectedFile yields
                    // "fs/MyStuff/<label>/", which toSystemPath maps to the root.
                    append(myStuffLabel + "/", driveIcon);
                    append(mmcLabel + "/", mmcCardIcon);
                }

                // The virtual root has no real directory behind it, so no connection is opened
                // there.
                if(!currentDirectory.equals("fs/MyStuff/")) {
                    MultiME.out.println("Connection with currentDirectory is " + currentDirectory);
                    FileConnection connection = (FileConnection)Connector.open("file:///" + toSystemPath(currentDirectory));
                    try {
                        Enumeration entries = connection.list();

                        while(entries.hasMoreElements()) {
                            String entry = (String)entries.nextElement();
                            MultiME.out.println("Fajl u listi je: " + entry);
                            // Matching on the lowercased name accepts ".XLS" and ".Doc" alike.
                            // Files of other types are dropped, and FileConnection.list names
                            // directories with a trailing '/', which getSelectedFile keeps.
                            String lowerName = entry.toLowerCase();
                            if(lowerName.endsWith(".xls")) {
                                append(entry, excelIcon);
                            } else if(lowerName.endsWith(".doc")) {
                                append(entry, wordIcon);
                            } else if(isDirectory(entry, true)) {
                                append(entry, directoryIcon);
                            }

                            MultiME.out.println("Set selection on first element ");
                        }
                    } finally {
                        connection.close();
                    }
                }
            } else {
                MultiME.out.println("else and fileSystemLabels are in listFiles ");
                setTitle(MSViewerMIDlet.getProperty("application.title"));
                Enumeration roots = FileSystemRegistry.listRoots();

                while(roots.hasMoreElements()) {
                    append((String)roots.nextElement(), directoryIcon);
                }
            }

            return;
        } catch (Throwable e) {
            // Any failure shows an alert over the dialog; entries appended before the failure stay
            // in the list.
            MSViewerMIDlet.showAlert("fileLoadError.msg", "refreshList()", e, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), thisDialog);
            return;
        }
    }

    private final void resetToRoot() {
        currentDirectory = "fs/MyStuff/";
    }

    /**
     * Root paths report true without opening a connection. With relative true, the name is first
     * joined to currentDirectory. Any exception yields false, so missing or unreadable paths are
     * treated as files.
     */
    public final boolean isDirectory(String name, boolean relative) {
        if(isRootPath(name)) {
            return true;
        } else {
            try {
                if(relative) {
                    MultiME.out.println("Direktorijum je nepostojeci i bice kreiran ");
                    if(!currentDirectory.endsWith("/")) {
                        name = currentDirectory + "/" + name;
                    } else {
                        name = currentDirectory + name;
                    }
                } else {
                    MultiME.out.println("Direktorijum je postojeci");
                }

                MultiME.out.println("FileConnection je uspostavljena");
                FileConnection connection = (FileConnection)Connector.open("file:///" + this.toSystemPath(name));
                MultiME.out.println("Vraca se direktorijum");
                try {
                    return connection.isDirectory();
                } finally {
                    connection.close();
                }
            } catch (Throwable e) {
                MultiME.out.println("Exception ");
                return false;
            }
        }
    }

    /**
     * Returns true as soon as a registry root contains the memory-card property as a substring,
     * and false when the roots run out, including when there are none.
     */
    private final boolean hasMmcRoot() {
        Enumeration roots = FileSystemRegistry.listRoots();

        do {
            if(!roots.hasMoreElements()) {
                return false;
            }
        } while(((String)roots.nextElement()).indexOf(System.getProperty("contents.mmc.miscellaneous")) < 0);

        return true;
    }

    /**
     * The path counts as a memory-card path when mapping the card label changes it.
     */
    private final boolean isMmcPath(String fileName) {
        return !fileName.equals(replacePathPrefix(fileName, mmcLabel, System.getProperty("contents.mmc.miscellaneous"), "fs/MyStuff/", '/'));
    }

    /**
     * setCurrent with this dialog as the next screen returns here after the alert; callers reset
     * to the root and relist it first.
     */
    private final void showNoMmcAlert() {
        Alert alert = new Alert(MSViewerMIDlet.getProperty("error.label"), " " + MSViewerMIDlet.getProperty("notAvailable.msg"), noMmcCardIcon, AlertType.INFO);
        MSViewerMIDlet.getDisplay().setCurrent(alert, this);
    }

    /**
     * The path is first tested relative to currentDirectory, and a directory there ends the call
     * silently. The absolute test shows a not-available alert, oversized files are refused through
     * isAllowed, and anything else is loaded by the background job.
     */
    public final void showDocumentInfo() {
        try {
            String path = this.getSelectedFile();
            if(isDirectory(path, true)) {
                return;
            }

            if(isDirectory(path, false)) {
                Alert alert = new Alert("", MSViewerMIDlet.getProperty("notAvailable.msg"), null, AlertType.ALARM);
                // 2000 is the fallback value passed alongside the property name.
                alert.setTimeout(MSViewerMIDlet.getIntPropertyOrDefault("errormsg.timeout", 2000));
                MSViewerMIDlet.getDisplay().setCurrent(alert, thisDialog);
            } else if(!MSViewerMIDlet.isAllowed(path)) {
                MSViewerMIDlet.showAlert("bigSize.msg", "doOpenDocument()", null, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), thisDialog);
            } else {
                documentInfoJob.path = path;
                MSViewerMIDlet.getEnvironment().execute(documentInfoJob);
            }
        } catch (Throwable e) {
            MultiME.out.println("Izuzetak u showDocInfo");
            // Any failure here shows an error alert that returns to the main screen rather than to
            // the dialog.
            MSViewerMIDlet.showAlert("fileLoadError.msg", null, null, AlertType.ERROR, MSViewerMIDlet.getIntProperty("errormsg.timeout"), MSViewerMIDlet.getMainScreen());
        }
    }

    public final void showHelp() {
        MultiME.out.println("Entering into doHelp of FileOpenDialog");
        // prepareHelp receives this dialog before the HelpThread is started.
        AppInitializer.prepareHelp(this);
        new HelpThread().start();
        MultiME.out.println("creating object passed");
    }

    public final void showAbout() {
        AboutScreen aboutScreen = MSViewerMIDlet.getAboutScreen();
        // The about screen's returnScreen is set to this dialog before it is shown.
        aboutScreen.returnScreen = this;
        MSViewerMIDlet.getDisplay().setCurrent(aboutScreen);
    }

    /**
     * Repeats the static initializer: the classLoaded call and clearing the icons, so the next
     * constructor reloads them.
     */
    public static void staticClinitSuperClone() {
            MultiME.classLoaded("if");
            directoryIcon = null;
            excelIcon = null;
            wordIcon = null;
            driveIcon = null;
            mmcCardIcon = null;
            noMmcCardIcon = null;
    }

    /**
     * Clears the cached icons without repeating the classLoaded call.
     */
    public static void staticSuperCleaningRoutine() {
            directoryIcon = null;
            excelIcon = null;
            wordIcon = null;
            driveIcon = null;
            mmcCardIcon = null;
            noMmcCardIcon = null;
    }

}
