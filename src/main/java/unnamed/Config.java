package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Settings of the file panels. The up key (parent folder) is '3' and the down key (download) is
 * '9': FileBrowserScreen reads them before the cursor keys, so the joystick, '2', '8' and '5' keep
 * moving and selecting, and neither key has the LEFT or RIGHT game action that switches tabs. The
 * back key is -7, the right soft key of most phones, which has no game action.
 */
public final class Config {

    public static int upKeyCode = Canvas.KEY_NUM3;
    public static int downKeyCode = Canvas.KEY_NUM9;
    public static int backKeyCode = -7;

    /**
     * Rows get a 2 px margin above the text, so the cursor band does not touch the letters.
     */
    public static boolean usePaddedRows() {
        return true;
    }
}
