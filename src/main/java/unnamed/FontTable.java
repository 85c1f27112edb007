package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Font sizes by font index.
 */
public class FontTable {

    public int sizes[];

    /**
     * Height of the given font's face and style at the size of index.
     */
    public final int getHeight(int index, Font font) {
        return Font.getFont(font.getFace(), font.getStyle(), sizes[index]).getHeight();
    }
}
