/*
 * Starts FtpMid once in the headless emulator over two temporary folders and drives its tabs
 * through key presses. It then checks FileBrowserScreen cursor movement and selection on screens
 * built directly. The MIDlet, its canvas and both folders are static and shared by every test.
 * Only browsesAndCopiesThroughTheTabs presses keys on the running MIDlet, so its steps start from
 * the listings that startApp leaves.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import ftpmid.FtpMid;

/**
 * The file panels as FtpMid joins them, run in the headless emulator on temporary served folders.
 */
public class FtpPanelsTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static File remote, local;
    private static MIDlet midlet;
    private static Canvas canvas;

    @BeforeClass
    public static void start() throws Exception {
        remote = tmp.newFolder("remote");
        local = tmp.newFolder("local");
        new File(remote, "sub").mkdir();
        Files.write(new File(remote, "a.txt").toPath(), "aaa".getBytes());
        Files.write(new File(remote, "sub/b.txt").toPath(), "bb".getBytes());
        // FtpMid.startApp reads these two properties, so they must be set before the emulator
        // starts it.
        System.setProperty("ftpmid.remote", remote.getPath());
        System.setProperty("ftpmid.local", local.getPath());
        Headless.main(new String[] { "--appclassloader", "system", "ftpmid.FtpMid" });
        // Polls every 50 ms, with no time limit, until the MIDlet is running and its current
        // Displayable is a Canvas, the Root container that startApp makes current.
        while (canvas == null) {
            Thread.sleep(50);
            midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null && Display.getDisplay(midlet).getCurrent() instanceof Canvas) {
                canvas = (Canvas) Display.getDisplay(midlet).getCurrent();
            }
        }
    }

    private static void keys(int... codes) throws Exception {
        // keyPressed is protected in Canvas, so it is called through reflection. On Root it passes
        // each code to TabBar.handleKey, in the order given.
        Method m = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        m.setAccessible(true);
        for (int code : codes) {
            m.invoke(canvas, code);
        }
    }

    /**
     * Builds a screen outside the tab bar: entry 0 is the path row, entry 1 a folder (type 1, as
     * FtpMid gives folders) and the rest files (type 2).
     */
    private static FileBrowserScreen screen(String... names) {
        FileBrowserScreen s = new FileBrowserScreen((PanelContainer) canvas, (FtpMid) midlet);
        FileEntry[] entries = new FileEntry[names.length];
        for (int i = 0; i < names.length; i++) {
            entries[i] = new FileEntry(names[i], (byte) (i == 1 ? 1 : 2));
        }
        s.setEntries(entries, "t");
        return s;
    }

    @Test
    public void browsesAndCopiesThroughTheTabs() throws Exception {
        // '1' at the served root stays there; FIRE opens sub, the down key copies its cursor file.
        keys('1', -5, Config.downKeyCode);
        assertEquals("bb", new String(Files.readAllBytes(new File(local, "b.txt").toPath())));
        // Back to the root, mark a.txt, move the cursor to sub: the mark is copied, not the cursor.
        keys(Config.backKeyCode, -2, -5, -2, Config.downKeyCode);
        String[] copied = local.list();
        Arrays.sort(copied);
        assertArrayEquals(new String[] { "a.txt", "b.txt" }, copied);
        // The local tab lists the copies; a double select on its first file shows it.
        keys(-4, -5, -5);
        // Display.setCurrent may take effect later, so this waits before reading the Alert that
        // openFile shows.
        Thread.sleep(300);
        Alert alert = (Alert) Display.getDisplay(midlet).getCurrent();
        assertEquals("a.txt", alert.getTitle());
        assertEquals("3 bytes", alert.getString());
    }

    @Test
    public void cursorWrapsPastThePathRow() {
        FileBrowserScreen s = screen("/", "dir", "x", "y");
        int up = canvas.getKeyCode(Canvas.UP), down = canvas.getKeyCode(Canvas.DOWN);
        // The cursor starts on "dir" and never stops on the path row. UP from "dir" wraps to "y",
        // DOWN from "y" wraps back to "dir", and '2' and '8' move up and down like the arrow keys.
        int[] codes = { up, down, '2', '8', '8' };
        String[] expected = { "y", "dir", "y", "dir", "x" };
        for (int i = 0; i < codes.length; i++) {
            s.handleKey(codes[i]);
            assertEquals(expected[i], s.getSelectedEntry().name);
        }
    }

    @Test
    public void selectedEntriesAreTheMarksOrTheCursor() {
        FileBrowserScreen s = screen("/", "dir", "x", "y");
        // With nothing marked, the result is the cursor entry alone. Once entries are marked, it
        // is just the marked ones in list order, and a screen holding only the path row has
        // neither.
        assertArrayEquals(new FileEntry[] { s.entries[1] }, s.getSelectedEntries());
        s.entries[2].selected = true;
        s.entries[3].selected = true;
        assertArrayEquals(new FileEntry[] { s.entries[2], s.entries[3] }, s.getSelectedEntries());
        FileBrowserScreen empty = screen("/");
        assertNull(empty.getSelectedEntry());
        assertEquals(0, empty.getSelectedEntries().length);
    }
}
