package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Holds panels: gives them the canvas they draw on and the size of the area left for them.
 */
public interface PanelContainer {

    Canvas getCanvas();

    int getContentHeight();

    int getContentWidth();

    int getContentX();

    void setTitle(String title);
}
