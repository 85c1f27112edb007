/*
 * Holds two panels as tabs and acts as their container: it draws a strip of tab headers, clips to
 * the area below it and lets the selected tab paint there. LEFT and RIGHT switch tabs, while other
 * keys and all key repeats go to the selected tab. Size and content-height requests are reduced by
 * the strip height, and title requests pass to the outer container. The two gradient images are
 * static, shared by every TabBar, and rebuilt when the width changes.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import multime.MultiME;

public final class TabBar
    extends Panel
    implements PanelContainer {


    /**
     * Both slots must be filled through addTab before the first paint or key press, since paint
     * and key handling use them without null checks.
     */
    private Panel tabs[];
    public int selectedIndex;
    private Font tabFont;
    /**
     * Height of the header strip, which getContentHeight and setSize subtract.
     */
    private int tabHeight;
    private int width;
    private static Image selectedTabImage;
    private static Image tabImage;

    static {
        MultiME.classLoaded("x");
        selectedTabImage = null;
        tabImage = null;
    }


    public TabBar(PanelContainer container) {
        super(container, null);
        tabs = new Panel[2];
        selectedIndex = 0;
        tabHeight = 0;
        width = 0;
        for (int i = 0; i < tabs.length; i++)
            tabs[i] = null;

        tabFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // A first estimate, used only to size the gradients.
        tabHeight = tabFont.getHeight() + 2;

        width = container.getContentWidth();
        if (selectedTabImage == null)
            selectedTabImage = ImageFactory.createGradient((width - 2) / tabs.length, tabHeight / 2, 0x85e1b8, 0xffffff, false);
        if (tabImage == null)
            tabImage = ImageFactory.createGradient((width - 2) / tabs.length, tabHeight / 2, 0xc8c8c8, 0xffffff, false);
        // Recomputed from the image so that the two halves fit exactly: 7 * 2 + 2 = 16.
        tabHeight = selectedTabImage.getHeight() * 2 + 2;
    }

    public final void paint(Graphics g) {
        int x = g.getClipX();
        int y = g.getClipY();
        int w = g.getClipWidth();
        int h = g.getClipHeight();
        // The tab width comes from the clip width, which may differ from the width the images were
        // built for.
        int tabWidth = w / tabs.length;
        int dx = x;

        g.setFont(tabFont);
        for (int tab = 0; tab < tabs.length; tab++) {

            int left = dx;
        	// Tabs after the first start one pixel further right, leaving a gap after the previous
        	// tab.
        	if (tab>0) {
        		left++;
         	}
            if (tab == selectedIndex) {


                // The light outline is one pixel narrower and the dark one one pixel shorter, so
                // the edges show in two shades.
                g.setColor(0xebebeb);
                g.drawRect(left, y, tabWidth - 2, tabHeight - 1);
                g.setColor(0x8c8c8c);
                g.drawRect(left, y, tabWidth - 1, tabHeight - 2);

                // The top half draws the gradient rotated 180 degrees and the bottom half draws it
                // unrotated, so the shading mirrors about the middle; the selected and unselected
                // tabs differ only in the image used.
                g.drawRegion(selectedTabImage, 0, 0, selectedTabImage.getWidth(), selectedTabImage.getHeight(),
                             Sprite.TRANS_ROT180, left, y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(selectedTabImage, left, y + selectedTabImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0xebebeb);
                g.drawRect(left, y, tabWidth - 2, tabHeight - 1);
                g.setColor(0x8c8c8c);
                g.drawRect(left, y, tabWidth - 1, tabHeight - 2);
                
                g.drawRegion(tabImage, 0, 0, tabImage.getWidth(), tabImage.getHeight(),
                             Sprite.TRANS_ROT180, left, y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(tabImage, left, y + tabImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            g.setColor(0);
            // Titles are placed from dx rather than left, so every tab's title keeps the same
            // 3-pixel inset from its slot.
            g.drawString(tabs[tab].title, dx + 3, y + 1, Graphics.TOP | Graphics.LEFT);
            dx += tabWidth;
        }
        // clipRect intersects with the current clip, so the selected tab draws only below the
        // strip and no wider than the original clip.
        g.clipRect(x, y + tabHeight, w, h - tabHeight);
        tabs[selectedIndex].paint(g);
    }

    /**
     * Fills the first empty slot; once both slots are filled, further calls are ignored.
     */
    public final void addTab(Panel component) {
        for (int i = 0; i < tabs.length; i++)
            if (tabs[i] == null) {
                tabs[i] = component;
                return;
            }
    }

    public final Canvas getCanvas() {
        return super.container.getCanvas();
    }

    public final void handleKey(int keyCode) {
        Canvas canvas = super.container.getCanvas();
        int gameAction = canvas.getGameAction(keyCode);
        // RIGHT and LEFT both wrap around between the two tabs.
        if (gameAction == Canvas.RIGHT) {

            if (selectedIndex < tabs.length - 1)
                selectedIndex++;
            else
                selectedIndex = 0;
        } else if (gameAction == Canvas.LEFT) {

            if (selectedIndex == 0)
                selectedIndex = tabs.length - 1;
            else
                selectedIndex--;
        } else {
            // Other keys go to the selected tab, and TabBar skips its own repaint for them.
            tabs[selectedIndex].handleKey(keyCode);
            return;
        }
        repaint();
    }

    public final void handleKeyRepeat(int keyCode) {
        // Repeats always go to the tab, so holding LEFT or RIGHT does not keep switching tabs.
        tabs[selectedIndex].handleKeyRepeat(keyCode);
    }

    public final int getContentHeight() {
        return super.container.getContentHeight() - tabHeight;
    }

    public final int getContentWidth() {
        return super.container.getContentWidth();
    }

    public final int getContentX() {
        return 0;
    }

    /**
     * The images are rebuilt only when the width changes, and because they are static this affects
     * every TabBar; each tab then gets the height minus the strip.
     */
    public final void setSize(int newWidth, int height) {
        if (width != newWidth) {
            tabHeight = tabFont.getHeight() + 2;
            width = newWidth;
            selectedTabImage = ImageFactory.createGradient((width - 2) / tabs.length, tabHeight / 2, 0x85e1b8, 0xffffff, false);
            tabImage = ImageFactory.createGradient((width - 2) / tabs.length, tabHeight / 2, 0xc8c8c8, 0xffffff, false);
            tabHeight = selectedTabImage.getHeight() * 2 + 2;
        }
        for (int j = 0; j < tabs.length; j++)
            if (tabs[j] != null)
                tabs[j].setSize(newWidth, height - tabHeight);

    }

    public final void setTitle(String title) {
        // A tab's setTitle call, such as the "Back" title that FileBrowserScreen sets, ends at the
        // outer container.
        super.container.setTitle(title);
    }

    /**
     * Sets the images back to null, so the next constructor builds them again.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("x");
        selectedTabImage = null;
        tabImage = null;
    }

    public static void staticSuperCleaningRoutine() {
        selectedTabImage = null;
        tabImage = null;
    }
}
