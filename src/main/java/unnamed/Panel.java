package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A part of a screen that paints itself and takes keys, placed in a PanelContainer. Its title is
 * shown by the container, for example as a tab label.
 */
public abstract class Panel {

    protected PanelContainer container;
    protected String title;

    public Panel(PanelContainer container, String title) {
        this.container = container;
        this.title = title;
    }

    /**
     * Asks the container's canvas to repaint.
     */
    public final void repaint() {
        container.getCanvas().repaint();
    }

    public abstract void paint(Graphics g);

    public abstract void handleKey(int keyCode);

    public abstract void handleKeyRepeat(int keyCode);

    /**
     * Called with the area the container gives this panel; a panel that lays out nothing ignores it.
     */
    public void setSize(int width, int height) {
    }
}
