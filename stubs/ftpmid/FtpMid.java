/*
 * Stand-in for the separate FTP client program (ftpmid.FtpMid) that hosts the FileBrowserScreen
 * and TabBar panels. In place of an FTP server it serves a folder on this machine (system property
 * ftpmid.remote, default stubs/ftp/remote) and downloads into another (ftpmid.local, default
 * stubs/ftp/local). Browsing never leaves a served folder.
 */
package ftpmid;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.FileBrowserScreen;
import unnamed.FileEntry;
import unnamed.PanelContainer;
import unnamed.TabBar;

public class FtpMid extends MIDlet {

	private static final String[] TITLES = { "Remote", "Local" };

	private final FileBrowserScreen[] screens = new FileBrowserScreen[2];
	private final File[] roots = new File[2];
	private final File[] dirs = new File[2];
	private Root canvas;
	private TabBar tabBar;

	/** The root container: paints the tab bar and hands it the keys and the screen size. */
	private final class Root extends Canvas implements PanelContainer {

		protected void paint(Graphics g) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			tabBar.paint(g);
		}

		protected void keyPressed(int keyCode) {
			tabBar.handleKey(keyCode);
		}

		protected void keyRepeated(int keyCode) {
			tabBar.handleKeyRepeat(keyCode);
		}

		protected void sizeChanged(int w, int h) {
			if (tabBar != null) {
				tabBar.setSize(w, h);
			}
		}

		public Canvas getCanvas() {
			return this;
		}

		public int getContentHeight() {
			return getHeight();
		}

		public int getContentWidth() {
			return getWidth();
		}

		public int getContentX() {
			return 0;
		}
	}

	protected void startApp() {
		if (canvas == null) {
			canvas = new Root();
			tabBar = new TabBar(canvas);
			String[] paths = { System.getProperty("ftpmid.remote", "stubs/ftp/remote"),
					System.getProperty("ftpmid.local", "stubs/ftp/local") };
			for (int i = 0; i < 2; i++) {
				screens[i] = new FileBrowserScreen(tabBar, this);
				tabBar.addTab(screens[i]);
				roots[i] = new File(paths[i]).getAbsoluteFile();
				list(i, roots[i]);
			}
			canvas.setFullScreenMode(true);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/** Gives screen i the listing of dir: its path below the served root, then folders and files. */
	private void list(int i, File dir) {
		dirs[i] = dir;
		File[] files = dir.listFiles(f -> !f.isHidden());
		if (files == null) {
			files = new File[0];
		}
		Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
		FileEntry[] entries = new FileEntry[files.length + 1];
		String path = roots[i].toPath().relativize(dir.toPath()).toString();
		entries[0] = new FileEntry("/" + path.replace(File.separatorChar, '/'), (byte) 1);
		for (int j = 0; j < files.length; j++) {
			File f = files[j];
			int type = f.isDirectory() ? 1 : !f.canRead() ? 3 : f.getName().toLowerCase().endsWith(".zip") ? 4 : 2;
			entries[j + 1] = new FileEntry(f.getName(), (byte) type);
		}
		screens[i].setEntries(entries, TITLES[i]);
	}

	private int index(FileBrowserScreen screen) {
		return screen == screens[0] ? 0 : 1;
	}

	public void changeDir(String name, FileBrowserScreen screen) {
		int i = index(screen);
		list(i, new File(dirs[i], name));
	}

	/** The parent of a served root is the root itself. */
	public void cdParentDir(FileBrowserScreen screen) {
		int i = index(screen);
		list(i, dirs[i].equals(roots[i]) ? roots[i] : dirs[i].getParentFile());
	}

	/** Downloads the remote tab's marked files (or its cursor file) into the local tab's folder. */
	public void handleDownKey() {
		try {
			for (FileEntry e : screens[0].getSelectedEntries()) {
				File from = new File(dirs[0], e.name);
				if (from.isFile()) {
					Files.copy(from.toPath(), new File(dirs[1], e.name).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException ex) {
			show("Download failed", ex.toString());
		}
		screens[0].setAllSelected(false);
		list(1, dirs[1]);
	}

	/** Reads the current tab's cursor file and shows its name and size. */
	public void openFile() {
		int i = tabBar.selectedIndex;
		String name = screens[i].getSelectedEntry().name;
		try {
			int size = Files.readAllBytes(new File(dirs[i], name).toPath()).length;
			show(name, size + " bytes");
		} catch (IOException ex) {
			show(name, ex.toString());
		}
	}

	private void show(String title, String text) {
		Display.getDisplay(this).setCurrent(new Alert(title, text, null, AlertType.INFO), canvas);
	}
}
