package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Builds images drawn by code.
 */
public final class ImageFactory {

    /**
     * Returns a w x h image fading from fromColor in the top row towards toColor at the bottom.
     * The flag is handed to Image.createRGBImage as processAlpha.
     */
    public static Image createGradient(int w, int h, int fromColor, int toColor, boolean processAlpha) {
        int rgb[] = new int[w * h];
        for (int y = 0; y < h; y++) {
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int from = (fromColor >>> shift) & 0xff;
                color |= (from + (((toColor >>> shift) & 0xff) - from) * y / h) << shift;
            }
            for (int x = 0; x < w; x++) {
                rgb[y * w + x] = color;
            }
        }
        return Image.createRGBImage(rgb, w, h, processAlpha);
    }
}
