/*
 * Shows an FTP directory listing as a scrollable panel, where row 0 of entries holds the current
 * path and rows from 1 hold files and folders. handleKey moves a cursor and marks files, and it
 * calls FtpMid for navigation and opening, passing this screen to changeDir and cdParentDir. paint
 * draws a gradient header and then the rows with their icons and with cursor and mark highlights.
 * The icon images and key codes are static and shared by every instance, and the first constructor
 * that finds the images null loads them. visibleRows is computed only in paint, so scrolling in
 * handleKey follows the last painted height.
 */
package unnamed;

import ftpmid.FtpMid;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class FileBrowserScreen
    extends Panel {


    /**
     * Copied from Config on every construction and matched in handleKey before any game action.
     */
    private static int upKey;
    private static int downKey;
    /**
     * Number of pixels the row highlight starts above the text: 2 with padded rows, 0 otherwise.
     */
    private static int indentOffset;
    public static Image folderIcon;
    public static Image documentIcon;
    public static Image lockedIcon;
    public static Image zippedIcon;
    public static Image openFolderIcon;
    public static Image whaleIcon;
    public static Image headerImage;
    private FtpMid ftp;
    /**
     * Cursor row; setEntries and the key handling never set it below 1, so the path row is never
     * the cursor.
     */
    private int selectedIndex;
    /**
     * First row drawn; when scrolling up it drops to 0 rather than 1, so the path row shows again.
     */
    private int topIndex;
    public FileEntry entries[];
    private Font normalFont;
    private Font boldFont;
    /**
     * Number of rows that fit, computed in paint; it is 0 before the first paint.
     */
    private int visibleRows;
    private int rowHeight;
    /**
     * Rows advance by this amount, while the highlight band uses rowHeight.
     */
    private int lineHeight;
    /**
     * True when the path text is wider than the text column, which makes paint right-align it.
     */
    private boolean titleTruncated;
    /**
     * Time of the last select press, used to detect a double click.
     */
    private long lastSelectTime;

    static {
        MultiME.classLoaded("z");
        indentOffset = 0;
        folderIcon = null;
        documentIcon = null;
        lockedIcon = null;
        zippedIcon = null;
        openFolderIcon = null;
        whaleIcon = null;
        headerImage = null;
    }

    public FileBrowserScreen(PanelContainer container, FtpMid ftp) {
        super(container, "No Conn");
        selectedIndex = 0;
        topIndex = 0;
        entries = null;
        visibleRows = 0;
        titleTruncated = false;
        lastSelectTime = 0L;

        try {
            upKey = Config.upKeyCode;
            downKey = Config.downKeyCode;

            // Each image loads only while it is still null, so later screens reuse the set loaded
            // by the first one.
            if (documentIcon == null)
                documentIcon = MultiME.createImage("/document.png", "z");
            if (folderIcon == null)
                folderIcon = MultiME.createImage("/folder_green.png", "z");
            if (openFolderIcon == null)
                openFolderIcon = MultiME.createImage("/folder_green_open.png", "z");
            if (lockedIcon == null)
                lockedIcon = MultiME.createImage("/file_locked.png", "z");
            if (zippedIcon == null)
                zippedIcon = MultiME.createImage("/file_zipped.png", "z");
            if (whaleIcon == null)
                whaleIcon = MultiME.createImage("/smallWhale.png", "z");
            
            // The header gradient is 40 pixels wide and half the content height plus 10 tall, so a
            // 200-pixel content area gives 110; paint tiles it across the width.
            if (headerImage == null)
            	headerImage = ImageFactory.createGradient(40, container.getContentHeight()/2 + 10, 0xc8c8c8, 0xffffff, false);
        } catch (Exception exception) {
        }
        this.ftp = ftp;
        normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // The taller of the font and the document icon wins, so a 14-pixel font with a 16-pixel
        // icon gives a lineHeight of 16.
        lineHeight = normalFont.getHeight();
        if (documentIcon.getHeight() > lineHeight) {
            lineHeight = documentIcon.getHeight();
        }

        // With padding the highlight is lineHeight + 2 tall and starts 2 pixels above the text, so
        // a 16-pixel line gets an 18-pixel band from y - 2.
        if (Config.usePaddedRows()) {
            rowHeight = lineHeight + 2;
            indentOffset = 2;
        } else {
            rowHeight = lineHeight;
            indentOffset = 0;
        }
        // When the container is a TabBar, this call passes straight on to the TabBar's own
        // container.
        container.setTitle("Back");
    }

    /**
     * A non-null array must hold at least the path row, because entries[0] is read here; null
     * shows the "No Conn" title instead. Every call puts the cursor back on row 1 and the view
     * back at the top.
     */
    public final void setEntries(FileEntry entries[], String title) {
        this.entries = entries;
        if (entries != null) {
            // The text column starts at the icon width plus 7, the same textX that paint uses.
            titleTruncated = (normalFont.stringWidth(entries[0].name) > super.container.getCanvas().getWidth() - (documentIcon.getWidth() + 7));
            
            this.title = title;
        } else {
            this.title = "No Conn";
        }
        selectedIndex = 1;
        topIndex = 0;
        repaint();
    }

    /**
     * Only files change; directories are left as they are, since selecting a directory opens it
     * instead of marking it.
     */
    public final void setAllSelected(boolean selected) {
        if (entries != null) {
            for (int i = 0; i <= entries.length - 1; i++) {
                if (!entries[i].isDirectory())
                    entries[i].selected = selected;
            }
        }
    }

    public final void handleKey(int keyCode) {
        if (entries == null) {
            return;
        }
        Canvas canvas = super.container.getCanvas();

        int gameAction = canvas.getGameAction(keyCode);

        // These keys go up a directory before the length check, so they work even when the listing
        // holds only the path row.
        if (keyCode == upKey || keyCode == Canvas.KEY_NUM1 || keyCode == Config.backKeyCode) {
            ftp.cdParentDir(this);
            return;
        }
        if (keyCode == downKey) {
            ftp.handleDownKey();
            return;
        }
        // With only the path row there is nothing to move to or select.
        if (entries.length <= 1) {
            return;
        }
        // Game action DOWN or the '8' key. Moving past the last entry wraps to entry 1 at the top.
        if (gameAction == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
            if (selectedIndex < entries.length - 1) {
                selectedIndex++;
                // Scrolls once the cursor passes the last visible row: with 5 visible rows and
                // topIndex 0, moving to row 5 gives 0 <= 5 - 5, so topIndex becomes 1.
                if (topIndex <= selectedIndex - visibleRows) {
                    topIndex++;
                }
            } else {
                topIndex = 0;
                selectedIndex = 1;
            }
        } else if (gameAction == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
            if (selectedIndex > 1) {
                selectedIndex--;
                if (selectedIndex < topIndex) {
                    topIndex--;
                    // topIndex 1 would hide the path row while showing row 1, so the view goes to
                    // 0 instead.
                    if (topIndex == 1) {
                        topIndex = 0;
                    }
                }
            } else {
                // Wraps to the last entry and scrolls so that it sits on the bottom row: 10
                // entries with 5 visible rows give cursor 9 and topIndex 5, while a list shorter
                // than the view clamps topIndex to 0.
                selectedIndex = entries.length - 1;
                topIndex = selectedIndex - visibleRows + 1;
                if (selectedIndex == 0) {
                    selectedIndex = 1;
                }

                if (topIndex < 0) {
                    topIndex = 0;
                }
            }
        } else if (gameAction == Canvas.FIRE || keyCode == Canvas.KEY_NUM5) {
            // A directory is entered instead of marked, and the return skips the repaint.
            if (entries[selectedIndex].isDirectory()) {
                ftp.changeDir(entries[selectedIndex].name, this);
                return;
            }
            // Both presses of a double click toggle the mark, so the file is left as it was before
            // the first press when openFile runs.
            entries[selectedIndex].selected = !entries[selectedIndex].selected;
            long now = System.currentTimeMillis();
            // a second select within 600 ms counts as a double click
            if (now - lastSelectTime < 600L) {
                lastSelectTime = now;
                ftp.openFile();
                return;
            }
            lastSelectTime = now;
        } else {
            // Other keys change nothing and skip the repaint.
            return;
        }
        repaint();
    }

    /**
     * Repeats of keys other than DOWN, UP, '8' and '2' are ignored, so holding select does not
     * keep toggling marks.
     */
    public final void handleKeyRepeat(int keyCode) {
        if (entries == null) {
            return;
        }
        Canvas canvas = super.container.getCanvas();

        int gameAction = canvas.getGameAction(keyCode);
        if (gameAction == Canvas.DOWN || keyCode == Canvas.KEY_NUM8 || gameAction == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
            handleKey(keyCode);
            return;
        }
    }

    /**
     * Draws the icon of the row at (x, y). Type 3 files get the locked icon, type 4 the zipped
     * icon, and other files the document icon.
     */
    private void drawEntryIcon(int row, int x, int y, Graphics g) {
        // Row 0 is the current path, so it always gets the open-folder icon, whatever its entry
        // holds.
        if (row == 0) {
            g.drawImage(openFolderIcon, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (entries[row].isDirectory()) {
            g.drawImage(folderIcon, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (entries[row].isOfType((byte) 3)) {
            g.drawImage(lockedIcon, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (entries[row].isOfType((byte) 4)) {
            g.drawImage(zippedIcon, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        } else {
            g.drawImage(documentIcon, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
    }

    public final void paint(Graphics g) {
        try {
            // The clip rectangle is taken as the whole panel area, and top keeps its upper edge
            // for restoring the clip after the path row.
            int x = g.getClipX();
            int y = g.getClipY();
            int cw = g.getClipWidth();
            int ch = g.getClipHeight();

            int top = y;
            for (int k = 0; k < cw; k += headerImage.getWidth()) {
                g.drawImage(headerImage, k, y, Graphics.TOP | Graphics.LEFT);
            }
            g.setColor(0xffffff);
            g.fillRect(0, y + headerImage.getHeight(), cw, ch - headerImage.getHeight());
            // The whale is anchored by its bottom-right corner, 15 pixels in from the right and
            // bottom edges of the clip.
            g.drawImage(whaleIcon, cw - 15, y + ch - 15, Graphics.BOTTOM | Graphics.RIGHT);

            if (entries != null) {
                int iconX = x + 1;
                int textX = x + documentIcon.getWidth() + 7;

                // A 200-pixel clip with 16-pixel lines gives (200 - 3) / 16 = 12 rows, and
                // handleKey scrolls by this value.
                visibleRows = (ch - 3) / lineHeight;
                g.setFont(normalFont);

                y += 3;
                for (int row = topIndex; row < topIndex + visibleRows && row < entries.length; row++) {
                    if (selectedIndex == row) {
                        // The cursor row gets a dark blue band with white text (-1 sets every
                        // colour bit), in bold when the entry is also marked; the font and colour
                        // are reset afterwards for the next row.
                        g.setColor(64);
                        g.fillRect(x, y - indentOffset, cw, rowHeight);
                        drawEntryIcon(row, iconX, y, g);
                        g.setColor(-1);
                        if (entries[row].selected) {
                            g.setFont(boldFont);
                        }
                        g.drawString(entries[row].name, textX, y, Graphics.TOP | Graphics.LEFT);
                        g.setFont(normalFont);
                        g.setColor(0);
                    } else if (entries[row].selected) {
                        // A marked row that is not under the cursor gets a green band with black
                        // text.
                        g.setColor(0x85e1b8);
                        g.fillRect(x, y - indentOffset, cw, rowHeight);
                        drawEntryIcon(row, iconX, y, g);
                        g.setColor(0);
                        g.drawString(entries[row].name, textX, y, Graphics.TOP | Graphics.LEFT);
                    } else {
                        
                        g.setColor(0);
                        if (row == 0) {
                            // a path too wide for the row is right-aligned so its end stays visible
                            if (titleTruncated) {
                                g.setClip(textX, top, cw - textX, lineHeight + 3);
                                g.drawString(entries[row].name, cw, y, Graphics.TOP | Graphics.RIGHT);
                                g.setClip(x, top, cw, ch);
                            } else {
                                g.setClip(textX, top, cw - textX, lineHeight + 3);
                                g.drawString(entries[row].name, textX, y, Graphics.TOP | Graphics.LEFT);
                                g.setClip(x, top, cw, ch);
                            }
                        } else {
                            g.drawString(entries[row].name, textX, y, Graphics.TOP | Graphics.LEFT);
                        }
                        drawEntryIcon(row, iconX, y, g);
                    }
                    y = y + lineHeight;
                }
            }
            return;
        } catch (ArrayIndexOutOfBoundsException ex) {
            return;
        } catch (NullPointerException ex) {
            return;
        }
    }

    /**
     * Returns the cursor entry, or null when there is no listing or it holds only the path row.
     */
    public final FileEntry getSelectedEntry() {
        if (entries != null && selectedIndex < entries.length) {
            return entries[selectedIndex];
        } else {
            return null;
        }
    }

    /**
     * Returns marked entries in list order. With none marked it returns the cursor entry alone, so
     * a listing always yields at least one entry, unless it holds only the path row.
     */
    public final FileEntry[] getSelectedEntries() {
        // Without a listing the result is null, not an empty array.
        if (entries == null) {
        	return null;
        }

        FileEntry result[];
        int i = 0;
        // The first pass counts the marks so that the result array gets its exact size before the
        // second pass fills it.
        for (int j = 0; j < entries.length; j++) {
            if (entries[j].selected) {
                i++;
            }
        }

        if (i == 0) {
        	if (selectedIndex >= entries.length) {
        		return new FileEntry[0];
        	}
        	result = new FileEntry[1];
	        result[0] = entries[selectedIndex];
        } else {
	        result = new FileEntry[i];
	        i = 0;
	        for (int k = 0; k < entries.length; k++) {
	            if (entries[k].selected) {
	                result[i++] = entries[k];
	            }
	        }
        }
        return result;
    }

    /**
     * Sets the image fields back to null as the static initializer does, so the next constructor
     * loads them again.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("z");
        indentOffset = 0;
        folderIcon = null;
        documentIcon = null;
        lockedIcon = null;
        zippedIcon = null;
        openFolderIcon = null;
        whaleIcon = null;
        headerImage = null;
    }

    /**
     * Also zeroes the key codes, which the next constructor copies from Config again.
     */
    public static void staticSuperCleaningRoutine() {
        upKey = 0;
        downKey = 0;
        indentOffset = 0;
        folderIcon = null;
        documentIcon = null;
        lockedIcon = null;
        zippedIcon = null;
        openFolderIcon = null;
        whaleIcon = null;
        headerImage = null;
    }
}
